package app.core;

import java.util.Comparator;

/**
 * An ordering of the children of a node.
 */
public abstract class NodeIndex implements Comparator<KeyedNode> {

    /** The suffix that names this index in a query path. */
    public abstract String getPathSuffix();

    /** Whether the index orders the given node. */
    public abstract boolean isDefinedOn(TreeNode node);

    public abstract KeyedNode createNodeFor(NodeKey key, TreeNode node);

    /** An entry that sorts after every real one. */
    public abstract KeyedNode createSentinelNode();
}
