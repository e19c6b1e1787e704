package app.core;

/**
 * Injects one AppBroadcastReceiver; its Builder is what the injector map creates for it.
 */
public interface BroadcastReceiverSubcomponent extends ActivityCallback<AppBroadcastReceiver> {

  @Override
  void inject(AppBroadcastReceiver receiver);

  /**
   * Takes the receiver through setReceiver before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<AppBroadcastReceiver> {
    public abstract void setReceiver(AppBroadcastReceiver receiver);

    @Override
    public void seedInstance(AppBroadcastReceiver instance) {
      setReceiver(instance);
    }

    @Override
    public abstract BroadcastReceiverSubcomponent build();
  }
}
