/*
 * Checks the app's start and two lifecycle cases on the dashboard. The first test drives the
 * launcher through AppLauncher: a first start opens the walkthrough, skipping it leads to the
 * dashboard, and a second launch goes straight to the dashboard. The other two build
 * DashboardActivity directly. One checks that granting notification access after the dashboard is
 * destroyed starts no activity; the other checks that an invitation posted while the dashboard
 * stops is shown once it resumes.
 */
package io.evravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import backend.BackendServer;

import io.evravio.domain.Result;
import io.evravio.modules.MemberInvitation;
import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.dialogs.InviteMemberDialogFragment;
import io.evravio.ui.walkthrough.WalkthroughActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
            // The second launch runs in the same test, so it sees the state the first start left
            // behind.
            assertEquals(DashboardActivity.class, AppLauncher.launch().getClass());
        } finally {
            if (server != null) server.stop();
        }
    }

    @Test public void aDashboardLeftBeforeNotificationAccessIsGrantedOpensNoOtherLater() {
        // The process lifecycle provider is set up before the activity is built, as
        // AppLauncher.launch does.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<DashboardActivity> left = Robolectric.buildActivity(DashboardActivity.class).setup();
        left.pause().stop().destroy();
        // Writing the app's listener component into the secure setting stands for the user
        // granting notification access, which happens here only after the dashboard is destroyed.
        Settings.Secure.putString(left.get().getContentResolver(), "enabled_notification_listeners",
                "io.evravio/io.evravio.receiver.NotificationReceiver");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A null result means nothing tried to open a screen during the second of idling.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test public void anInvitationThatArrivesAsTheDashboardStopsIsShownWhenItIsBack() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // A one-item invitation list is posted while the dashboard is still resumed, just before
        // it is paused and stopped.
        dashboard.get().viewModel.memberInvitations.setValue(Result.success(new ArrayList<>(List.of(new MemberInvitation()))));
        dashboard.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dashboard.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's tag is found only if the invitation was kept while stopped and shown on
        // resume.
        assertNotNull(dashboard.get().getSupportFragmentManager().findFragmentByTag(InviteMemberDialogFragment.TAG));
    }
}
