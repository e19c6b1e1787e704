/*
 * Checks the applications tab against packages installed through SettingsDevice: only supported
 * apps are listed, and tapping a card launches that package or shows a toast once the package is
 * gone. Native graphics and a fixed 360×640 dp screen make the RecyclerView lay out real children,
 * which the test then reads directly.
 */
package io.evravio.ui.dashboard.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.ui.dashboard.settings.SettingsDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The applications tab from the app's start: the installed supported apps, each launchable. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class ApplicationTabTest {
    private BackendServer server;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
        SettingsDevice.prepare();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void listsTheInstalledSupportedAppsAndLaunchesOneOnATap() throws Exception {
        SettingsDevice.install("com.whatsapp", "WhatsApp");
        SettingsDevice.install("org.telegram.messenger", "Telegram");
        // Notes is installed but is not expected in the list, because only supported apps are
        // shown.
        SettingsDevice.install("com.example.notes", "Notes");
        Activity dashboard = AppLauncher.dashboard();
        SettingsDevice.runServices();
        dashboard.findViewById(R.id.layout_application).performClick();
        AppLauncher.follow(dashboard);
        AppLauncher.show(dashboard);

        RecyclerView list = dashboard.findViewById(R.id.recView_apps);
        List<String> shown = new ArrayList<>();
        // Reads each laid-out child's title in child order; only rows that fit on screen are
        // children.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        // Telegram is expected before WhatsApp, and Notes is absent.
        assertEquals(List.of("Telegram", "WhatsApp"), shown);

        list.getChildAt(1).findViewById(R.id.app_card).performClick();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the second card (WhatsApp) starts the com.whatsapp.Main component.
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.Main"), launched.getComponent());

        // Telegram is removed after the list was built, so its card is still there; tapping it now
        // yields the app's toast instead of a launch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.telegram.messenger");
        list.getChildAt(0).findViewById(R.id.app_card).performClick();
        assertEquals("ApplicationFragment does not exist !", ShadowToast.getTextOfLatestToast());
    }
}
