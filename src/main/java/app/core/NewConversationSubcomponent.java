package app.core;

import io.evravio.ui.newconversation.NewConversationActivity;

/**
 * Injects one NewConversationActivity; its Builder is what the injector map creates for it.
 */
public interface NewConversationSubcomponent extends ActivityCallback<NewConversationActivity> {

  @Override
  void inject(NewConversationActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<NewConversationActivity> {
    public abstract void setActivity(NewConversationActivity activity);

    @Override
    public void seedInstance(NewConversationActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract NewConversationSubcomponent build();
  }
}
