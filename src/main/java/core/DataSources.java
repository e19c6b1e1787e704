package core;

import androidx.paging.DataSource;

/**
 * Paging's DataSource under another name.
 */
public final class DataSources {

    private DataSources() {
    }

    /** DataSource.Factory. */
    public abstract static class DataSourceFactory<K, V> extends DataSource.Factory<K, V> {
    }
}
