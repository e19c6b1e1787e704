/*
 * Checks that a message to a contact who also uses the app goes through the realtime database and
 * the push server. A notification from Bob is posted to the listener, Bob's conversation details
 * are opened from the dashboard, and his chat id is taken from the screen. Bob's user record is
 * then written under that id, and the details screen is opened again before sending. The backend
 * server is started before each test and stopped after, and only if this class started it.
 */
package io.evravio.domain.usecases.chat;

import static io.evravio.ui.dashboard.conversation.ConversationTabTest.SMS;
import static io.evravio.ui.dashboard.conversation.ConversationTabTest.posted;
import static io.evravio.ui.dashboard.conversation.ConversationTabTest.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.JsonObject;

import io.evravio.AppLauncher;
import io.evravio.R;
import io.evravio.modules.ChatUser;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.dashboard.conversation.ConversationTabTest;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.RemoteDatabase;
import app.core.Snapshot;

/** Chatting with a user who has the app too, from the conversation's details. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private BackendServer server;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void aMessageToAnAppUserGoesThroughTheRealtimeDatabaseAndThePushServer() throws Exception {
        Activity dashboard = AppLauncher.dashboard();
        Robolectric.setupService(NotificationReceiver.class)
                .onNotificationPosted(posted(SMS, "Bob", "+15551230002", "lunch?", 0, true));
        // The first opening is needed only to get the chat id that the backend assigns to Bob's
        // number.
        ConversationDetailsActivity details = (ConversationDetailsActivity) open(dashboard, "Bob");
        String chatId = details.chatId; // from the backend, by Bob's number
        assertTrue(chatId, !chatId.isEmpty());
        // The screen is closed and reopened after Bob's record exists, so the second opening sees
        // him as an app user.
        details.finish();

        // Bob's own app signs him up as a chat user.
        ChatUser bob = new ChatUser();
        bob.name = "Bob";
        bob.mobileNumber = "+15551230002";
        bob.isOneAppUser = true;
        bob.fcmToken = "bob-token";
        RemoteDatabase.getInstance().getReference().child("user/" + chatId).setValue(bob);

        details = (ConversationDetailsActivity) open(AppLauncher.dashboard(), "Bob");
        ((EditText) details.findViewById(R.id.edt_message)).setText("see you at 6");
        details.findViewById(R.id.img_send).performClick();
        // Following the screen runs the main looper so the send can finish before the checks.
        AppLauncher.follow(details);

        List<JsonObject> pushes = server.pushes();
        // Exactly one push reaches the server, addressed to Bob's token and carrying the typed
        // text.
        assertEquals(1, pushes.size());
        assertEquals("bob-token", pushes.get(0).get("to").getAsString());
        assertEquals("see you at 6", pushes.get(0).getAsJsonObject("data").get("message").getAsString());
        Map<?, ?> room = (Map<?, ?>) read("message/" + details.currentFriend.idRoom);
        // The room holds one message, whose text is the one sent.
        assertEquals("see you at 6", ((Map<?, ?>) room.values().iterator().next()).get("text"));
        List<String> rows = rowTexts(details.findViewById(R.id.recView_messages), R.id.txt_message);
        assertEquals("see you at 6", rows.get(rows.size() - 1));
        // No broadcast intent is sent along the way.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    private static Activity open(Activity dashboard, String userName) throws Exception {
        // Opens the conversation tab and lets it load before ConversationTabTest.open picks the
        // row for the user.
        dashboard.findViewById(R.id.layout_conversation).performClick();
        AppLauncher.follow(dashboard);
        return ConversationTabTest.open(dashboard, userName);
    }

    private static Object read(String path) {
        // A one-element array lets the anonymous listener hand back the snapshot's value.
        Object[] value = new Object[1];
        RemoteDatabase.getInstance().getReference().child(path).addSingleValueListener(new app.core.ValueListener() {
            @Override public void onDataChange(Snapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override public void onCancelled(app.core.DatabaseFailure failure) {
            }
        });
        // This returns whatever the listener stored before addSingleValueListener returned, and
        // null if onDataChange has not run or onCancelled was called.
        return value[0];
    }
}
