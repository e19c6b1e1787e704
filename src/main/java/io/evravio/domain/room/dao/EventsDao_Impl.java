/*
 * Stores and reads event rows in a Room database through fixed SQL over TblEvents, with TblReply
 * and TblUser joined or unioned in for per-user message and summary views. Writes go through one
 * INSERT OR REPLACE adapter and five shared delete statements, each run inside its own transaction
 * on the shared RoomDatabase. Reads come in three shapes: blocking methods that query once and
 * return a list or a single Event, RxRoom Flowables whose Callable re-runs its query whenever a
 * listed table changes, and paging factories backed by LimitOffsetDataSource. Every read copies
 * columns one at a time into Event or GroupEvent, checking each for SQL NULL first.
 */
package io.evravio.domain.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.evravio.domain.models.GroupEvent;
import io.evravio.domain.room.entity.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.Paging;
import app.core.SourcePublisher;
import app.core.e11;
import app.core.no;

import io.reactivex.Flowable;

/**
 * Keeps only final fields, all set in the constructor. Query methods create a fresh statement
 * object on each call, so two callers never share bind values. The delete statements are shared
 * instead, and SharedSQLiteStatement gives a second concurrent caller a newly compiled statement
 * rather than the one already in use, so overlapping deletes do not overwrite each other's
 * bindings.
 */
public final class EventsDao_Impl implements EventsDao {
    /**
     * The database every method goes through: transactions for writes, DBUtil.query for reads, and
     * the invalidation tracking that RxRoom and LimitOffsetDataSource rely on to re-run their
     * queries after a write made through this same database commits.
     */
    private final RoomDatabase __db;
    /**
     * Turns one Event into one row of TblEvents. Its bind positions 1 to 21 follow the column list
     * in createQuery, so adding, removing or moving a column means changing both together; a
     * mismatch would write fields into the wrong columns with no error, because every column but
     * Event_Icon is bound as text or NULL.
     */
    private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;
    /**
     * The five delete statements below are built once in the constructor and reused. Each method
     * takes one with acquire() and hands it back with release() in finally, so the statement
     * returns even when executeUpdateDelete() throws.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;
    /**
     * Unlike the other four statements, this one deletes from TblReply rather than TblEvents, so
     * it changes what the union-based queries return but leaves every TblEvents-only query
     * untouched.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllReplyMessage;
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

    /**
     * Only stores the database and builds the adapter and the statement objects.
     * SharedSQLiteStatement compiles its SQL from createQuery on first acquire, so construction
     * runs no SQL, touches no table and cannot fail on a schema mismatch; such a failure would
     * show up on the first call that uses the statement.
     */
    public EventsDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Event event) {
                Integer id = event.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    // The Integer is widened to long for bindLong, which loses nothing; the read
                    // methods take it back with getInt, and any value written here started as an
                    // int, so it always fits on the way back.
                    statement.bindLong(1, id.intValue());
                }
                String userId = event.userId;
                if (userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, userId);
                }
                String eventGUID = event.eventGUID;
                if (eventGUID == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, eventGUID);
                }
                String eventProcessedTime = event.eventProcessedTime;
                if (eventProcessedTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, eventProcessedTime);
                }
                String eventClass = event.eventClass;
                if (eventClass == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, eventClass);
                }
                String eventApp = event.eventApp;
                if (eventApp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, eventApp);
                }
                // eventIcon is the only byte[] field, so it is the only one bound through bindBlob
                // rather than bindString. Readers below fetch it back with getBlob, not getString.
                byte[] eventIcon = event.eventIcon;
                if (eventIcon == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, eventIcon);
                }
                String eventTimestamp = event.eventTimestamp;
                if (eventTimestamp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, eventTimestamp);
                }
                String eventHeadline = event.eventHeadline;
                if (eventHeadline == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, eventHeadline);
                }
                String eventText = event.eventText;
                if (eventText == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, eventText);
                }
                String eventDate = event.eventDate;
                if (eventDate == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, eventDate);
                }
                String eventType = event.eventType;
                if (eventType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, eventType);
                }
                String month = event.month;
                if (month == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, month);
                }
                String day = event.day;
                if (day == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, day);
                }
                // From here on field names stop matching column names: emailId fills Extra1, and
                // below messageStatus fills Extra4, groupUserName Extra5 and whatsAppImgRef
                // Extra6, while extra2, extra3 and extra7 keep their numbers. Anyone searching the
                // SQL for a field name must search for the Extra column instead.
                String emailId = event.emailId;
                if (emailId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, emailId);
                }
                String extra2 = event.extra2;
                if (extra2 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, extra2);
                }
                String extra3 = event.extra3;
                if (extra3 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, extra3);
                }
                String messageStatus = event.messageStatus;
                if (messageStatus == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, messageStatus);
                }
                String groupUserName = event.groupUserName;
                if (groupUserName == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, groupUserName);
                }
                String whatsAppImgRef = event.whatsAppImgRef;
                if (whatsAppImgRef == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, whatsAppImgRef);
                }
                String extra7 = event.extra7;
                if (extra7 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, extra7);
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that would break a
                // primary key or unique constraint and then insert this one, so storing an Event
                // that collides with a stored row overwrites all 21 columns instead of failing.
                // The 21 placeholders pair one to one with the bind positions above, in the same
                // order as the column list.
                return "INSERT OR REPLACE INTO `TblEvents` (`id`,`User_Id`,`Event_GUID`,`Event_Processed_Time`,`Event_Class`,`Event_App`,`Event_Icon`,`Event_Timestamp`,`Event_Headline`,`Event_Text`,`Event_Date`,`Event_Type`,`Month`,`Day`,`Extra1`,`Extra2`,`Extra3`,`Extra4`,`Extra5`,`Extra6`,`Extra7`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every TblEvents row goes while TblReply and TblUser keep
                // theirs; this is the only shared delete with no placeholder, which is why
                // deleteAll binds nothing.
                return "DELETE FROM TblEvents";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on id alone; deleting an id that is not stored changes nothing and
                // raises no error, and delete(int) gives no count to tell the two cases apart.
                return "DELETE FROM TblEvents WHERE id=?";
            }
        };
        this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both halves of the pair must match: a row with the right headline but a
                // different timestamp survives, and so does one with the right timestamp under
                // another headline.
                return "DELETE FROM TblEvents WHERE Event_Headline=? AND Event_Timestamp=?";
            }
        };
        this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears one user's rows from TblEvents only; that user's replies are removed by
                // the TblReply statement below, so clearing both needs two separate calls and two
                // transactions.
                return "DELETE FROM TblEvents WHERE User_Id=?";
            }
        };
        this.__preparedStmtOfDeleteAllReplyMessage = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM TblReply WHERE User_Id=?";
            }
        };
    }

    /**
     * Returns an empty list because every column maps straight to Integer, String or byte[]
     * through plain bind and Cursor getter calls, so no type converter class takes part in any
     * mapping here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes the TblEvents row with this id in its own transaction and reports nothing back;
     * deleteAllMessage and deleteMessage return a row count when the caller needs to know whether
     * anything matched. After the commit, every open Flowable or paged source that lists TblEvents
     * is invalidated and re-runs its query.
     */
    @Override
    public void delete(int id) {
        // Room throws here if a suspending transaction is active on the database but this thread
        // is not part of it. The check comes before the statement is acquired, so a failure leaves
        // nothing to release and no transaction to end.
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins and handed back only after it ends,
        // so no other caller can be given this compiled statement while the id bound into it is
        // still in use.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        acquire.bindLong(1, id);
        // Android nests transactions: if the caller already opened one, this joins it, and a throw
        // here ends the inner level without success, which marks the caller's whole transaction to
        // roll back when it ends.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Reached only if the delete returned normally. If it throws, this is skipped and
            // endTransaction rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release: it commits when setTransactionSuccessful was
            // reached and rolls back otherwise, and only then does the statement go back for reuse
            // by the next delete of the same kind.
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
    }

    /**
     * Empties TblEvents in one statement inside a transaction and returns nothing; on a table that
     * is already empty the transaction simply commits with no change, though observers may still
     * be told TblEvents was touched.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Nothing is bound, so the acquired statement runs exactly as compiled; it can be
            // reused by any later deleteAll without clearing bindings first.
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    /**
     * Returns the deleted row count, taken inside the transaction before commit. The finally block
     * still ends the transaction and releases the statement before the caller receives the value.
     */
    @Override
    public int deleteAllMessage(String userId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllMessage.acquire();
        // A null userId is bound as NULL. With `User_Id=?`, rows whose User_Id is SQL
        // NULL cannot match, because `=` never matches NULL.
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete gives how many rows the DELETE removed, for example 3 when the
            // user had three events in TblEvents; 0 means no row matched and is returned as a
            // normal result, not an error.
            int rows = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllMessage.release(acquire);
        }
    }

    /**
     * Same flow as deleteAllMessage, but against TblReply. Streams and paged sources that list
     * TblReply, namely getAllMessages and the union-based group summaries, re-run afterwards;
     * streams that list only TblEvents and TblUser do not, because their SQL never reads TblReply
     * and so their results cannot change.
     */
    @Override
    public int deleteAllReplyMessage(String userId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllReplyMessage.acquire();
        // With a null userId the call still acquires the statement, opens and commits a
        // transaction and returns 0, since no User_Id value equals a bound NULL.
        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }
        this.__db.beginTransaction();
        try {
            int rows = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllReplyMessage.release(acquire);
        }
    }

    /**
     * Deletes every TblEvents row with this exact headline and timestamp pair. Several rows can
     * match, and all of them go. The returned int comes from executeUpdateDelete().
     */
    @Override
    public int deleteMessage(String headline, String timestamp) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteMessage.acquire();
        // Each placeholder has its own null branch: headline fills position 1 and timestamp
        // position 2, matching the order of Event_Headline and Event_Timestamp in the WHERE
        // clause. Passing the arguments the other way round would compare a headline against
        // timestamps and normally delete nothing.
        if (headline == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, headline);
        }
        if (timestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, timestamp);
        }
        this.__db.beginTransaction();
        try {
            // Example: two stored rows with the same headline and timestamp, plus a third with
            // that headline but another timestamp, give a result of 2 and leave the third row in
            // place.
            int rows = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteMessage.release(acquire);
        }
    }

    /**
     * Blocking read of the whole of TblEvents, with no filter and no join. It sorts on the stored
     * Event_Timestamp text rather than on datetime() as the other readers do, so the order follows
     * character comparison: a value starting with "9" sorts after one starting with "10". The
     * whole table is copied into memory before returning, so its cost grows with the table.
     */
    @Override
    public List<Event> getAllEvents() {
        // The SQL has no placeholders, so nothing is bound before the query runs; the same text is
        // used on every call.
        e11 statement = e11.d("SELECT * from TblEvents ORDER BY Event_Timestamp ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is read in place rather than copied into memory first,
        // and the null CancellationSignal means the query runs to completion once started.
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = no.e(cursor, "id");
            int userIdIndex = no.e(cursor, "User_Id");
            int eventGuidIndex = no.e(cursor, "Event_GUID");
            int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
            int eventClassIndex = no.e(cursor, "Event_Class");
            int eventAppIndex = no.e(cursor, "Event_App");
            int eventIconIndex = no.e(cursor, "Event_Icon");
            int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
            int eventHeadlineIndex = no.e(cursor, "Event_Headline");
            int eventTextIndex = no.e(cursor, "Event_Text");
            int eventDateIndex = no.e(cursor, "Event_Date");
            int eventTypeIndex = no.e(cursor, "Event_Type");
            int monthIndex = no.e(cursor, "Month");
            int dayIndex = no.e(cursor, "Day");
            int extra1Index = no.e(cursor, "Extra1");
            int extra2Index = no.e(cursor, "Extra2");
            int extra3Index = no.e(cursor, "Extra3");
            int extra4Index = no.e(cursor, "Extra4");
            int extra5Index = no.e(cursor, "Extra5");
            int extra6Index = no.e(cursor, "Extra6");
            int extra7Index = no.e(cursor, "Extra7");
            // Presized to the cursor's row count so the list does not have to grow while it fills;
            // an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                // isNull is checked before each getter because Cursor leaves the result of getInt
                // or getString on a NULL column to the implementation. The check keeps a NULL id
                // as a Java null instead of whatever number the cursor would report for it.
                if (cursor.isNull(idIndex)) {
                    event.id = null;
                } else {
                    event.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    event.userId = null;
                } else {
                    event.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(eventGuidIndex)) {
                    event.eventGUID = null;
                } else {
                    event.eventGUID = cursor.getString(eventGuidIndex);
                }
                if (cursor.isNull(eventProcessedTimeIndex)) {
                    event.eventProcessedTime = null;
                } else {
                    event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                }
                if (cursor.isNull(eventClassIndex)) {
                    event.eventClass = null;
                } else {
                    event.eventClass = cursor.getString(eventClassIndex);
                }
                if (cursor.isNull(eventAppIndex)) {
                    event.eventApp = null;
                } else {
                    event.eventApp = cursor.getString(eventAppIndex);
                }
                if (cursor.isNull(eventIconIndex)) {
                    event.eventIcon = null;
                } else {
                    event.eventIcon = cursor.getBlob(eventIconIndex);
                }
                if (cursor.isNull(eventTimestampIndex)) {
                    event.eventTimestamp = null;
                } else {
                    event.eventTimestamp = cursor.getString(eventTimestampIndex);
                }
                if (cursor.isNull(eventHeadlineIndex)) {
                    event.eventHeadline = null;
                } else {
                    event.eventHeadline = cursor.getString(eventHeadlineIndex);
                }
                if (cursor.isNull(eventTextIndex)) {
                    event.eventText = null;
                } else {
                    event.eventText = cursor.getString(eventTextIndex);
                }
                if (cursor.isNull(eventDateIndex)) {
                    event.eventDate = null;
                } else {
                    event.eventDate = cursor.getString(eventDateIndex);
                }
                if (cursor.isNull(eventTypeIndex)) {
                    event.eventType = null;
                } else {
                    event.eventType = cursor.getString(eventTypeIndex);
                }
                if (cursor.isNull(monthIndex)) {
                    event.month = null;
                } else {
                    event.month = cursor.getString(monthIndex);
                }
                if (cursor.isNull(dayIndex)) {
                    event.day = null;
                } else {
                    event.day = cursor.getString(dayIndex);
                }
                // The column-to-field pairing in these reads must stay identical to the adapter's
                // bind positions; otherwise an Event read here and stored again through insert
                // would move values between Extra columns.
                if (cursor.isNull(extra1Index)) {
                    event.emailId = null;
                } else {
                    event.emailId = cursor.getString(extra1Index);
                }
                if (cursor.isNull(extra2Index)) {
                    event.extra2 = null;
                } else {
                    event.extra2 = cursor.getString(extra2Index);
                }
                if (cursor.isNull(extra3Index)) {
                    event.extra3 = null;
                } else {
                    event.extra3 = cursor.getString(extra3Index);
                }
                if (cursor.isNull(extra4Index)) {
                    event.messageStatus = null;
                } else {
                    event.messageStatus = cursor.getString(extra4Index);
                }
                if (cursor.isNull(extra5Index)) {
                    event.groupUserName = null;
                } else {
                    event.groupUserName = cursor.getString(extra5Index);
                }
                if (cursor.isNull(extra6Index)) {
                    event.whatsAppImgRef = null;
                } else {
                    event.whatsAppImgRef = cursor.getString(extra6Index);
                }
                if (cursor.isNull(extra7Index)) {
                    event.extra7 = null;
                } else {
                    event.extra7 = cursor.getString(extra7Index);
                }
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    /**
     * Merges one user's replies and events into a single stream of Event objects, newest first.
     * Rows from TblReply are reshaped in SQL to look like TblEvents rows so that one mapping loop
     * handles both, and the Flowable re-emits the whole merged list after any change to TblReply,
     * TblEvents or TblUser.
     */
    @Override
    public Flowable<List<Event>> getAllMessages(String userName) {
        // In the TblReply branch Msg_Id becomes id, Event_Text and Event_Headline trade places,
        // and Extra7 fills both Extra6 and Extra7. UNION ALL keeps every row of both branches,
        // even identical ones, and the result takes its column names from the first branch.
        // Selecting only a.* keeps TblUser's own id and Extra columns out of the result. COLLATE
        // NOCASE lets "abc" match a user stored as "ABC".
        final e11 statement = e11.d("SELECT a.* FROM(SELECT Msg_Id AS id, Event_Text AS Event_Headline,Event_Headline AS Event_Text, Event_Timestamp, Event_App, User_Id, Event_Type,Event_GUID,Event_Processed_Time,Event_Class,Event_Date,Month,Day,Event_Icon, Extra1, Extra2, Extra3, Extra4, Extra5,Extra7 as Extra6, Extra7 FROM TblReply UNION ALL SELECT id AS id, Event_Headline, Event_Text, Event_Timestamp, Event_App, User_Id, Event_Type,Event_GUID,Event_Processed_Time, Event_Class,Event_Date,Month,Day,Event_Icon, Extra1, Extra2, Extra3, Extra4, Extra5,Extra6, Extra7 FROM TblEvents) As a  INNER JOIN TblUser ON TblUser.id=a.User_Id WHERE User_Name=? COLLATE NOCASE ORDER BY datetime(Event_Timestamp) DESC", 1);
        // A null userName binds NULL; User_Name = NULL is never true, so the stream then emits
        // only empty lists for as long as it lives.
        if (userName == null) {
            statement.Z(1);
        } else {
            statement.K(1, userName);
        }
        // inTransaction is false, so each run queries outside a transaction. The table array
        // decides when the query re-runs: it names all three tables the SQL reads, and a table
        // left out of it would let changes there go unseen until some listed table changed too.
        return RxRoom.createFlowable(this.__db, false, new String[]{"TblReply", "TblEvents", "TblUser"}, new Callable<List<Event>>() {
            // Java calls finalize only when the garbage collector reclaims this Callable, not when
            // a subscriber cancels, so the bound statement stays available for every re-run of
            // call() for as long as the Flowable is reachable.
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<Event> call() throws Exception {
                // Runs when a subscriber starts and again after each invalidation, always on the
                // same statement with the bindings set above. Only the cursor belongs to a single
                // run, which is why this finally closes the cursor but leaves the statement alone.
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = no.e(cursor, "id");
                    int eventHeadlineIndex = no.e(cursor, "Event_Headline");
                    int eventTextIndex = no.e(cursor, "Event_Text");
                    int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
                    int eventAppIndex = no.e(cursor, "Event_App");
                    int userIdIndex = no.e(cursor, "User_Id");
                    int eventTypeIndex = no.e(cursor, "Event_Type");
                    int eventGuidIndex = no.e(cursor, "Event_GUID");
                    int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
                    int eventClassIndex = no.e(cursor, "Event_Class");
                    int eventDateIndex = no.e(cursor, "Event_Date");
                    int monthIndex = no.e(cursor, "Month");
                    int dayIndex = no.e(cursor, "Day");
                    int eventIconIndex = no.e(cursor, "Event_Icon");
                    int extra1Index = no.e(cursor, "Extra1");
                    int extra2Index = no.e(cursor, "Extra2");
                    int extra3Index = no.e(cursor, "Extra3");
                    int extra4Index = no.e(cursor, "Extra4");
                    int extra5Index = no.e(cursor, "Extra5");
                    int extra6Index = no.e(cursor, "Extra6");
                    int extra7Index = no.e(cursor, "Extra7");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Event event = new Event();
                        // For reply rows this id is the reply's Msg_Id and for event rows the
                        // event's id, so values from the two tables share this one field and the
                        // same number can appear on a reply and an event.
                        if (cursor.isNull(idIndex)) {
                            event.id = null;
                        } else {
                            event.id = cursor.getInt(idIndex);
                        }
                        // For reply rows this reads the reply's Event_Text, because the union
                        // swapped the two columns; event rows come through with their own
                        // headline.
                        if (cursor.isNull(eventHeadlineIndex)) {
                            event.eventHeadline = null;
                        } else {
                            event.eventHeadline = cursor.getString(eventHeadlineIndex);
                        }
                        if (cursor.isNull(eventTextIndex)) {
                            event.eventText = null;
                        } else {
                            event.eventText = cursor.getString(eventTextIndex);
                        }
                        if (cursor.isNull(eventTimestampIndex)) {
                            event.eventTimestamp = null;
                        } else {
                            event.eventTimestamp = cursor.getString(eventTimestampIndex);
                        }
                        if (cursor.isNull(eventAppIndex)) {
                            event.eventApp = null;
                        } else {
                            event.eventApp = cursor.getString(eventAppIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            event.userId = null;
                        } else {
                            event.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(eventTypeIndex)) {
                            event.eventType = null;
                        } else {
                            event.eventType = cursor.getString(eventTypeIndex);
                        }
                        if (cursor.isNull(eventGuidIndex)) {
                            event.eventGUID = null;
                        } else {
                            event.eventGUID = cursor.getString(eventGuidIndex);
                        }
                        if (cursor.isNull(eventProcessedTimeIndex)) {
                            event.eventProcessedTime = null;
                        } else {
                            event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                        }
                        if (cursor.isNull(eventClassIndex)) {
                            event.eventClass = null;
                        } else {
                            event.eventClass = cursor.getString(eventClassIndex);
                        }
                        if (cursor.isNull(eventDateIndex)) {
                            event.eventDate = null;
                        } else {
                            event.eventDate = cursor.getString(eventDateIndex);
                        }
                        if (cursor.isNull(monthIndex)) {
                            event.month = null;
                        } else {
                            event.month = cursor.getString(monthIndex);
                        }
                        if (cursor.isNull(dayIndex)) {
                            event.day = null;
                        } else {
                            event.day = cursor.getString(dayIndex);
                        }
                        if (cursor.isNull(eventIconIndex)) {
                            event.eventIcon = null;
                        } else {
                            event.eventIcon = cursor.getBlob(eventIconIndex);
                        }
                        if (cursor.isNull(extra1Index)) {
                            event.emailId = null;
                        } else {
                            event.emailId = cursor.getString(extra1Index);
                        }
                        if (cursor.isNull(extra2Index)) {
                            event.extra2 = null;
                        } else {
                            event.extra2 = cursor.getString(extra2Index);
                        }
                        if (cursor.isNull(extra3Index)) {
                            event.extra3 = null;
                        } else {
                            event.extra3 = cursor.getString(extra3Index);
                        }
                        if (cursor.isNull(extra4Index)) {
                            event.messageStatus = null;
                        } else {
                            event.messageStatus = cursor.getString(extra4Index);
                        }
                        if (cursor.isNull(extra5Index)) {
                            event.groupUserName = null;
                        } else {
                            event.groupUserName = cursor.getString(extra5Index);
                        }
                        // For reply rows this holds the reply's Extra7 value, which the union
                        // places under Extra6; event rows carry their own Extra6.
                        if (cursor.isNull(extra6Index)) {
                            event.whatsAppImgRef = null;
                        } else {
                            event.whatsAppImgRef = cursor.getString(extra6Index);
                        }
                        if (cursor.isNull(extra7Index)) {
                            event.extra7 = null;
                        } else {
                            event.extra7 = cursor.getString(extra7Index);
                        }
                        arrayList.add(event);
                    }
                    // The list goes back to RxRoom, which hands it to subscribers; the cursor is
                    // already closed by the finally below before any subscriber sees it.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Blocking lookup of the events that match an app, a user name and a headline together, newest
     * first by datetime(Event_Timestamp). No COLLATE clause is given, so each comparison uses its
     * column's own collation rather than forcing NOCASE as several other queries here do.
     */
    @Override
    public List<Event> getEventMessage(String app, String userName, String headline) {
        // TblEvents.* limits the result to the events table's 21 columns, so TblUser columns with
        // the same names, such as id, Extra1 and Extra7, never reach the cursor to clash with the
        // event's own.
        e11 statement = e11.d("SELECT TblEvents.* from TblEvents INNER JOIN TblUser ON TblUser.id=TblEvents.User_Id WHERE TblEvents.Event_App=? AND User_Name=? AND TblEvents.Event_Headline=? ORDER BY datetime(Event_Timestamp)DESC", 3);
        // app, userName and headline fill placeholders 1, 2 and 3, the order they appear in the
        // WHERE clause; a null in any of them makes that comparison fail for every row, so the
        // result is an empty list.
        if (app == null) {
            statement.Z(1);
        } else {
            statement.K(1, app);
        }
        if (userName == null) {
            statement.Z(2);
        } else {
            statement.K(2, userName);
        }
        if (headline == null) {
            statement.Z(3);
        } else {
            statement.K(3, headline);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = no.e(cursor, "id");
            int userIdIndex = no.e(cursor, "User_Id");
            int eventGuidIndex = no.e(cursor, "Event_GUID");
            int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
            int eventClassIndex = no.e(cursor, "Event_Class");
            int eventAppIndex = no.e(cursor, "Event_App");
            int eventIconIndex = no.e(cursor, "Event_Icon");
            int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
            int eventHeadlineIndex = no.e(cursor, "Event_Headline");
            int eventTextIndex = no.e(cursor, "Event_Text");
            int eventDateIndex = no.e(cursor, "Event_Date");
            int eventTypeIndex = no.e(cursor, "Event_Type");
            int monthIndex = no.e(cursor, "Month");
            int dayIndex = no.e(cursor, "Day");
            int extra1Index = no.e(cursor, "Extra1");
            int extra2Index = no.e(cursor, "Extra2");
            int extra3Index = no.e(cursor, "Extra3");
            int extra4Index = no.e(cursor, "Extra4");
            int extra5Index = no.e(cursor, "Extra5");
            int extra6Index = no.e(cursor, "Extra6");
            int extra7Index = no.e(cursor, "Extra7");
            // An app, name and headline combination with no stored match gives an empty list
            // rather than null; several matching events are all returned, newest first.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                if (cursor.isNull(idIndex)) {
                    event.id = null;
                } else {
                    event.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    event.userId = null;
                } else {
                    event.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(eventGuidIndex)) {
                    event.eventGUID = null;
                } else {
                    event.eventGUID = cursor.getString(eventGuidIndex);
                }
                if (cursor.isNull(eventProcessedTimeIndex)) {
                    event.eventProcessedTime = null;
                } else {
                    event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                }
                if (cursor.isNull(eventClassIndex)) {
                    event.eventClass = null;
                } else {
                    event.eventClass = cursor.getString(eventClassIndex);
                }
                if (cursor.isNull(eventAppIndex)) {
                    event.eventApp = null;
                } else {
                    event.eventApp = cursor.getString(eventAppIndex);
                }
                if (cursor.isNull(eventIconIndex)) {
                    event.eventIcon = null;
                } else {
                    event.eventIcon = cursor.getBlob(eventIconIndex);
                }
                if (cursor.isNull(eventTimestampIndex)) {
                    event.eventTimestamp = null;
                } else {
                    event.eventTimestamp = cursor.getString(eventTimestampIndex);
                }
                if (cursor.isNull(eventHeadlineIndex)) {
                    event.eventHeadline = null;
                } else {
                    event.eventHeadline = cursor.getString(eventHeadlineIndex);
                }
                if (cursor.isNull(eventTextIndex)) {
                    event.eventText = null;
                } else {
                    event.eventText = cursor.getString(eventTextIndex);
                }
                if (cursor.isNull(eventDateIndex)) {
                    event.eventDate = null;
                } else {
                    event.eventDate = cursor.getString(eventDateIndex);
                }
                if (cursor.isNull(eventTypeIndex)) {
                    event.eventType = null;
                } else {
                    event.eventType = cursor.getString(eventTypeIndex);
                }
                if (cursor.isNull(monthIndex)) {
                    event.month = null;
                } else {
                    event.month = cursor.getString(monthIndex);
                }
                if (cursor.isNull(dayIndex)) {
                    event.day = null;
                } else {
                    event.day = cursor.getString(dayIndex);
                }
                if (cursor.isNull(extra1Index)) {
                    event.emailId = null;
                } else {
                    event.emailId = cursor.getString(extra1Index);
                }
                if (cursor.isNull(extra2Index)) {
                    event.extra2 = null;
                } else {
                    event.extra2 = cursor.getString(extra2Index);
                }
                if (cursor.isNull(extra3Index)) {
                    event.extra3 = null;
                } else {
                    event.extra3 = cursor.getString(extra3Index);
                }
                if (cursor.isNull(extra4Index)) {
                    event.messageStatus = null;
                } else {
                    event.messageStatus = cursor.getString(extra4Index);
                }
                if (cursor.isNull(extra5Index)) {
                    event.groupUserName = null;
                } else {
                    event.groupUserName = cursor.getString(extra5Index);
                }
                if (cursor.isNull(extra6Index)) {
                    event.whatsAppImgRef = null;
                } else {
                    event.whatsAppImgRef = cursor.getString(extra6Index);
                }
                if (cursor.isNull(extra7Index)) {
                    event.extra7 = null;
                } else {
                    event.extra7 = cursor.getString(extra7Index);
                }
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    /**
     * Blocking fetch of at most one Event by id, returning null when no row matches. The id
     * arrives here as a String, while delete takes an int.
     */
    @Override
    public Event getEvents(String id) {
        Event event;
        e11 statement = e11.d("SELECT * from TblEvents WHERE id=?", 1);
        // A null id binds NULL, which no id equals, so the method returns null rather than
        // throwing.
        if (id == null) {
            statement.Z(1);
        } else {
            statement.K(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = no.e(cursor, "id");
            int userIdIndex = no.e(cursor, "User_Id");
            int eventGuidIndex = no.e(cursor, "Event_GUID");
            int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
            int eventClassIndex = no.e(cursor, "Event_Class");
            int eventAppIndex = no.e(cursor, "Event_App");
            int eventIconIndex = no.e(cursor, "Event_Icon");
            int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
            int eventHeadlineIndex = no.e(cursor, "Event_Headline");
            int eventTextIndex = no.e(cursor, "Event_Text");
            int eventDateIndex = no.e(cursor, "Event_Date");
            int eventTypeIndex = no.e(cursor, "Event_Type");
            int monthIndex = no.e(cursor, "Month");
            int dayIndex = no.e(cursor, "Day");
            int extra1Index = no.e(cursor, "Extra1");
            int extra2Index = no.e(cursor, "Extra2");
            int extra3Index = no.e(cursor, "Extra3");
            int extra4Index = no.e(cursor, "Extra4");
            int extra5Index = no.e(cursor, "Extra5");
            int extra6Index = no.e(cursor, "Extra6");
            int extra7Index = no.e(cursor, "Extra7");
            // Only the first row is read; moveToFirst returns false on an empty cursor, which
            // leads to the null result instead of an exception. If several rows shared the id, the
            // rest would be ignored.
            if (cursor.moveToFirst()) {
                event = new Event();
                if (cursor.isNull(idIndex)) {
                    event.id = null;
                } else {
                    event.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    event.userId = null;
                } else {
                    event.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(eventGuidIndex)) {
                    event.eventGUID = null;
                } else {
                    event.eventGUID = cursor.getString(eventGuidIndex);
                }
                if (cursor.isNull(eventProcessedTimeIndex)) {
                    event.eventProcessedTime = null;
                } else {
                    event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                }
                if (cursor.isNull(eventClassIndex)) {
                    event.eventClass = null;
                } else {
                    event.eventClass = cursor.getString(eventClassIndex);
                }
                if (cursor.isNull(eventAppIndex)) {
                    event.eventApp = null;
                } else {
                    event.eventApp = cursor.getString(eventAppIndex);
                }
                if (cursor.isNull(eventIconIndex)) {
                    event.eventIcon = null;
                } else {
                    event.eventIcon = cursor.getBlob(eventIconIndex);
                }
                if (cursor.isNull(eventTimestampIndex)) {
                    event.eventTimestamp = null;
                } else {
                    event.eventTimestamp = cursor.getString(eventTimestampIndex);
                }
                if (cursor.isNull(eventHeadlineIndex)) {
                    event.eventHeadline = null;
                } else {
                    event.eventHeadline = cursor.getString(eventHeadlineIndex);
                }
                if (cursor.isNull(eventTextIndex)) {
                    event.eventText = null;
                } else {
                    event.eventText = cursor.getString(eventTextIndex);
                }
                if (cursor.isNull(eventDateIndex)) {
                    event.eventDate = null;
                } else {
                    event.eventDate = cursor.getString(eventDateIndex);
                }
                if (cursor.isNull(eventTypeIndex)) {
                    event.eventType = null;
                } else {
                    event.eventType = cursor.getString(eventTypeIndex);
                }
                if (cursor.isNull(monthIndex)) {
                    event.month = null;
                } else {
                    event.month = cursor.getString(monthIndex);
                }
                if (cursor.isNull(dayIndex)) {
                    event.day = null;
                } else {
                    event.day = cursor.getString(dayIndex);
                }
                if (cursor.isNull(extra1Index)) {
                    event.emailId = null;
                } else {
                    event.emailId = cursor.getString(extra1Index);
                }
                if (cursor.isNull(extra2Index)) {
                    event.extra2 = null;
                } else {
                    event.extra2 = cursor.getString(extra2Index);
                }
                if (cursor.isNull(extra3Index)) {
                    event.extra3 = null;
                } else {
                    event.extra3 = cursor.getString(extra3Index);
                }
                if (cursor.isNull(extra4Index)) {
                    event.messageStatus = null;
                } else {
                    event.messageStatus = cursor.getString(extra4Index);
                }
                if (cursor.isNull(extra5Index)) {
                    event.groupUserName = null;
                } else {
                    event.groupUserName = cursor.getString(extra5Index);
                }
                if (cursor.isNull(extra6Index)) {
                    event.whatsAppImgRef = null;
                } else {
                    event.whatsAppImgRef = cursor.getString(extra6Index);
                }
                if (cursor.isNull(extra7Index)) {
                    event.extra7 = null;
                } else {
                    event.extra7 = cursor.getString(extra7Index);
                }
            } else {
                event = null;
            }
            // Every field is assigned before this return, so a caller gets either null or a fully
            // mapped Event.
            return event;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    /**
     * Newest-first window of TblEvents as a stream: at most limit rows, ordered by parsed
     * timestamp and then by id. SourcePublisher.wrap receives the Flowable that RxRoom builds. The
     * query re-runs after any TblEvents change; changes to users or replies do not trigger it,
     * because this SQL reads neither table.
     */
    @Override
    public SourcePublisher<List<Event>> getEvents(int limit) {
        // id DESC breaks ties: two events whose timestamps parse to the same instant, or both fail
        // to parse and become NULL, appear with the higher id first, for example id 8 before id 5.
        // In DESC order SQLite places NULL datetime values after every parsed one. A LIMIT of 0
        // yields an empty list, and SQLite treats a negative LIMIT as no upper bound.
        final e11 statement = e11.d("SELECT * from TblEvents ORDER BY datetime(Event_Timestamp)DESC,id DESC LIMIT ?", 1);
        statement.C0(1, limit);
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents"}, new Callable<List<Event>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<Event> call() throws Exception {
                // Every re-run after a TblEvents change uses the limit bound when the stream was
                // created, so the window size is fixed for the life of this stream; a different
                // size needs a new call.
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = no.e(cursor, "id");
                    int userIdIndex = no.e(cursor, "User_Id");
                    int eventGuidIndex = no.e(cursor, "Event_GUID");
                    int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
                    int eventClassIndex = no.e(cursor, "Event_Class");
                    int eventAppIndex = no.e(cursor, "Event_App");
                    int eventIconIndex = no.e(cursor, "Event_Icon");
                    int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
                    int eventHeadlineIndex = no.e(cursor, "Event_Headline");
                    int eventTextIndex = no.e(cursor, "Event_Text");
                    int eventDateIndex = no.e(cursor, "Event_Date");
                    int eventTypeIndex = no.e(cursor, "Event_Type");
                    int monthIndex = no.e(cursor, "Month");
                    int dayIndex = no.e(cursor, "Day");
                    int extra1Index = no.e(cursor, "Extra1");
                    int extra2Index = no.e(cursor, "Extra2");
                    int extra3Index = no.e(cursor, "Extra3");
                    int extra4Index = no.e(cursor, "Extra4");
                    int extra5Index = no.e(cursor, "Extra5");
                    int extra6Index = no.e(cursor, "Extra6");
                    int extra7Index = no.e(cursor, "Extra7");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Event event = new Event();
                        if (cursor.isNull(idIndex)) {
                            event.id = null;
                        } else {
                            event.id = cursor.getInt(idIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            event.userId = null;
                        } else {
                            event.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(eventGuidIndex)) {
                            event.eventGUID = null;
                        } else {
                            event.eventGUID = cursor.getString(eventGuidIndex);
                        }
                        if (cursor.isNull(eventProcessedTimeIndex)) {
                            event.eventProcessedTime = null;
                        } else {
                            event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                        }
                        if (cursor.isNull(eventClassIndex)) {
                            event.eventClass = null;
                        } else {
                            event.eventClass = cursor.getString(eventClassIndex);
                        }
                        if (cursor.isNull(eventAppIndex)) {
                            event.eventApp = null;
                        } else {
                            event.eventApp = cursor.getString(eventAppIndex);
                        }
                        if (cursor.isNull(eventIconIndex)) {
                            event.eventIcon = null;
                        } else {
                            event.eventIcon = cursor.getBlob(eventIconIndex);
                        }
                        if (cursor.isNull(eventTimestampIndex)) {
                            event.eventTimestamp = null;
                        } else {
                            event.eventTimestamp = cursor.getString(eventTimestampIndex);
                        }
                        if (cursor.isNull(eventHeadlineIndex)) {
                            event.eventHeadline = null;
                        } else {
                            event.eventHeadline = cursor.getString(eventHeadlineIndex);
                        }
                        if (cursor.isNull(eventTextIndex)) {
                            event.eventText = null;
                        } else {
                            event.eventText = cursor.getString(eventTextIndex);
                        }
                        if (cursor.isNull(eventDateIndex)) {
                            event.eventDate = null;
                        } else {
                            event.eventDate = cursor.getString(eventDateIndex);
                        }
                        if (cursor.isNull(eventTypeIndex)) {
                            event.eventType = null;
                        } else {
                            event.eventType = cursor.getString(eventTypeIndex);
                        }
                        if (cursor.isNull(monthIndex)) {
                            event.month = null;
                        } else {
                            event.month = cursor.getString(monthIndex);
                        }
                        if (cursor.isNull(dayIndex)) {
                            event.day = null;
                        } else {
                            event.day = cursor.getString(dayIndex);
                        }
                        if (cursor.isNull(extra1Index)) {
                            event.emailId = null;
                        } else {
                            event.emailId = cursor.getString(extra1Index);
                        }
                        if (cursor.isNull(extra2Index)) {
                            event.extra2 = null;
                        } else {
                            event.extra2 = cursor.getString(extra2Index);
                        }
                        if (cursor.isNull(extra3Index)) {
                            event.extra3 = null;
                        } else {
                            event.extra3 = cursor.getString(extra3Index);
                        }
                        if (cursor.isNull(extra4Index)) {
                            event.messageStatus = null;
                        } else {
                            event.messageStatus = cursor.getString(extra4Index);
                        }
                        if (cursor.isNull(extra5Index)) {
                            event.groupUserName = null;
                        } else {
                            event.groupUserName = cursor.getString(extra5Index);
                        }
                        if (cursor.isNull(extra6Index)) {
                            event.whatsAppImgRef = null;
                        } else {
                            event.whatsAppImgRef = cursor.getString(extra6Index);
                        }
                        if (cursor.isNull(extra7Index)) {
                            event.extra7 = null;
                        } else {
                            event.extra7 = cursor.getString(extra7Index);
                        }
                        arrayList.add(event);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Next-page form of getEvents(limit): the same ordering and the same observed table, but
     * restricted to rows whose id is below lastId, so a caller can ask for events older by id than
     * those it already holds.
     */
    @Override
    public SourcePublisher<List<Event>> getEvents(int lastId, int limit) {
        // Example: lastId 50 with limit 20 considers only rows with id below 50, sorts them newest
        // first by datetime(Event_Timestamp) with id DESC on ties, and returns the first 20; if
        // only 7 rows qualify, the list holds 7. In the SQL the id test is the first placeholder
        // and the LIMIT the second.
        final e11 statement = e11.d("SELECT * from TblEvents  WHERE id< ? ORDER BY datetime(Event_Timestamp)DESC,id DESC LIMIT ?", 2);
        statement.C0(1, lastId);
        statement.C0(2, limit);
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents"}, new Callable<List<Event>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<Event> call() throws Exception {
                // Each run reuses the lastId and limit fixed when this stream was created; asking
                // for a different page needs a new call and so a new stream.
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = no.e(cursor, "id");
                    int userIdIndex = no.e(cursor, "User_Id");
                    int eventGuidIndex = no.e(cursor, "Event_GUID");
                    int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
                    int eventClassIndex = no.e(cursor, "Event_Class");
                    int eventAppIndex = no.e(cursor, "Event_App");
                    int eventIconIndex = no.e(cursor, "Event_Icon");
                    int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
                    int eventHeadlineIndex = no.e(cursor, "Event_Headline");
                    int eventTextIndex = no.e(cursor, "Event_Text");
                    int eventDateIndex = no.e(cursor, "Event_Date");
                    int eventTypeIndex = no.e(cursor, "Event_Type");
                    int monthIndex = no.e(cursor, "Month");
                    int dayIndex = no.e(cursor, "Day");
                    int extra1Index = no.e(cursor, "Extra1");
                    int extra2Index = no.e(cursor, "Extra2");
                    int extra3Index = no.e(cursor, "Extra3");
                    int extra4Index = no.e(cursor, "Extra4");
                    int extra5Index = no.e(cursor, "Extra5");
                    int extra6Index = no.e(cursor, "Extra6");
                    int extra7Index = no.e(cursor, "Extra7");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Event event = new Event();
                        if (cursor.isNull(idIndex)) {
                            event.id = null;
                        } else {
                            event.id = cursor.getInt(idIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            event.userId = null;
                        } else {
                            event.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(eventGuidIndex)) {
                            event.eventGUID = null;
                        } else {
                            event.eventGUID = cursor.getString(eventGuidIndex);
                        }
                        if (cursor.isNull(eventProcessedTimeIndex)) {
                            event.eventProcessedTime = null;
                        } else {
                            event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                        }
                        if (cursor.isNull(eventClassIndex)) {
                            event.eventClass = null;
                        } else {
                            event.eventClass = cursor.getString(eventClassIndex);
                        }
                        if (cursor.isNull(eventAppIndex)) {
                            event.eventApp = null;
                        } else {
                            event.eventApp = cursor.getString(eventAppIndex);
                        }
                        if (cursor.isNull(eventIconIndex)) {
                            event.eventIcon = null;
                        } else {
                            event.eventIcon = cursor.getBlob(eventIconIndex);
                        }
                        if (cursor.isNull(eventTimestampIndex)) {
                            event.eventTimestamp = null;
                        } else {
                            event.eventTimestamp = cursor.getString(eventTimestampIndex);
                        }
                        if (cursor.isNull(eventHeadlineIndex)) {
                            event.eventHeadline = null;
                        } else {
                            event.eventHeadline = cursor.getString(eventHeadlineIndex);
                        }
                        if (cursor.isNull(eventTextIndex)) {
                            event.eventText = null;
                        } else {
                            event.eventText = cursor.getString(eventTextIndex);
                        }
                        if (cursor.isNull(eventDateIndex)) {
                            event.eventDate = null;
                        } else {
                            event.eventDate = cursor.getString(eventDateIndex);
                        }
                        if (cursor.isNull(eventTypeIndex)) {
                            event.eventType = null;
                        } else {
                            event.eventType = cursor.getString(eventTypeIndex);
                        }
                        if (cursor.isNull(monthIndex)) {
                            event.month = null;
                        } else {
                            event.month = cursor.getString(monthIndex);
                        }
                        if (cursor.isNull(dayIndex)) {
                            event.day = null;
                        } else {
                            event.day = cursor.getString(dayIndex);
                        }
                        if (cursor.isNull(extra1Index)) {
                            event.emailId = null;
                        } else {
                            event.emailId = cursor.getString(extra1Index);
                        }
                        if (cursor.isNull(extra2Index)) {
                            event.extra2 = null;
                        } else {
                            event.extra2 = cursor.getString(extra2Index);
                        }
                        if (cursor.isNull(extra3Index)) {
                            event.extra3 = null;
                        } else {
                            event.extra3 = cursor.getString(extra3Index);
                        }
                        if (cursor.isNull(extra4Index)) {
                            event.messageStatus = null;
                        } else {
                            event.messageStatus = cursor.getString(extra4Index);
                        }
                        if (cursor.isNull(extra5Index)) {
                            event.groupUserName = null;
                        } else {
                            event.groupUserName = cursor.getString(extra5Index);
                        }
                        if (cursor.isNull(extra6Index)) {
                            event.whatsAppImgRef = null;
                        } else {
                            event.whatsAppImgRef = cursor.getString(extra6Index);
                        }
                        if (cursor.isNull(extra7Index)) {
                            event.extra7 = null;
                        } else {
                            event.extra7 = cursor.getString(extra7Index);
                        }
                        arrayList.add(event);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Streams every event for one app across all users, newest first, as a plain Flowable rather
     * than through SourcePublisher. The INNER JOIN keeps only events whose User_Id matches some
     * TblUser id, so events of users missing from TblUser are left out, and because TblUser is
     * observed too, user edits also re-run the query.
     */
    @Override
    public Flowable<List<Event>> getGroupAppMessages(String app) {
        // COLLATE NOCASE on the app comparison ignores ASCII case, so "abc" finds rows stored as
        // "ABC"; letters outside ASCII still have to match exactly.
        final e11 statement = e11.d("SELECT TblEvents.* from TblEvents INNER JOIN TblUser ON TblUser.id=TblEvents.User_Id WHERE Event_App=? COLLATE NOCASE ORDER BY datetime(Event_Timestamp) DESC", 1);
        if (app == null) {
            statement.Z(1);
        } else {
            statement.K(1, app);
        }
        return RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents", "TblUser"}, new Callable<List<Event>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<Event> call() throws Exception {
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = no.e(cursor, "id");
                    int userIdIndex = no.e(cursor, "User_Id");
                    int eventGuidIndex = no.e(cursor, "Event_GUID");
                    int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
                    int eventClassIndex = no.e(cursor, "Event_Class");
                    int eventAppIndex = no.e(cursor, "Event_App");
                    int eventIconIndex = no.e(cursor, "Event_Icon");
                    int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
                    int eventHeadlineIndex = no.e(cursor, "Event_Headline");
                    int eventTextIndex = no.e(cursor, "Event_Text");
                    int eventDateIndex = no.e(cursor, "Event_Date");
                    int eventTypeIndex = no.e(cursor, "Event_Type");
                    int monthIndex = no.e(cursor, "Month");
                    int dayIndex = no.e(cursor, "Day");
                    int extra1Index = no.e(cursor, "Extra1");
                    int extra2Index = no.e(cursor, "Extra2");
                    int extra3Index = no.e(cursor, "Extra3");
                    int extra4Index = no.e(cursor, "Extra4");
                    int extra5Index = no.e(cursor, "Extra5");
                    int extra6Index = no.e(cursor, "Extra6");
                    int extra7Index = no.e(cursor, "Extra7");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Event event = new Event();
                        if (cursor.isNull(idIndex)) {
                            event.id = null;
                        } else {
                            event.id = cursor.getInt(idIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            event.userId = null;
                        } else {
                            event.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(eventGuidIndex)) {
                            event.eventGUID = null;
                        } else {
                            event.eventGUID = cursor.getString(eventGuidIndex);
                        }
                        if (cursor.isNull(eventProcessedTimeIndex)) {
                            event.eventProcessedTime = null;
                        } else {
                            event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                        }
                        if (cursor.isNull(eventClassIndex)) {
                            event.eventClass = null;
                        } else {
                            event.eventClass = cursor.getString(eventClassIndex);
                        }
                        if (cursor.isNull(eventAppIndex)) {
                            event.eventApp = null;
                        } else {
                            event.eventApp = cursor.getString(eventAppIndex);
                        }
                        if (cursor.isNull(eventIconIndex)) {
                            event.eventIcon = null;
                        } else {
                            event.eventIcon = cursor.getBlob(eventIconIndex);
                        }
                        if (cursor.isNull(eventTimestampIndex)) {
                            event.eventTimestamp = null;
                        } else {
                            event.eventTimestamp = cursor.getString(eventTimestampIndex);
                        }
                        if (cursor.isNull(eventHeadlineIndex)) {
                            event.eventHeadline = null;
                        } else {
                            event.eventHeadline = cursor.getString(eventHeadlineIndex);
                        }
                        if (cursor.isNull(eventTextIndex)) {
                            event.eventText = null;
                        } else {
                            event.eventText = cursor.getString(eventTextIndex);
                        }
                        if (cursor.isNull(eventDateIndex)) {
                            event.eventDate = null;
                        } else {
                            event.eventDate = cursor.getString(eventDateIndex);
                        }
                        if (cursor.isNull(eventTypeIndex)) {
                            event.eventType = null;
                        } else {
                            event.eventType = cursor.getString(eventTypeIndex);
                        }
                        if (cursor.isNull(monthIndex)) {
                            event.month = null;
                        } else {
                            event.month = cursor.getString(monthIndex);
                        }
                        if (cursor.isNull(dayIndex)) {
                            event.day = null;
                        } else {
                            event.day = cursor.getString(dayIndex);
                        }
                        if (cursor.isNull(extra1Index)) {
                            event.emailId = null;
                        } else {
                            event.emailId = cursor.getString(extra1Index);
                        }
                        if (cursor.isNull(extra2Index)) {
                            event.extra2 = null;
                        } else {
                            event.extra2 = cursor.getString(extra2Index);
                        }
                        if (cursor.isNull(extra3Index)) {
                            event.extra3 = null;
                        } else {
                            event.extra3 = cursor.getString(extra3Index);
                        }
                        if (cursor.isNull(extra4Index)) {
                            event.messageStatus = null;
                        } else {
                            event.messageStatus = cursor.getString(extra4Index);
                        }
                        if (cursor.isNull(extra5Index)) {
                            event.groupUserName = null;
                        } else {
                            event.groupUserName = cursor.getString(extra5Index);
                        }
                        if (cursor.isNull(extra6Index)) {
                            event.whatsAppImgRef = null;
                        } else {
                            event.whatsAppImgRef = cursor.getString(extra6Index);
                        }
                        if (cursor.isNull(extra7Index)) {
                            event.extra7 = null;
                        } else {
                            event.extra7 = cursor.getString(extra7Index);
                        }
                        arrayList.add(event);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * One summary row per user name, built from both replies and events and filtered by
     * TblUser.Extra1. Each GroupEvent carries a row id, a message text, its timestamp, app, user
     * id, type, the user's name, and TblUser.Extra7 as unreadCount. A change to any of the three
     * tables re-emits the whole list.
     */
    @Override
    public SourcePublisher<List<GroupEvent>> getGroupEventsData(String extra1) {
        // The inner union turns reply rows into Msg_Id plus Event_Text and event rows into id plus
        // Event_Headline, so the message text comes from the text column for replies but from the
        // headline for events. The middle SELECT renames to the GroupEvent field names and sorts
        // newest first; the outer GROUP BY TRIM(userName) yields one row per trimmed name, so
        // "abc" and "abc " merge, and the final ORDER BY sorts those rows newest first.
        final e11 statement = e11.d("SELECT * FROM (SELECT a.EventId as id, a.EventText as lastEventMessage, a.Event_Timestamp as lastEventTimeStamp, a.Event_App as lastEventApp, a.User_Id as userId, a.Event_Type as lastEventMessageType, TblUser.User_Name as userName, TblUser.Extra7 as unreadCount FROM (SELECT Msg_Id AS EventId, Event_Text AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type FROM TblReply UNION ALL SELECT id AS EventId, Event_Headline AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type FROM TblEvents) As a INNER JOIN TblUser ON a.User_Id = TblUser.id WHERE TblUser.Extra1 is NULL OR TblUser.Extra1='' OR TblUser.Extra1=? ORDER BY datetime(lastEventTimeStamp)DESC) AS EventTable GROUP BY TRIM(userName)/*, lastEventApp*/ ORDER BY datetime(lastEventTimeStamp)DESC", 1);
        // User filter: a row passes when TblUser.Extra1 is NULL, empty, or equal to this argument.
        // With a null argument the last test is never true, so only users without an Extra1 value
        // remain; with "x", users whose Extra1 is "x" are added to them.
        if (extra1 == null) {
            statement.Z(1);
        } else {
            statement.K(1, extra1);
        }
        // All three tables the SQL reads are listed, so a new event, a new reply, or a change to a
        // user's name, Extra1 or Extra7 each re-runs the query and re-emits the summaries.
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblReply", "TblEvents", "TblUser"}, new Callable<List<GroupEvent>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<GroupEvent> call() throws Exception {
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    // These strings are the aliases from the middle SELECT and must stay in step
                    // with them; renaming an alias in the SQL means renaming it here as well.
                    int idIndex = no.e(cursor, "id");
                    int lastEventMessageIndex = no.e(cursor, "lastEventMessage");
                    int lastEventTimeStampIndex = no.e(cursor, "lastEventTimeStamp");
                    int lastEventAppIndex = no.e(cursor, "lastEventApp");
                    int userIdIndex = no.e(cursor, "userId");
                    int lastEventMessageTypeIndex = no.e(cursor, "lastEventMessageType");
                    int userNameIndex = no.e(cursor, "userName");
                    int unreadCountIndex = no.e(cursor, "unreadCount");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        GroupEvent groupEvent = new GroupEvent();
                        if (cursor.isNull(idIndex)) {
                            groupEvent.id = null;
                        } else {
                            // id is read with getString even though it comes from the integer id
                            // or Msg_Id column; Android's SQLite cursor returns an integer as its
                            // decimal text, so 42 arrives as "42".
                            groupEvent.id = cursor.getString(idIndex);
                        }
                        if (cursor.isNull(lastEventMessageIndex)) {
                            groupEvent.lastEventMessage = null;
                        } else {
                            groupEvent.lastEventMessage = cursor.getString(lastEventMessageIndex);
                        }
                        if (cursor.isNull(lastEventTimeStampIndex)) {
                            groupEvent.lastEventTimeStamp = null;
                        } else {
                            groupEvent.lastEventTimeStamp = cursor.getString(lastEventTimeStampIndex);
                        }
                        if (cursor.isNull(lastEventAppIndex)) {
                            groupEvent.lastEventApp = null;
                        } else {
                            groupEvent.lastEventApp = cursor.getString(lastEventAppIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            groupEvent.userId = null;
                        } else {
                            groupEvent.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(lastEventMessageTypeIndex)) {
                            groupEvent.lastEventMessageType = null;
                        } else {
                            groupEvent.lastEventMessageType = cursor.getString(lastEventMessageTypeIndex);
                        }
                        if (cursor.isNull(userNameIndex)) {
                            groupEvent.userName = null;
                        } else {
                            groupEvent.userName = cursor.getString(userNameIndex);
                        }
                        if (cursor.isNull(unreadCountIndex)) {
                            groupEvent.unreadCount = null;
                        } else {
                            // unreadCount is whatever text TblUser.Extra7 holds for the user;
                            // nothing in this query counts messages, so the value is only as
                            // current as that column.
                            groupEvent.unreadCount = cursor.getString(unreadCountIndex);
                        }
                        arrayList.add(groupEvent);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Date-limited form of getGroupEventsData: only union rows whose Event_Date equals the date
     * argument take part, and grouping uses the untrimmed user name.
     */
    @Override
    public SourcePublisher<List<GroupEvent>> getGroupEventsDataByDate(String date, String extra1) {
        // Both union branches also select Event_Date so the WHERE can test a.Event_Date. The
        // parentheses are required: AND binds tighter than OR, so without them the date test would
        // attach only to the IS NULL check, and users with an empty or matching Extra1 would pass
        // on any date. GROUP BY userName has no TRIM, so "abc" and "abc " stay two rows here.
        final e11 statement = e11.d("SELECT * FROM (SELECT a.EventId as id, a.EventText as lastEventMessage, a.Event_Timestamp as lastEventTimeStamp, a.Event_App as lastEventApp, a.User_Id as userId, a.Event_Type as lastEventMessageType, TblUser.User_Name as userName, TblUser.Extra7 as unreadCount FROM (SELECT Msg_Id AS EventId, Event_Text AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type, Event_Date FROM TblReply UNION ALL SELECT id AS EventId, Event_Headline AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type, Event_Date FROM TblEvents) As a INNER JOIN TblUser ON a.User_Id = TblUser.id WHERE a.Event_Date=? AND (TblUser.Extra1 is NULL OR TblUser.Extra1='' OR TblUser.Extra1=?) ORDER BY datetime(lastEventTimeStamp)DESC) AS EventTable GROUP BY userName/*, lastEventApp*/ ORDER BY datetime(lastEventTimeStamp)DESC", 2);
        // date fills placeholder 1 and extra1 placeholder 2, in the order they appear in the SQL;
        // a null date binds NULL, which no Event_Date equals, so the stream emits only empty
        // lists.
        if (date == null) {
            statement.Z(1);
        } else {
            statement.K(1, date);
        }
        if (extra1 == null) {
            statement.Z(2);
        } else {
            statement.K(2, extra1);
        }
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblReply", "TblEvents", "TblUser"}, new Callable<List<GroupEvent>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<GroupEvent> call() throws Exception {
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = no.e(cursor, "id");
                    int lastEventMessageIndex = no.e(cursor, "lastEventMessage");
                    int lastEventTimeStampIndex = no.e(cursor, "lastEventTimeStamp");
                    int lastEventAppIndex = no.e(cursor, "lastEventApp");
                    int userIdIndex = no.e(cursor, "userId");
                    int lastEventMessageTypeIndex = no.e(cursor, "lastEventMessageType");
                    int userNameIndex = no.e(cursor, "userName");
                    int unreadCountIndex = no.e(cursor, "unreadCount");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        GroupEvent groupEvent = new GroupEvent();
                        if (cursor.isNull(idIndex)) {
                            groupEvent.id = null;
                        } else {
                            groupEvent.id = cursor.getString(idIndex);
                        }
                        if (cursor.isNull(lastEventMessageIndex)) {
                            groupEvent.lastEventMessage = null;
                        } else {
                            groupEvent.lastEventMessage = cursor.getString(lastEventMessageIndex);
                        }
                        if (cursor.isNull(lastEventTimeStampIndex)) {
                            groupEvent.lastEventTimeStamp = null;
                        } else {
                            groupEvent.lastEventTimeStamp = cursor.getString(lastEventTimeStampIndex);
                        }
                        if (cursor.isNull(lastEventAppIndex)) {
                            groupEvent.lastEventApp = null;
                        } else {
                            groupEvent.lastEventApp = cursor.getString(lastEventAppIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            groupEvent.userId = null;
                        } else {
                            groupEvent.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(lastEventMessageTypeIndex)) {
                            groupEvent.lastEventMessageType = null;
                        } else {
                            groupEvent.lastEventMessageType = cursor.getString(lastEventMessageTypeIndex);
                        }
                        if (cursor.isNull(userNameIndex)) {
                            groupEvent.userName = null;
                        } else {
                            groupEvent.userName = cursor.getString(userNameIndex);
                        }
                        if (cursor.isNull(unreadCountIndex)) {
                            groupEvent.unreadCount = null;
                        } else {
                            groupEvent.unreadCount = cursor.getString(unreadCountIndex);
                        }
                        arrayList.add(groupEvent);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Paged form of the date-limited summaries. Grouping here is by user name and app together, so
     * one user with rows from two apps yields two summary rows, and page size and position come
     * from LimitOffsetDataSource rather than from a LIMIT in this SQL.
     */
    @Override
    public Paging.Factory<Integer, GroupEvent> getGroupEventsDataByDatePaged(String date, String extra1) {
        // Unlike the non-paged forms, the inner ordering is ascending before GROUP BY userName,
        // lastEventApp, while the outer ORDER BY still sorts the groups newest first. The same
        // parentheses around the Extra1 tests keep the date filter applying to every user.
        final e11 statement = e11.d("SELECT * FROM (SELECT a.EventId as id, a.EventText as lastEventMessage, a.Event_Timestamp as lastEventTimeStamp, a.Event_App as lastEventApp, a.User_Id as userId, a.Event_Type as lastEventMessageType, TblUser.User_Name as userName, TblUser.Extra7 as unreadCount FROM (SELECT Msg_Id AS EventId, Event_Text AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type, Event_Date FROM TblReply UNION ALL SELECT id AS EventId, Event_Headline AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type, Event_Date FROM TblEvents) As a INNER JOIN TblUser ON a.User_Id = TblUser.id WHERE a.Event_Date=? AND (TblUser.Extra1 is NULL OR TblUser.Extra1='' OR TblUser.Extra1=?) ORDER BY datetime(lastEventTimeStamp)ASC) AS EventTable GROUP BY userName, lastEventApp ORDER BY datetime(lastEventTimeStamp)DESC", 2);
        if (date == null) {
            statement.Z(1);
        } else {
            statement.K(1, date);
        }
        if (extra1 == null) {
            statement.Z(2);
        } else {
            statement.K(2, extra1);
        }
        // Each create() call builds a new LimitOffsetDataSource, but all of them share the one
        // statement and the bindings set above, so a factory always pages the same date and Extra1
        // value; a different date needs a new factory from this method.
        return new Paging.Factory<Integer, GroupEvent>() {
            @Override
            public LimitOffsetDataSource<GroupEvent> create() {
                // LimitOffsetDataSource runs this SQL wrapped in a COUNT(*) query for the total
                // and in an outer SELECT with LIMIT and OFFSET for each page, so the whole union,
                // join and grouping is evaluated for every page. inTransaction is false, and the
                // true argument registers the invalidation observer at construction, so a change
                // to any of the three listed tables invalidates this source.
                return new LimitOffsetDataSource<GroupEvent>(EventsDao_Impl.this.__db, statement, false, true, new String[]{"TblReply", "TblEvents", "TblUser"}) {
                    @Override
                    public List<GroupEvent> convertRows(Cursor cursor) {
                        int idIndex = no.e(cursor, "id");
                        int lastEventMessageIndex = no.e(cursor, "lastEventMessage");
                        int lastEventTimeStampIndex = no.e(cursor, "lastEventTimeStamp");
                        int lastEventAppIndex = no.e(cursor, "lastEventApp");
                        int userIdIndex = no.e(cursor, "userId");
                        int lastEventMessageTypeIndex = no.e(cursor, "lastEventMessageType");
                        int userNameIndex = no.e(cursor, "userName");
                        int unreadCountIndex = no.e(cursor, "unreadCount");
                        // Sized from the page's own cursor, so it holds at most the number of rows
                        // that page request asked for.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            GroupEvent groupEvent = new GroupEvent();
                            if (cursor.isNull(idIndex)) {
                                groupEvent.id = null;
                            } else {
                                groupEvent.id = cursor.getString(idIndex);
                            }
                            if (cursor.isNull(lastEventMessageIndex)) {
                                groupEvent.lastEventMessage = null;
                            } else {
                                groupEvent.lastEventMessage = cursor.getString(lastEventMessageIndex);
                            }
                            if (cursor.isNull(lastEventTimeStampIndex)) {
                                groupEvent.lastEventTimeStamp = null;
                            } else {
                                groupEvent.lastEventTimeStamp = cursor.getString(lastEventTimeStampIndex);
                            }
                            if (cursor.isNull(lastEventAppIndex)) {
                                groupEvent.lastEventApp = null;
                            } else {
                                groupEvent.lastEventApp = cursor.getString(lastEventAppIndex);
                            }
                            if (cursor.isNull(userIdIndex)) {
                                groupEvent.userId = null;
                            } else {
                                groupEvent.userId = cursor.getString(userIdIndex);
                            }
                            if (cursor.isNull(lastEventMessageTypeIndex)) {
                                groupEvent.lastEventMessageType = null;
                            } else {
                                groupEvent.lastEventMessageType = cursor.getString(lastEventMessageTypeIndex);
                            }
                            if (cursor.isNull(userNameIndex)) {
                                groupEvent.userName = null;
                            } else {
                                groupEvent.userName = cursor.getString(userNameIndex);
                            }
                            if (cursor.isNull(unreadCountIndex)) {
                                groupEvent.unreadCount = null;
                            } else {
                                groupEvent.unreadCount = cursor.getString(unreadCountIndex);
                            }
                            arrayList.add(groupEvent);
                        }
                        return arrayList;
                    }
                };
            }
        };
    }

    /**
     * Paged summaries without a date filter: the same union and Extra1 test as getGroupEventsData,
     * but grouped by user name and app, with paging done by LimitOffsetDataSource over the listed
     * three tables.
     */
    @Override
    public Paging.Factory<Integer, GroupEvent> getGroupEventsDataFactory(String extra1) {
        // No parentheses are needed because the WHERE clause is three ORs and nothing else. Inner
        // rows are sorted ascending before grouping and the groups newest first afterwards; a user
        // seen through two apps gives two rows.
        final e11 statement = e11.d("SELECT * FROM (SELECT a.EventId as id, a.EventText as lastEventMessage, a.Event_Timestamp as lastEventTimeStamp, a.Event_App as lastEventApp, a.User_Id as userId, a.Event_Type as lastEventMessageType, TblUser.User_Name as userName, TblUser.Extra7 as unreadCount FROM (SELECT Msg_Id AS EventId, Event_Text AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type FROM TblReply UNION ALL SELECT id AS EventId, Event_Headline AS EventText, Event_Timestamp, Event_App, User_Id, Event_Type FROM TblEvents) As a INNER JOIN TblUser ON a.User_Id = TblUser.id WHERE TblUser.Extra1 is NULL OR TblUser.Extra1='' OR TblUser.Extra1=? ORDER BY datetime(lastEventTimeStamp)ASC) AS EventTable GROUP BY userName, lastEventApp ORDER BY datetime(lastEventTimeStamp)DESC", 1);
        if (extra1 == null) {
            statement.Z(1);
        } else {
            statement.K(1, extra1);
        }
        // The factory keeps the statement bound to one Extra1 value; every data source it creates
        // runs the same query with that value.
        return new Paging.Factory<Integer, GroupEvent>() {
            @Override
            public LimitOffsetDataSource<GroupEvent> create() {
                return new LimitOffsetDataSource<GroupEvent>(EventsDao_Impl.this.__db, statement, false, true, new String[]{"TblReply", "TblEvents", "TblUser"}) {
                    @Override
                    public List<GroupEvent> convertRows(Cursor cursor) {
                        int idIndex = no.e(cursor, "id");
                        int lastEventMessageIndex = no.e(cursor, "lastEventMessage");
                        int lastEventTimeStampIndex = no.e(cursor, "lastEventTimeStamp");
                        int lastEventAppIndex = no.e(cursor, "lastEventApp");
                        int userIdIndex = no.e(cursor, "userId");
                        int lastEventMessageTypeIndex = no.e(cursor, "lastEventMessageType");
                        int userNameIndex = no.e(cursor, "userName");
                        int unreadCountIndex = no.e(cursor, "unreadCount");
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            GroupEvent groupEvent = new GroupEvent();
                            if (cursor.isNull(idIndex)) {
                                groupEvent.id = null;
                            } else {
                                groupEvent.id = cursor.getString(idIndex);
                            }
                            if (cursor.isNull(lastEventMessageIndex)) {
                                groupEvent.lastEventMessage = null;
                            } else {
                                groupEvent.lastEventMessage = cursor.getString(lastEventMessageIndex);
                            }
                            if (cursor.isNull(lastEventTimeStampIndex)) {
                                groupEvent.lastEventTimeStamp = null;
                            } else {
                                groupEvent.lastEventTimeStamp = cursor.getString(lastEventTimeStampIndex);
                            }
                            if (cursor.isNull(lastEventAppIndex)) {
                                groupEvent.lastEventApp = null;
                            } else {
                                groupEvent.lastEventApp = cursor.getString(lastEventAppIndex);
                            }
                            if (cursor.isNull(userIdIndex)) {
                                groupEvent.userId = null;
                            } else {
                                groupEvent.userId = cursor.getString(userIdIndex);
                            }
                            if (cursor.isNull(lastEventMessageTypeIndex)) {
                                groupEvent.lastEventMessageType = null;
                            } else {
                                groupEvent.lastEventMessageType = cursor.getString(lastEventMessageTypeIndex);
                            }
                            if (cursor.isNull(userNameIndex)) {
                                groupEvent.userName = null;
                            } else {
                                groupEvent.userName = cursor.getString(userNameIndex);
                            }
                            if (cursor.isNull(unreadCountIndex)) {
                                groupEvent.unreadCount = null;
                            } else {
                                groupEvent.unreadCount = cursor.getString(unreadCountIndex);
                            }
                            arrayList.add(groupEvent);
                        }
                        return arrayList;
                    }
                };
            }
        };
    }

    /**
     * Summaries from TblEvents alone, one per user name, with no reply rows mixed in; replies
     * never change these rows, which is why TblReply is not observed.
     */
    @Override
    public SourcePublisher<List<GroupEvent>> getGroupedEventsLiveData(String extra1) {
        // The select-list order is the contract for the mapping below, which reads by position: 0
        // id, 1 headline as lastEventMessage, 2 timestamp, 3 app, 4 user id, 5 type, 6 user name,
        // 7 TblUser.Extra7 as unreadCount. Grouping by TblUser.User_Name puts all of one name's
        // events into one output row, and the groups are then ordered newest first by the
        // timestamp each row carries.
        final e11 statement = e11.d("SELECT TblEvents.id as id, TblEvents.Event_Headline as lastEventMessage, TblEvents.Event_Timestamp as lastEventTimeStamp, TblEvents.Event_App as lastEventApp, TblEvents.User_Id as userId, TblEvents.Event_Type as lastEventMessageType, TblUser.User_Name as userName, TblUser.Extra7 as unreadCount FROM TblEvents INNER JOIN TblUser ON TblEvents.User_Id = TblUser.id WHERE TblUser.Extra1 is NULL OR TblUser.Extra1='' OR TblUser.Extra1=? GROUP BY TblUser.User_Name ORDER BY datetime(TblEvents.Event_Timestamp)DESC", 1);
        if (extra1 == null) {
            statement.Z(1);
        } else {
            statement.K(1, extra1);
        }
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents", "TblUser"}, new Callable<List<GroupEvent>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<GroupEvent> call() throws Exception {
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        GroupEvent groupEvent = new GroupEvent();
                        // Positional reads: reordering or inserting a column in the SELECT shifts
                        // every index after it, and the fields would then be filled from the wrong
                        // columns without any error.
                        if (cursor.isNull(0)) {
                            groupEvent.id = null;
                        } else {
                            groupEvent.id = cursor.getString(0);
                        }
                        if (cursor.isNull(1)) {
                            groupEvent.lastEventMessage = null;
                        } else {
                            groupEvent.lastEventMessage = cursor.getString(1);
                        }
                        if (cursor.isNull(2)) {
                            groupEvent.lastEventTimeStamp = null;
                        } else {
                            groupEvent.lastEventTimeStamp = cursor.getString(2);
                        }
                        if (cursor.isNull(3)) {
                            groupEvent.lastEventApp = null;
                        } else {
                            groupEvent.lastEventApp = cursor.getString(3);
                        }
                        if (cursor.isNull(4)) {
                            groupEvent.userId = null;
                        } else {
                            groupEvent.userId = cursor.getString(4);
                        }
                        if (cursor.isNull(5)) {
                            groupEvent.lastEventMessageType = null;
                        } else {
                            groupEvent.lastEventMessageType = cursor.getString(5);
                        }
                        if (cursor.isNull(6)) {
                            groupEvent.userName = null;
                        } else {
                            groupEvent.userName = cursor.getString(6);
                        }
                        if (cursor.isNull(7)) {
                            groupEvent.unreadCount = null;
                        } else {
                            groupEvent.unreadCount = cursor.getString(7);
                        }
                        arrayList.add(groupEvent);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Same rows as getGroupedEventsLiveData, differing only in order: groups are sorted by
     * TblUser.User_Name ascending instead of by timestamp, so a new event updates a user's row
     * without moving it among the others.
     */
    @Override
    public SourcePublisher<List<GroupEvent>> getGroupedEventsLiveDataAlphabetically(String extra1) {
        // ORDER BY compares User_Name under that column's own collation. The positional mapping
        // below depends on this select list keeping the same eight columns in the same order as
        // the time-ordered query.
        final e11 statement = e11.d("SELECT TblEvents.id as id, TblEvents.Event_Headline as lastEventMessage, TblEvents.Event_Timestamp as lastEventTimeStamp, TblEvents.Event_App as lastEventApp, TblEvents.User_Id as userId, TblEvents.Event_Type as lastEventMessageType, TblUser.User_Name as userName, TblUser.Extra7 as unreadCount FROM TblEvents INNER JOIN TblUser ON TblEvents.User_Id = TblUser.id WHERE TblUser.Extra1 is NULL OR TblUser.Extra1='' OR TblUser.Extra1=? GROUP BY TblUser.User_Name ORDER BY TblUser.User_Name ASC", 1);
        if (extra1 == null) {
            statement.Z(1);
        } else {
            statement.K(1, extra1);
        }
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents", "TblUser"}, new Callable<List<GroupEvent>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<GroupEvent> call() throws Exception {
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        GroupEvent groupEvent = new GroupEvent();
                        if (cursor.isNull(0)) {
                            groupEvent.id = null;
                        } else {
                            groupEvent.id = cursor.getString(0);
                        }
                        if (cursor.isNull(1)) {
                            groupEvent.lastEventMessage = null;
                        } else {
                            groupEvent.lastEventMessage = cursor.getString(1);
                        }
                        if (cursor.isNull(2)) {
                            groupEvent.lastEventTimeStamp = null;
                        } else {
                            groupEvent.lastEventTimeStamp = cursor.getString(2);
                        }
                        if (cursor.isNull(3)) {
                            groupEvent.lastEventApp = null;
                        } else {
                            groupEvent.lastEventApp = cursor.getString(3);
                        }
                        if (cursor.isNull(4)) {
                            groupEvent.userId = null;
                        } else {
                            groupEvent.userId = cursor.getString(4);
                        }
                        if (cursor.isNull(5)) {
                            groupEvent.lastEventMessageType = null;
                        } else {
                            groupEvent.lastEventMessageType = cursor.getString(5);
                        }
                        if (cursor.isNull(6)) {
                            groupEvent.userName = null;
                        } else {
                            groupEvent.userName = cursor.getString(6);
                        }
                        if (cursor.isNull(7)) {
                            groupEvent.unreadCount = null;
                        } else {
                            groupEvent.unreadCount = cursor.getString(7);
                        }
                        arrayList.add(groupEvent);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Blocking lookup of events by app, user name and an exact Event_Timestamp. The timestamp is
     * compared as stored text, not through datetime(), so two strings describing the same moment
     * in different formats do not match. Several rows sharing the triple all come back, and the
     * SQL gives them no ORDER BY.
     */
    @Override
    public List<Event> getLastEventMessage(String app, String userName, String timestamp) {
        e11 statement = e11.d("SELECT TblEvents.* from TblEvents INNER JOIN TblUser ON TblUser.id=TblEvents.User_Id WHERE TblEvents.Event_App=? AND User_Name=? AND TblEvents.Event_Timestamp=?", 3);
        // app, userName and timestamp fill placeholders 1 to 3 in that order; a null in any of
        // them returns an empty list, since that comparison can never be true.
        if (app == null) {
            statement.Z(1);
        } else {
            statement.K(1, app);
        }
        if (userName == null) {
            statement.Z(2);
        } else {
            statement.K(2, userName);
        }
        if (timestamp == null) {
            statement.Z(3);
        } else {
            statement.K(3, timestamp);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = no.e(cursor, "id");
            int userIdIndex = no.e(cursor, "User_Id");
            int eventGuidIndex = no.e(cursor, "Event_GUID");
            int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
            int eventClassIndex = no.e(cursor, "Event_Class");
            int eventAppIndex = no.e(cursor, "Event_App");
            int eventIconIndex = no.e(cursor, "Event_Icon");
            int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
            int eventHeadlineIndex = no.e(cursor, "Event_Headline");
            int eventTextIndex = no.e(cursor, "Event_Text");
            int eventDateIndex = no.e(cursor, "Event_Date");
            int eventTypeIndex = no.e(cursor, "Event_Type");
            int monthIndex = no.e(cursor, "Month");
            int dayIndex = no.e(cursor, "Day");
            int extra1Index = no.e(cursor, "Extra1");
            int extra2Index = no.e(cursor, "Extra2");
            int extra3Index = no.e(cursor, "Extra3");
            int extra4Index = no.e(cursor, "Extra4");
            int extra5Index = no.e(cursor, "Extra5");
            int extra6Index = no.e(cursor, "Extra6");
            int extra7Index = no.e(cursor, "Extra7");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                if (cursor.isNull(idIndex)) {
                    event.id = null;
                } else {
                    event.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    event.userId = null;
                } else {
                    event.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(eventGuidIndex)) {
                    event.eventGUID = null;
                } else {
                    event.eventGUID = cursor.getString(eventGuidIndex);
                }
                if (cursor.isNull(eventProcessedTimeIndex)) {
                    event.eventProcessedTime = null;
                } else {
                    event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                }
                if (cursor.isNull(eventClassIndex)) {
                    event.eventClass = null;
                } else {
                    event.eventClass = cursor.getString(eventClassIndex);
                }
                if (cursor.isNull(eventAppIndex)) {
                    event.eventApp = null;
                } else {
                    event.eventApp = cursor.getString(eventAppIndex);
                }
                if (cursor.isNull(eventIconIndex)) {
                    event.eventIcon = null;
                } else {
                    event.eventIcon = cursor.getBlob(eventIconIndex);
                }
                if (cursor.isNull(eventTimestampIndex)) {
                    event.eventTimestamp = null;
                } else {
                    event.eventTimestamp = cursor.getString(eventTimestampIndex);
                }
                if (cursor.isNull(eventHeadlineIndex)) {
                    event.eventHeadline = null;
                } else {
                    event.eventHeadline = cursor.getString(eventHeadlineIndex);
                }
                if (cursor.isNull(eventTextIndex)) {
                    event.eventText = null;
                } else {
                    event.eventText = cursor.getString(eventTextIndex);
                }
                if (cursor.isNull(eventDateIndex)) {
                    event.eventDate = null;
                } else {
                    event.eventDate = cursor.getString(eventDateIndex);
                }
                if (cursor.isNull(eventTypeIndex)) {
                    event.eventType = null;
                } else {
                    event.eventType = cursor.getString(eventTypeIndex);
                }
                if (cursor.isNull(monthIndex)) {
                    event.month = null;
                } else {
                    event.month = cursor.getString(monthIndex);
                }
                if (cursor.isNull(dayIndex)) {
                    event.day = null;
                } else {
                    event.day = cursor.getString(dayIndex);
                }
                if (cursor.isNull(extra1Index)) {
                    event.emailId = null;
                } else {
                    event.emailId = cursor.getString(extra1Index);
                }
                if (cursor.isNull(extra2Index)) {
                    event.extra2 = null;
                } else {
                    event.extra2 = cursor.getString(extra2Index);
                }
                if (cursor.isNull(extra3Index)) {
                    event.extra3 = null;
                } else {
                    event.extra3 = cursor.getString(extra3Index);
                }
                if (cursor.isNull(extra4Index)) {
                    event.messageStatus = null;
                } else {
                    event.messageStatus = cursor.getString(extra4Index);
                }
                if (cursor.isNull(extra5Index)) {
                    event.groupUserName = null;
                } else {
                    event.groupUserName = cursor.getString(extra5Index);
                }
                if (cursor.isNull(extra6Index)) {
                    event.whatsAppImgRef = null;
                } else {
                    event.whatsAppImgRef = cursor.getString(extra6Index);
                }
                if (cursor.isNull(extra7Index)) {
                    event.extra7 = null;
                } else {
                    event.extra7 = cursor.getString(extra7Index);
                }
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    /**
     * Returns a list of zero or one Event: the matching row with the highest id, which is the
     * newest only if ids grow with insertion. getLastMessageOrderByTimestamp picks by parsed
     * timestamp instead, so the two can return different rows when events were stored out of time
     * order.
     */
    @Override
    public List<Event> getLastMessage(String app, String userName) {
        // COLLATE NOCASE attaches to the User_Name comparison alone; Event_App is compared under
        // its column's own collation. Limit 1 applies after the id sort, so only the top row
        // survives.
        e11 statement = e11.d("SELECT TblEvents.* from TblEvents INNER JOIN TblUser ON TblUser.id=TblEvents.User_Id WHERE Event_App=? AND User_Name=? COLLATE NOCASE ORDER BY id DESC Limit 1", 2);
        if (app == null) {
            statement.Z(1);
        } else {
            statement.K(1, app);
        }
        if (userName == null) {
            statement.Z(2);
        } else {
            statement.K(2, userName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = no.e(cursor, "id");
            int userIdIndex = no.e(cursor, "User_Id");
            int eventGuidIndex = no.e(cursor, "Event_GUID");
            int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
            int eventClassIndex = no.e(cursor, "Event_Class");
            int eventAppIndex = no.e(cursor, "Event_App");
            int eventIconIndex = no.e(cursor, "Event_Icon");
            int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
            int eventHeadlineIndex = no.e(cursor, "Event_Headline");
            int eventTextIndex = no.e(cursor, "Event_Text");
            int eventDateIndex = no.e(cursor, "Event_Date");
            int eventTypeIndex = no.e(cursor, "Event_Type");
            int monthIndex = no.e(cursor, "Month");
            int dayIndex = no.e(cursor, "Day");
            int extra1Index = no.e(cursor, "Extra1");
            int extra2Index = no.e(cursor, "Extra2");
            int extra3Index = no.e(cursor, "Extra3");
            int extra4Index = no.e(cursor, "Extra4");
            int extra5Index = no.e(cursor, "Extra5");
            int extra6Index = no.e(cursor, "Extra6");
            int extra7Index = no.e(cursor, "Extra7");
            // With Limit 1 the cursor holds at most one row, so this list holds either nothing or
            // exactly one Event.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                if (cursor.isNull(idIndex)) {
                    event.id = null;
                } else {
                    event.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    event.userId = null;
                } else {
                    event.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(eventGuidIndex)) {
                    event.eventGUID = null;
                } else {
                    event.eventGUID = cursor.getString(eventGuidIndex);
                }
                if (cursor.isNull(eventProcessedTimeIndex)) {
                    event.eventProcessedTime = null;
                } else {
                    event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                }
                if (cursor.isNull(eventClassIndex)) {
                    event.eventClass = null;
                } else {
                    event.eventClass = cursor.getString(eventClassIndex);
                }
                if (cursor.isNull(eventAppIndex)) {
                    event.eventApp = null;
                } else {
                    event.eventApp = cursor.getString(eventAppIndex);
                }
                if (cursor.isNull(eventIconIndex)) {
                    event.eventIcon = null;
                } else {
                    event.eventIcon = cursor.getBlob(eventIconIndex);
                }
                if (cursor.isNull(eventTimestampIndex)) {
                    event.eventTimestamp = null;
                } else {
                    event.eventTimestamp = cursor.getString(eventTimestampIndex);
                }
                if (cursor.isNull(eventHeadlineIndex)) {
                    event.eventHeadline = null;
                } else {
                    event.eventHeadline = cursor.getString(eventHeadlineIndex);
                }
                if (cursor.isNull(eventTextIndex)) {
                    event.eventText = null;
                } else {
                    event.eventText = cursor.getString(eventTextIndex);
                }
                if (cursor.isNull(eventDateIndex)) {
                    event.eventDate = null;
                } else {
                    event.eventDate = cursor.getString(eventDateIndex);
                }
                if (cursor.isNull(eventTypeIndex)) {
                    event.eventType = null;
                } else {
                    event.eventType = cursor.getString(eventTypeIndex);
                }
                if (cursor.isNull(monthIndex)) {
                    event.month = null;
                } else {
                    event.month = cursor.getString(monthIndex);
                }
                if (cursor.isNull(dayIndex)) {
                    event.day = null;
                } else {
                    event.day = cursor.getString(dayIndex);
                }
                if (cursor.isNull(extra1Index)) {
                    event.emailId = null;
                } else {
                    event.emailId = cursor.getString(extra1Index);
                }
                if (cursor.isNull(extra2Index)) {
                    event.extra2 = null;
                } else {
                    event.extra2 = cursor.getString(extra2Index);
                }
                if (cursor.isNull(extra3Index)) {
                    event.extra3 = null;
                } else {
                    event.extra3 = cursor.getString(extra3Index);
                }
                if (cursor.isNull(extra4Index)) {
                    event.messageStatus = null;
                } else {
                    event.messageStatus = cursor.getString(extra4Index);
                }
                if (cursor.isNull(extra5Index)) {
                    event.groupUserName = null;
                } else {
                    event.groupUserName = cursor.getString(extra5Index);
                }
                if (cursor.isNull(extra6Index)) {
                    event.whatsAppImgRef = null;
                } else {
                    event.whatsAppImgRef = cursor.getString(extra6Index);
                }
                if (cursor.isNull(extra7Index)) {
                    event.extra7 = null;
                } else {
                    event.extra7 = cursor.getString(extra7Index);
                }
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    /**
     * Like getLastMessage, this returns a list of zero or one Event, but chooses the row by time
     * rather than by id.
     */
    @Override
    public List<Event> getLastMessageOrderByTimestamp(String app, String userName) {
        // datetime() returns NULL for text it cannot parse, and DESC order puts NULLs last, so the
        // one row returned has the latest parseable timestamp; a row whose timestamp does not
        // parse is returned only when no matching row parses.
        e11 statement = e11.d("SELECT TblEvents.* from TblEvents INNER JOIN TblUser ON TblUser.id=TblEvents.User_Id WHERE Event_App=? AND User_Name=? COLLATE NOCASE ORDER BY datetime(Event_Timestamp) DESC Limit 1", 2);
        if (app == null) {
            statement.Z(1);
        } else {
            statement.K(1, app);
        }
        if (userName == null) {
            statement.Z(2);
        } else {
            statement.K(2, userName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = no.e(cursor, "id");
            int userIdIndex = no.e(cursor, "User_Id");
            int eventGuidIndex = no.e(cursor, "Event_GUID");
            int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
            int eventClassIndex = no.e(cursor, "Event_Class");
            int eventAppIndex = no.e(cursor, "Event_App");
            int eventIconIndex = no.e(cursor, "Event_Icon");
            int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
            int eventHeadlineIndex = no.e(cursor, "Event_Headline");
            int eventTextIndex = no.e(cursor, "Event_Text");
            int eventDateIndex = no.e(cursor, "Event_Date");
            int eventTypeIndex = no.e(cursor, "Event_Type");
            int monthIndex = no.e(cursor, "Month");
            int dayIndex = no.e(cursor, "Day");
            int extra1Index = no.e(cursor, "Extra1");
            int extra2Index = no.e(cursor, "Extra2");
            int extra3Index = no.e(cursor, "Extra3");
            int extra4Index = no.e(cursor, "Extra4");
            int extra5Index = no.e(cursor, "Extra5");
            int extra6Index = no.e(cursor, "Extra6");
            int extra7Index = no.e(cursor, "Extra7");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                if (cursor.isNull(idIndex)) {
                    event.id = null;
                } else {
                    event.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    event.userId = null;
                } else {
                    event.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(eventGuidIndex)) {
                    event.eventGUID = null;
                } else {
                    event.eventGUID = cursor.getString(eventGuidIndex);
                }
                if (cursor.isNull(eventProcessedTimeIndex)) {
                    event.eventProcessedTime = null;
                } else {
                    event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                }
                if (cursor.isNull(eventClassIndex)) {
                    event.eventClass = null;
                } else {
                    event.eventClass = cursor.getString(eventClassIndex);
                }
                if (cursor.isNull(eventAppIndex)) {
                    event.eventApp = null;
                } else {
                    event.eventApp = cursor.getString(eventAppIndex);
                }
                if (cursor.isNull(eventIconIndex)) {
                    event.eventIcon = null;
                } else {
                    event.eventIcon = cursor.getBlob(eventIconIndex);
                }
                if (cursor.isNull(eventTimestampIndex)) {
                    event.eventTimestamp = null;
                } else {
                    event.eventTimestamp = cursor.getString(eventTimestampIndex);
                }
                if (cursor.isNull(eventHeadlineIndex)) {
                    event.eventHeadline = null;
                } else {
                    event.eventHeadline = cursor.getString(eventHeadlineIndex);
                }
                if (cursor.isNull(eventTextIndex)) {
                    event.eventText = null;
                } else {
                    event.eventText = cursor.getString(eventTextIndex);
                }
                if (cursor.isNull(eventDateIndex)) {
                    event.eventDate = null;
                } else {
                    event.eventDate = cursor.getString(eventDateIndex);
                }
                if (cursor.isNull(eventTypeIndex)) {
                    event.eventType = null;
                } else {
                    event.eventType = cursor.getString(eventTypeIndex);
                }
                if (cursor.isNull(monthIndex)) {
                    event.month = null;
                } else {
                    event.month = cursor.getString(monthIndex);
                }
                if (cursor.isNull(dayIndex)) {
                    event.day = null;
                } else {
                    event.day = cursor.getString(dayIndex);
                }
                if (cursor.isNull(extra1Index)) {
                    event.emailId = null;
                } else {
                    event.emailId = cursor.getString(extra1Index);
                }
                if (cursor.isNull(extra2Index)) {
                    event.extra2 = null;
                } else {
                    event.extra2 = cursor.getString(extra2Index);
                }
                if (cursor.isNull(extra3Index)) {
                    event.extra3 = null;
                } else {
                    event.extra3 = cursor.getString(extra3Index);
                }
                if (cursor.isNull(extra4Index)) {
                    event.messageStatus = null;
                } else {
                    event.messageStatus = cursor.getString(extra4Index);
                }
                if (cursor.isNull(extra5Index)) {
                    event.groupUserName = null;
                } else {
                    event.groupUserName = cursor.getString(extra5Index);
                }
                if (cursor.isNull(extra6Index)) {
                    event.whatsAppImgRef = null;
                } else {
                    event.whatsAppImgRef = cursor.getString(extra6Index);
                }
                if (cursor.isNull(extra7Index)) {
                    event.extra7 = null;
                } else {
                    event.extra7 = cursor.getString(extra7Index);
                }
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    /**
     * Searches TblEvents alone, with no TblUser join, and matches the second argument against
     * Extra5, the column read back into groupUserName. Returns zero or one row: the highest id
     * among the matches. NOCASE applies only to the Extra5 comparison, not to Event_App.
     */
    @Override
    public List<Event> getLastMessages(String app, String groupUserName) {
        e11 statement = e11.d("SELECT * from TblEvents WHERE Event_App=? AND Extra5=? COLLATE NOCASE ORDER BY id DESC Limit 1", 2);
        if (app == null) {
            statement.Z(1);
        } else {
            statement.K(1, app);
        }
        if (groupUserName == null) {
            statement.Z(2);
        } else {
            statement.K(2, groupUserName);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int idIndex = no.e(cursor, "id");
            int userIdIndex = no.e(cursor, "User_Id");
            int eventGuidIndex = no.e(cursor, "Event_GUID");
            int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
            int eventClassIndex = no.e(cursor, "Event_Class");
            int eventAppIndex = no.e(cursor, "Event_App");
            int eventIconIndex = no.e(cursor, "Event_Icon");
            int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
            int eventHeadlineIndex = no.e(cursor, "Event_Headline");
            int eventTextIndex = no.e(cursor, "Event_Text");
            int eventDateIndex = no.e(cursor, "Event_Date");
            int eventTypeIndex = no.e(cursor, "Event_Type");
            int monthIndex = no.e(cursor, "Month");
            int dayIndex = no.e(cursor, "Day");
            int extra1Index = no.e(cursor, "Extra1");
            int extra2Index = no.e(cursor, "Extra2");
            int extra3Index = no.e(cursor, "Extra3");
            int extra4Index = no.e(cursor, "Extra4");
            int extra5Index = no.e(cursor, "Extra5");
            int extra6Index = no.e(cursor, "Extra6");
            int extra7Index = no.e(cursor, "Extra7");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Event event = new Event();
                if (cursor.isNull(idIndex)) {
                    event.id = null;
                } else {
                    event.id = cursor.getInt(idIndex);
                }
                if (cursor.isNull(userIdIndex)) {
                    event.userId = null;
                } else {
                    event.userId = cursor.getString(userIdIndex);
                }
                if (cursor.isNull(eventGuidIndex)) {
                    event.eventGUID = null;
                } else {
                    event.eventGUID = cursor.getString(eventGuidIndex);
                }
                if (cursor.isNull(eventProcessedTimeIndex)) {
                    event.eventProcessedTime = null;
                } else {
                    event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                }
                if (cursor.isNull(eventClassIndex)) {
                    event.eventClass = null;
                } else {
                    event.eventClass = cursor.getString(eventClassIndex);
                }
                if (cursor.isNull(eventAppIndex)) {
                    event.eventApp = null;
                } else {
                    event.eventApp = cursor.getString(eventAppIndex);
                }
                if (cursor.isNull(eventIconIndex)) {
                    event.eventIcon = null;
                } else {
                    event.eventIcon = cursor.getBlob(eventIconIndex);
                }
                if (cursor.isNull(eventTimestampIndex)) {
                    event.eventTimestamp = null;
                } else {
                    event.eventTimestamp = cursor.getString(eventTimestampIndex);
                }
                if (cursor.isNull(eventHeadlineIndex)) {
                    event.eventHeadline = null;
                } else {
                    event.eventHeadline = cursor.getString(eventHeadlineIndex);
                }
                if (cursor.isNull(eventTextIndex)) {
                    event.eventText = null;
                } else {
                    event.eventText = cursor.getString(eventTextIndex);
                }
                if (cursor.isNull(eventDateIndex)) {
                    event.eventDate = null;
                } else {
                    event.eventDate = cursor.getString(eventDateIndex);
                }
                if (cursor.isNull(eventTypeIndex)) {
                    event.eventType = null;
                } else {
                    event.eventType = cursor.getString(eventTypeIndex);
                }
                if (cursor.isNull(monthIndex)) {
                    event.month = null;
                } else {
                    event.month = cursor.getString(monthIndex);
                }
                if (cursor.isNull(dayIndex)) {
                    event.day = null;
                } else {
                    event.day = cursor.getString(dayIndex);
                }
                if (cursor.isNull(extra1Index)) {
                    event.emailId = null;
                } else {
                    event.emailId = cursor.getString(extra1Index);
                }
                if (cursor.isNull(extra2Index)) {
                    event.extra2 = null;
                } else {
                    event.extra2 = cursor.getString(extra2Index);
                }
                if (cursor.isNull(extra3Index)) {
                    event.extra3 = null;
                } else {
                    event.extra3 = cursor.getString(extra3Index);
                }
                if (cursor.isNull(extra4Index)) {
                    event.messageStatus = null;
                } else {
                    event.messageStatus = cursor.getString(extra4Index);
                }
                if (cursor.isNull(extra5Index)) {
                    event.groupUserName = null;
                } else {
                    event.groupUserName = cursor.getString(extra5Index);
                }
                if (cursor.isNull(extra6Index)) {
                    event.whatsAppImgRef = null;
                } else {
                    event.whatsAppImgRef = cursor.getString(extra6Index);
                }
                if (cursor.isNull(extra7Index)) {
                    event.extra7 = null;
                } else {
                    event.extra7 = cursor.getString(extra7Index);
                }
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.m();
        }
    }

    /**
     * Streams every event for one user name across all apps, newest first; getOneAppMessages
     * narrows the same query to one app. Replies are not included, so TblReply is not observed.
     */
    @Override
    public SourcePublisher<List<Event>> getMessages(String userName) {
        // The INNER JOIN turns the name into user ids, so if two TblUser rows carry names that
        // differ only in ASCII case, NOCASE matches both and their events arrive together in one
        // list.
        final e11 statement = e11.d("SELECT TblEvents.* from TblEvents INNER JOIN TblUser ON TblUser.id=TblEvents.User_Id WHERE User_Name=? COLLATE NOCASE ORDER BY datetime(Event_Timestamp) DESC", 1);
        if (userName == null) {
            statement.Z(1);
        } else {
            statement.K(1, userName);
        }
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents", "TblUser"}, new Callable<List<Event>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<Event> call() throws Exception {
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = no.e(cursor, "id");
                    int userIdIndex = no.e(cursor, "User_Id");
                    int eventGuidIndex = no.e(cursor, "Event_GUID");
                    int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
                    int eventClassIndex = no.e(cursor, "Event_Class");
                    int eventAppIndex = no.e(cursor, "Event_App");
                    int eventIconIndex = no.e(cursor, "Event_Icon");
                    int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
                    int eventHeadlineIndex = no.e(cursor, "Event_Headline");
                    int eventTextIndex = no.e(cursor, "Event_Text");
                    int eventDateIndex = no.e(cursor, "Event_Date");
                    int eventTypeIndex = no.e(cursor, "Event_Type");
                    int monthIndex = no.e(cursor, "Month");
                    int dayIndex = no.e(cursor, "Day");
                    int extra1Index = no.e(cursor, "Extra1");
                    int extra2Index = no.e(cursor, "Extra2");
                    int extra3Index = no.e(cursor, "Extra3");
                    int extra4Index = no.e(cursor, "Extra4");
                    int extra5Index = no.e(cursor, "Extra5");
                    int extra6Index = no.e(cursor, "Extra6");
                    int extra7Index = no.e(cursor, "Extra7");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Event event = new Event();
                        if (cursor.isNull(idIndex)) {
                            event.id = null;
                        } else {
                            event.id = cursor.getInt(idIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            event.userId = null;
                        } else {
                            event.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(eventGuidIndex)) {
                            event.eventGUID = null;
                        } else {
                            event.eventGUID = cursor.getString(eventGuidIndex);
                        }
                        if (cursor.isNull(eventProcessedTimeIndex)) {
                            event.eventProcessedTime = null;
                        } else {
                            event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                        }
                        if (cursor.isNull(eventClassIndex)) {
                            event.eventClass = null;
                        } else {
                            event.eventClass = cursor.getString(eventClassIndex);
                        }
                        if (cursor.isNull(eventAppIndex)) {
                            event.eventApp = null;
                        } else {
                            event.eventApp = cursor.getString(eventAppIndex);
                        }
                        if (cursor.isNull(eventIconIndex)) {
                            event.eventIcon = null;
                        } else {
                            event.eventIcon = cursor.getBlob(eventIconIndex);
                        }
                        if (cursor.isNull(eventTimestampIndex)) {
                            event.eventTimestamp = null;
                        } else {
                            event.eventTimestamp = cursor.getString(eventTimestampIndex);
                        }
                        if (cursor.isNull(eventHeadlineIndex)) {
                            event.eventHeadline = null;
                        } else {
                            event.eventHeadline = cursor.getString(eventHeadlineIndex);
                        }
                        if (cursor.isNull(eventTextIndex)) {
                            event.eventText = null;
                        } else {
                            event.eventText = cursor.getString(eventTextIndex);
                        }
                        if (cursor.isNull(eventDateIndex)) {
                            event.eventDate = null;
                        } else {
                            event.eventDate = cursor.getString(eventDateIndex);
                        }
                        if (cursor.isNull(eventTypeIndex)) {
                            event.eventType = null;
                        } else {
                            event.eventType = cursor.getString(eventTypeIndex);
                        }
                        if (cursor.isNull(monthIndex)) {
                            event.month = null;
                        } else {
                            event.month = cursor.getString(monthIndex);
                        }
                        if (cursor.isNull(dayIndex)) {
                            event.day = null;
                        } else {
                            event.day = cursor.getString(dayIndex);
                        }
                        if (cursor.isNull(extra1Index)) {
                            event.emailId = null;
                        } else {
                            event.emailId = cursor.getString(extra1Index);
                        }
                        if (cursor.isNull(extra2Index)) {
                            event.extra2 = null;
                        } else {
                            event.extra2 = cursor.getString(extra2Index);
                        }
                        if (cursor.isNull(extra3Index)) {
                            event.extra3 = null;
                        } else {
                            event.extra3 = cursor.getString(extra3Index);
                        }
                        if (cursor.isNull(extra4Index)) {
                            event.messageStatus = null;
                        } else {
                            event.messageStatus = cursor.getString(extra4Index);
                        }
                        if (cursor.isNull(extra5Index)) {
                            event.groupUserName = null;
                        } else {
                            event.groupUserName = cursor.getString(extra5Index);
                        }
                        if (cursor.isNull(extra6Index)) {
                            event.whatsAppImgRef = null;
                        } else {
                            event.whatsAppImgRef = cursor.getString(extra6Index);
                        }
                        if (cursor.isNull(extra7Index)) {
                            event.extra7 = null;
                        } else {
                            event.extra7 = cursor.getString(extra7Index);
                        }
                        arrayList.add(event);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Two-filter form of getMessages: app and user name, with NOCASE on the name only, newest
     * first, re-emitting after any change to TblEvents or TblUser.
     */
    @Override
    public SourcePublisher<List<Event>> getOneAppMessages(String app, String userName) {
        final e11 statement = e11.d("SELECT TblEvents.* from TblEvents INNER JOIN TblUser ON TblUser.id=TblEvents.User_Id WHERE Event_App=? AND User_Name=? COLLATE NOCASE ORDER BY datetime(Event_Timestamp) DESC", 2);
        if (app == null) {
            statement.Z(1);
        } else {
            statement.K(1, app);
        }
        if (userName == null) {
            statement.Z(2);
        } else {
            statement.K(2, userName);
        }
        return SourcePublisher.wrap(RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents", "TblUser"}, new Callable<List<Event>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<Event> call() throws Exception {
                // Each run builds a new list of new Event objects, so nothing from one emission is
                // shared with or changed by the next.
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    int idIndex = no.e(cursor, "id");
                    int userIdIndex = no.e(cursor, "User_Id");
                    int eventGuidIndex = no.e(cursor, "Event_GUID");
                    int eventProcessedTimeIndex = no.e(cursor, "Event_Processed_Time");
                    int eventClassIndex = no.e(cursor, "Event_Class");
                    int eventAppIndex = no.e(cursor, "Event_App");
                    int eventIconIndex = no.e(cursor, "Event_Icon");
                    int eventTimestampIndex = no.e(cursor, "Event_Timestamp");
                    int eventHeadlineIndex = no.e(cursor, "Event_Headline");
                    int eventTextIndex = no.e(cursor, "Event_Text");
                    int eventDateIndex = no.e(cursor, "Event_Date");
                    int eventTypeIndex = no.e(cursor, "Event_Type");
                    int monthIndex = no.e(cursor, "Month");
                    int dayIndex = no.e(cursor, "Day");
                    int extra1Index = no.e(cursor, "Extra1");
                    int extra2Index = no.e(cursor, "Extra2");
                    int extra3Index = no.e(cursor, "Extra3");
                    int extra4Index = no.e(cursor, "Extra4");
                    int extra5Index = no.e(cursor, "Extra5");
                    int extra6Index = no.e(cursor, "Extra6");
                    int extra7Index = no.e(cursor, "Extra7");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Event event = new Event();
                        if (cursor.isNull(idIndex)) {
                            event.id = null;
                        } else {
                            event.id = cursor.getInt(idIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            event.userId = null;
                        } else {
                            event.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(eventGuidIndex)) {
                            event.eventGUID = null;
                        } else {
                            event.eventGUID = cursor.getString(eventGuidIndex);
                        }
                        if (cursor.isNull(eventProcessedTimeIndex)) {
                            event.eventProcessedTime = null;
                        } else {
                            event.eventProcessedTime = cursor.getString(eventProcessedTimeIndex);
                        }
                        if (cursor.isNull(eventClassIndex)) {
                            event.eventClass = null;
                        } else {
                            event.eventClass = cursor.getString(eventClassIndex);
                        }
                        if (cursor.isNull(eventAppIndex)) {
                            event.eventApp = null;
                        } else {
                            event.eventApp = cursor.getString(eventAppIndex);
                        }
                        if (cursor.isNull(eventIconIndex)) {
                            event.eventIcon = null;
                        } else {
                            event.eventIcon = cursor.getBlob(eventIconIndex);
                        }
                        if (cursor.isNull(eventTimestampIndex)) {
                            event.eventTimestamp = null;
                        } else {
                            event.eventTimestamp = cursor.getString(eventTimestampIndex);
                        }
                        if (cursor.isNull(eventHeadlineIndex)) {
                            event.eventHeadline = null;
                        } else {
                            event.eventHeadline = cursor.getString(eventHeadlineIndex);
                        }
                        if (cursor.isNull(eventTextIndex)) {
                            event.eventText = null;
                        } else {
                            event.eventText = cursor.getString(eventTextIndex);
                        }
                        if (cursor.isNull(eventDateIndex)) {
                            event.eventDate = null;
                        } else {
                            event.eventDate = cursor.getString(eventDateIndex);
                        }
                        if (cursor.isNull(eventTypeIndex)) {
                            event.eventType = null;
                        } else {
                            event.eventType = cursor.getString(eventTypeIndex);
                        }
                        if (cursor.isNull(monthIndex)) {
                            event.month = null;
                        } else {
                            event.month = cursor.getString(monthIndex);
                        }
                        if (cursor.isNull(dayIndex)) {
                            event.day = null;
                        } else {
                            event.day = cursor.getString(dayIndex);
                        }
                        if (cursor.isNull(extra1Index)) {
                            event.emailId = null;
                        } else {
                            event.emailId = cursor.getString(extra1Index);
                        }
                        if (cursor.isNull(extra2Index)) {
                            event.extra2 = null;
                        } else {
                            event.extra2 = cursor.getString(extra2Index);
                        }
                        if (cursor.isNull(extra3Index)) {
                            event.extra3 = null;
                        } else {
                            event.extra3 = cursor.getString(extra3Index);
                        }
                        if (cursor.isNull(extra4Index)) {
                            event.messageStatus = null;
                        } else {
                            event.messageStatus = cursor.getString(extra4Index);
                        }
                        if (cursor.isNull(extra5Index)) {
                            event.groupUserName = null;
                        } else {
                            event.groupUserName = cursor.getString(extra5Index);
                        }
                        if (cursor.isNull(extra6Index)) {
                            event.whatsAppImgRef = null;
                        } else {
                            event.whatsAppImgRef = cursor.getString(extra6Index);
                        }
                        if (cursor.isNull(extra7Index)) {
                            event.extra7 = null;
                        } else {
                            event.extra7 = cursor.getString(extra7Index);
                        }
                        arrayList.add(event);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        }));
    }

    /**
     * Inserts or replaces one Event and returns the rowid SQLite reports for the inserted row. The
     * transaction makes the write atomic within any outer transaction the caller holds, and
     * observers of TblEvents are notified only after it ends.
     */
    @Override
    public long insert(Event event) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId binds this Event through bind and runs the adapter's INSERT OR
            // REPLACE; when an existing row is replaced, the returned rowid is that of the row
            // just written, not of the one removed.
            long insertAndReturnId = this.__insertionAdapterOfEvent.insertAndReturnId(event);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts every Event in the list through the same adapter, one bind and execute per element,
     * inside one transaction: if any insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back the ones already written, so the table gets all of the list or
     * none of it. An empty list commits with no change.
     */
    @Override
    public void insertList(List<Event> list) {
        // The check runs before beginTransaction, so a failing assertion leaves no transaction
        // open and nothing to end.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfEvent.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Summary rows for users whose name or any event headline matches a LIKE pattern, one row per
     * user name, newest first. Only TblEvents rows are searched, so replies never contribute, and
     * the result is a plain Flowable.
     */
    @Override
    public Flowable<List<GroupEvent>> search(String query) {
        // The same query string fills both placeholders. No % is added here, so the caller's
        // string is the whole pattern: "abc" matches only text equal to "abc" ignoring ASCII case,
        // as SQLite's LIKE does by default, while "%abc%" matches it anywhere. The inner ORDER BY
        // sorts before grouping by user name, and the outer one orders the groups newest first.
        final e11 statement = e11.d("SELECT * FROM (SELECT TblEvents.id as id, TblEvents.Event_Headline as lastEventMessage, TblEvents.Event_Timestamp as lastEventTimeStamp, TblEvents.Event_App as lastEventApp, TblEvents.User_Id as userId, TblEvents.Event_Type as lastEventMessageType, TblUser.User_Name as userName, TblUser.Extra7 as unreadCount FROM TblEvents INNER JOIN TblUser ON TblEvents.User_Id = TblUser.id WHERE TblUser.User_Name LIKE ? OR TblEvents.Event_Headline LIKE ? ORDER BY datetime(lastEventTimeStamp)DESC) AS EventTable GROUP BY userName/*, TblEvents.Event_App*/ ORDER BY datetime(lastEventTimeStamp)DESC", 2);
        // A null query binds NULL to both placeholders; LIKE with NULL yields NULL rather than
        // true, so no row passes and the stream emits empty lists.
        if (query == null) {
            statement.Z(1);
        } else {
            statement.K(1, query);
        }
        if (query == null) {
            statement.Z(2);
        } else {
            statement.K(2, query);
        }
        // Only TblEvents and TblUser are observed, matching the tables the SQL reads, so a change
        // to either re-runs the search with the same bound pattern.
        return RxRoom.createFlowable(this.__db, false, new String[]{"TblEvents", "TblUser"}, new Callable<List<GroupEvent>>() {
            @Override
            public void finalize() {
                statement.m();
            }

            @Override
            public List<GroupEvent> call() throws Exception {
                Cursor cursor = DBUtil.query(EventsDao_Impl.this.__db, statement, false, null);
                try {
                    // These strings are the aliases from the inner SELECT of the search and must
                    // match them exactly, as in the grouped summary methods.
                    int idIndex = no.e(cursor, "id");
                    int lastEventMessageIndex = no.e(cursor, "lastEventMessage");
                    int lastEventTimeStampIndex = no.e(cursor, "lastEventTimeStamp");
                    int lastEventAppIndex = no.e(cursor, "lastEventApp");
                    int userIdIndex = no.e(cursor, "userId");
                    int lastEventMessageTypeIndex = no.e(cursor, "lastEventMessageType");
                    int userNameIndex = no.e(cursor, "userName");
                    int unreadCountIndex = no.e(cursor, "unreadCount");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        GroupEvent groupEvent = new GroupEvent();
                        if (cursor.isNull(idIndex)) {
                            groupEvent.id = null;
                        } else {
                            groupEvent.id = cursor.getString(idIndex);
                        }
                        if (cursor.isNull(lastEventMessageIndex)) {
                            groupEvent.lastEventMessage = null;
                        } else {
                            groupEvent.lastEventMessage = cursor.getString(lastEventMessageIndex);
                        }
                        if (cursor.isNull(lastEventTimeStampIndex)) {
                            groupEvent.lastEventTimeStamp = null;
                        } else {
                            groupEvent.lastEventTimeStamp = cursor.getString(lastEventTimeStampIndex);
                        }
                        if (cursor.isNull(lastEventAppIndex)) {
                            groupEvent.lastEventApp = null;
                        } else {
                            groupEvent.lastEventApp = cursor.getString(lastEventAppIndex);
                        }
                        if (cursor.isNull(userIdIndex)) {
                            groupEvent.userId = null;
                        } else {
                            groupEvent.userId = cursor.getString(userIdIndex);
                        }
                        if (cursor.isNull(lastEventMessageTypeIndex)) {
                            groupEvent.lastEventMessageType = null;
                        } else {
                            groupEvent.lastEventMessageType = cursor.getString(lastEventMessageTypeIndex);
                        }
                        if (cursor.isNull(userNameIndex)) {
                            groupEvent.userName = null;
                        } else {
                            groupEvent.userName = cursor.getString(userNameIndex);
                        }
                        if (cursor.isNull(unreadCountIndex)) {
                            groupEvent.unreadCount = null;
                        } else {
                            groupEvent.unreadCount = cursor.getString(unreadCountIndex);
                        }
                        arrayList.add(groupEvent);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
