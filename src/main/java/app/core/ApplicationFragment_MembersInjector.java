package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.ui.dashboard.application.ApplicationFragment;

/**
 * Sets the injected fields of a ApplicationFragment; DaggerAppComponent calls these for each injection.
 */
public final class ApplicationFragment_MembersInjector {
  private ApplicationFragment_MembersInjector() {}

  public static void injectPresenter(ApplicationFragment instance, ApplicationPresenter presenter) {
    instance.viewModelFactory = presenter;
  }

  public static void injectAnalytics(ApplicationFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
