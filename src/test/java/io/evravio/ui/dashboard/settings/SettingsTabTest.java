/*
 * Robolectric tests of the settings tab on a device prepared by SettingsDevice, with one chat app
 * installed under a launcher label. start opens the tab and runs the services the app asked for.
 * The tests check how each app row's taps switch storing and speech, and that the show-all switch
 * takes other apps' notifications. They also check that the dark mode switch rebuilds the screen
 * at once, the overlay permission flow and the chat head's drag and tap, and that a rebuilt tab
 * lists each app once. Storage is read through the receiver's database, off the main thread.
 */
package io.evravio.ui.dashboard.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.services.ChatHeadService;
import io.evravio.ui.splash.SplashActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The settings tab from the app's start: the per-app switches that capture and speech obey. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsTabTest {
    private BackendServer server;
    private Activity dashboard;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
        SettingsDevice.prepare();
        // Installed before the dashboard is built, so the tab's app list includes it.
        SettingsDevice.install("org.telegram.messenger", "Telegram");
        dashboard = AppLauncher.dashboard();
        // Starts the services the dashboard asked for at launch, since Robolectric does not start
        // them itself.
        SettingsDevice.runServices();
        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void receiveOffStopsStoringAndVoiceOffStopsSpeech() throws Exception {
        AppLauncher.show(dashboard);
        // Looked up by its label, so the row must be listed before any tap.
        View telegram = row("Telegram");
        ((TextView) dashboard.findViewById(R.id.switch_do_not_dst)).performClick();
        NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);

        // Each tap on the row moves to the next state in a cycle; the comments on the three taps
        // give the states the test expects.
        telegram.performClick(); // receive and voice -> off
        AppLauncher.follow(dashboard);
        receiver.onNotificationPosted(SettingsDevice.posted("org.telegram.messenger", "Bob", "first"));
        AppLauncher.follow(dashboard);
        // With receive off the notification is dropped, so no event is stored.
        assertEquals(0, SettingsDevice.off(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());

        telegram.performClick(); // receive on, voice off
        AppLauncher.follow(dashboard);
        receiver.onNotificationPosted(SettingsDevice.posted("org.telegram.messenger", "Bob", "second"));
        speechTime();
        // Receive is back on, so exactly the second message is stored.
        assertEquals(1, SettingsDevice.off(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());
        // With voice off no speech engine is ever created, not even after the speech delay.
        assertEquals(null, ShadowTextToSpeech.getLastTextToSpeechInstance());

        telegram.performClick(); // voice on
        AppLauncher.follow(dashboard);
        receiver.onNotificationPosted(SettingsDevice.posted("org.telegram.messenger", "Bob", "third"));
        AppLauncher.follow(dashboard);
        // The engine exists only once a spoken notification came in, so it is fetched after the
        // post.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is bound
        speechTime();
        List<String> spoken = shadowOf(engine).getSpokenTextList();
        // The spoken list is checked as one string, so the message may be embedded in longer
        // speech.
        assertTrue(spoken.toString(), spoken.toString().contains("third"));
    }

    @Test public void showAllEventsTakesTheNotificationsOfOtherApps() throws Exception {
        NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
        // The notes package is not listed in the tab, so its notification is ignored until
        // show-all is on.
        receiver.onNotificationPosted(SettingsDevice.posted("com.example.notes", "Shopping", "milk"));
        AppLauncher.follow(dashboard);
        assertEquals(0, SettingsDevice.off(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());
        dashboard.findViewById(R.id.switch_show_all_events).performClick();
        receiver.onNotificationPosted(SettingsDevice.posted("com.example.notes", "Shopping", "bread"));
        AppLauncher.follow(dashboard);
        assertEquals(1, SettingsDevice.off(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());
    }

    @Test public void darkModeSwitchesTheNightModeAtOnce() throws Exception {
        // The dashboard starts in night mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(dashboard));
        dashboard.findViewById(R.id.switch_dark_mode).performClick();
        AppLauncher.follow(dashboard);
        // The switch rebuilds the dashboard, so the newest one is read, and it must be shown to
        // take its configuration.
        dashboard = SettingsDevice.lastDashboard();
        AppLauncher.show(dashboard);
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night(dashboard));

        // The rebuilt dashboard opens on another tab, so settings is reopened before the switch is
        // flipped back.
        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.switch_dark_mode).performClick();
        AppLauncher.follow(dashboard);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(SettingsDevice.lastDashboard()));
    }

    @Test public void oneClickLaunchAsksForOverlaysThenShowsTheChatHead() throws Exception {
        dashboard.findViewById(R.id.switch_one_click_launch).performClick();
        // Turning the switch on first sends the user to the overlay permission screen for a
        // result.
        Intent asked = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        ShadowSettings.setCanDrawOverlays(true); // the user allows it and comes back
        shadowOf(dashboard).receiveResult(asked, Activity.RESULT_OK, null);
        // Granting the permission makes the app ask for the chat head service, which runServices
        // creates and starts.
        ChatHeadService service = (ChatHeadService) SettingsDevice.runServices().stream().filter(ChatHeadService.class::isInstance).findFirst().get();
        View head = service.chatHead;
        assertTrue(head.isAttachedToWindow());

        // A drag of 100 right and 50 down, from (10, 10) to (110, 60).
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 110, 60, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 110, 60, 0));
        // The stored position is the head's start plus the drag: x ends at 100 and y at 150 + 50,
        // so the head started at (0, 150).
        assertEquals(100, service.sharedPreferenceHelper.getX());
        assertEquals(150 + 50, service.sharedPreferenceHelper.getY());
        // Down and up at one point with no move counts as a tap, which opens the splash screen.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 60, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 110, 60, 0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test public void declinedOverlaysTurnOneClickLaunchBackOffWithoutAskingAgain() throws Exception {
        CompoundButton oneClick = dashboard.findViewById(R.id.switch_one_click_launch);
        oneClick.performClick();
        Intent asked = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(asked, Activity.RESULT_CANCELED, null); // the user declines
        // Drains every start-for-result after the refusal and fails if the permission screen is
        // requested again.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(dashboard).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.intent.getAction());
        }
        assertFalse(oneClick.isChecked());
    }

    /**
     * The settings fragment is detached and attached before the app list has loaded, so its view
     * is rebuilt while the load is pending. Once the load lands, the chat app must appear in
     * exactly one row.
     */
    @Test public void aViewRebuiltBeforeTheAppsLoadListsEachAppOnce() throws Exception {
        // Leaving and coming back to settings starts a new load of the app list.
        dashboard.findViewById(R.id.layout_timeline).performClick();
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.layout_setting).performClick();
        FragmentManager fragments = ((FragmentActivity) dashboard).getSupportFragmentManager();
        // Runs the pending tab switch so the settings fragment can be found in the container.
        fragments.executePendingTransactions();
        Fragment settings = fragments.findFragmentById(R.id.container);
        fragments.beginTransaction().detach(settings).commitNow();
        fragments.beginTransaction().attach(settings).commitNow();
        AppLauncher.follow(dashboard);
        ViewGroup list = dashboard.findViewById(R.id.layout_app_list);
        int telegram = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals("Telegram")) telegram++;
        }
        assertEquals(1, telegram);
    }

    private static int night(Activity activity) {
        // Masks uiMode down to its night bits, either UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /** Lets the speech run: it waits three seconds before it speaks. */
    private void speechTime() throws Exception {
        AppLauncher.follow(dashboard);
        // 3.5 s covers the three-second wait before speech, with half a second to spare; the
        // follows before and after run what was queued around it.
        Thread.sleep(3500);
        AppLauncher.follow(dashboard);
    }

    /**
     * Finds an app row by its exact label; a missing row fails the test with its name.
     */
    private View row(String name) {
        ViewGroup list = dashboard.findViewById(R.id.layout_app_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
