/*
 * Checks, under Robolectric, the AppDatabase built by AppDatabaseModule. One test checks its
 * schema version and table names. Another checks what the grouped timeline queries return for
 * stored users and events. The last clears every table inside a transaction on a low-RAM device.
 * Each Room call goes through background, which runs it on a worker thread and waits for the
 * result.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.room.entity.Event;
import io.evravio.domain.room.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database the module builds: its schema, and a user's event read back as the timeline reads it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets a newly built
     * AppDatabase object.
     */
    private final AppDatabase db = new AppDatabaseModule().provideAppDatabase(RuntimeEnvironment.getApplication());

    @Test public void opensAtVersionFiveWithItsSixTables() throws Exception {
        // Getting the writable database opens it and builds the schema, so the version can be read
        // afterwards.
        SupportSQLiteDatabase sqlite = background(() -> db.getOpenHelper().getWritableDatabase());
        assertEquals(5, sqlite.getVersion());
        List<String> tables = new ArrayList<>();
        // The 'Tbl%' filter leaves out SQLite's and Room's own tables such as sqlite_master
        // entries and room_master_table. ORDER BY makes the list comparable as written.
        try (Cursor cursor = sqlite.query("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'Tbl%' ORDER BY name")) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        assertEquals(List.of("TblApp", "TblEvents", "TblLanguage", "TblReply", "TblSetting", "TblUser"), tables);
    }

    @Test public void aStoredUsersEventIsReadBackByTheTimelineQueriesUnlessMutedOrOfAnotherDay() throws Exception {
        // Ann's event is on 2024-03-01, and Bob's and Cid's are on 2024-03-02. Only Cid is muted,
        // with "UnSubscribe".
        int ann = store("Ann", null, "2024-03-01 09:00:00", "hi");
        store("Bob", null, "2024-03-02 10:00:00", "later");
        store("Cid", "UnSubscribe", "2024-03-02 11:00:00", "muted");

        // blockingFirst takes only the first emission of the ongoing query. Cid is left out, and
        // Bob's later event puts him ahead of Ann.
        List<GroupEvent> all = background(() -> db.eventsDao().getGroupEventsData("Subscribe").blockingFirst());
        assertEquals(List.of("Bob", "Ann"), names(all));
        // Only Ann has an event on 2024-03-01. Her userId comes back as the string form of her
        // inserted row id.
        GroupEvent first = background(() -> db.eventsDao().getGroupEventsDataByDate("2024-03-01", "Subscribe").blockingFirst()).get(0);
        assertEquals(List.of("Ann", String.valueOf(ann), "hi", "com.whatsapp", "2024-03-01 09:00:00", "message"),
                List.of(first.userName, first.userId, first.lastEventMessage, first.lastEventApp,
                        first.lastEventTimeStamp, first.lastEventMessageType));
    }

    @Test public void withoutWriteAheadLoggingTheTablesAreClearedInsideAnEnclosingTransaction() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setIsLowRamDevice(true); // Room then keeps WAL off
        AppDatabase lowRam = new AppDatabaseModule().provideAppDatabase(RuntimeEnvironment.getApplication());
        // The insert, the clear and the count run in one background task, and the count is read
        // after the transaction ends.
        int left = background(() -> {
            lowRam.contactsDao().insert(new User());
            lowRam.runInTransaction(lowRam::clearAllTables);
            return lowRam.contactsDao().getContactList().size();
        });
        assertEquals(0, left);
    }

    /**
     * Stores one user and one event in WhatsApp's package and returns the user's row id. The
     * event's date is the first ten characters of the timestamp, so "2024-03-01 09:00:00" gives
     * "2024-03-01".
     */
    private int store(String name, String mute, String timestamp, String text) throws Exception {
        return background(() -> {
            User user = new User();
            user.userName = name;
            user.userApp = "com.whatsapp";
            user.mute = mute;
            int id = (int) db.contactsDao().insert(user);
            Event event = new Event();
            event.userId = String.valueOf(id);
            event.eventApp = "com.whatsapp";
            event.eventType = "message";
            event.eventHeadline = text;
            event.eventText = text;
            event.eventTimestamp = timestamp;
            event.eventDate = timestamp.substring(0, 10);
            db.eventsDao().insert(event);
            return id;
        });
    }

    /**
     * Keeps the query's order, so the assertions check ordering as well as membership.
     */
    private static List<String> names(List<GroupEvent> events) {
        List<String> names = new ArrayList<>();
        for (GroupEvent event : events) names.add(event.userName);
        return names;
    }

    /** Room refuses queries on the main thread, as on a device. */
    private static <T> T background(Callable<T> work) throws Exception {
        // get() blocks until the work finishes, and any exception from the work comes out wrapped
        // in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
