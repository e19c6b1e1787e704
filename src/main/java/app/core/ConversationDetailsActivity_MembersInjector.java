/*
 * Writes two dependencies straight into a ConversationDetailsActivity's fields. Callers supply
 * both values, and nothing is created here.
 */
package app.core;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;

/**
 * Sets the injected fields of a ConversationDetailsActivity; DaggerAppComponent calls these for each injection.
 */
public final class ConversationDetailsActivity_MembersInjector {
  /**
   * Static helpers only, so the class cannot be instantiated.
   */
  private ConversationDetailsActivity_MembersInjector() {}

  public static void injectPresenter(
      ConversationDetailsActivity instance, ConversationDetailsPresenter presenter) {
    // The presenter goes into the field named viewModelFactory.
    instance.viewModelFactory = presenter;
  }

  public static void injectSharedPreferenceHelper(
      ConversationDetailsActivity instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }
}
