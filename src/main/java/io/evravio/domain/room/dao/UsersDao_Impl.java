/*
 * Maps TblUser rows to and from User objects through Room. Reads go through queryUsers or
 * queryString, which bind every argument as text and then release the pooled RoomSQLiteQuery.
 * Single-column updates and the full delete go through execute, which binds text into a shared
 * prepared statement and runs it in its own transaction. getAllUsers and getMutedUsersList rerun
 * their query whenever Room reports that TblUser changed. Inserts use one adapter whose bind order
 * must match its INSERT column list.
 */
package io.evravio.domain.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.evravio.domain.room.entity.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * TblUser access. Fields without a column of their own live in the Extra columns: Extra1 holds
 * mute, Extra2 oneAppId, Extra3 interactionCount, Extra4 eventPresence, Extra5 inviteSent, Extra6
 * serverSyncApps and Extra7 unreadCount (the timeline queries read Extra1 and Extra7 by these
 * names). Writes and reads must agree on this mapping.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDao_Impl implements UsersDao {
  // This is the database that every statement, query and transaction here runs against.
  private final RoomDatabase __db;

  // Writes all 18 columns of a User. INSERT OR REPLACE makes a row with an existing key get
  // overwritten instead of failing.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Deletes by id only; the other fields of the User passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  // Each prepared statement below is compiled once and reused through acquire and release, and
  // each takes its arguments as text through execute.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserNameAndContactId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserName;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserNumber;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncedApp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInvitedMembers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOneAppChatId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMuteStatusUsingApp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMuteStatusUsingUser;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDrillKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecordEventCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UsersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The 18 placeholders follow the column order of the TblUser schema.
        return "INSERT OR REPLACE INTO `TblUser` (`id`,`User_Name`,`User_Id`,`ContactDbID`,`User_App`,`User_Number`,`User_LinkedTo`,`User_Notified`,`User_NotifiedDate`,`User_Icon`,`Drill_Key`,`Extra1`,`Extra2`,`Extra3`,`Extra4`,`Extra5`,`Extra6`,`Extra7`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The boxed id may be null, so it gets its own check before bindLong, which takes a
        // primitive.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // Positions 2 to 18 must follow the column list in createQuery. Shifting one would store
        // each later field in its neighbour's column.
        bindString(stmt, 2, value.userName);
        bindString(stmt, 3, value.userId);
        bindString(stmt, 4, value.contactDbID);
        bindString(stmt, 5, value.userApp);
        bindString(stmt, 6, value.userNumbers);
        bindString(stmt, 7, value.userLinkedTo);
        bindString(stmt, 8, value.userNotified);
        bindString(stmt, 9, value.userNotifiedDate);
        // The icon is raw bytes and is bound as a blob; every other field is text.
        if (value.userIcon == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, value.userIcon);
        }
        bindString(stmt, 11, value.drillKey);
        bindString(stmt, 12, value.mute);
        bindString(stmt, 13, value.oneAppId);
        bindString(stmt, 14, value.interactionCount);
        bindString(stmt, 15, value.eventPresence);
        bindString(stmt, 16, value.inviteSent);
        bindString(stmt, 17, value.serverSyncApps);
        bindString(stmt, 18, value.unreadCount);
      }
    };
    // A User with a null id binds NULL, and in SQL id = NULL matches no row, so nothing is
    // deleted.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TblUser` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Each UPDATE takes the new value first and the row key last, which is the order execute binds
    // its arguments in.
    this.__preparedStmtOfUpdateUserNameAndContactId = statement("UPDATE TblUser SET User_Name=?, ContactDbID=? WHERE id=?");
    this.__preparedStmtOfUpdateUserName = statement("UPDATE TblUser SET User_Name=? WHERE id=?");
    this.__preparedStmtOfUpdateUserNumber = statement("UPDATE TblUser SET User_Number=? WHERE id=?");
    // This one and the two keyed the same way below change every matching user at once, by
    // User_App or ContactDbID instead of by id.
    this.__preparedStmtOfUpdateSyncedApp = statement("UPDATE TblUser SET Extra6=? WHERE User_App=?");
    this.__preparedStmtOfUpdateInvitedMembers = statement("UPDATE TblUser SET Extra5=? WHERE ContactDbID=?");
    // Callers pass the user's row id as the first argument.
    this.__preparedStmtOfUpdateOneAppChatId = statement("UPDATE TblUser SET Extra2=? WHERE id=?");
    this.__preparedStmtOfUpdateMuteStatusUsingApp = statement("UPDATE TblUser SET Extra1=? WHERE User_App=?");
    this.__preparedStmtOfUpdateMuteStatusUsingUser = statement("UPDATE TblUser SET Extra1=? WHERE id=?");
    this.__preparedStmtOfUpdateDrillKey = statement("UPDATE TblUser SET Drill_Key=? WHERE id=?");
    this.__preparedStmtOfUpdateUnreadCount = statement("UPDATE TblUser SET Extra7=? WHERE id=?");
    this.__preparedStmtOfUpdateRecordEventCount = statement("UPDATE TblUser SET Extra3=? WHERE id=?");
    this.__preparedStmtOfDeleteAll = statement("DELETE FROM TblUser");
  }

  // Wraps fixed SQL in a SharedSQLiteStatement. acquire hands out the compiled statement, and
  // release gives it back for reuse.
  private SharedSQLiteStatement statement(final String sql) {
    return new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
  }

  // A null value becomes an SQL NULL, since the SQLite string binder does not take null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // Applies the same null handling to the read queries, which bind into a pooled RoomSQLiteQuery
  // instead of a prepared statement.
  private static void bindString(RoomSQLiteQuery query, int index, String value) {
    if (value == null) {
      query.bindNull(index);
    } else {
      query.bindString(index, value);
    }
  }

  /**
   * Runs one UPDATE or DELETE in its own transaction. The values bind to the placeholders in order.
   */
  private void execute(SharedSQLiteStatement prepared, String... args) {
    // Fails early when called inside one of Room's suspending transactions, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = prepared.acquire();
    // Argument i goes to placeholder i + 1, since SQLite numbers placeholders from 1. For
    // updateUserName("7", "Ann"), this binds "Ann" to User_Name and "7" to id.
    for (int _i = 0; _i < args.length; _i++) {
      bindString(_stmt, _i + 1, args[_i]);
    }
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the change
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // This runs in finally, so the shared statement is returned even when the update fails.
      prepared.release(_stmt);
    }
  }

  // Takes a RoomSQLiteQuery from Room's pool with one slot per argument; the caller must release
  // it.
  private static RoomSQLiteQuery query(String sql, String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      bindString(_statement, _i + 1, args[_i]);
    }
    return _statement;
  }

  /**
   * Reads every row of the cursor as a User; the lookups are by column name.
   */
  private List<User> readUsers(RoomSQLiteQuery _statement) {
    // The cursor is closed in finally, even when a column lookup below throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws when a column is absent, so every query passed here must
      // select all columns, as the SELECT * queries do.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Name");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Id");
      final int _cursorIndexOfContactDbID = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactDbID");
      final int _cursorIndexOfUserApp = CursorUtil.getColumnIndexOrThrow(_cursor, "User_App");
      final int _cursorIndexOfUserNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Number");
      final int _cursorIndexOfUserLinkedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "User_LinkedTo");
      final int _cursorIndexOfUserNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Notified");
      final int _cursorIndexOfUserNotifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "User_NotifiedDate");
      final int _cursorIndexOfUserIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Icon");
      final int _cursorIndexOfDrillKey = CursorUtil.getColumnIndexOrThrow(_cursor, "Drill_Key");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra1");
      final int _cursorIndexOfOneAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra2");
      final int _cursorIndexOfInteractionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra3");
      final int _cursorIndexOfEventPresence = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra4");
      final int _cursorIndexOfInviteSent = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra5");
      final int _cursorIndexOfServerSyncApps = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra6");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "Extra7");
      // With no rows, the count is 0 and the result is an empty list, never null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item = new User();
        // A NULL id stays null instead of being read as a number by getInt.
        _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.contactDbID = _cursor.getString(_cursorIndexOfContactDbID);
        _item.userApp = _cursor.getString(_cursorIndexOfUserApp);
        _item.userNumbers = _cursor.getString(_cursorIndexOfUserNumbers);
        _item.userLinkedTo = _cursor.getString(_cursorIndexOfUserLinkedTo);
        _item.userNotified = _cursor.getString(_cursorIndexOfUserNotified);
        _item.userNotifiedDate = _cursor.getString(_cursorIndexOfUserNotifiedDate);
        // getBlob gives null for a NULL icon.
        _item.userIcon = _cursor.getBlob(_cursorIndexOfUserIcon);
        _item.drillKey = _cursor.getString(_cursorIndexOfDrillKey);
        _item.mute = _cursor.getString(_cursorIndexOfMute);
        _item.oneAppId = _cursor.getString(_cursorIndexOfOneAppId);
        _item.interactionCount = _cursor.getString(_cursorIndexOfInteractionCount);
        _item.eventPresence = _cursor.getString(_cursorIndexOfEventPresence);
        _item.inviteSent = _cursor.getString(_cursorIndexOfInviteSent);
        _item.serverSyncApps = _cursor.getString(_cursorIndexOfServerSyncApps);
        _item.unreadCount = _cursor.getString(_cursorIndexOfUnreadCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  private List<User> queryUsers(String sql, String... args) {
    // Releasing in finally returns the query to Room's pool whether reading succeeds or throws.
    __db.assertNotSuspendingTransaction();
    final RoomSQLiteQuery _statement = query(sql, args);
    try {
      return readUsers(_statement);
    } finally {
      _statement.release();
    }
  }

  // Reads every matching row and keeps the first, or gives null when none match.
  private User queryUser(String sql, String... args) {
    final List<User> _users = queryUsers(sql, args);
    return _users.isEmpty() ? null : _users.get(0);
  }

  /**
   * First column of the first row as text, or null when no row matches.
   */
  private String queryString(String sql, String... args) {
    final RoomSQLiteQuery _statement = query(sql, args);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false for an empty result, and a NULL first column also gives null. Callers
      // therefore cannot tell a missing row from an empty field.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      // The cursor closes before the query is released, and both happen even on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<User>> getAllUsers() {
    // The LiveData reruns the query on Room's executor each time TblUser is invalidated while it
    // has active observers. The false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TblUser"}, false, new Callable<List<User>>() {
      @Override
      public List<User> call() {
        return queryUsers("SELECT * FROM TblUser");
      }
    });
  }

  @Override
  public List<User> getAllUsersList() {
    return queryUsers("SELECT * FROM TblUser");
  }

  @Override
  public List<User> getContactList() {
    // Only users with a number can be matched to a device contact.
    return queryUsers("SELECT * FROM TblUser WHERE User_Number IS NOT NULL");
  }

  @Override
  public String getUserName(final String id) {
    return queryString("SELECT User_Name FROM TblUser WHERE id=?", id);
  }

  @Override
  public Single<String> getUnreadCount(final String id) {
    // The query runs on subscribe, on the caller's scheduler. If no row matches or Extra7 is NULL,
    // queryString gives null and the Single ends in an error, because RxJava 2 allows no null
    // values.
    return Single.fromCallable(new Callable<String>() {
      @Override
      public String call() {
        return queryString("SELECT Extra7 FROM TblUser WHERE id=?", id);
      }
    });
  }

  @Override
  public List<User> getUsersList(String contactID) {
    // Gives an empty list when no user has that contact id.
    return queryUsers("SELECT * FROM TblUser WHERE ContactDbID=?", contactID);
  }

  // ?1 and ?2 are numbered placeholders, so the first argument is matched against both User_Name
  // and ContactDbID with only two binds. ORDER BY id LIMIT 1 picks the match with the lowest id.
  @Override
  public User getUser(String contactID, String packageName) {
    // Callers pass either a contact id or the sender's name as the first argument.
    return queryUser("SELECT * FROM TblUser WHERE (User_Name=?1 OR ContactDbID=?1) AND User_App=?2 ORDER BY id LIMIT 1", contactID, packageName);
  }

  @Override
  public User getUser(String id) {
    return queryUser("SELECT * FROM TblUser WHERE id=?", id);
  }

  @Override
  public String getContactDbID(String userId) {
    return queryString("SELECT ContactDbID FROM TblUser WHERE id=?", userId);
  }

  @Override
  public List<User> getUsersListFromPackage(String packageName) {
    return queryUsers("SELECT * FROM TblUser WHERE User_App=?", packageName);
  }

  @Override
  public void insertAll(User... tbl_users) {
    // The whole batch runs in one transaction, so a failure partway through rolls back every row
    // inserted so far.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(tbl_users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(User tbl_user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id that SQLite reports for this insert.
      long _result = __insertionAdapterOfUser.insertAndReturnId(tbl_user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertList(List<User> lstUser) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in insertAll, the whole list is written in one transaction.
      __insertionAdapterOfUser.insert(lstUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserNameAndContactId(String userId, String userName, String userContactId) {
    // Binds in SQL order: name, then contact id, then the row id, even though the row id is the
    // method's first parameter.
    execute(__preparedStmtOfUpdateUserNameAndContactId, userName, userContactId, userId);
  }

  @Override
  public void updateUserName(String userId, String userName) {
    execute(__preparedStmtOfUpdateUserName, userName, userId);
  }

  @Override
  public void updateUserNumber(String userId, String userNumber) {
    execute(__preparedStmtOfUpdateUserNumber, userNumber, userId);
  }

  @Override
  public void updateSyncedApp(String packageName, String synced) {
    // Sets Extra6 on every user of the package at once.
    execute(__preparedStmtOfUpdateSyncedApp, synced, packageName);
  }

  @Override
  public void updateInvitedMembers(String contactDbId, String invitedMembers) {
    // Marks every user row of one device contact. getInviteMemberUsers leaves out rows whose
    // Extra5 is exactly 'Yes'.
    execute(__preparedStmtOfUpdateInvitedMembers, invitedMembers, contactDbId);
  }

  @Override
  public void updateOneAppChatId(String userId, String chatId) {
    execute(__preparedStmtOfUpdateOneAppChatId, chatId, userId);
  }

  @Override
  public void updateMuteStatusUsingApp(String packageName, String status) {
    // Sets the mute value on every user of the package; updateMuteStatusUsingUser does the same
    // for a single row.
    execute(__preparedStmtOfUpdateMuteStatusUsingApp, status, packageName);
  }

  @Override
  public void updateMuteStatusUsingUser(String userId, String status) {
    execute(__preparedStmtOfUpdateMuteStatusUsingUser, status, userId);
  }

  @Override
  public Flowable<List<User>> getMutedUsersList() {
    // Emits a fresh list each time TblUser changes. Rows whose Extra1 is 'UnSubscribe' are listed,
    // ordered by name ignoring case.
    return RxRoom.createFlowable(__db, false, new String[]{"TblUser"}, new Callable<List<User>>() {
      @Override
      public List<User> call() {
        return queryUsers("SELECT * FROM TblUser WHERE Extra1='UnSubscribe' ORDER BY User_Name COLLATE NOCASE");
      }
    });
  }

  @Override
  public String getDrillKey(String id) {
    return queryString("SELECT Drill_Key FROM TblUser WHERE id=?", id);
  }

  @Override
  public String getPhoneNumber(String id) {
    return queryString("SELECT User_Number FROM TblUser WHERE id=?", id);
  }

  @Override
  public String getAppsSyncedWithServer(String id) {
    return queryString("SELECT Extra6 FROM TblUser WHERE id=?", id);
  }

  @Override
  public String getRecordEventCount(String id) {
    return queryString("SELECT Extra3 FROM TblUser WHERE id=?", id);
  }

  @Override
  public void updateDrillKey(String userId, String drillKey) {
    execute(__preparedStmtOfUpdateDrillKey, drillKey, userId);
  }

  @Override
  public void updateUnreadCount(String userId, int count) {
    // The count is stored as text, so 3 becomes "3", and readers get strings back.
    execute(__preparedStmtOfUpdateUnreadCount, String.valueOf(count), userId);
  }

  @Override
  public void updateUnreadCount(String userId, String count) {
    execute(__preparedStmtOfUpdateUnreadCount, count, userId);
  }

  @Override
  public void updateRecordEventCount(String userId, String recordEventCount) {
    execute(__preparedStmtOfUpdateRecordEventCount, recordEventCount, userId);
  }

  // CAST(Extra3 AS INTEGER) sorts by number, not by text, so 10 comes before 9. Non-numeric text
  // casts to 0, and a NULL Extra3 stays NULL, which SQLite puts last in a descending sort.
  @Override
  public List<User> getInviteMemberUsers() {
    // Users linked to a device contact, with a number, not yet invited; the most active first.
    return queryUsers("SELECT * FROM TblUser WHERE ContactDbID IS NOT NULL AND ContactDbID<>'' AND ContactDbID<>'NULL'"
        + " AND User_Number IS NOT NULL AND User_Number<>'' AND (Extra5 IS NULL OR Extra5<>'Yes')"
        + " ORDER BY CAST(Extra3 AS INTEGER) DESC");
  }

  @Override
  public void deleteRecord(User tbl_user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle deletes the row whose id matches; a missing row is not an error.
      __deletionAdapterOfUser.handle(tbl_user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // With no arguments, nothing is bound, and every row goes in one statement within its own
    // transaction.
    execute(__preparedStmtOfDeleteAll);
  }

  // Room reads this list of type converters; this DAO needs none.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
