/*
 * Wraps a paging list as a java.util.List, so code typed on plain lists can hold it. getList hands
 * the real list back to paging APIs, and BaseListAdapter unwraps it that way. Config and its
 * Builder mirror paging's Config, and PagedListPublisherBuilder reads the wrapped config field
 * directly.
 */
package core;

import java.util.AbstractList;

/**
 * A read-only view of a paging PagedList (whose constructor is not public), with the Config built
 * the same way.
 */
public final class PagedList<T> extends AbstractList<T> {
    private final androidx.paging.PagedList<T> list;

    /**
     * Package-private, so only code in this package, such as PagedListPublisherBuilder, creates
     * wrappers.
     */
    PagedList(androidx.paging.PagedList<T> list) {
        this.list = list;
    }

    /** The paging list itself, e.g. for PagedListAdapter.submitList. */
    public androidx.paging.PagedList<T> getList() {
        return list;
    }

    /**
     * Only get and size are overridden, so AbstractList makes add, set and remove throw
     * UnsupportedOperationException. Reads go to the live list; with placeholders enabled, an
     * unloaded position gives null.
     */
    @Override
    public T get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    /** PagedList.Config. */
    public static final class Config {
        final androidx.paging.PagedList.Config config;

        Config(androidx.paging.PagedList.Config config) {
            this.config = config;
        }

        /** PagedList.Config.Builder. */
        public static final class Builder {
            /**
             * Each setter writes straight into paging's builder and returns this for chaining.
             */
            private final androidx.paging.PagedList.Config.Builder builder = new androidx.paging.PagedList.Config.Builder();

            public Builder setEnablePlaceholders(boolean enablePlaceholders) {
                builder.setEnablePlaceholders(enablePlaceholders);
                return this;
            }

            public Builder setPrefetchDistance(int prefetchDistance) {
                builder.setPrefetchDistance(prefetchDistance);
                return this;
            }

            public Builder setPageSize(int pageSize) {
                builder.setPageSize(pageSize);
                return this;
            }

            /**
             * Paging's build checks the values, so a page size must have been set first.
             */
            public Config build() {
                return new Config(builder.build());
            }
        }
    }
}
