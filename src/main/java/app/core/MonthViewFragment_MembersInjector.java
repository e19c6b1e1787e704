package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.ui.dashboard.timeline.month.MonthViewFragment;

/**
 * Sets the injected fields of a MonthViewFragment; DaggerAppComponent calls these for each injection.
 */
public final class MonthViewFragment_MembersInjector {
  private MonthViewFragment_MembersInjector() {}

  public static void injectPresenter(MonthViewFragment instance, MonthViewPresenterImpl presenter) {
    instance.viewModelFactory = presenter;
  }

  public static void injectAnalytics(MonthViewFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
