/*
 * Implements the abstract Room database: it defines a schema of six entity tables at version 5,
 * checks each opened file against that schema, and builds one DAO per accessor the first time it
 * is asked for. Room first calls createOpenHelper. Its delegate creates, drops or validates
 * tables, and on open it stores the connection and starts the invalidation tracker built by
 * createInvalidationTracker. The DAO getters then hand this instance to each DAO as its database.
 * clearAllTables empties every table in one transaction, then checkpoints and compacts the file.
 * The table names repeated in clearAllTables, createInvalidationTracker, createAllTables,
 * dropAllTables and onValidateSchema must stay in step.
 */
package io.evravio.domain.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import io.evravio.domain.room.dao.AppsDao;
import io.evravio.domain.room.dao.AppsDao_Impl;
import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.EventsDao_Impl;
import io.evravio.domain.room.dao.LanguagesDao;
import io.evravio.domain.room.dao.LanguagesDao_Impl;
import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.dao.ReplyDao_Impl;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.dao.UsersDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.AutoMigrationSpec;
import app.core.Migration;
import app.core.MigrationHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set once by its getter; volatile makes a fully built
   * instance visible to threads that read the field without taking the lock.
   */
  private volatile UsersDao _usersDao;

  private volatile EventsDao _eventsDao;

  private volatile AppsDao _appsDao;

  private volatile LanguagesDao _languagesDao;

  private volatile ReplyDao _replyDao;

  @Override
  public AppsDao appsDao() {
    // The fast path reads the volatile field without locking. Only early callers reach the
    // synchronized block, where the second null check stops two threads that both saw null from
    // building two instances.
    if (_appsDao != null) {
      return _appsDao;
    } else {
      synchronized(this) {
        if(_appsDao == null) {
          _appsDao = new AppsDao_Impl(this);
        }
        // Returning inside the lock guarantees the caller sees the instance written in this block.
        return _appsDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, because deleting every row and vacuuming
    // can take long.
    super.assertNotMainThread();
    // The writable connection is fetched before the transaction begins, so the same connection is
    // used for the checkpoint and VACUUM after the transaction closes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The six deletes share one transaction, so if any statement throws, none of them are kept.
      // No foreign keys are declared, so the order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TblUser`");
      _db.execSQL("DELETE FROM `TblEvents`");
      _db.execSQL("DELETE FROM `TblApp`");
      _db.execSQL("DELETE FROM `TblLanguage`");
      _db.execSQL("DELETE FROM `TblReply`");
      _db.execSQL("DELETE FROM `TblSetting`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed delete; without the earlier
      // setTransactionSuccessful, the transaction is rolled back.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log content into the main file once the transaction is
      // closed. The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when no enclosing transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UsersDao contactsDao() {
    // Same double-checked pattern as appsDao; the UsersDao instance is kept in _usersDao.
    if (_usersDao != null) {
      return _usersDao;
    } else {
      synchronized(this) {
        if(_usersDao == null) {
          _usersDao = new UsersDao_Impl(this);
        }
        return _usersDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. The tracker watches exactly
    // the six tables named below, and a new table must be added there for its changes to reach
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TblUser","TblEvents","TblApp","TblLanguage","TblReply","TblSetting");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 5 given to the delegate is the schema version; RoomOpenHelper compares it with the
    // file's stored version to decide whether to create, migrate or just validate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table has a nullable INTEGER id as its primary key and nullable columns with no
        // defaults. These definitions must match the columns expected in onValidateSchema, or
        // opening fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblUser` (`id` INTEGER, `User_Name` TEXT, `User_Id` TEXT, `ContactDbID` TEXT, `User_App` TEXT, `User_Number` TEXT, `User_LinkedTo` TEXT, `User_Notified` TEXT, `User_NotifiedDate` TEXT, `User_Icon` BLOB, `Drill_Key` TEXT, `Extra1` TEXT, `Extra2` TEXT, `Extra3` TEXT, `Extra4` TEXT, `Extra5` TEXT, `Extra6` TEXT, `Extra7` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblEvents` (`id` INTEGER, `User_Id` TEXT, `Event_GUID` TEXT, `Event_Processed_Time` TEXT, `Event_Class` TEXT, `Event_App` TEXT, `Event_Icon` BLOB, `Event_Timestamp` TEXT, `Event_Headline` TEXT, `Event_Text` TEXT, `Event_Date` TEXT, `Event_Type` TEXT, `Month` TEXT, `Day` TEXT, `Extra1` TEXT, `Extra2` TEXT, `Extra3` TEXT, `Extra4` TEXT, `Extra5` TEXT, `Extra6` TEXT, `Extra7` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblApp` (`id` INTEGER, `App_Ref` TEXT, `App_Name` TEXT, `App_Id` TEXT, `App_Class` TEXT, `App_Notification` TEXT, `App_Subscribe` TEXT, `lines` TEXT, `showInAppView` TEXT, `ignore` TEXT, `groupapp` TEXT, `Extra1` TEXT, `Extra2` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblLanguage` (`id` INTEGER, `key` TEXT, `value` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblReply` (`id` INTEGER, `Msg_Id` TEXT, `User_Id` TEXT, `Event_GUID` TEXT, `Event_Processed_Time` TEXT, `Event_Class` TEXT, `Event_App` TEXT, `Event_Icon` BLOB, `Event_Timestamp` TEXT, `Event_Headline` TEXT, `Event_Text` TEXT, `Event_Date` TEXT, `Event_Type` TEXT, `Month` TEXT, `Day` TEXT, `Extra1` TEXT, `Extra2` TEXT, `Extra3` TEXT, `Extra4` TEXT, `Extra5` TEXT, `Extra7` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TblSetting` (`id` INTEGER, `EVENT_HISTORY` TEXT, `EVENT_LOOKAHEAD` TEXT, `SHOW_SYSTEM_EVENTS` TEXT, `SHOW_EMPTY_EVENTS` TEXT, `ONE_CLICK_LAUNCH` TEXT, `SHOW_ALL_EVENTS` TEXT, `Extra1` TEXT, `Extra2` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with id 42 storing the identity hash, the same
        // string passed to RoomOpenHelper below. Room compares it on later opens to detect a
        // schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aef91d54a21c9b9d9ff87b1f3a83547a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the six entity tables; room_master_table survives, and createAllTables
        // overwrites its row through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `TblUser`");
        _db.execSQL("DROP TABLE IF EXISTS `TblEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `TblApp`");
        _db.execSQL("DROP TABLE IF EXISTS `TblLanguage`");
        _db.execSQL("DROP TABLE IF EXISTS `TblReply`");
        _db.execSQL("DROP TABLE IF EXISTS `TblSetting`");
        // After the drop, each registered callback is told of the destructive migration in list
        // order; the null check skips this when no callback list exists.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables; it just forwards to the
        // registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before user onOpen
        // callbacks run, so those callbacks can already query and observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Called before the migration steps run, with the same connection those steps receive.
        MigrationHelper.prepare(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file, returning on the first mismatch. The Column arguments are name, SQL type,
        // notNull (false), primary-key position (1 for id, 0 otherwise), default value (none) and
        // a source flag. Map capacity equals the column count, 18 here. Example: if a file's
        // TblUser lacks Drill_Key, it reads back 17 columns, equals fails, and the result is false
        // with both layouts in the message.
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(18);
        _columnsTblUser.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblUser.put("User_Name", new TableInfo.Column("User_Name", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("User_Id", new TableInfo.Column("User_Id", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("ContactDbID", new TableInfo.Column("ContactDbID", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("User_App", new TableInfo.Column("User_App", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("User_Number", new TableInfo.Column("User_Number", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("User_LinkedTo", new TableInfo.Column("User_LinkedTo", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("User_Notified", new TableInfo.Column("User_Notified", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("User_NotifiedDate", new TableInfo.Column("User_NotifiedDate", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("User_Icon", new TableInfo.Column("User_Icon", "BLOB", false, 0, null, 1));
        _columnsTblUser.put("Drill_Key", new TableInfo.Column("Drill_Key", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("Extra1", new TableInfo.Column("Extra1", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("Extra2", new TableInfo.Column("Extra2", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("Extra3", new TableInfo.Column("Extra3", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("Extra4", new TableInfo.Column("Extra4", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("Extra5", new TableInfo.Column("Extra5", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("Extra6", new TableInfo.Column("Extra6", "TEXT", false, 0, null, 1));
        _columnsTblUser.put("Extra7", new TableInfo.Column("Extra7", "TEXT", false, 0, null, 1));
        // With an empty expected foreign-key set, a file table that carries a foreign key does not
        // match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblUser = new TableInfo("TblUser", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        // TableInfo.read inspects the live table in the file; a missing table reads back with no
        // columns and so never equals the expected info.
        final TableInfo _existingTblUser = TableInfo.read(_db, "TblUser");
        if (! _infoTblUser.equals(_existingTblUser)) {
          // The message names the table and its entity class and prints both layouts;
          // RoomOpenHelper turns a false result into an exception while opening.
          return new RoomOpenHelper.ValidationResult(false, "TblUser(io.evravio.domain.room.entity.User).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        // TblEvents expects 21 columns. The same build-read-compare pattern repeats for each
        // remaining table, in the same order as createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTblEvents = new HashMap<String, TableInfo.Column>(21);
        _columnsTblEvents.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblEvents.put("User_Id", new TableInfo.Column("User_Id", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_GUID", new TableInfo.Column("Event_GUID", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_Processed_Time", new TableInfo.Column("Event_Processed_Time", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_Class", new TableInfo.Column("Event_Class", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_App", new TableInfo.Column("Event_App", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_Icon", new TableInfo.Column("Event_Icon", "BLOB", false, 0, null, 1));
        _columnsTblEvents.put("Event_Timestamp", new TableInfo.Column("Event_Timestamp", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_Headline", new TableInfo.Column("Event_Headline", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_Text", new TableInfo.Column("Event_Text", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_Date", new TableInfo.Column("Event_Date", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Event_Type", new TableInfo.Column("Event_Type", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Month", new TableInfo.Column("Month", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Day", new TableInfo.Column("Day", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Extra1", new TableInfo.Column("Extra1", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Extra2", new TableInfo.Column("Extra2", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Extra3", new TableInfo.Column("Extra3", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Extra4", new TableInfo.Column("Extra4", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Extra5", new TableInfo.Column("Extra5", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Extra6", new TableInfo.Column("Extra6", "TEXT", false, 0, null, 1));
        _columnsTblEvents.put("Extra7", new TableInfo.Column("Extra7", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEvents = new TableInfo("TblEvents", _columnsTblEvents, _foreignKeysTblEvents, _indicesTblEvents);
        final TableInfo _existingTblEvents = TableInfo.read(_db, "TblEvents");
        if (! _infoTblEvents.equals(_existingTblEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "TblEvents(io.evravio.domain.room.entity.Event).\n"
                  + " Expected:\n" + _infoTblEvents + "\n"
                  + " Found:\n" + _existingTblEvents);
        }
        // TblApp expects 13 columns, including lowercase names such as lines and ignore, which are
        // compared exactly as written.
        final HashMap<String, TableInfo.Column> _columnsTblApp = new HashMap<String, TableInfo.Column>(13);
        _columnsTblApp.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblApp.put("App_Ref", new TableInfo.Column("App_Ref", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("App_Name", new TableInfo.Column("App_Name", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("App_Id", new TableInfo.Column("App_Id", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("App_Class", new TableInfo.Column("App_Class", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("App_Notification", new TableInfo.Column("App_Notification", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("App_Subscribe", new TableInfo.Column("App_Subscribe", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("lines", new TableInfo.Column("lines", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("showInAppView", new TableInfo.Column("showInAppView", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("ignore", new TableInfo.Column("ignore", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("groupapp", new TableInfo.Column("groupapp", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("Extra1", new TableInfo.Column("Extra1", "TEXT", false, 0, null, 1));
        _columnsTblApp.put("Extra2", new TableInfo.Column("Extra2", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblApp = new TableInfo("TblApp", _columnsTblApp, _foreignKeysTblApp, _indicesTblApp);
        final TableInfo _existingTblApp = TableInfo.read(_db, "TblApp");
        if (! _infoTblApp.equals(_existingTblApp)) {
          return new RoomOpenHelper.ValidationResult(false, "TblApp(io.evravio.domain.room.entity.AppConfig).\n"
                  + " Expected:\n" + _infoTblApp + "\n"
                  + " Found:\n" + _existingTblApp);
        }
        // The key and value columns are nullable text with no index, so the schema itself does not
        // prevent duplicate or null keys.
        final HashMap<String, TableInfo.Column> _columnsTblLanguage = new HashMap<String, TableInfo.Column>(3);
        _columnsTblLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblLanguage.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsTblLanguage.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLanguage = new TableInfo("TblLanguage", _columnsTblLanguage, _foreignKeysTblLanguage, _indicesTblLanguage);
        final TableInfo _existingTblLanguage = TableInfo.read(_db, "TblLanguage");
        if (! _infoTblLanguage.equals(_existingTblLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "TblLanguage(io.evravio.domain.room.entity.Language).\n"
                  + " Expected:\n" + _infoTblLanguage + "\n"
                  + " Found:\n" + _existingTblLanguage);
        }
        // TblReply's 21 expected columns add Msg_Id to the event columns and list Extra1 to Extra5
        // plus Extra7, exactly as its create statement declares. Changing only one side makes
        // validation fail.
        final HashMap<String, TableInfo.Column> _columnsTblReply = new HashMap<String, TableInfo.Column>(21);
        _columnsTblReply.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblReply.put("Msg_Id", new TableInfo.Column("Msg_Id", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("User_Id", new TableInfo.Column("User_Id", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_GUID", new TableInfo.Column("Event_GUID", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_Processed_Time", new TableInfo.Column("Event_Processed_Time", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_Class", new TableInfo.Column("Event_Class", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_App", new TableInfo.Column("Event_App", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_Icon", new TableInfo.Column("Event_Icon", "BLOB", false, 0, null, 1));
        _columnsTblReply.put("Event_Timestamp", new TableInfo.Column("Event_Timestamp", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_Headline", new TableInfo.Column("Event_Headline", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_Text", new TableInfo.Column("Event_Text", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_Date", new TableInfo.Column("Event_Date", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Event_Type", new TableInfo.Column("Event_Type", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Month", new TableInfo.Column("Month", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Day", new TableInfo.Column("Day", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Extra1", new TableInfo.Column("Extra1", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Extra2", new TableInfo.Column("Extra2", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Extra3", new TableInfo.Column("Extra3", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Extra4", new TableInfo.Column("Extra4", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Extra5", new TableInfo.Column("Extra5", "TEXT", false, 0, null, 1));
        _columnsTblReply.put("Extra7", new TableInfo.Column("Extra7", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblReply = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblReply = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblReply = new TableInfo("TblReply", _columnsTblReply, _foreignKeysTblReply, _indicesTblReply);
        final TableInfo _existingTblReply = TableInfo.read(_db, "TblReply");
        if (! _infoTblReply.equals(_existingTblReply)) {
          return new RoomOpenHelper.ValidationResult(false, "TblReply(io.evravio.domain.room.entity.Reply).\n"
                  + " Expected:\n" + _infoTblReply + "\n"
                  + " Found:\n" + _existingTblReply);
        }
        // TblSetting's nine columns are the last check; reaching the final return means all six
        // tables matched.
        final HashMap<String, TableInfo.Column> _columnsTblSetting = new HashMap<String, TableInfo.Column>(9);
        _columnsTblSetting.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsTblSetting.put("EVENT_HISTORY", new TableInfo.Column("EVENT_HISTORY", "TEXT", false, 0, null, 1));
        _columnsTblSetting.put("EVENT_LOOKAHEAD", new TableInfo.Column("EVENT_LOOKAHEAD", "TEXT", false, 0, null, 1));
        _columnsTblSetting.put("SHOW_SYSTEM_EVENTS", new TableInfo.Column("SHOW_SYSTEM_EVENTS", "TEXT", false, 0, null, 1));
        _columnsTblSetting.put("SHOW_EMPTY_EVENTS", new TableInfo.Column("SHOW_EMPTY_EVENTS", "TEXT", false, 0, null, 1));
        _columnsTblSetting.put("ONE_CLICK_LAUNCH", new TableInfo.Column("ONE_CLICK_LAUNCH", "TEXT", false, 0, null, 1));
        _columnsTblSetting.put("SHOW_ALL_EVENTS", new TableInfo.Column("SHOW_ALL_EVENTS", "TEXT", false, 0, null, 1));
        _columnsTblSetting.put("Extra1", new TableInfo.Column("Extra1", "TEXT", false, 0, null, 1));
        _columnsTblSetting.put("Extra2", new TableInfo.Column("Extra2", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblSetting = new TableInfo("TblSetting", _columnsTblSetting, _foreignKeysTblSetting, _indicesTblSetting);
        final TableInfo _existingTblSetting = TableInfo.read(_db, "TblSetting");
        if (! _infoTblSetting.equals(_existingTblSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "TblSetting(io.evravio.domain.room.entity.Setting).\n"
                  + " Expected:\n" + _infoTblSetting + "\n"
                  + " Found:\n" + _existingTblSetting);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aef91d54a21c9b9d9ff87b1f3a83547a", "5898695f01984bf8fb39eb141fb1f70c");
    // The two strings passed just above are the identity hash, matching the room_master_table row,
    // and a legacy hash that Room also accepts. The helper configuration takes the database name
    // from the Room configuration and routes SQLite lifecycle events to the RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration builds the actual SQLite helper, so the storage
    // backend is decided where that configuration was built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public EventsDao eventsDao() {
    // Same double-checked pattern as appsDao, for the events DAO.
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDao_Impl(this);
        }
        return _eventsDao;
      }
    }
  }

  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the spec map is not read and the list is empty.
    return Arrays.asList();
  }

  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set tells Room that no AutoMigrationSpec instances need to be supplied.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the five DAO interfaces to the converter classes its implementation reports,
    // letting Room check that each required type converter was provided.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UsersDao.class, UsersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventsDao.class, EventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppsDao.class, AppsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LanguagesDao.class, LanguagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReplyDao.class, ReplyDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public LanguagesDao languagesDao() {
    // Same double-checked pattern as appsDao, for the languages DAO.
    if (_languagesDao != null) {
      return _languagesDao;
    } else {
      synchronized(this) {
        if(_languagesDao == null) {
          _languagesDao = new LanguagesDao_Impl(this);
        }
        return _languagesDao;
      }
    }
  }

  @Override
  public ReplyDao replyDao() {
    // Same double-checked pattern as appsDao, for the reply DAO.
    if (_replyDao != null) {
      return _replyDao;
    } else {
      synchronized(this) {
        if(_replyDao == null) {
          _replyDao = new ReplyDao_Impl(this);
        }
        return _replyDao;
      }
    }
  }
}
