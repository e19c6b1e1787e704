package app.core;

import io.evravio.receiver.NotificationReceiver;

/**
 * Injects one NotificationReceiver; its Builder is what the injector map creates for it.
 * It extends NotificationReceiverRegistry, the same role under the name the tree gives it.
 */
public interface NotificationReceiverSubcomponent extends NotificationReceiverRegistry {

  @Override
  void inject(NotificationReceiver receiver);

  /**
   * Takes the receiver through setReceiver before build().
   */
  abstract class Builder extends NotificationReceiverRegistry.NotificationReceiverRegistryBase {
    public abstract void setReceiver(NotificationReceiver receiver);

    @Override
    public void seedInstance(NotificationReceiver instance) {
      setReceiver(instance);
    }

    @Override
    public abstract NotificationReceiverSubcomponent build();
  }
}
