package app.core;

import io.evravio.ui.dashboard.timeline.week.WeekViewFragment;

/**
 * Injects one WeekViewFragment; its Builder is what the injector map creates for it.
 */
public interface WeekViewSubcomponent extends ActivityCallback<WeekViewFragment> {

  @Override
  void inject(WeekViewFragment fragment);

  /**
   * Takes the fragment through setFragment before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<WeekViewFragment> {
    public abstract void setFragment(WeekViewFragment fragment);

    @Override
    public void seedInstance(WeekViewFragment instance) {
      setFragment(instance);
    }

    @Override
    public abstract WeekViewSubcomponent build();
  }
}
