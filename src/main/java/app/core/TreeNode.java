package app.core;

/**
 * A node of a data tree; nodes are ordered by value.
 */
public interface TreeNode extends Comparable<TreeNode> {

    /** Sorts after every other node. */
    TreeNode MAX_NODE = new TreeNode() {
        @Override
        public int compareTo(TreeNode other) {
            return other == this ? 0 : 1;
        }
    };
}
