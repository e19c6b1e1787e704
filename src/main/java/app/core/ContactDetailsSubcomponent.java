package app.core;

import io.evravio.ui.newconversation.details.ContactDetailsActivity;

/**
 * Injects one ContactDetailsActivity; its Builder is what the injector map creates for it.
 */
public interface ContactDetailsSubcomponent extends ActivityCallback<ContactDetailsActivity> {

  @Override
  void inject(ContactDetailsActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<ContactDetailsActivity> {
    public abstract void setActivity(ContactDetailsActivity activity);

    @Override
    public void seedInstance(ContactDetailsActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract ContactDetailsSubcomponent build();
  }
}
