/*
 * Writes each injected value into its own field of a NewConversationActivity: the view model
 * factory, the analytics instance and the chat navigator.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.ui.newconversation.NewConversationActivity;

/**
 * Sets the injected fields of a NewConversationActivity; DaggerAppComponent calls these for each injection.
 */
public final class NewConversationActivity_MembersInjector {
  private NewConversationActivity_MembersInjector() {}

  public static void injectViewModelFactory(
      NewConversationActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The analytics value goes into the field firebaseAnalytics, not into a field named analytics.
   */
  public static void injectAnalytics(
      NewConversationActivity instance, FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }

  public static void injectNavigator(NewConversationActivity instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }
}
