package app.core;

import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;

/**
 * Injects one ConversationDetailsActivity; its Builder is what the injector map creates for it.
 */
public interface ConversationDetailsSubcomponent extends ActivityCallback<ConversationDetailsActivity> {

  @Override
  void inject(ConversationDetailsActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<ConversationDetailsActivity> {
    public abstract void setActivity(ConversationDetailsActivity activity);

    @Override
    public void seedInstance(ConversationDetailsActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract ConversationDetailsSubcomponent build();
  }
}
