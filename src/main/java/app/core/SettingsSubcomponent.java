package app.core;

import io.evravio.ui.dashboard.settings.SettingsFragment;

/**
 * Injects one SettingsFragment; its Builder is what the injector map creates for it.
 */
public interface SettingsSubcomponent extends ActivityCallback<SettingsFragment> {

  @Override
  void inject(SettingsFragment fragment);

  /**
   * Takes the fragment through setFragment before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<SettingsFragment> {
    public abstract void setFragment(SettingsFragment fragment);

    @Override
    public void seedInstance(SettingsFragment instance) {
      setFragment(instance);
    }

    @Override
    public abstract SettingsSubcomponent build();
  }
}
