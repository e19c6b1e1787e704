/*
 * Sends accelerometer readings to the listeners registered with Robolectric's sensor manager, then
 * checks three things: the do-not-disturb flag in shared preferences, the dashboard banner and the
 * spoken announcement. start() adds a shadow accelerometer before the dashboard exists, so the
 * sensor is already present when the app registers for it. The test starts the dashboard, runs its
 * services through SettingsDevice and feeds readings through move(), using
 * NotificationCaptureTest.spoken() to read the announcement.
 */
package io.evravio.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.receiver.NotificationCaptureTest;
import io.evravio.ui.dashboard.settings.SettingsDevice;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Shaking the device, from the app's start: do-not-disturb switches, is announced and shown. */
@RunWith(RobolectricTestRunner.class)
public class ShakeServiceTest {
    private BackendServer server;
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
        SettingsDevice.prepare();
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void aShakeTogglesDoNotDisturbOnceAndAMovementDoesNot() throws Exception {
        Activity dashboard = AppLauncher.dashboard();
        SettingsDevice.runServices();
        SharedPreferenceHelper preferences = new SharedPreferenceHelper(RuntimeEnvironment.getApplication());
        View banner = dashboard.findViewById(R.id.layout_doNotDisturb);
        // Do-not-disturb starts on, with its banner visible.
        assertTrue(preferences.isDoNotDisturbON());
        assertEquals(View.VISIBLE, banner.getVisibility());

        move(3f, 9f, 2f); // carried about: no shake
        assertTrue(preferences.isDoNotDisturbON());
        // Large x and z values make a shake. The next identical reading, sent immediately, is
        // expected to count as the same shake, so the setting toggles only once.
        move(25f, 9f, 20f);
        move(25f, 9f, 20f); // the same shake
        AppLauncher.follow(dashboard);
        assertFalse(preferences.isDoNotDisturbON());
        assertEquals(View.GONE, banner.getVisibility());
        // The announcement is the app's own mute-off string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_mute_is_off),
                NotificationCaptureTest.spoken()); // a second after the engine is ready

        // Advancing the main looper's clock by two seconds lets the next strong reading count as a
        // new shake, which toggles the setting back on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        move(25f, 9f, 20f);
        assertTrue(preferences.isDoNotDisturbON());
    }

    private void move(float x, float y, float z) {
        // Builds one event for the accelerometer with the given x, y, z values, stamped with
        // System.nanoTime().
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, z}).setTimestamp(System.nanoTime()).build());
    }
}
