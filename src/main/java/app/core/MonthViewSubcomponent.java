package app.core;

import io.evravio.ui.dashboard.timeline.month.MonthViewFragment;

/**
 * Injects one MonthViewFragment; its Builder is what the injector map creates for it.
 * It extends MonthViewPresenter, the same role under the name the tree gives it.
 */
public interface MonthViewSubcomponent extends MonthViewPresenter {

  @Override
  void inject(MonthViewFragment fragment);

  /**
   * Takes the fragment through setFragment before build().
   */
  abstract class Builder extends MonthViewPresenter.MonthViewPresenterAdapter {
    public abstract void setFragment(MonthViewFragment fragment);

    @Override
    public void seedInstance(MonthViewFragment instance) {
      setFragment(instance);
    }

    @Override
    public abstract MonthViewSubcomponent build();
  }
}
