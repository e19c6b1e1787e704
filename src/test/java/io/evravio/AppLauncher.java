package io.evravio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.BindException;
import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app in its host, Robolectric, as a user starts it: the stand-in backend runs, the App
 * comes from the manifest, the launcher activity is launched and followed to the screen where it
 * waits; each such screen's name is printed and a picture of it saved under target/screens.
 * Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    private static ShadowActivity.PermissionsRequest answered;

    /** A first start (to the walkthrough, then the dashboard) and a second start. */
    @Test public void start() throws Exception {
        BackendServer server = startServer();
        try {
            Activity walkthrough = show(launch());
            walkthrough.findViewById(R.id.txt_skip).performClick();
            show(follow(walkthrough));
            show(launch());
        } finally {
            if (server != null) server.stop();
        }
    }

    /** Launches the app and, on a first start, skips the walkthrough as a user does: the dashboard. */
    public static Activity dashboard() throws Exception {
        Activity screen = launch();
        if (screen.findViewById(R.id.txt_skip) == null) return screen;
        screen.findViewById(R.id.txt_skip).performClick();
        return follow(screen);
    }

    /** Starts the stand-in backend on the app's port, unless one runs there already (null). */
    public static BackendServer startServer() throws Exception {
        try {
            return BackendServer.start(8080);
        } catch (BindException running) {
            return null;
        }
    }

    /** Launches the activity the launcher starts and follows it to the screen where it waits. */
    public static Activity launch() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        return follow(open(pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())));
    }

    /**
     * Runs the main thread while the background work goes on, answers permission requests as a
     * user who allows them, and opens each screen the current one starts, until nothing changes.
     */
    public static Activity follow(Activity current) throws Exception {
        for (int quiet = 0; quiet < 50; quiet++) {
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            ShadowActivity shadow = shadowOf(current);
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            if (asked != null && asked != answered) {
                shadow.grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                answered = asked;
                current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                quiet = 0;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = open(next);
                quiet = 0;
            }
        }
        return current;
    }

    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints the screen's name and saves a picture of it. */
    public static Activity show(Activity screen) throws Exception {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen.getClass().getSimpleName() + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }
}
