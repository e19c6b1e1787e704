package app.core;

import io.evravio.ui.splash.SplashActivity;

/**
 * Injects one SplashActivity; its Builder is what the injector map creates for it.
 */
public interface SplashSubcomponent extends ActivityCallback<SplashActivity> {

  @Override
  void inject(SplashActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<SplashActivity> {
    public abstract void setActivity(SplashActivity activity);

    @Override
    public void seedInstance(SplashActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract SplashSubcomponent build();
  }
}
