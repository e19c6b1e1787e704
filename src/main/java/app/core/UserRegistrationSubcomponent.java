package app.core;

import io.evravio.ui.registration.user.UserRegistrationActivity;

/**
 * Injects one UserRegistrationActivity; its Builder is what the injector map creates for it.
 */
public interface UserRegistrationSubcomponent extends ActivityCallback<UserRegistrationActivity> {

  @Override
  void inject(UserRegistrationActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<UserRegistrationActivity> {
    public abstract void setActivity(UserRegistrationActivity activity);

    @Override
    public void seedInstance(UserRegistrationActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract UserRegistrationSubcomponent build();
  }
}
