/*
 * Checks muting through the UI. Setup grants notification-listener access, starts the backend
 * server and opens the dashboard. It then posts two messages from different packages into
 * NotificationReceiver, so the timeline lists two users. One test mutes a user from the timeline's
 * long-press menu, finds that user on the muted screen, un-mutes it there and sees it back on the
 * timeline. The other test feeds MutedConversationsActivity's adapter directly and checks a row's
 * picture after it is bound again.
 */
package io.evravio.ui.muteconversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.room.entity.User;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.search.SearchTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A user muted from the timeline, listed on the muted screen and un-muted there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MutedConversationsTest {
    private BackendServer server;
    private Activity dashboard;

    @Before public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "io.evravio/io.evravio.receiver.NotificationReceiver");
        server = AppLauncher.startServer();
        dashboard = AppLauncher.dashboard();
        NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
        // Reuses SearchTest.posted, so these notifications carry the same reply action as the ones
        // in the search tests.
        receiver.onNotificationPosted(SearchTest.posted("com.whatsapp", "Ann", "see you at noon"));
        receiver.onNotificationPosted(SearchTest.posted("org.telegram.messenger", "Bob", "hello there"));
        // One follow after both posts, so the timeline shows them before any test reads it.
        AppLauncher.follow(dashboard);
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void anUnmutedUserReturnsToTheTimeline() throws Exception {
        ViewGroup timeline = dashboard.findViewById(R.id.recView_events);
        // The later post comes first in the timeline.
        assertEquals(List.of("Bob", "Ann"), texts(timeline, R.id.txt_user_name));
        // Long-pressing the second row, the earlier post, is what makes the mute menu item act on
        // that user.
        timeline.getChildAt(1).performLongClick();
        AppLauncher.follow(dashboard);
        shadowOf(dashboard).clickMenuItem(R.id.action_mute);
        AppLauncher.follow(dashboard);
        // Only the other user remains once the mute is applied.
        assertEquals(List.of("Bob"), texts(timeline, R.id.txt_user_name));

        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
        // The muted list is reached through the settings tab's un-mute entry.
        dashboard.findViewById(R.id.layout_un_mute).performClick();
        Activity muted = AppLauncher.show(AppLauncher.follow(dashboard));
        ViewGroup list = muted.findViewById(R.id.mute_user_list);
        assertEquals(List.of("Ann"), texts(list, R.id.txt_title));
        // txt_subscribe is the row's un-mute control; after it the muted list is empty.
        list.getChildAt(0).findViewById(R.id.txt_subscribe).performClick();
        AppLauncher.follow(muted);
        assertEquals(List.of(), texts(list, R.id.txt_title));

        // The muted screen is finished by hand so the dashboard is back on top.
        muted.finish();
        dashboard.findViewById(R.id.layout_timeline).performClick();
        AppLauncher.follow(dashboard);
        // Looked up again after the tab switch rather than reusing the reference taken at the
        // start of the test.
        timeline = dashboard.findViewById(R.id.recView_events);
        assertEquals(List.of("Bob", "Ann"), texts(timeline, R.id.txt_user_name));
    }

    @Test public void aRowBoundAgainWithoutAPictureDropsThePreviousOne() throws Exception {
        dashboard.findViewById(R.id.layout_setting).performClick();
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.layout_un_mute).performClick();
        MutedConversationsActivity muted = (MutedConversationsActivity) AppLauncher.follow(dashboard);
        // Bypasses stored data by feeding the adapter directly; the first user carries this app's
        // own package name.
        muted.adapter.setUsers(List.of(new User("Ann", muted.getPackageName(), null, null, null)));
        AppLauncher.follow(muted);
        // Kept for comparison with the drawable the same row holds after it is bound to a
        // different user who also has no picture.
        Drawable appIcon = picture(muted).getDrawable();
        muted.adapter.setUsers(List.of(new User("Bob", "com.whatsapp", null, null, null)));
        AppLauncher.follow(muted);
        // A different drawable object shows the second binding replaced the earlier image.
        assertNotSame(appIcon, picture(muted).getDrawable());
    }

    private static ImageView picture(Activity muted) {
        // Always the first row of the muted list, the row both setUsers calls fill.
        return ((ViewGroup) muted.findViewById(R.id.mute_user_list)).getChildAt(0).findViewById(R.id.img_profile);
    }

    /**
     * Reads one text per attached child, in child order; a child without that id throws a
     * NullPointerException.
     */
    static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
