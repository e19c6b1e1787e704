package app.core;

import core.DataSources;

/**
 * Paging's DataSource under another name.
 */
public final class Paging {

    private Paging() {
    }

    /** DataSource.Factory. */
    public abstract static class Factory<K, V> extends DataSources.DataSourceFactory<K, V> {
    }
}
