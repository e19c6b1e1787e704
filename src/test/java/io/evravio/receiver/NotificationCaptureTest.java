/*
 * Drives NotificationReceiver from a freshly started app and checks three things: what lands in
 * its Room database, what the dashboard shows, and what text-to-speech says. Before each test,
 * start() resets static app state with fresh(), registers a WhatsApp package, starts the backend
 * server and dashboard, and builds the listener service; stop() shuts the server afterwards. Tests
 * pass notifications built by posted() straight to onNotificationPosted, sometimes marked by
 * ongoing(). They let the dashboard settle with AppLauncher.follow, then read the database through
 * offMain and the screen through texts. Other test classes also call the static helper spoken().
 */
package io.evravio.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.room.entity.Event;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.core.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Notifications posted to the listener from the app's start: stored once, shown, read aloud. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCaptureTest {
    private BackendServer server;
    private Activity dashboard;
    private NotificationReceiver receiver;

    @Before public void start() throws Exception {
        // Runs before anything starts, so the app begins without the static engine and config map
        // left by an earlier test in the same JVM.
        fresh();
        // Installed before the dashboard is created, so the package is already visible when the
        // app first queries the package manager.
        install("com.whatsapp", "WhatsApp");
        server = AppLauncher.startServer();
        dashboard = AppLauncher.dashboard();
        // setupService runs the service's creation lifecycle; notifications are then delivered by
        // calling its callback directly rather than through the system.
        receiver = Robolectric.setupService(NotificationReceiver.class);
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void groupAndOneToOneMessagesAreStoredOnceAndShownOnTheTimeline() throws Exception {
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann @ Team", "see you at noon"));
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Bob", "hello"));
        // The same Telegram title and text arrive twice; the counts below expect the repeat to add
        // neither a contact nor an event.
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Bob", "hello"));
        AppLauncher.follow(dashboard);

        // "Ann @ Team" and "Bob" give two contacts; the repeated Bob notification does not add a
        // third.
        assertEquals(2, offMain(() -> receiver.appDatabase.contactsDao().getAllUsersList()).size());
        List<Event> events = offMain(() -> receiver.appDatabase.eventsDao().getAllEvents());
        assertEquals(2, events.size());
        // The headline keeps the part of the title before " @ " as the sender: "Ann @ Team" plus
        // "see you at noon" gives "Ann: see you at noon".
        assertEquals("Ann: see you at noon", events.get(0).eventHeadline);
        List<String> shown = texts(dashboard.getWindow().getDecorView(), new ArrayList<>());
        AppLauncher.show(dashboard);
        assertTrue(shown.toString(), shown.containsAll(List.of("Team", "Ann: see you at noon", "Bob", "hello")));
        // spoken() polls for about six seconds before returning null, so this assertion also waits
        // that long.
        assertNull("mute is on at the start", spoken());
    }

    @Test public void speechOnReadsTheHandlersTextAloud() throws Exception {
        // Tapping the do-not-disturb switch in settings turns speech on for the next notification.
        settings().findViewById(R.id.switch_do_not_dst).performClick();
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann @ Team", "see you at noon"));
        // Spoken text uses the sender without the group, joined with "says" rather than the
        // headline's colon.
        assertEquals("Ann says see you at noon", spoken());
    }

    @Test public void anAppDisabledInSettingsOrAMutedSenderIsNotStored() throws Exception {
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Bob", "hello"));
        AppLauncher.follow(dashboard);
        // Bob is the only contact stored so far, and he is addressed by the id "1"; the lambda
        // returns 0 only because offMain takes a Callable.
        offMain(() -> { receiver.appDatabase.contactsDao().updateMuteStatusUsingUser("1", "UnSubscribe"); return 0; });
        Activity settings = settings();
        ViewGroup apps = settings.findViewById(R.id.layout_app_list);
        ((View) rowOf(apps, "WhatsApp")).performClick();
        // Tapping WhatsApp's row in the settings app list switches that app off, so this
        // notification is expected to be dropped.
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "hi"));
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Bob", "still there?"));
        AppLauncher.follow(dashboard);
        // Only Bob's first "hello" remains: the disabled app and the muted sender each add
        // nothing.
        assertEquals(1, offMain(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());
    }

    @Test public void ongoingNotificationsAreStoredAndAViberCallMarksACallInProgress() throws Exception {
        receiver.onNotificationPosted(ongoing(posted("com.viber.voip", "Ann", "Call in progress")));
        // A Viber ongoing notification with "Call in progress" sets the flag.
        assertTrue(receiver.callInProgress);
        receiver.onNotificationPosted(ongoing(posted("com.whatsapp", "Ann", "Ongoing voice call")));
        // A WhatsApp ongoing voice call clears the flag, yet both ongoing notifications are still
        // stored as events below.
        assertTrue(!receiver.callInProgress);
        AppLauncher.follow(dashboard);
        assertEquals(2, offMain(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());
    }

    /**
     * Returns the first direct child whose visible text includes the name, checking only visible
     * TextViews under that child. If no child matches, it fails with an AssertionError listing
     * every visible text in the list.
     */
    public static View rowOf(ViewGroup apps, String name) {
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (texts(apps.getChildAt(i), new ArrayList<>()).contains(name)) return apps.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + texts(apps, new ArrayList<>()));
    }

    /**
     * Taps the dashboard's settings entry and returns whatever activity follow() reports as
     * started.
     */
    private Activity settings() throws Exception {
        dashboard.findViewById(R.id.layout_setting).performClick();
        return AppLauncher.follow(dashboard);
    }

    /** A fresh process: no engine, no settings loaded, and the device speaks its language. */
    public static void fresh() throws Exception {
        // Clears the static engine field by reflection, so the next speech request builds a new
        // TextToSpeech instead of reusing one from an earlier test.
        Field engine = TextToSpeechUseCase.class.getDeclaredField("tts");
        engine.setAccessible(true);
        engine.set(null, null);
        StringUtils.appConfigMap.clear();
        // Marks the default locale as available in the shadow engine, so a language request for
        // the device locale succeeds.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
    }

    /** An app the user has, which shares text as messaging apps do. */
    public static void install(String pkg, String label) throws Exception {
        // The package name is set on both PackageInfo and its ApplicationInfo, and
        // nonLocalizedLabel gives the app label without needing resources.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        // A ".Share" activity with an ACTION_SEND, default-category, text/plain filter makes the
        // package appear in queries for apps that can share plain text.
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        packages.addActivityIfNotPresent(share);
        IntentFilter text = new IntentFilter(Intent.ACTION_SEND);
        text.addCategory(Intent.CATEGORY_DEFAULT);
        text.addDataType("text/plain");
        packages.addIntentFilterForActivity(share, text);
    }

    /** What the app's text-to-speech engine said last, once it reports ready as an engine does; null if silent. */
    public static String spoken() throws Exception {
        // Each of up to 60 rounds drains the main looper and then sleeps 100 ms, so a silent app
        // yields null after roughly six seconds.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
            if (tts != null) {
                ShadowTextToSpeech engine = shadowOf(tts);
                // While the shadow engine has no language set, its init listener is called with
                // SUCCESS each round, so the app's ready-handling code runs as it would for a real
                // engine.
                if (engine.getCurrentLanguage() == null) engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
                if (engine.getLastSpokenText() != null) return engine.getLastSpokenText();
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Room reads off the main thread, as the app's own use cases do. */
    public static <T> T offMain(Callable<T> read) throws Exception {
        // Each call submits to a new single-thread executor and blocks on get(); any failure
        // inside the read comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(read).get();
    }

    public static List<String> texts(View view, List<String> into) {
        // Collects the text of shown TextViews depth-first, in child order, appending to the given
        // list and returning that same list.
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    public static StatusBarNotification ongoing(StatusBarNotification sbn) {
        // Sets the ongoing flag on the wrapped notification in place and returns the same object
        // for chaining.
        sbn.getNotification().flags |= Notification.FLAG_ONGOING_EVENT;
        return sbn;
    }

    /** A messaging notification as the system hands it to a listener: group, style and reply action. */
    public static StatusBarNotification posted(String pkg, String title, String text) {
        Context context = RuntimeEnvironment.getApplication();
        // The pending intent's action is unique per package and must be mutable, because a
        // RemoteInput reply fills it in.
        PendingIntent reply = PendingIntent.getBroadcast(context, 0, new Intent("reply." + pkg), PendingIntent.FLAG_MUTABLE);
        // A 1×1 bitmap provides the required small icon; the group and MessagingStyle carry one
        // message whose sender is the title.
        Notification notification = new Notification.Builder(context, "messages")
                .setSmallIcon(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                .setContentTitle(title)
                .setContentText(text)
                .setGroup(pkg + ".messages")
                .setStyle(new Notification.MessagingStyle("Me").addMessage(text, System.currentTimeMillis(), title))
                .addAction(new Notification.Action.Builder(null, "Reply", reply)
                        .addRemoteInput(new RemoteInput.Builder("reply_text").setLabel("Reply").build()).build())
                .build();
        // The notification id is title.hashCode(), so repeated posts with the same title share an
        // id; the tag is null, and uid, pid and user are the test process's own.
        return new StatusBarNotification(pkg, pkg, title.hashCode(), null, Process.myUid(), Process.myPid(), notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
