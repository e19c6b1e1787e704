package app.core;

/**
 * Receives one value of type T per accept call.
 */
public interface ValueCallback<T> extends CallbackBase {
  void accept(T t);
}
