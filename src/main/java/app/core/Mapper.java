package app.core;

import io.reactivex.functions.Function;

/**
 * RxJava's Function under the name the stream helpers use.
 */
public interface Mapper<T, R> extends Function<T, R> {
}
