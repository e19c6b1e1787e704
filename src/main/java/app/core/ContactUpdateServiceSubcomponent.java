package app.core;

import io.evravio.services.ContactUpdateService;

/**
 * Injects one ContactUpdateService; its Builder is what the injector map creates for it.
 */
public interface ContactUpdateServiceSubcomponent extends ActivityCallback<ContactUpdateService> {

  @Override
  void inject(ContactUpdateService service);

  /**
   * Takes the service through setService before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<ContactUpdateService> {
    public abstract void setService(ContactUpdateService service);

    @Override
    public void seedInstance(ContactUpdateService instance) {
      setService(instance);
    }

    @Override
    public abstract ContactUpdateServiceSubcomponent build();
  }
}
