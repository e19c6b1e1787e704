package app.core;

import io.evravio.services.GetConfigService;

/**
 * Injects one GetConfigService; its Builder is what the injector map creates for it.
 */
public interface GetConfigServiceSubcomponent extends ActivityCallback<GetConfigService> {

  @Override
  void inject(GetConfigService service);

  /**
   * Takes the service through setService before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<GetConfigService> {
    public abstract void setService(GetConfigService service);

    @Override
    public void seedInstance(GetConfigService instance) {
      setService(instance);
    }

    @Override
    public abstract GetConfigServiceSubcomponent build();
  }
}
