package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.ui.newconversation.details.ContactDetailsActivity;

/**
 * Sets the injected fields of a ContactDetailsActivity; DaggerAppComponent calls these for each injection.
 */
public final class ContactDetailsActivity_MembersInjector {
  private ContactDetailsActivity_MembersInjector() {}

  public static void injectPresenter(
      ContactDetailsActivity instance, ContactDetailsPresenter presenter) {
    instance.viewModelFactory = presenter;
  }

  public static void injectAnalytics(ContactDetailsActivity instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
