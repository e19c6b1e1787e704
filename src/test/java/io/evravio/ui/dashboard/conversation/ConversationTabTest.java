/*
 * Exercises the conversations tab with text-message notifications: one row per user with an unread
 * count, the details screen, and long-press selection. Each test starts the dashboard, posts
 * notifications built by posted() to a NotificationReceiver, settles with AppLauncher.follow, and
 * taps the conversations tab. rowTexts reads rows in on-screen order, open taps a named row, and
 * off and unread read the Room database off the main thread. PushTest reuses SMS, posted, open and
 * off.
 */
package io.evravio.ui.dashboard.conversation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.room.entity.User;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.dashboard.DashboardActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The conversations tab from the app's start, with the messages of two users. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ConversationTabTest {
    /**
     * Package name used as the sender of every text-message notification here and in PushTest.
     */
    public static final String SMS = "com.google.android.apps.messaging";
    private BackendServer server;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void listsBothUsersAndOpensOneInOrderWithItsUnreadCountCleared() throws Exception {
        Activity dashboard = AppLauncher.dashboard();
        NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
        // Notifications are timed 90, 60 and 0 seconds ago, so Bob's single message is the oldest
        // and Alice's "are you there" is the newest.
        receiver.onNotificationPosted(posted(SMS, "Bob", "+15551230002", "lunch?", 90, true));
        receiver.onNotificationPosted(posted(SMS, "Alice", "+15551230001", "hi there", 60, true));
        receiver.onNotificationPosted(posted(SMS, "Alice", "+15551230001", "are you there", 0, true));
        AppLauncher.follow(dashboard);

        dashboard.findViewById(R.id.layout_conversation).performClick();
        AppLauncher.follow(dashboard);
        // Alice, whose latest message is newest, is listed first with 2 unread; Bob follows with
        // 1.
        assertEquals(Arrays.asList("Alice", "2", "Bob", "1"), rowTexts(dashboard.findViewById(R.id.recView_events), R.id.txt_user_name, R.id.txt_unread_count));
        AppLauncher.show(dashboard);

        Activity details = open(dashboard, "Alice");
        AppLauncher.show(details);
        assertEquals("Alice", ((androidx.appcompat.app.AppCompatActivity) details).getSupportActionBar().getTitle());
        List<String> rows = rowTexts(details.findViewById(R.id.recView_messages), R.id.txt_header, R.id.txt_message);
        // The first row is a header; the next two are Alice's messages, oldest first ("hi there",
        // 60 s ago, then "are you there", 0 s).
        assertEquals(Arrays.asList("hi there", "are you there"), rows.subList(1, 3));
        assertEquals(3, rows.size());
        // Opening Alice's chat resets her unread count to 0, while Bob keeps his 1.
        assertEquals(Arrays.asList("Alice 0", "Bob 1"), unread(receiver));
    }

    @Test public void aLongPressSelectsRowsThenTapsSelectInsteadOfOpeningUntilBack() throws Exception {
        Activity dashboard = AppLauncher.dashboard();
        NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
        // A null number means no "tel:" person is attached to the notification.
        receiver.onNotificationPosted(posted(SMS, "Alice", null, "hi there", 0, true));
        receiver.onNotificationPosted(posted(SMS, "Bob", null, "lunch?", 0, true));
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.layout_conversation).performClick();
        AppLauncher.follow(dashboard);
        RecyclerView list = dashboard.findViewById(R.id.recView_events);

        // A long press on the first row starts selection, after which a tap on the second row adds
        // it instead of opening it.
        list.getChildAt(0).performLongClick();
        AppLauncher.follow(dashboard);
        list.getChildAt(1).performClick();
        // follow returning the dashboard itself shows that no details screen was started.
        assertEquals(dashboard, AppLauncher.follow(dashboard));
        assertEquals(2, ((DashboardActivity) dashboard).selectionManager.groupEventsByName.size());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.layout_selected).getVisibility());

        // Back clears the selection and hides the row's check mark, after which a tap on Bob's row
        // opens his chat as usual.
        dashboard.onBackPressed();
        AppLauncher.follow(dashboard);
        assertEquals(0, ((DashboardActivity) dashboard).selectionManager.groupEventsByName.size());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_selected).getVisibility());
        assertEquals("Bob", ((androidx.appcompat.app.AppCompatActivity) open(dashboard, "Bob")).getSupportActionBar().getTitle());
    }

    /** Taps the conversations tab's row of the user, as a user does, and follows to the details screen. */
    public static Activity open(Activity dashboard, String userName) throws Exception {
        RecyclerView list = dashboard.findViewById(R.id.recView_events);
        // Every laid-out row whose name matches is tapped; if none matches, nothing is tapped and
        // follow reports whatever is current.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_user_name);
            if (name.getText().toString().equals(userName)) list.getChildAt(i).performClick();
        }
        return AppLauncher.follow(dashboard);
    }

    /** The shown texts of the given views in each row, rows from the top of the screen down. */
    public static List<String> rowTexts(RecyclerView list, int... ids) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) children.add(list.getChildAt(i));
        // A RecyclerView's child order need not match screen position, so rows are sorted by their
        // Y coordinate first.
        children.sort(Comparator.comparingDouble(View::getY));
        List<String> texts = new ArrayList<>();
        for (View child : children) {
            for (int id : ids) {
                View view = child.findViewById(id);
                // Missing or hidden views are skipped, so a header row adds only its txt_header
                // text and a message row only its message.
                if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    static List<String> unread(NotificationReceiver receiver) throws Exception {
        List<String> counts = new ArrayList<>();
        for (User user : off(() -> receiver.appDatabase.contactsDao().getAllUsersList())) counts.add(user.userName + " " + user.unreadCount);
        // Natural string order makes the result independent of database order; for example, "Alice
        // 0" comes before "Bob 1".
        counts.sort(null);
        return counts;
    }

    /** Runs a database read off the main thread, as the app does. */
    public static <T> T off(Callable<T> call) throws Exception {
        // Each call uses a new single-thread executor and blocks on get(), which wraps any failure
        // in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** A text message notification as the system hands it to a listener, with a reply action if asked. */
    public static StatusBarNotification posted(String pkg, String title, String number, String text, int secondsAgo, boolean reply) {
        Context context = RuntimeEnvironment.getApplication();
        Notification.Builder builder = new Notification.Builder(context, "messages")
                .setSmallIcon(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                .setWhen(System.currentTimeMillis() - secondsAgo * 1000L)
                .setContentTitle(title)
                .setContentText(text);
        // The number is attached as a "tel:" person URI.
        if (number != null) builder.addPerson("tel:" + number);
        if (reply) {
            // The reply action is unique per title and must be mutable, because a RemoteInput
            // reply fills it in.
            PendingIntent intent = PendingIntent.getBroadcast(context, 0, new Intent("reply." + title), PendingIntent.FLAG_MUTABLE);
            builder.addAction(new Notification.Action.Builder(null, "Reply", intent)
                    .addRemoteInput(new RemoteInput.Builder("reply_text").setLabel("Reply").build()).build());
        }
        // The id is title.hashCode(), so notifications from the same sender share an id; the tag
        // is null.
        return new StatusBarNotification(pkg, pkg, title.hashCode(), null, Process.myUid(), Process.myPid(), builder.build(),
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
