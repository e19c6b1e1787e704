/*
 * Holds one key and one node in final fields, so an entry keeps the pairing it was built with, and
 * the getters return them unchanged.
 */
package app.core;

/**
 * A child node together with its key.
 */
public final class KeyedNode {

    private final NodeKey key;
    private final TreeNode node;

    public KeyedNode(NodeKey key, TreeNode node) {
        this.key = key;
        this.node = node;
    }

    public NodeKey getKey() {
        return key;
    }

    public TreeNode getNode() {
        return node;
    }
}
