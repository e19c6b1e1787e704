/*
 * Static setters that assign injected objects directly into SettingsFragment's non-private fields.
 * Several fields carry different names from the setters, so the mapping is noted where it is not
 * one-to-one.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.dashboard.settings.SettingsFragment;

/**
 * Sets the injected fields of a SettingsFragment; DaggerAppComponent calls these for each injection.
 */
public final class SettingsFragment_MembersInjector {
  private SettingsFragment_MembersInjector() {}

  /**
   * The SettingsPresenter is stored in the fragment's viewModelFactory field, a role it fills
   * because it extends ViewModelFactory.
   */
  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.viewModelFactory = presenter;
  }

  /**
   * The navigator lands in chatNavigator.
   */
  public static void injectNavigator(SettingsFragment instance, ChatNavigator navigator) {
    instance.chatNavigator = navigator;
  }

  /**
   * The analytics instance lands in firebaseAnalytics.
   */
  public static void injectAnalytics(SettingsFragment instance, FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }

  public static void injectSharedPreferenceHelper(
      SettingsFragment instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }

  public static void injectLanguageManagerUseCase(
      SettingsFragment instance, LanguageManagerUseCase languageManagerUseCase) {
    instance.languageManagerUseCase = languageManagerUseCase;
  }
}
