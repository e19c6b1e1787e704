/*
 * Static setters for the App. Each forwards its value to AppRegistrySetters instead of writing a
 * field, so how the value is stored is left to that class. There is one registry each for
 * activities, services and broadcast receivers, and the preferences helper is set alongside them.
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import io.evravio.App;
import io.evravio.domain.prefs.SharedPreferenceHelper;

/**
 * Sets the injected fields of the App through AppRegistrySetters.
 */
public final class App_MembersInjector {
  /**
   * Only static methods; the private constructor prevents instances.
   */
  private App_MembersInjector() {}

  public static void injectSetActivityRegistry(App instance, InjectorRegistry<Activity> registry) {
    AppRegistrySetters.setActivityRegistry(instance, registry);
  }

  public static void injectSetServiceRegistry(App instance, InjectorRegistry<Service> registry) {
    AppRegistrySetters.setServiceRegistry(instance, registry);
  }

  public static void injectSetReceiverRegistry(
      App instance, InjectorRegistry<BroadcastReceiver> registry) {
    AppRegistrySetters.setReceiverRegistry(instance, registry);
  }

  public static void injectSetPrefsHelper(App instance, SharedPreferenceHelper prefsHelper) {
    AppRegistrySetters.setPrefsHelper(instance, prefsHelper);
  }
}
