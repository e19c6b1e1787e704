/*
 * Room data-access code for the TblReply table of message events. Writes pass through one of four
 * prebuilt statements: an INSERT OR REPLACE adapter, a delete-by-id adapter, a delete-everything
 * statement and a delete-by-text-and-timestamp statement. Each write runs in its own transaction,
 * which commits only when the statement finishes without throwing. The two reads return LiveData,
 * and Room's invalidation tracker reruns their query whenever TblReply changes, mapping every
 * cursor row into a fresh Reply. Write methods block the caller; the reads return at once and
 * deliver rows later.
 */
package io.evravio.domain.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.evravio.domain.room.entity.Reply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReplyDao_Impl implements ReplyDao {
  // Single database handle shared by every adapter, statement and query in this class.
  private final RoomDatabase __db;

  // Binds all 21 columns on every insert; insert, insertAll and insertList all use it.
  private final EntityInsertionAdapter<Reply> __insertionAdapterOfReply;

  // Matches rows only by the id column and ignores every other field of the Reply passed in.
  private final EntityDeletionOrUpdateAdapter<Reply> __deletionAdapterOfReply;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared across calls; deleteMessage binds fresh arguments into it each time before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  // Builds every adapter and statement once, so later calls all reuse the same instances.
  public ReplyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReply = new EntityInsertionAdapter<Reply>(__db) {
      @Override
      public String createQuery() {
        // The 21 columns are in a fixed order, and the bind indexes 1 to 21 below must follow it;
        // the list goes straight from Extra5 to Extra7.
        return "INSERT OR REPLACE INTO `TblReply` (`id`,`Msg_Id`,`User_Id`,`Event_GUID`,`Event_Processed_Time`,`Event_Class`,`Event_App`,`Event_Icon`,`Event_Timestamp`,`Event_Headline`,`Event_Text`,`Event_Date`,`Event_Type`,`Month`,`Day`,`Extra1`,`Extra2`,`Extra3`,`Extra4`,`Extra5`,`Extra7`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reply value) {
        // Every field binds SQL NULL when it is null, so a missing value is stored as NULL instead
        // of making the bind throw.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        if (value.eventGUID == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eventGUID);
        }
        if (value.eventProcessedTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.eventProcessedTime);
        }
        if (value.eventClass == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.eventClass);
        }
        if (value.eventApp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.eventApp);
        }
        if (value.eventIcon == null) {
          stmt.bindNull(8);
        } else {
          // The icon bytes go in as a BLOB; id is bound as a number, and every other column is
          // bound as text.
          stmt.bindBlob(8, value.eventIcon);
        }
        if (value.eventTimestamp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.eventTimestamp);
        }
        if (value.eventHeadline == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.eventHeadline);
        }
        if (value.eventText == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.eventText);
        }
        if (value.eventDate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.eventDate);
        }
        if (value.eventType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.eventType);
        }
        if (value.month == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.month);
        }
        if (value.day == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.day);
        }
        // Java and column names differ here: emailId is stored in Extra1, and further down
        // messageStatus goes to Extra4 and groupUserName to Extra5; both read mappings use the
        // same pairing.
        if (value.emailId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.emailId);
        }
        if (value.extra2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extra2);
        }
        if (value.extra3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.extra3);
        }
        if (value.messageStatus == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.messageStatus);
        }
        if (value.groupUserName == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.groupUserName);
        }
        if (value.extra7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.extra7);
        }
      }
    };
    this.__deletionAdapterOfReply = new EntityDeletionOrUpdateAdapter<Reply>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TblReply` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Reply value) {
        // A null id binds NULL, and because id = NULL is never true in SQL, such a Reply deletes
        // no rows.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TblReply";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both values must match exactly; a null argument binds NULL, which matches nothing
        // because equality with NULL is never true.
        final String _query = "DELETE FROM TblReply WHERE Event_Text=? AND Event_Timestamp=?";
        return _query;
      }
    };
  }

  // Tells Room that no TypeConverter classes are needed, since every field maps directly onto a
  // column type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final Reply... tbl_replies) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array goes in under one transaction, so if any row throws, all of them are
      // rolled back; an empty array changes nothing.
      __insertionAdapterOfReply.insert(tbl_replies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Reply tbl_reply) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gives the inserted row; the finally block still ends the
      // transaction before the value reaches the caller.
      long _result = __insertionAdapterOfReply.insertAndReturnId(tbl_reply);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<Reply> lstReply) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Follows the same all-or-nothing rule as insertAll; an empty list changes nothing.
      __insertionAdapterOfReply.insert(lstReply);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final Reply tbl_reply) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle yields the number of deleted rows, but that count is dropped here, so callers
      // cannot tell whether a matching row existed.
      __deletionAdapterOfReply.handle(tbl_reply);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so the shared
    // statement is returned even when the delete throws and rolls back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteMessage(final String eventText, final String eventTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    // Arguments are bound in placeholder order: 1 is Event_Text and 2 is Event_Timestamp.
    int _argIndex = 1;
    if (eventText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventText);
    }
    _argIndex = 2;
    if (eventTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventTimestamp);
    }
    // Binding happens outside the transaction; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Reply>> getReplyMessages() {
    // Sorts on the stored Event_Timestamp value itself in ascending order, unlike the msg_id
    // query, which sorts on datetime() of it and puts the newest first.
    final String _sql = "SELECT * from TblReply ORDER BY Event_Timestamp ASC";
    // Acquired once and reused on every rerun of the query; it is released only in finalize below,
    // never after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker to rerun call() after any write to TblReply,
    // so inserts and deletes through this class refresh observers; false means the read is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TblReply"}, false, new Callable<List<Reply>>() {
      @Override
      public List<Reply> call() throws Exception {
        // Runs every time Room recomputes the LiveData, producing a brand-new list rather than
        // updating the previous one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter, but a missing column makes this throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "Msg_Id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Id");
          final int _cursorIndexOfEventGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_GUID");
          final int _cursorIndexOfEventProcessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Processed_Time");
          final int _cursorIndexOfEventClass = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Class");
          final int _cursorIndexOfEventApp = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_App");
          final int _cursorIndexOfEventIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Icon");
          final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Timestamp");
          final int _cursorIndexOfEventHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Headline");
          final int _cursorIndexOfEventText = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Text");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Date");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Type");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "Day");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra3");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra4");
          final int _cursorIndexOfGroupUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra5");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra7");
          // Sizing the list from the row count avoids regrowth; an empty table yields an empty
          // list, never null.
          final List<Reply> _result = new ArrayList<Reply>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reply _item;
            _item = new Reply();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _item.msgId = null;
            } else {
              _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfEventGUID)) {
              _item.eventGUID = null;
            } else {
              _item.eventGUID = _cursor.getString(_cursorIndexOfEventGUID);
            }
            if (_cursor.isNull(_cursorIndexOfEventProcessedTime)) {
              _item.eventProcessedTime = null;
            } else {
              _item.eventProcessedTime = _cursor.getString(_cursorIndexOfEventProcessedTime);
            }
            if (_cursor.isNull(_cursorIndexOfEventClass)) {
              _item.eventClass = null;
            } else {
              _item.eventClass = _cursor.getString(_cursorIndexOfEventClass);
            }
            if (_cursor.isNull(_cursorIndexOfEventApp)) {
              _item.eventApp = null;
            } else {
              _item.eventApp = _cursor.getString(_cursorIndexOfEventApp);
            }
            if (_cursor.isNull(_cursorIndexOfEventIcon)) {
              _item.eventIcon = null;
            } else {
              // The icon comes back as the raw byte array stored by the insert, or null if none
              // was stored.
              _item.eventIcon = _cursor.getBlob(_cursorIndexOfEventIcon);
            }
            if (_cursor.isNull(_cursorIndexOfEventTimestamp)) {
              _item.eventTimestamp = null;
            } else {
              _item.eventTimestamp = _cursor.getString(_cursorIndexOfEventTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfEventHeadline)) {
              _item.eventHeadline = null;
            } else {
              _item.eventHeadline = _cursor.getString(_cursorIndexOfEventHeadline);
            }
            if (_cursor.isNull(_cursorIndexOfEventText)) {
              _item.eventText = null;
            } else {
              _item.eventText = _cursor.getString(_cursorIndexOfEventText);
            }
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _item.eventDate = null;
            } else {
              _item.eventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _item.eventType = null;
            } else {
              _item.eventType = _cursor.getString(_cursorIndexOfEventType);
            }
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _item.month = null;
            } else {
              _item.month = _cursor.getString(_cursorIndexOfMonth);
            }
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _item.day = null;
            } else {
              _item.day = _cursor.getString(_cursorIndexOfDay);
            }
            if (_cursor.isNull(_cursorIndexOfEmailId)) {
              _item.emailId = null;
            } else {
              _item.emailId = _cursor.getString(_cursorIndexOfEmailId);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item.extra2 = null;
            } else {
              _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item.extra3 = null;
            } else {
              _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfMessageStatus)) {
              _item.messageStatus = null;
            } else {
              _item.messageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            }
            if (_cursor.isNull(_cursorIndexOfGroupUserName)) {
              _item.groupUserName = null;
            } else {
              _item.groupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            }
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _item.extra7 = null;
            } else {
              _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object stays alive for the next
          // rerun.
          _cursor.close();
        }
      }

      // The garbage collector calls this once the Callable is unreachable, and only then does the
      // query go back to Room's pool.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Reply>> getReplyMessages(final String msg_id) {
    // datetime() parses Event_Timestamp so that ordering follows time, newest first; a value it
    // cannot parse becomes NULL, and SQLite places NULLs last under DESC; a bare number is read as
    // a Julian day number, not as Unix seconds.
    final String _sql = "Select * from TblReply where Msg_Id=? ORDER BY datetime(Event_Timestamp) DESC";
    // The 1 reserves one bound argument, for the Msg_Id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // msg_id is bound only once, here, so this LiveData follows the same id for its whole life; a
    // null msg_id binds NULL, and Msg_Id = NULL matches no row, giving an empty list.
    if (msg_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msg_id);
    }
    // Invalidation works on the whole table, so a write to rows with another Msg_Id still reruns
    // this filtered query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TblReply"}, false, new Callable<List<Reply>>() {
      @Override
      public List<Reply> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "Msg_Id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Id");
          final int _cursorIndexOfEventGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_GUID");
          final int _cursorIndexOfEventProcessedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Processed_Time");
          final int _cursorIndexOfEventClass = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Class");
          final int _cursorIndexOfEventApp = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_App");
          final int _cursorIndexOfEventIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Icon");
          final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Timestamp");
          final int _cursorIndexOfEventHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Headline");
          final int _cursorIndexOfEventText = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Text");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Date");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "Event_Type");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "Day");
          final int _cursorIndexOfEmailId = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra1");
          final int _cursorIndexOfExtra2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra2");
          final int _cursorIndexOfExtra3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra3");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra4");
          final int _cursorIndexOfGroupUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra5");
          final int _cursorIndexOfExtra7 = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra7");
          // Rows arrive already filtered and sorted by SQLite, and the loop adds them in that
          // order.
          final List<Reply> _result = new ArrayList<Reply>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reply _item;
            _item = new Reply();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _item.msgId = null;
            } else {
              _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfEventGUID)) {
              _item.eventGUID = null;
            } else {
              _item.eventGUID = _cursor.getString(_cursorIndexOfEventGUID);
            }
            if (_cursor.isNull(_cursorIndexOfEventProcessedTime)) {
              _item.eventProcessedTime = null;
            } else {
              _item.eventProcessedTime = _cursor.getString(_cursorIndexOfEventProcessedTime);
            }
            if (_cursor.isNull(_cursorIndexOfEventClass)) {
              _item.eventClass = null;
            } else {
              _item.eventClass = _cursor.getString(_cursorIndexOfEventClass);
            }
            if (_cursor.isNull(_cursorIndexOfEventApp)) {
              _item.eventApp = null;
            } else {
              _item.eventApp = _cursor.getString(_cursorIndexOfEventApp);
            }
            if (_cursor.isNull(_cursorIndexOfEventIcon)) {
              _item.eventIcon = null;
            } else {
              _item.eventIcon = _cursor.getBlob(_cursorIndexOfEventIcon);
            }
            if (_cursor.isNull(_cursorIndexOfEventTimestamp)) {
              _item.eventTimestamp = null;
            } else {
              _item.eventTimestamp = _cursor.getString(_cursorIndexOfEventTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfEventHeadline)) {
              _item.eventHeadline = null;
            } else {
              _item.eventHeadline = _cursor.getString(_cursorIndexOfEventHeadline);
            }
            if (_cursor.isNull(_cursorIndexOfEventText)) {
              _item.eventText = null;
            } else {
              _item.eventText = _cursor.getString(_cursorIndexOfEventText);
            }
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _item.eventDate = null;
            } else {
              _item.eventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _item.eventType = null;
            } else {
              _item.eventType = _cursor.getString(_cursorIndexOfEventType);
            }
            if (_cursor.isNull(_cursorIndexOfMonth)) {
              _item.month = null;
            } else {
              _item.month = _cursor.getString(_cursorIndexOfMonth);
            }
            if (_cursor.isNull(_cursorIndexOfDay)) {
              _item.day = null;
            } else {
              _item.day = _cursor.getString(_cursorIndexOfDay);
            }
            if (_cursor.isNull(_cursorIndexOfEmailId)) {
              _item.emailId = null;
            } else {
              _item.emailId = _cursor.getString(_cursorIndexOfEmailId);
            }
            if (_cursor.isNull(_cursorIndexOfExtra2)) {
              _item.extra2 = null;
            } else {
              _item.extra2 = _cursor.getString(_cursorIndexOfExtra2);
            }
            if (_cursor.isNull(_cursorIndexOfExtra3)) {
              _item.extra3 = null;
            } else {
              _item.extra3 = _cursor.getString(_cursorIndexOfExtra3);
            }
            if (_cursor.isNull(_cursorIndexOfMessageStatus)) {
              _item.messageStatus = null;
            } else {
              _item.messageStatus = _cursor.getString(_cursorIndexOfMessageStatus);
            }
            if (_cursor.isNull(_cursorIndexOfGroupUserName)) {
              _item.groupUserName = null;
            } else {
              _item.groupUserName = _cursor.getString(_cursorIndexOfGroupUserName);
            }
            if (_cursor.isNull(_cursorIndexOfExtra7)) {
              _item.extra7 = null;
            } else {
              _item.extra7 = _cursor.getString(_cursorIndexOfExtra7);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the query, together with its bound msg_id, once no observer can trigger another
        // rerun.
        _statement.release();
      }
    });
  }
}
