/*
 * Checks the rules for speaking notifications aloud, posting messages to a NotificationReceiver
 * after setup has gone through the dashboard's settings screen. Before each test, the notification
 * capture state is reset and the static in-call state is cleared. WhatsApp is installed, the
 * server and dashboard are started, and a Do Not Disturb switch is clicked. The tests check
 * spoken() and the shared preferences, covering media placeholders, speech turned off for one app,
 * calls, ringing, an alarm, and how long the main thread is blocked.
 */
package io.evravio.domain.usecases.texttospeech;

import static io.evravio.receiver.NotificationCaptureTest.posted;
import static io.evravio.receiver.NotificationCaptureTest.spoken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import backend.BackendServer;

import io.evravio.App;
import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.receiver.NotificationCaptureTest;
import io.evravio.receiver.NotificationReceiver;

import app.core.AppBroadcastReceiver;
import app.core.StringUtils;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** TextToSpeechUseCase's rules, with speech switched on in Settings and messages posted to the listener. */
@RunWith(RobolectricTestRunner.class)
public class SpeechRulesTest {
    private BackendServer server;
    private Activity dashboard;
    private NotificationReceiver receiver;
    private SharedPreferenceHelper prefs;

    @Before public void start() throws Exception {
        NotificationCaptureTest.fresh();
        // The in-call state is static, so it is cleared both before and after each test to keep
        // one test's call from silencing the next.
        TextToSpeechUseCase.setCallInProgress(false);
        NotificationCaptureTest.install("com.whatsapp", "WhatsApp");
        server = AppLauncher.startServer();
        dashboard = AppLauncher.dashboard();
        receiver = Robolectric.setupService(NotificationReceiver.class);
        prefs = ((App) RuntimeEnvironment.getApplication()).sharedPreferenceHelper;
        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
        // After this click Do Not Disturb reads as off, as the missed-call test shows, and
        // clicking it again in the alarm test turns it on.
        dashboard.findViewById(R.id.switch_do_not_dst).performClick();
    }

    @After public void stop() {
        TextToSpeechUseCase.setCallInProgress(false);
        if (server != null) server.stop();
    }

    @Test public void mediaPlaceholdersAreSpokenAsWords() throws Exception {
        // The media placeholder text is spoken as a phrase, "Ann sent a photo", rather than read
        // out as written.
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "\uD83D\uDCF7 Photo"));
        assertEquals("Ann sent a photo", spoken());
    }

    @Test public void anAppWithSpeechOffInSettingsIsStoredButSilent() throws Exception {
        // canProcess runs for the package before its entry in StringUtils.appSettings is read and
        // changed on the next line.
        NotificationCaptureTest.offMain(() -> receiver.canProcessAppUseCase.canProcess("com.whatsapp"));
        StringUtils.appSettings.get("com.whatsapp").setVoiceEnabled(false); // as Settings' speech-off state does
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "hi"));
        assertNull(spoken());
        // The message is stored even though nothing is spoken.
        assertEquals(1, NotificationCaptureTest.offMain(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());
    }

    @Test public void anIncomingCallMutesAndSaysSoWhileAMissedCallStaysSilent() throws Exception {
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "Missed voice call"));
        // A missed call is neither spoken nor allowed to change Do Not Disturb.
        assertNull(spoken());
        assertFalse(prefs.isDoNotDisturbON());
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "Incoming voice call"));
        // An incoming call is announced with the mute sentence and switches Do Not Disturb on.
        assertEquals("Incoming voice call. One App will now Mute.", spoken());
        assertTrue(prefs.isDoNotDisturbON());
    }

    @Test public void theSecondBeforeAMuteOrCallAnnouncementIsWaitedOffTheMainThread() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().getTextToSpeechUseCase().speakOnOFF(true, dashboard);
        long start = System.nanoTime();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS); // on the main thread, as the engine calls back
        long blocked = System.nanoTime() - start;
        assertEquals(dashboard.getString(R.string.msg_mute_is_on), spoken());
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "Incoming voice call"));
        // The main looper is idled at most 100 times, 20 ms apart, and the longest single run is
        // kept in blocked.
        for (int i = 0; i < 100 && !prefs.isDoNotDisturbON(); i++) { // until the main thread has taken the call
            start = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idle();
            blocked = Math.max(blocked, System.nanoTime() - start);
            Thread.sleep(20);
        }
        assertTrue(prefs.isDoNotDisturbON());
        // No main-thread run may take a second or more, so the wait before each announcement must
        // happen off that thread.
        assertTrue(blocked < TimeUnit.SECONDS.toNanos(1));
    }

    @Test public void nothingIsSpokenWhileThePhoneRings() throws Exception {
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        // The ringing broadcast is delivered directly to the receiver, and while it holds no
        // message is spoken.
        new AppBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), ringing);
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "hi"));
        assertNull(spoken());
    }

    @Test public void anAlarmWithTheAlarmSwitchOnTurnsMuteOff() throws Exception {
        // With the alarm switch on and Do Not Disturb turned on, a clock notification switches
        // both off again.
        dashboard.findViewById(R.id.switch_alarm_mute).performClick();
        dashboard.findViewById(R.id.switch_do_not_dst).performClick();
        assertTrue(prefs.isDoNotDisturbON());
        receiver.onNotificationPosted(posted("com.google.android.deskclock", "Alarm", "Mon 07:30 AM"));
        AppLauncher.follow(dashboard);
        assertFalse(prefs.isDoNotDisturbON());
        assertFalse(prefs.isAlarmSwitchON());
    }
}
