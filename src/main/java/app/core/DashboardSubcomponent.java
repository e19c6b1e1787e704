package app.core;

import io.evravio.ui.dashboard.DashboardActivity;

/**
 * Injects one DashboardActivity; its Builder is what the injector map creates for it.
 */
public interface DashboardSubcomponent extends ActivityCallback<DashboardActivity> {

  @Override
  void inject(DashboardActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<DashboardActivity> {
    public abstract void setActivity(DashboardActivity activity);

    @Override
    public void seedInstance(DashboardActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract DashboardSubcomponent build();
  }
}
