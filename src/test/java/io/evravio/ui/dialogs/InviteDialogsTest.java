/*
 * Drives the dashboard's three dialogs end to end under Robolectric, against the backend server
 * that start creates and stop shuts down. Each test builds its state through the app itself. It
 * seeds a device contact and grants or withholds notification-listener access through the secure
 * setting. It posts notifications into NotificationReceiver, launches or follows activities with
 * AppLauncher, and finds dialogs by their fragment tag. The invite test also runs every
 * ContactUpdateService the app started. It then rebuilds the invite dialog from parcelled
 * arguments and checks the invitation the server recorded.
 */
package io.evravio.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.Person;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Parcel;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.google.gson.JsonObject;

import io.evravio.App;
import io.evravio.AppLauncher;
import io.evravio.ContactRows;
import io.evravio.R;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.services.ContactUpdateService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The dashboard's dialogs: invitation, notification access and the do-not-disturb explanation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteDialogsTest {
    /**
     * Created in start; stop only calls it if start got far enough to assign it.
     */
    private BackendServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before public void start() throws Exception {
        // Seeded before any activity starts; the number matches the one fromNumber posts in the
        // invite test.
        ContactRows.install();
        ContactRows.person(1, "Ann Lee", "+15550100");
        server = AppLauncher.startServer();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void theChosenContactIsInvitedThroughTheServer() throws Exception {
        // Granted before the dashboard starts; without it the dashboard opens the
        // notification-access dialog, as the second test checks.
        grantNotificationAccess();
        Activity dashboard = AppLauncher.dashboard();
        // The posted message carries only the seeded contact's number, which the contact update
        // later resolves to a name.
        Robolectric.setupService(NotificationReceiver.class).onNotificationPosted(fromNumber("+15550100", "hi"));
        AppLauncher.follow(dashboard);
        // The contacts update the dashboard starts on the next start links the sender to Ann Lee.
        AppLauncher.launch();
        // Runs the recorded update here, since Robolectric only records started services and never
        // runs them by itself.
        runStartedContactUpdates();
        ((App) context).getAppComponent().getSharedPreferenceHelper().setSpotLightFlag(3);

        // This third launch, after the update and the flag change, is expected to open the invite
        // dialog; if it does not, shown returns null and the getDialog call below throws.
        FragmentActivity again = (FragmentActivity) AppLauncher.launch();
        DialogFragment dialog = shown(again, InviteMemberDialogFragment.TAG);
        AppLauncher.show(again);
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        AppLauncher.follow(again);

        // After the process is killed, the dialog is restored from its saved arguments alone.
        InviteMemberDialogFragment.invitations = null;
        InviteMemberDialogFragment restored = new InviteMemberDialogFragment();
        // Writing the bundle to a parcel and reading it back puts the arguments through the same
        // marshalling saved state goes through.
        Parcel saved = Parcel.obtain();
        saved.writeBundle(dialog.getArguments());
        // Rewinds to the start so readBundle reads what writeBundle just wrote.
        saved.setDataPosition(0);
        // The test class loader is passed so parcelled values of app classes can be unmarshalled.
        restored.setArguments(saved.readBundle(getClass().getClassLoader()));
        restored.show(again.getSupportFragmentManager(), "restored");
        // Runs the show transaction now, so getDialog below is not null.
        again.getSupportFragmentManager().executePendingTransactions();
        ((ListView) restored.getDialog().findViewById(R.id.userList)).performItemClick(null, 0, 0);
        // The item click had to refill the static list cleared above from the arguments alone; its
        // first entry is the seeded contact and ends up not selected.
        assertEquals("Ann Lee", InviteMemberDialogFragment.invitations.get(0).getContactName());
        assertFalse(InviteMemberDialogFragment.invitations.get(0).isSelected());

        // Checks what the server received, by field name: one invitation carrying the contact's
        // display name and the number posted earlier.
        List<JsonObject> invited = server.invitations();
        assertEquals(1, invited.size());
        assertEquals("Ann Lee", invited.get(0).get("ContactName").getAsString());
        assertEquals("+15550100", invited.get(0).get("PhoneNumber").getAsString());
    }

    @Test public void notificationAccessIsAskedForUntilGranted() throws Exception {
        FragmentActivity dashboard = (FragmentActivity) AppLauncher.dashboard();
        DialogFragment dialog = shown(dashboard, NotificationAccessDialogFragment.TAG);
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        // The OK button should open the system notification-listener settings; Robolectric records
        // the start instead of performing it.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
        AppLauncher.follow(dashboard);
        // Access is still not granted here, so the dialog stays added after returning.
        assertTrue(dialog.isAdded());

        grantNotificationAccess();
        // follow must hand back a new dashboard instance, as assertNotSame checks, and that
        // instance must not show the dialog again.
        FragmentActivity restarted = (FragmentActivity) AppLauncher.follow(dashboard);
        assertNotSame(dashboard, restarted);
        assertNull(shown(restarted, NotificationAccessDialogFragment.TAG));
    }

    @Test public void doNotDisturbIsExplainedTheFirstTimeOnly() throws Exception {
        grantNotificationAccess();
        FragmentActivity dashboard = (FragmentActivity) AppLauncher.dashboard();
        // The do-not-disturb switch lives on the settings tab, so that tab is opened first.
        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
        View doNotDisturb = dashboard.findViewById(R.id.switch_do_not_dst);
        doNotDisturb.performClick();
        AppLauncher.follow(dashboard);
        // The first toggle is expected to open the explanation dialog, found by its tag.
        DialogFragment dialog = shown(dashboard, ShakeDeviceDialogFragment.TAG);
        // txt_ok dismisses it; after the follow no fragment with that tag remains.
        dialog.getDialog().findViewById(R.id.txt_ok).performClick();
        AppLauncher.follow(dashboard);
        assertNull(shown(dashboard, ShakeDeviceDialogFragment.TAG));

        // Two more toggles bring the switch back to the state the first toggle left; neither may
        // open the dialog again.
        doNotDisturb.performClick();
        doNotDisturb.performClick();
        AppLauncher.follow(dashboard);
        assertNull(shown(dashboard, ShakeDeviceDialogFragment.TAG));
    }

    /**
     * Returns null when no fragment with that tag is in the support fragment manager; casting null
     * succeeds, so callers can assertNull on the result.
     */
    private static DialogFragment shown(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void grantNotificationAccess() {
        // Lists the receiver's component in the platform setting of enabled notification
        // listeners, as granting access in system settings would.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "io.evravio/io.evravio.receiver.NotificationReceiver");
    }

    private void runStartedContactUpdates() throws Exception {
        // Drains every started-service intent Robolectric recorded, in order; intents for other
        // services are taken off the queue and dropped.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(ContactUpdateService.class.getName())) {
                // Builds and starts each ContactUpdateService with its recorded intent, flags 0
                // and start id 1.
                Robolectric.buildService(ContactUpdateService.class, started).create().startCommand(0, 1);
            }
        }
        // The fixed 500 ms pause costs half a second on every call, even when no update was
        // queued.
        Thread.sleep(500);
    }

    /** A message whose sender the app knows only by number, as an SMS app posts it. */
    static StatusBarNotification fromNumber(String number, String text) {
        Context context = RuntimeEnvironment.getApplication();
        // Title, person name and tel: URI all carry the same number, so the notification itself
        // offers no display name.
        Notification notification = new Notification.Builder(context, "messages")
                .setSmallIcon(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                .setContentTitle(number)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .addPerson(new Person.Builder().setName(number).setUri("tel:" + number).build())
                .build();
        // Posted under another package than the app's own, as a notification from a separate
        // messaging app reaches the listener.
        String pkg = "com.google.android.apps.messaging";
        // Id 1 with no tag and no override group key; uid, pid and user come from the test
        // process.
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), Process.myPid(), notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
