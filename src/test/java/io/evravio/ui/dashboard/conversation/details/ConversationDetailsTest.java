/*
 * Robolectric tests of the conversation details screen, always reached through the dashboard's
 * conversations tab. Each test feeds notifications straight to the listener service, opens a
 * conversation by its user name, then checks the reply bar, where a sent reply goes, the header
 * rows, or a tap on a rebound row. The server and dashboard are rebuilt in start and the server is
 * stopped in stop. open taps the tab on whatever dashboard the field holds, so that field must
 * point at the live dashboard.
 */
package io.evravio.ui.dashboard.conversation.details;

import static io.evravio.ui.dashboard.conversation.ConversationTabTest.SMS;
import static io.evravio.ui.dashboard.conversation.ConversationTabTest.posted;
import static io.evravio.ui.dashboard.conversation.ConversationTabTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.RemoteInput;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.squareup.picasso.PicassoProvider;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.domain.models.RecyclerViewItem;
import io.evravio.modules.AppMessage;
import io.evravio.modules.MemoryModule;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.dashboard.conversation.ConversationTabTest;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Replying from a conversation's details, opened from the conversations tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ConversationDetailsTest {
    private BackendServer server;
    private Activity dashboard;
    private NotificationReceiver receiver;

    @Before public void start() throws Exception {
        // Runs before the server and dashboard start, so the app begins with an empty action map.
        MemoryModule.tempActions.clear(); // a new process: no actions of earlier runs' rows
        server = AppLauncher.startServer();
        dashboard = AppLauncher.dashboard();
        // A real service instance, so onNotificationPosted runs the app's own storing code.
        receiver = Robolectric.setupService(NotificationReceiver.class);
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void aReplyGoesOutThroughTheMessagesActionAndIsShown() throws Exception {
        // The last argument is true here, and the reply is later expected as a broadcast to the
        // notification's action.
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Carol", null, "are you coming?", 0, true));
        Activity details = open("Carol");
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_reply).getVisibility());

        send(details, "on my way");
        // Lets the queued work of the send run before the broadcasts and rows are read.
        AppLauncher.follow(details);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The first broadcast is the reply: its action ends in the user name passed to posted.
        assertEquals("reply.Carol", sent.get(0).getAction());
        assertEquals("on my way", RemoteInput.getResultsFromIntent(sent.get(0)).getCharSequence("reply_text").toString());
        List<String> rows = rowTexts(details.findViewById(R.id.recView_messages), R.id.txt_message);
        // The sent text is expected as the newest, last row of the message list.
        assertEquals("on my way", rows.get(rows.size() - 1));
    }

    /**
     * Both notifications are posted with the last argument false; only the one from the SMS
     * package should offer a reply.
     */
    @Test public void withoutAnActionOnlyATextMessageOffersAReplyAndItOpensTheApp() throws Exception {
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Dan", null, "ping", 0, false));
        receiver.onNotificationPosted(posted(SMS, "Erin", null, "call me", 0, false));
        assertEquals(View.GONE, open("Dan").findViewById(R.id.layout_reply).getVisibility());
        // Opening the first conversation left the old dashboard behind, and open clicks through
        // the dashboard field, so a new one is taken before the second open.
        dashboard = AppLauncher.dashboard();

        Activity details = open("Erin");
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_reply).getVisibility());
        send(details, "ok");
        Intent started = null;
        // The app is started asynchronously, so the main looper is idled up to 50 times, 50 ms
        // apart (about 2.5 s), until a started activity shows up.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(started);
        // The reply leaves through the SMS app, so the started intent targets that package.
        assertEquals(SMS, started.getPackage());
    }

    @Test public void headersMarkEachDayAndEachChangeOfApp() throws Exception {
        // Ages are in seconds: 2 * 86400 is two days back and 86400 one day.
        receiver.onNotificationPosted(posted(SMS, "Fay", null, "old news", 2 * 86400, false));
        receiver.onNotificationPosted(posted(SMS, "Fay", null, "by text", 86400, false));
        // 86399 is one second newer than the message before it, normally the same day, but from
        // another app; only the app changes here.
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Fay", null, "by chat", 86399, true));
        List<String> rows = rowTexts(open("Fay").findViewById(R.id.recView_messages), R.id.txt_header, R.id.txt_message);
        // Six rows are expected: a header, "old news", the "YESTERDAY" header, "by text", a header
        // for the change of app, then "by chat". The header texts at 0 and 4 are not checked.
        assertEquals(rows.toString(), 6, rows.size());
        assertEquals(Arrays.asList("old news", "YESTERDAY", "by text"), rows.subList(1, 4));
        assertEquals("by chat", rows.get(5));
    }

    /**
     * The same row position is first bound to a video message and then rebound to a picture
     * message. A tap on the picture must then start no activity.
     */
    @Test public void aRowReboundFromAVideoToAPictureOpensNoVideoWhenThePictureIsTapped() throws Exception {
        receiver.onNotificationPosted(posted("org.telegram.messenger", "Gus", null, "hi", 0, false));
        ConversationDetailsActivity details = (ConversationDetailsActivity) open("Gus");
        Robolectric.setupContentProvider(PicassoProvider.class); // as the manifest's provider starts it
        // A notification-type message whose JSON text holds a video id.
        AppMessage video = message(9001, "notification", "io.evravio", "{\"message\":\"watch\",\"video_id\":\"v1\"}");
        AppMessage picture = message(9002, "text", "org.telegram.messenger", "photo");
        // The picture row finds its image in this map under its id as a string, here "9002".
        MemoryModule.tempImages.put("9002", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        details.adapter.setItems(List.<RecyclerViewItem>of(video));
        // Each setItems is followed by a layout pass, so the row is really bound to the video
        // before it is rebound.
        AppLauncher.follow(details);
        details.adapter.setItems(List.<RecyclerViewItem>of(picture));
        AppLauncher.follow(details);
        // Drains the activities started so far, so the assert below sees only what the tap
        // started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        ((RecyclerView) details.findViewById(R.id.recView_messages)).getChildAt(0).findViewById(R.id.img_large).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds a message with a fixed timestamp; only the fields the adapter reads here are set.
     */
    private static AppMessage message(int id, String type, String pkg, String text) {
        AppMessage message = new AppMessage();
        message.id = id;
        message.Event_Type = type;
        message.packageName = pkg;
        message.Event_Text = text;
        message.Event_Timestamp = "2026-01-01 10:00:00";
        return message;
    }

    /**
     * Settles the dashboard, switches it to the conversations tab, settles it again, then hands
     * over to the tab's own open helper. That helper returns the details screen.
     */
    private Activity open(String userName) throws Exception {
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.layout_conversation).performClick();
        AppLauncher.follow(dashboard);
        return ConversationTabTest.open(dashboard, userName);
    }

    /**
     * Types the text into the message box and taps send, as a user would.
     */
    private static void send(Activity details, String text) {
        ((EditText) details.findViewById(R.id.edt_message)).setText(text);
        details.findViewById(R.id.img_send).performClick();
    }
}
