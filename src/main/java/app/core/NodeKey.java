package app.core;

/**
 * The key of a child node; keys are ordered by name.
 */
public final class NodeKey implements Comparable<NodeKey> {

    private static final NodeKey MAX_KEY = new NodeKey("[MAX_KEY]");

    private final String name;

    public NodeKey(String name) {
        this.name = name;
    }

    /** A key that sorts after every other key. */
    public static NodeKey maxKey() {
        return MAX_KEY;
    }

    @Override
    public int compareTo(NodeKey other) {
        if (this == other) {
            return 0;
        }
        if (this == MAX_KEY || other == MAX_KEY) {
            return this == MAX_KEY ? 1 : -1;
        }
        return name.compareTo(other.name);
    }
}
