/*
 * Static setters write injectors for activities, receivers and services, plus a preferences
 * helper, straight into fields of a given App instance.
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import io.evravio.App;
import io.evravio.domain.prefs.SharedPreferenceHelper;

public final class AppRegistrySetters {
    /**
     * Each setter overwrites the field with no null check, so a later call replaces the earlier
     * value.
     */
    public static void setActivityRegistry(App app, DispatchingInjector<Activity> activityInjector){
        app.activityInjector = activityInjector;
    }
    public static void setReceiverRegistry(App app, DispatchingInjector<BroadcastReceiver> broadcastReceiverInjector){
        app.broadcastReceiverInjector = broadcastReceiverInjector;
    }
    public static void setServiceRegistry(App app, DispatchingInjector<Service> serviceInjector){
        app.serviceInjector = serviceInjector;
    }
    public static void setPrefsHelper(App app, SharedPreferenceHelper sharedPreferenceHelper){
        app.sharedPreferenceHelper = sharedPreferenceHelper;
    }
}
