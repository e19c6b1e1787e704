package app.core;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs RxJava's assembly hook on a new stream.
 */
public final class StreamHooks {

    private StreamHooks() {
    }

    public static <T> ReactiveStream<T> onAssembly(ReactiveStream<T> source) {
        final Observable<T> hooked = RxJavaPlugins.onAssembly(source);
        if (hooked instanceof ReactiveStream) {
            return (ReactiveStream<T>) hooked;
        }
        // The hook returned another Observable: subscribers are sent to it.
        return new ReactiveStream<T>() {
            @Override
            protected void subscribeActual(StreamObserver<? super T> observer) {
                hooked.subscribe(observer);
            }
        };
    }
}
