/*
 * Checks how the app's messaging service handles a chat push depending on whether that chat's
 * details screen is open. An SMS notification posted to NotificationReceiver first creates Ann's
 * conversation, which is then opened through the conversations tab. fromAnn builds a push payload
 * with FcmNotificationBuilder, and deliver starts whichever service the manifest registers for the
 * messaging event, then lets the given screen settle. Both deliveries are expected to store an
 * event, while a system notification is expected only after the details screen has been closed.
 */
package io.evravio.service.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.evravio.AppLauncher;
import io.evravio.domain.room.entity.Event;
import io.evravio.R;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.ui.dashboard.conversation.ConversationTabTest;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes delivered to the app's messaging service as the push stand-in delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendServer server;
    private Activity dashboard;

    @Before public void start() throws Exception {
        server = AppLauncher.startServer();
        dashboard = AppLauncher.dashboard();
    }

    @After public void stop() {
        if (server != null) server.stop();
    }

    @Test public void aChatMessageIsStoredAndNotifiedOnlyWhileItsChatIsClosed() throws Exception {
        NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
        // No reply action and no delay; this only creates Ann as a user so her conversation row
        // exists to open.
        receiver.onNotificationPosted(ConversationTabTest.posted(ConversationTabTest.SMS, "Ann", "+15551230003", "hi", 0, false));
        AppLauncher.follow(dashboard);
        dashboard.findViewById(R.id.layout_conversation).performClick();
        AppLauncher.follow(dashboard);
        ConversationDetailsActivity details = (ConversationDetailsActivity) ConversationTabTest.open(dashboard, "Ann");
        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);

        // The push carries the open screen's chatId, so it arrives while that chat is shown: it is
        // stored but posts no system notification.
        deliver(fromAnn(details.chatId, "dinner at 8?"), details);
        assertEquals(1, ConversationTabTest.off(() -> receiver.appDatabase.eventsDao().getAllEvents()).size());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        details.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details); // as the system closes the finished screen
        // The same push delivered after the chat is closed is stored again, giving two events, and
        // is now expected to raise a notification.
        deliver(fromAnn(details.chatId, "dinner at 8?"), dashboard);
        List<Event> events = ConversationTabTest.off(() -> receiver.appDatabase.eventsDao().getAllEvents());
        assertEquals(2, events.size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ann", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification must name a channel that exists, and its content intent must be
        // immutable.
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
    }

    /** The push Ann's app sends through the push server. */
    private static JSONObject fromAnn(String annChatId, String text) throws Exception {
        return FcmNotificationBuilder.create().setTitle("Ann").setUsername("Ann").setMessage(text)
                .setOneAppId(annChatId).setSenderFcmToken("ann-token").setTo("my-token").setSenderName("Ann")
                .setSenderNumber("+15551230003").setTimestamp(System.currentTimeMillis()).buildPayload();
    }

    /** Starts the service the manifest names for the messaging event with the payload's data as string extras. */
    static void deliver(JSONObject payload, Activity screen) throws Exception {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws IndexOutOfBoundsException if the manifest declares no service for the
        // messaging action.
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0).get(0);
        // Only the entries of the payload's "data" object become extras, each read with getString.
        JSONObject data = payload.getJSONObject("data");
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, data.getString(key));
        }
        // Marks the message as coming from the "push" sender.
        intent.putExtra(FirebaseMessagingService.EXTRA_FROM, "push");
        // The service class is loaded by the name the manifest gives, so the test follows the
        // registered service rather than a fixed class.
        Class<? extends Service> type = Class.forName(service.serviceInfo.name).asSubclass(Service.class);
        // create() then startCommand with flags 0 and start id 1 hands the intent to the service
        // the way a system start does.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
        AppLauncher.follow(screen);
    }
}
