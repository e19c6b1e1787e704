/*
 * Static setters that each store one dependency straight into a field of a WeekViewFragment, so
 * those fields must be visible from this package. Each call sets one field, and they can run in
 * any order.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.ui.dashboard.timeline.week.WeekViewFragment;

/**
 * Sets the injected fields of a WeekViewFragment; DaggerAppComponent calls these for each injection.
 */
public final class WeekViewFragment_MembersInjector {
  private WeekViewFragment_MembersInjector() {}

  public static void injectPresenter(WeekViewFragment instance, WeekViewPresenter presenter) {
    // The presenter is stored in the fragment's viewModelFactory field.
    instance.viewModelFactory = presenter;
  }

  public static void injectSharedPreferenceHelper(
      WeekViewFragment instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }

  public static void injectContactCache(WeekViewFragment instance, ContactCache contactCache) {
    // The contact cache goes into selectionManager, and the navigator below goes into
    // conversationLauncher. The fragment reads these values under its own field names.
    instance.selectionManager = contactCache;
  }

  public static void injectNavigator(WeekViewFragment instance, ChatNavigator navigator) {
    instance.conversationLauncher = navigator;
  }

  public static void injectAnalytics(WeekViewFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }
}
