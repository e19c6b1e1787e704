package app.core;

import io.evravio.ui.dashboard.conversation.ConversationFragment;

/**
 * Sets the injected fields of a ConversationFragment; DaggerAppComponent calls these for each injection.
 */
public final class ConversationFragment_MembersInjector {
  private ConversationFragment_MembersInjector() {}

  public static void injectPresenter(
      ConversationFragment instance, ConversationPresenter presenter) {
    instance.viewModelFactory = presenter;
  }

  public static void injectNavigator(ConversationFragment instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }
}
