package app.core;

import io.evravio.ui.dashboard.timeline.day.DayViewFragment;

/**
 * Injects one DayViewFragment; its Builder is what the injector map creates for it.
 */
public interface DayViewSubcomponent extends ActivityCallback<DayViewFragment> {

  @Override
  void inject(DayViewFragment fragment);

  /**
   * Takes the fragment through setFragment before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<DayViewFragment> {
    public abstract void setFragment(DayViewFragment fragment);

    @Override
    public void seedInstance(DayViewFragment instance) {
      setFragment(instance);
    }

    @Override
    public abstract DayViewSubcomponent build();
  }
}
