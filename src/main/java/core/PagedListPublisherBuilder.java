package core;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

import app.core.SourcePublisher;

/**
 * Stands in for paging-rxjava2's RxPagedListBuilder (not on Maven Central): a Flowable that emits
 * a new paged list each time the current data source is invalidated. Pages load on the arch IO
 * executor and updates are posted on the main thread.
 */
public final class PagedListPublisherBuilder<K, V> {
    private final DataSource.Factory<K, V> factory;
    private final PagedList.Config config;

    public PagedListPublisherBuilder(DataSource.Factory<K, V> factory, PagedList.Config config) {
        this.factory = factory;
        this.config = config;
    }

    public SourcePublisher<PagedList<V>> build(BackpressureStrategy strategy) {
        return new SourcePublisher<>(Flowable.create(new Source(), strategy));
    }

    /** Builds a list per data source and starts over when that source is invalidated. */
    private final class Source implements FlowableOnSubscribe<PagedList<V>>, DataSource.InvalidatedCallback, Cancellable {
        private final Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        private final Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        private FlowableEmitter<PagedList<V>> emitter;
        private DataSource<K, V> dataSource;
        private androidx.paging.PagedList<V> current;

        @Override
        public void subscribe(FlowableEmitter<PagedList<V>> emitter) {
            this.emitter = emitter;
            emitter.setCancellable(this);
            ioExecutor.execute(this::onInvalidated);
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized void onInvalidated() {
            if (emitter.isCancelled()) return;
            cancel();
            dataSource = factory.create();
            dataSource.addInvalidatedCallback(this);
            K key = current == null ? null : (K) current.getLastKey();
            current = new androidx.paging.PagedList.Builder<>(dataSource, config.config)
                    .setNotifyExecutor(mainExecutor)
                    .setFetchExecutor(ioExecutor)
                    .setInitialKey(key)
                    .build();
            emitter.onNext(new PagedList<>(current));
        }

        @Override
        public synchronized void cancel() {
            if (dataSource != null) dataSource.removeInvalidatedCallback(this);
        }
    }
}
