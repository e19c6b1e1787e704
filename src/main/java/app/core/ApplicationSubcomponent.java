package app.core;

import io.evravio.ui.dashboard.application.ApplicationFragment;

/**
 * Injects one ApplicationFragment; its Builder is what the injector map creates for it.
 */
public interface ApplicationSubcomponent extends ActivityCallback<ApplicationFragment> {

  @Override
  void inject(ApplicationFragment fragment);

  /**
   * Takes the fragment through setFragment before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<ApplicationFragment> {
    public abstract void setFragment(ApplicationFragment fragment);

    @Override
    public void seedInstance(ApplicationFragment instance) {
      setFragment(instance);
    }

    @Override
    public abstract ApplicationSubcomponent build();
  }
}
