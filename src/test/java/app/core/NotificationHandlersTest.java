/*
 * Checks how each messaging app's notification is turned into a stored event title and message.
 * The first test posts one notification per app package to a NotificationReceiver created under
 * Robolectric, then reads the stored events back after AppLauncher.follow has run the main looper.
 * The other tests call the handlers' buildTitle, buildText and cleanSenderName directly on
 * AppMessage objects built by the message helper. The last test registers the empty NoContacts
 * provider and checks that each contact lookup closes the cursor it opened.
 */
package app.core;

import static io.evravio.receiver.NotificationCaptureTest.offMain;
import static io.evravio.receiver.NotificationCaptureTest.posted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import backend.BackendServer;

import io.evravio.AppLauncher;
import io.evravio.domain.room.entity.Event;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.modules.AppMessage;
import io.evravio.receiver.NotificationCaptureTest;
import io.evravio.receiver.NotificationReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each app's handler gives the stored message its title and text, as the listener receives them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHandlersTest {

    @Test public void eachAppsHandlerTitlesItsMessages() throws Exception {
        NotificationCaptureTest.fresh();
        // startServer returns null when something already holds port 8080, so the finally block
        // stops the server only if this test started it.
        BackendServer server = AppLauncher.startServer();
        try {
            Activity dashboard = AppLauncher.dashboard();
            // The notifications below are delivered by calling onNotificationPosted directly on
            // this service instance, not through the system.
            NotificationReceiver receiver = Robolectric.setupService(NotificationReceiver.class);
            // WhatsApp's count "(3 messages)" is dropped and the group becomes the title: this
            // post is expected back as text "Team" and headline "Ann: hi".
            receiver.onNotificationPosted(posted("com.whatsapp", "Team (3 messages): Ann", "hi"));
            receiver.onNotificationPosted(posted("org.telegram.messenger", "Rowing (2)", "hello"));
            // Skype drops "(2 unread messages)" and trims the message, so " on my way " is stored
            // as "on my way".
            receiver.onNotificationPosted(posted("com.skype.raider", "Crew (2 unread messages)", " on my way "));
            // Messenger splits the headline at ": ", giving title "Ann" and message "Weekend: ok".
            receiver.onNotificationPosted(posted("com.facebook.orca", "Ann: Weekend", "ok"));
            receiver.onNotificationPosted(posted("com.google.android.gm", "Carol", "Invoice"));
            // The "Facebook: " prefix is removed, leaving "Dan" as the title.
            receiver.onNotificationPosted(posted("com.facebook.katana", "Facebook: Dan", "liked your post"));
            // Running the main looper until it goes quiet lets the posted notifications finish
            // being stored before the database is read.
            AppLauncher.follow(dashboard);
            List<String> stored = new ArrayList<>();
            for (Event event : offMain(() -> receiver.appDatabase.eventsDao().getAllEvents())) {
                // eventText holds the title and eventHeadline the message, which is why each
                // expected entry reads title first.
                stored.add(event.eventText + " | " + event.eventHeadline);
            }
            // The comparison depends on getAllEvents returning events in the order they were
            // posted.
            assertEquals(List.of("Team | Ann: hi", "Rowing | hello", "Crew | on my way", "Ann | Weekend: ok",
                    "Carol | Invoice", "Dan | liked your post"), stored);
        } finally {
            if (server != null) server.stop();
        }
    }

    @Test public void aHeadlineOrTextEndingInTheSeparatorIsStillTitled() {
        Context context = RuntimeEnvironment.getApplication();
        // A headline that ends in the separator still gives the part before it as the title, with
        // nothing after it.
        assertEquals("Ann", new MessengerNotificationHandler().buildTitle(context, message("Ann: ", "ok")));
        assertEquals("Rowing", new TelegramMessageHandler().buildTitle(context, message("Rowing: ", "hello")));
        assertEquals("Team", new WhatsAppNotificationHandler().buildTitle(context, message("Team: ", "hi")));
        AppMessage other = message("Facebook: ", "Dan: ");
        // For this general formatter, headline "Facebook: " with text "Dan: " gives an empty
        // title, and buildTitle also empties the message's Event_Text.
        assertEquals("", new NotificationMessageFormatter().buildTitle(context, other));
        assertEquals("", other.Event_Text);
    }

    @Test public void theTextKeepsTheWholeMessageAndShortSenderNames() {
        Context context = RuntimeEnvironment.getApplication();
        ContactCache texts = new ContactCache();
        // The cache supplies the word that buildText puts between the sender and the message:
        // entry 84 is set to "says".
        texts.namesById.put(84, "says");
        LanguageManagerUseCase words = new LanguageManagerUseCase(null, texts);
        WhatsAppNotificationHandler whatsApp = new WhatsAppNotificationHandler();
        AppMessage group = message("Team: Ann", "note: bring cake");
        // buildTitle runs before buildText because it splits the headline into sender and group on
        // the message that buildText then reads.
        whatsApp.buildTitle(context, group);
        // The colon inside "note: bring cake" is kept, so the message is not cut at its own
        // separator.
        assertEquals("Ann says note: bring cake", whatsApp.buildText(context, words, group));
        // A headline in the form "sender @ group" yields the short sender "Al".
        AppMessage shortName = message("Al @ Team", "bring cake");
        whatsApp.buildTitle(context, shortName);
        assertEquals("Al says bring cake", whatsApp.buildText(context, words, shortName));
        assertEquals("Jo", whatsApp.cleanSenderName("Jo", words));
    }

    @Test public void contactLookupsOfAnUnknownNameCloseTheirCursors() {
        Context context = RuntimeEnvironment.getApplication();
        // Registering NoContacts under the contacts authority makes each query return an empty
        // cursor that is kept in handedOut.
        Robolectric.buildContentProvider(NoContacts.class).create(ContactsContract.AUTHORITY);
        // An unknown name gives an empty id, not null.
        assertEquals("", ContactLookup.getContactIdByName(context, "Nobody"));
        assertTrue(ContactLookup.isContactNameAvailable(context, "Nobody"));
        assertNull(new TelegramMessageHandler().findContactId("Nobody", context, "x"));
        // The three lookups open four queries between them, and each cursor must be closed
        // afterwards.
        assertEquals(4, NoContacts.handedOut.size());
        for (Cursor cursor : NoContacts.handedOut) assertTrue(cursor.isClosed());
    }

    private static AppMessage message(String headline, String text) {
        AppMessage msg = new AppMessage();
        msg.Event_Headline = headline;
        msg.Event_Text = text;
        return msg;
    }

    /** A contacts provider with no rows, keeping each cursor it hands out. */
    public static class NoContacts extends ContentProvider {
        static final List<Cursor> handedOut = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // With a null projection the cursor still gets one "_id" column, because MatrixCursor
            // needs column names.
            Cursor cursor = new MatrixCursor(columns == null ? new String[]{"_id"} : columns);
            handedOut.add(cursor);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
