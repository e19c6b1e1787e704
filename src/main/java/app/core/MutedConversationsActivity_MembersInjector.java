/*
 * Each static method writes one injected value into one field of the activity and reads nothing,
 * so the three may run in any order.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.muteconversations.MutedConversationsActivity;

/**
 * Sets the injected fields of a MutedConversationsActivity; DaggerAppComponent calls these for each injection.
 */
public final class MutedConversationsActivity_MembersInjector {
  private MutedConversationsActivity_MembersInjector() {}

  public static void injectPresenter(
      MutedConversationsActivity instance, MutedConversationsPresenter presenter) {
    // The presenter is stored as the activity's viewModelFactory.
    instance.viewModelFactory = presenter;
  }

  /**
   * The field names differ from the method names: analytics goes into firebaseAnalytics and the
   * use case into languageManager.
   */
  public static void injectAnalytics(
      MutedConversationsActivity instance, FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }

  public static void injectLanguageManagerUseCase(
      MutedConversationsActivity instance, LanguageManagerUseCase languageManagerUseCase) {
    instance.languageManager = languageManagerUseCase;
  }
}
