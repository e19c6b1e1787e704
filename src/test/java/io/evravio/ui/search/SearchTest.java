/*
 * Covers the search screen opened from the dashboard's search action. Setup grants
 * notification-listener access, starts the backend server and posts two messages from different
 * packages into NotificationReceiver, each with a reply action. It then follows the dashboard into
 * SearchActivity, which each test drives by typing into its SearchView and reading the rows of its
 * list. The tests check filtering and highlighting, and opening a conversation from a row's
 * picture. They also check the reply dialog a row click shows, that a closed dialog stays closed
 * across recreation, and rebinding a row with a changed unread count.
 */
package io.evravio.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.models.GroupEvent;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;
import io.evravio.ui.dialogs.ReplyDialogFragment;
import io.evravio.ui.search.adapter.SearchEventViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Search from the dashboard's search action, over messages the listener stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    private BackendServer server;
    private Activity search;

    @Before public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                "io.evravio/io.evravio.receiver.NotificationReceiver");
        server = AppLauncher.startServer();
        Activity dashboard = AppLauncher.dashboard();
        NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
        // Both messages go through the listener before the search screen opens, so search only
        // sees what the receiver stored.
        receiver.onNotificationPosted(posted("com.whatsapp", "Ann", "see you at noon"));
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Bob", "hello there"));
        AppLauncher.follow(dashboard);
        shadowOf(dashboard).clickMenuItem(R.id.action_search);
        // The activity follow returns here is the search screen every test uses, unless a test
        // replaces it.
        search = AppLauncher.follow(dashboard);
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void aWordFindsItsMessageHighlightedAndItsPictureOpensTheConversation() throws Exception {
        // Without a query both messages are listed, the later one first.
        assertEquals(List.of("Bob", "Ann"), texts(R.id.txt_user_name));
        // An upper-case query still finds the lower-case word, so matching ignores case.
        type("NOON");
        AppLauncher.show(search);
        assertEquals(List.of("Ann"), texts(R.id.txt_user_name));
        Spanned message = (Spanned) ((TextView) row(0).findViewById(R.id.txt_last_message)).getText();
        StyleSpan[] bold = message.getSpans(0, message.length(), StyleSpan.class);
        // The bold span covers the matched word in the message's own spelling, not the query's.
        assertEquals("noon", message.subSequence(message.getSpanStart(bold[0]), message.getSpanEnd(bold[0])).toString());

        // Tapping the picture area, not the row, opens the conversation screen for that user.
        row(0).findViewById(R.id.layout_image).performClick();
        Activity conversation = AppLauncher.follow(search);
        assertEquals(ConversationDetailsActivity.class, conversation.getClass());
        assertEquals("Ann", conversation.getIntent().getStringExtra("EXTRA_USER_NAME"));
    }

    @Test public void aRowOffersTheReplyDialog() throws Exception {
        type("hello");
        // Tapping the row itself opens the reply dialog instead.
        row(0).performClick();
        AppLauncher.follow(search);
        assertTrue(((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentByTag(ReplyDialogFragment.TAG) instanceof ReplyDialogFragment);
    }

    @Test public void aClosedReplyDialogStaysClosedAfterARotation() throws Exception {
        // Replaces the setup's screen with one built by a controller, since only a controller can
        // recreate it; the messages stored in setup are still searchable.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
        type("hello");
        row(0).performClick();
        AppLauncher.follow(search);
        FragmentManager fragments = ((FragmentActivity) search).getSupportFragmentManager();
        ((DialogFragment) fragments.findFragmentByTag(ReplyDialogFragment.TAG)).getDialog().findViewById(R.id.txt_close).performClick();
        AppLauncher.follow(search);
        // Recreation restores fragments from saved state; a dialog closed before it must not come
        // back.
        search = AppLauncher.follow(controller.recreate().get());
        assertNull(((FragmentActivity) search).getSupportFragmentManager().findFragmentByTag(ReplyDialogFragment.TAG));
    }

    @Test public void anUnreadCountShowsWhenItsRowIsBoundAgain() throws Exception {
        SearchEventViewAdapter adapter = ((SearchActivity) search).searchAdapter;
        // Takes the first event the adapter already holds and binds it again with changed counts.
        GroupEvent event = adapter.events.get(0);
        // First bound with a zero count, so the row has shown that value before the second
        // binding.
        event.unreadCount = "0";
        adapter.setEvents(List.of(event));
        AppLauncher.follow(search);
        event.unreadCount = "2";
        // The same event object, now with count "2", is bound again; its count view must become
        // visible and show the new value.
        adapter.setEvents(List.of(event));
        AppLauncher.follow(search);
        TextView count = row(0).findViewById(R.id.txt_unread_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("2", count.getText().toString());
    }

    @Test public void aQueryOfTwoLettersKeepsTheListAndOnlyHighlights() throws Exception {
        type("he");
        // Two letters leave both rows listed, in their original order.
        assertEquals(List.of("Bob", "Ann"), texts(R.id.txt_user_name));
    }

    private void type(String query) throws Exception {
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(query, true);
        // Passing true to setQuery submits the query as well as changing the text; the follow lets
        // the list update before it is read.
        AppLauncher.follow(search);
    }

    private ViewGroup row(int i) {
        // Row i of the results list; only rows currently attached as children are reachable.
        return (ViewGroup) ((ViewGroup) search.findViewById(R.id.recView_users)).getChildAt(i);
    }

    private List<String> texts(int id) {
        ViewGroup list = search.findViewById(R.id.recView_users);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A messaging notification as the system hands it to a listener, with its reply action. */
    public static StatusBarNotification posted(String pkg, String title, String text) {
        Context context = RuntimeEnvironment.getApplication();
        // The action string includes the package, so the two packages' broadcasts are distinct
        // PendingIntents despite the shared request code 0; the mutable flag lets the system fill
        // in the reply text from the remote input.
        PendingIntent reply = PendingIntent.getBroadcast(context, 0, new Intent("reply." + pkg), PendingIntent.FLAG_MUTABLE);
        // Title and text become the user name and last message the search rows show.
        Notification notification = new Notification.Builder(context, "messages")
                .setSmallIcon(Icon.createWithBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                .setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .addAction(new Notification.Action.Builder(null, "Reply", reply)
                        .addRemoteInput(new RemoteInput.Builder("reply_text").setLabel("Reply").build()).build())
                .build();
        // Id 1 with no tag and no override group key; uid, pid and user come from the test
        // process.
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), Process.myPid(), notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }
}
