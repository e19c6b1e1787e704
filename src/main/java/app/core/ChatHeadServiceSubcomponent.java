package app.core;

import io.evravio.services.ChatHeadService;

/**
 * Injects one ChatHeadService; its Builder is what the injector map creates for it.
 */
public interface ChatHeadServiceSubcomponent extends ActivityCallback<ChatHeadService> {

  @Override
  void inject(ChatHeadService service);

  /**
   * Takes the service through setService before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<ChatHeadService> {
    public abstract void setService(ChatHeadService service);

    @Override
    public void seedInstance(ChatHeadService instance) {
      setService(instance);
    }

    @Override
    public abstract ChatHeadServiceSubcomponent build();
  }
}
