package app.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import io.reactivex.Observable;

/**
 * Emits the time of each shake of the device, read from the accelerometer while subscribed.
 */
public final class ShakeSource {

    /**
     * The acceleration, in units of gravity, above which a movement counts as a shake.
     */
    public static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;

    /**
     * Movements within this time after a shake belong to the same shake.
     */
    public static final long SHAKE_PAUSE_MS = 1500;

    private ShakeSource() {
    }

    public static SourceObservable<Long> create(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return SourceObservable.wrap(Observable.create(emitter -> {
            Sensor accelerometer = sensorManager == null
                    ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer == null) {
                AppLog.error("No accelerometer; shakes are not detected");
                return;
            }
            SensorEventListener listener = new SensorEventListener() {
                private long lastShake;

                @Override
                public void onSensorChanged(SensorEvent event) {
                    long now = SystemClock.elapsedRealtime();
                    if (isShake(event.values[0], event.values[1], event.values[2])
                            && (lastShake == 0 || now - lastShake > SHAKE_PAUSE_MS)) {
                        lastShake = now;
                        emitter.onNext(now);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            emitter.setCancellable(() -> sensorManager.unregisterListener(listener));
            sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }));
    }

    /**
     * Whether an accelerometer reading, in m/s², exceeds the shake threshold.
     */
    public static boolean isShake(float x, float y, float z) {
        float gX = x / SensorManager.GRAVITY_EARTH;
        float gY = y / SensorManager.GRAVITY_EARTH;
        float gZ = z / SensorManager.GRAVITY_EARTH;
        return Math.sqrt(gX * gX + gY * gY + gZ * gZ) > SHAKE_THRESHOLD_GRAVITY;
    }
}
