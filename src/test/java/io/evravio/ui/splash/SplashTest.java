/*
 * Robolectric tests that drive a first app start through AppLauncher and check where the splash
 * leads. It goes on to the walkthrough with texts served by a local BackendServer or taken from
 * the bundled asset. It stays on the splash with a toast when no language texts can be had,
 * finishes after a refused permission, and starts ChatHeadService when one-click launch is set.
 * Each test begins from newProcess, which resets the shared static flag and opens the "ONEAPP"
 * preferences that the results are read from. Only the first test starts a server itself.
 */
package io.evravio.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendServer;

import io.evravio.App;
import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.services.ChatHeadService;
import io.evravio.ui.walkthrough.WalkthroughActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The splash of a first start: permissions, the language texts, and where it goes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Gives each test a fresh directory, deleted afterwards; the first test uses it as the
     * language directory the server reads from.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private Application app;
    private SharedPreferences prefs;

    @Before public void newProcess() {
        // A static field keeps its value from one test to the next, so it is cleared before every
        // launch.
        App.movedToBackground = false;
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the tests read LanguageTextVersion and INSTALLATION_TIME from
        // this file and write LanguageCode to it.
        prefs = app.getSharedPreferences("ONEAPP", 0);
    }

    /** The server's texts (a newer version than the asset's) reach the walkthrough and are stored. */
    @Test public void firstStartShowsTheServersTexts() throws Exception {
        Path dir = folder.getRoot().toPath();
        // The path is relative to the working directory, so the test must run from the module's
        // root.
        String asset = new String(Files.readAllBytes(new File("src/main/assets/language/oneapp-en.json").toPath()),
                StandardCharsets.UTF_8);
        // Raising Version from 1 to 7 makes the served file newer than the bundled one, and the
        // changed headline shows which source reached the screen; if the asset lacks the exact
        // text "Version": 1, nothing is replaced and the assertions fail.
        Files.write(dir.resolve("oneapp-en.json"), asset.replace("\"Version\": 1", "\"Version\": 7")
                .replace("All your messages in one place", "Served by the backend").getBytes(StandardCharsets.UTF_8));
        // The port is fixed, so the test fails if another process already holds 8080.
        BackendServer server = BackendServer.start(8080, dir.toFile());
        try {
            Activity walkthrough = AppLauncher.launch();
            assertEquals(WalkthroughActivity.class, walkthrough.getClass());
            assertEquals("Served by the backend", ((TextView) walkthrough.findViewById(R.id.title_head)).getText().toString());
            // The stored version must be the served 7, not the asset's 1; the default of -1 shows
            // up when the key was never written.
            assertEquals(7, prefs.getInt("LanguageTextVersion", -1));
            // Flags 0 opens read-write; the try block closes both the cursor and the database, and
            // row 46 of TblLanguage must hold the served headline.
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("OneDatabase").getPath(), null, 0);
                    Cursor stored = db.rawQuery("SELECT value FROM TblLanguage WHERE id = ?", new String[] {"46"})) {
                assertTrue(stored.moveToFirst());
                assertEquals("Served by the backend", stored.getString(0));
            }
            // The empty default makes the check fail when the key is missing as well as when it is
            // blank.
            assertFalse(prefs.getString("INSTALLATION_TIME", "").isEmpty());
        } finally {
            // Runs even when an assertion fails, so port 8080 is released for later tests.
            server.stop();
        }
    }

    /**
     * No server is started here, so the headline and version 1 must come from the bundled asset.
     */
    @Test public void withTheServerStoppedTheBundledTextsAreUsed() throws Exception {
        Activity walkthrough = AppLauncher.launch();
        assertEquals(WalkthroughActivity.class, walkthrough.getClass());
        assertEquals("All your messages in one place",
                ((TextView) walkthrough.findViewById(R.id.title_head)).getText().toString());
        assertEquals(1, prefs.getInt("LanguageTextVersion", -1));
    }

    @Test public void withNeitherServerNorAssetTheSplashShowsTheError() throws Exception {
        // commit writes synchronously, so the code is in place before the launch reads it; "xx" is
        // a language with neither asset nor server behind it.
        prefs.edit().putString("LanguageCode", "xx").commit();
        Activity splash = AppLauncher.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // The splash must stay open rather than finish when no texts can be loaded.
        assertFalse(splash.isFinishing());
        assertEquals("Unable to fetch app language. Please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test public void aRefusedPermissionClosesTheSplash() throws Exception {
        PackageManager pm = app.getPackageManager();
        Activity splash = AppLauncher.open(pm.getLaunchIntentForPackage(app.getPackageName()));
        // Running the main looper's queued work lets the splash make its permission request before
        // it is read back.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Grants every requested permission but the last, so a single refusal is tested; with
        // three permissions the results are GRANTED, GRANTED, DENIED.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        results[results.length - 1] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Runs tasks posted with delays of up to three seconds, so the splash's reaction to the
        // refusal has happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals("All Permissions required!", ShadowToast.getTextOfLatestToast());
    }

    @Test public void oneClickLaunchStartsTheChatHead() throws Exception {
        new SharedPreferenceHelper(app).setPrefOneClickLaunch(true);
        AppLauncher.launch();
        // Robolectric hands back the oldest started service not yet taken, or null if none was
        // started, which would fail the next line with a NullPointerException.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ChatHeadService.class.getName(), service.getComponent().getClassName());
    }
}
