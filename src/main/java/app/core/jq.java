package app.core;

/**
 * Paging's DataSource under its short name.
 */
public final class jq {

    private jq() {
    }

    /** DataSource.Factory. */
    public abstract static class b<K, V> extends Paging.Factory<K, V> {
    }
}
