/*
 * Each method writes one dependency straight into a field of the activity. They share no state, so
 * they can be called in any order. The activity is in another package, so every field they assign
 * has to be public.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.registration.user.UserRegistrationActivity;

/**
 * Sets the injected fields of a UserRegistrationActivity; DaggerAppComponent calls these for each injection.
 */
public final class UserRegistrationActivity_MembersInjector {
  /**
   * Only static methods are used; no instance is ever made.
   */
  private UserRegistrationActivity_MembersInjector() {}

  public static void injectNavigator(UserRegistrationActivity instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(
      UserRegistrationActivity instance, UserRegistrationPresenter presenter) {
    // The presenter goes into the activity's viewModelFactory field. That assignment compiles
    // because UserRegistrationPresenter extends ViewModelFactory.
    instance.viewModelFactory = presenter;
  }

  public static void injectAnalytics(
      UserRegistrationActivity instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSharedPreferenceHelper(
      UserRegistrationActivity instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.prefs = sharedPreferenceHelper;
  }

  public static void injectLanguageManagerUseCase(
      UserRegistrationActivity instance, LanguageManagerUseCase languageManagerUseCase) {
    instance.languageManager = languageManagerUseCase;
  }
}
