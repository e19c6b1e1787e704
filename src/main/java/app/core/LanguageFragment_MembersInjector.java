package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;

/**
 * Sets the injected fields of a LanguageFragment; DaggerAppComponent calls these for each injection.
 */
public final class LanguageFragment_MembersInjector {
  private LanguageFragment_MembersInjector() {}

  public static void injectLanguageManagerUseCase(
      LanguageFragment instance, LanguageManagerUseCase languageManagerUseCase) {
    instance.languageManagerUseCase = languageManagerUseCase;
  }

  public static void injectAnalytics(LanguageFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
