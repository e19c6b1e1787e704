/*
 * Static setters that write injected objects directly into SplashActivity's non-private fields. No
 * checks are made, so a null argument is stored as given.
 */
package app.core;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.ui.splash.SplashActivity;

/**
 * Sets the injected fields of a SplashActivity; DaggerAppComponent calls these for each injection.
 */
public final class SplashActivity_MembersInjector {
  private SplashActivity_MembersInjector() {}

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    // The presenter lands in viewModelFactory, and the preference helper below lands in
    // prefHelper.
    instance.viewModelFactory = presenter;
  }

  public static void injectNavigator(SplashActivity instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSharedPreferenceHelper(
      SplashActivity instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.prefHelper = sharedPreferenceHelper;
  }
}
