/*
 * Checks that the apps table stays empty after the dashboard is created and fills with the bundled
 * app settings once SettingsDevice.runServices runs the started services. The DAO comes from a
 * NotificationReceiver service's database, and reads go off the main thread through
 * SettingsDevice.off.
 */
package io.evravio.services;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.domain.room.dao.AppsDao;
import io.evravio.domain.room.entity.AppConfig;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.dashboard.settings.SettingsDevice;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** GetConfigService, started by the dashboard: the bundled app settings fill the apps table. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLoadTest {
    private BackendServer server;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
        SettingsDevice.prepare();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void theDashboardsStartLoadsTheAppSettingsIntoTheAppsTable() throws Exception {
        Activity dashboard = AppLauncher.dashboard();
        AppsDao apps = Robolectric.setupService(NotificationReceiver.class).appDatabase.appsDao();
        // Empty before the services run, so the rows come from the started service and not from
        // creating the activity.
        assertEquals(0, SettingsDevice.off(apps::getAllApps).size());
        SettingsDevice.runServices();
        AppLauncher.follow(dashboard);
        List<AppConfig> loaded = SettingsDevice.off(apps::getAllApps);
        // Expects 21 bundled entries; findFirst().get() throws if no entry has the WhatsApp
        // package.
        assertEquals(21, loaded.size());
        assertEquals("WhatsApp", loaded.stream().filter(a -> a.packageName.equals("com.whatsapp")).findFirst().get().appName);
    }
}
