/*
 * Each method sets one field of the activity directly. They share no state and can run in any
 * order, and because the activity is in another package these fields have to be public.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.walkthrough.WalkthroughActivity;

/**
 * Sets the injected fields of a WalkthroughActivity; DaggerAppComponent calls these for each injection.
 */
public final class WalkthroughActivity_MembersInjector {
  /**
   * Only static methods are used; never instantiated.
   */
  private WalkthroughActivity_MembersInjector() {}

  public static void injectNavigator(WalkthroughActivity instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAnalytics(WalkthroughActivity instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectLanguageManagerUseCase(
      WalkthroughActivity instance, LanguageManagerUseCase languageManagerUseCase) {
    instance.languageManager = languageManagerUseCase;
  }
}
