package io.evravio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import backend.BackendServer;

import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.walkthrough.WalkthroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start from the launcher: the walkthrough on a first start, then the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test public void firstStartShowsTheWalkthroughThenTheDashboard() throws Exception {
        BackendServer server = AppLauncher.startServer();
        try {
            Activity first = AppLauncher.launch();
            assertEquals(WalkthroughActivity.class, first.getClass());
            first.findViewById(R.id.txt_skip).performClick();
            assertEquals(DashboardActivity.class, AppLauncher.follow(first).getClass());
            assertEquals(DashboardActivity.class, AppLauncher.launch().getClass());
        } finally {
            if (server != null) server.stop();
        }
    }
}
