package app.core;

import io.evravio.ui.dashboard.conversation.ConversationFragment;

/**
 * Injects one ConversationFragment; its Builder is what the injector map creates for it.
 */
public interface ConversationSubcomponent extends ActivityCallback<ConversationFragment> {

  @Override
  void inject(ConversationFragment fragment);

  /**
   * Takes the fragment through setFragment before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<ConversationFragment> {
    public abstract void setFragment(ConversationFragment fragment);

    @Override
    public void seedInstance(ConversationFragment instance) {
      setFragment(instance);
    }

    @Override
    public abstract ConversationSubcomponent build();
  }
}
