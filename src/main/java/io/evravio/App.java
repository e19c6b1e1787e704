/*
 * Builds the dependency graph when the process starts, injects its own fields, and hands the
 * injected activity, service and receiver injectors to callers through the Has*Injector getters.
 * In onCreate the component is built and injected before sharedPreferenceHelper is read, so the
 * night-mode choice depends on that order. The class also observes the process lifecycle and keeps
 * two static flags that tell whether the app is visible. App_LifecycleAdapter routes resume and
 * stop events to it.
 */
package io.evravio;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.core.ActivityCallback;
import app.core.AppComponent;
import app.core.AppInjector;
import app.core.DaggerAppComponent;
import app.core.HasActivityInjector;
import app.core.HasBroadcastReceiverInjector;
import app.core.HasInjector;
import app.core.HasServiceInjector;
import app.core.Injector;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Inject;

public class App extends Application implements HasActivityInjector, HasServiceInjector, HasBroadcastReceiverInjector, HasInjector {


    public AppComponent appComponent;

    @Inject

    public Injector<Activity> activityInjector;

    @Inject
    public Injector<Service> serviceInjector;

    @Inject
    public Injector<BroadcastReceiver> broadcastReceiverInjector;

    @Inject
    public SharedPreferenceHelper sharedPreferenceHelper;

    public static boolean inForeground;
    public static boolean movedToBackground;
    public FirebaseAnalytics firebaseAnalytics;


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which Android calls before onCreate, so appComponent has not
        // been built yet at this point.
        AppInjector.init(this);
    }


    @Override
    public ActivityCallback<Service> getServiceInjector() {
        return serviceInjector;
    }

    @Override
    public ActivityCallback<BroadcastReceiver> getBroadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }

    @Override
    public ActivityCallback<Activity> getActivityInjector() {
        return activityInjector;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Synchronized lazy creation, so concurrent first callers still share the one instance stored
     * in the field.
     */
    public synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return firebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent = DaggerAppComponent.builder()
                .application(this)
                .build();
        // Fills the @Inject fields; without this, sharedPreferenceHelper below would still be null
        // and the dark-mode check would throw.
        appComponent.inject(this);

        // Registers this App as a process-wide observer, so the two annotated methods below run on
        // app-level stop and resume.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
         if (sharedPreferenceHelper.isDarkModeEnabled()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

    }

    /**
     * Nothing in this class clears movedToBackground, so after the first stop it stays true unless
     * other code resets it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        inForeground = false;
        movedToBackground = true;
    }

    /**
     * Only resume sets inForeground, so between start and resume the flag still reads false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onMoveToForeground() {
        inForeground = true;

    }


}
