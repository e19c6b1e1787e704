package app.core;

import io.evravio.ui.muteconversations.MutedConversationsActivity;

/**
 * Injects one MutedConversationsActivity; its Builder is what the injector map creates for it.
 */
public interface MutedConversationsSubcomponent extends ActivityCallback<MutedConversationsActivity> {

  @Override
  void inject(MutedConversationsActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<MutedConversationsActivity> {
    public abstract void setActivity(MutedConversationsActivity activity);

    @Override
    public void seedInstance(MutedConversationsActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract MutedConversationsSubcomponent build();
  }
}
