package io.evravio.ui.dashboard.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.appcompat.app.AppCompatDelegate;

import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;
import io.evravio.ui.dashboard.DashboardActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The device around the app in the settings tests: installed apps, granted access, started services. */
public final class SettingsDevice {
    private static Activity lastDashboard;

    private SettingsDevice() {
    }

    /** Notification access granted and a speech engine with the device's language, as on a set-up phone. */
    public static void prepare() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "io.evravio/io.evravio.receiver.NotificationReceiver");
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        // The engine is static in the app: drop one left from an earlier test's app.
        Field tts = TextToSpeechUseCase.class.getDeclaredField("tts");
        tts.setAccessible(true);
        tts.set(null, null);
        // Screens of earlier tests' apps stay registered for night mode changes: forget them.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        lastDashboard = null;
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof DashboardActivity) lastDashboard = activity;
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The dashboard built last: a night mode or language change rebuilds the running screens. */
    public static Activity lastDashboard() {
        return lastDashboard;
    }

    /** Creates and starts each service the app asked for, as the system does; the ones it started. */
    public static List<Service> runServices() throws Exception {
        List<Service> services = new ArrayList<>();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            services.add(Robolectric.buildService(type, started).create().startCommand(0, 1).get());
        }
        return services;
    }

    /** Installs an app that shares plain text and has a launcher screen, as the device lists it. */
    public static void install(String pkg, String label) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        packages.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        share.addDataType("text/plain");
        packages.addIntentFilterForActivity(main, share);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /** Runs a database read off the main thread, as Room asks. */
    public static <T> T off(Callable<T> read) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(read).get();
        } finally {
            thread.shutdown();
        }
    }

    /** A message notification of the app as the system hands it to a listener. */
    public static StatusBarNotification posted(String pkg, String title, String text) {
        Context context = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(context, "messages")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.MessagingStyle("Me").addMessage(text, System.currentTimeMillis(), title))
                .build();
        return new StatusBarNotification(pkg, pkg, text.hashCode(), null, Process.myUid(), Process.myPid(),
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
