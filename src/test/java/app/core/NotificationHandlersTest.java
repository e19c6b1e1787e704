package app.core;

import static io.evravio.receiver.NotificationCaptureTest.offMain;
import static io.evravio.receiver.NotificationCaptureTest.posted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.domain.room.entity.Event;
import io.evravio.receiver.NotificationCaptureTest;
import io.evravio.receiver.NotificationReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each app's handler gives the stored message its title and text, as the listener receives them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHandlersTest {

    @Test public void eachAppsHandlerTitlesItsMessages() throws Exception {
        NotificationCaptureTest.fresh();
        BackendServer server = AppLauncher.startServer();
        try {
            Activity dashboard = AppLauncher.dashboard();
            NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
            receiver.onNotificationPosted(posted("com.whatsapp", "Team (3 messages): Ann", "hi"));
            receiver.onNotificationPosted(posted("org.telegram.messenger", "Rowing (2)", "hello"));
            receiver.onNotificationPosted(posted("com.skype.raider", "Crew (2 unread messages)", " on my way "));
            receiver.onNotificationPosted(posted("com.facebook.orca", "Ann: Weekend", "ok"));
            receiver.onNotificationPosted(posted("com.google.android.gm", "Carol", "Invoice"));
            receiver.onNotificationPosted(posted("com.facebook.katana", "Facebook: Dan", "liked your post"));
            AppLauncher.follow(dashboard);
            List<String> stored = new ArrayList<>();
            for (Event event : offMain(() -> receiver.appDatabase.eventsDao().getAllEvents())) {
                stored.add(event.eventText + " | " + event.eventHeadline);
            }
            assertEquals(List.of("Team | Ann: hi", "Rowing | hello", "Crew | on my way", "Ann | Weekend: ok",
                    "Carol | Invoice", "Dan | liked your post"), stored);
        } finally {
            if (server != null) server.stop();
        }
    }
}
