/*
 * Index that orders keyed nodes by their node value first and by key second, and applies to every
 * node. A single shared INSTANCE is exposed through getInstance. Equality is by type alone, and
 * the sentinel node pairs the largest key with TreeNode.MAX_NODE.
 */
package app.core;

public class ValueIndex extends NodeIndex {
    public static final ValueIndex INSTANCE = new ValueIndex();

    public static ValueIndex getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPathSuffix() {
        return ".value";
    }

    @Override
    public boolean isDefinedOn(TreeNode node) {
        return true;
    }

    @Override
    public KeyedNode createNodeFor(NodeKey key, TreeNode node) {
        return new KeyedNode(key, node);
    }

    @Override
    public KeyedNode createSentinelNode() {
        return new KeyedNode(NodeKey.maxKey(), TreeNode.MAX_NODE);
    }

    @Override
    public int compare(KeyedNode first, KeyedNode second) {
        // Keys break ties only when the node values compare equal. For example, two nodes with the
        // same value under keys a and b order as a.compareTo(b).
        int compareTo = first.getNode().compareTo(second.getNode());
        return compareTo == 0 ? first.getKey().compareTo(second.getKey()) : compareTo;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return obj instanceof ValueIndex;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The constant hash stays consistent with equals, which treats every ValueIndex as equal
        // to any other.
        return 4;
    }

    @Override // java.lang.Object
    public String toString() {
        return "ValueIndex";
    }
}
