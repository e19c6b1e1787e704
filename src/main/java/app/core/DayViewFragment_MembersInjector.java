/*
 * Each static method writes one dependency straight into one field of a DayViewFragment, so the
 * fragment gets its presenter, contact cache, navigator, analytics and preference helper by field
 * assignment rather than through a constructor.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.ui.dashboard.timeline.day.DayViewFragment;

/**
 * Sets the injected fields of a DayViewFragment; DaggerAppComponent calls these for each injection.
 */
public final class DayViewFragment_MembersInjector {
  private DayViewFragment_MembersInjector() {}

  public static void injectPresenter(DayViewFragment instance, DayViewPresenter presenter) {
    // The presenter is stored in the fragment's field named viewModelFactory.
    instance.viewModelFactory = presenter;
  }

  public static void injectContactCache(DayViewFragment instance, ContactCache contactCache) {
    // The contact cache is stored in the fragment's field named selectedItems.
    instance.selectedItems = contactCache;
  }

  public static void injectNavigator(DayViewFragment instance, ChatNavigator navigator) {
    instance.conversationNavigator = navigator;
  }

  public static void injectAnalytics(DayViewFragment instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSharedPreferenceHelper(
      DayViewFragment instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.preferenceHelper = sharedPreferenceHelper;
  }
}
