package app.core;

import io.evravio.ui.walkthrough.WalkthroughActivity;

/**
 * Injects one WalkthroughActivity; its Builder is what the injector map creates for it.
 */
public interface WalkthroughSubcomponent extends ActivityCallback<WalkthroughActivity> {

  @Override
  void inject(WalkthroughActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<WalkthroughActivity> {
    public abstract void setActivity(WalkthroughActivity activity);

    @Override
    public void seedInstance(WalkthroughActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract WalkthroughSubcomponent build();
  }
}
