/*
 * Implements AppsDao over a RoomDatabase with SQL on the TblApp table. Inserts go through one
 * insertion adapter, and the delete and update methods use three shared prepared statements. Each
 * write first asserts it is not inside a suspending transaction, then runs between
 * beginTransaction and endTransaction. Shared statements are acquired before binding and released
 * in finally. getAllApps turns each cursor row into a new AppConfig. Three fields map to
 * differently named columns: packageName to App_Class, voiceEnabled to Extra1, and extra1 to
 * Extra2.
 */
package io.evravio.domain.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import io.evravio.domain.room.entity.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.CursorUtil;
import app.core.DbUtil;
import app.core.EntityInsertionAdapter;
import app.core.SharedSqlStatement;
import app.core.SqlQuery;
import app.core.SqlStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppsDao_Impl implements AppsDao {
  // Database whose transaction calls wrap every write and which the query helpers read from.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement, so a row that hits a uniqueness conflict replaces the
  // existing row instead of failing the insert.
  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  private final SharedSqlStatement __preparedStmtOfDeleteAll;

  private final SharedSqlStatement __preparedStmtOfUpdateAppStatus;

  private final SharedSqlStatement __preparedStmtOfUpdateVoiceStatus;

  public AppsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TblApp` (`id`,`App_Ref`,`App_Name`,`App_Id`,`App_Class`,`App_Notification`,`App_Subscribe`,`lines`,`showInAppView`,`ignore`,`groupapp`,`Extra1`,`Extra2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqlStatement stmt, AppConfig value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.appRef == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appRef);
        }
        if (value.appName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.appName);
        }
        if (value.appId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.appId);
        }
        if (value.packageName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.packageName);
        }
        if (value.appNotification == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.appNotification);
        }
        if (value.appSubscribe == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.appSubscribe);
        }
        if (value.lines == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lines);
        }
        if (value.showInAppView == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.showInAppView);
        }
        if (value.ignore == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ignore);
        }
        if (value.groupApp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.groupApp);
        }
        // Placeholder 12 is the Extra1 column and placeholder 13 is Extra2. getAllApps reads them
        // back the same way, so the two mappings must change together.
        if (value.voiceEnabled == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.voiceEnabled);
        }
        if (value.extra1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.extra1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of TblApp.
        final String query = "DELETE FROM TblApp";
        return query;
      }
    };
    this.__preparedStmtOfUpdateAppStatus = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 and 2 take the new values and placeholder 3 takes the App_Class filter,
        // which matches the bind order in updateAppStatus.
        final String query = "UPDATE TblApp SET App_Notification=?, showInAppView=? WHERE App_Class=?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateVoiceStatus = new SharedSqlStatement(__db) {
      @Override
      public String createQuery() {
        // Extra1 is the column that holds AppConfig.voiceEnabled, per the insert and read
        // mappings.
        final String query = "UPDATE TblApp SET Extra1=? WHERE App_Class=?";
        return query;
      }
    };
  }

  @Override
  public void insertList(final List<AppConfig> appsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfig.insert(appsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AppConfig appConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfig.insert(appConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens and released in finally after endTransaction, so the
    // statement goes back to its holder even when execution throws.
    final SqlStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
  public void updateAppStatus(final String appClass, final String appNotification) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __preparedStmtOfUpdateAppStatus.acquire();
    // the same value is written to both App_Notification and showInAppView
    int _argIndex = 1;
    if (appNotification == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appNotification);
    }
    _argIndex = 2;
    if (appNotification == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appNotification);
    }
    // Binds the WHERE App_Class value. A null appClass binds NULL, and because NULL = NULL is
    // never true in SQL, no row is updated.
    _argIndex = 3;
    if (appClass == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appClass);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppStatus.release(_stmt);
    }
  }

  @Override
  public void updateVoiceStatus(final String appClass, final String voiceEnabled) {
    __db.assertNotSuspendingTransaction();
    final SqlStatement _stmt = __preparedStmtOfUpdateVoiceStatus.acquire();
    int _argIndex = 1;
    if (voiceEnabled == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, voiceEnabled);
    }
    _argIndex = 2;
    // A null appClass binds NULL here as well, which matches no row.
    if (appClass == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appClass);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateVoiceStatus.release(_stmt);
    }
  }

  @Override
  public List<AppConfig> getAllApps() {
    final String _sql = "SELECT * from TblApp";
    // The 0 tells the query it has no bound arguments.
    final SqlQuery _statement = SqlQuery.create(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once, before the loop, so the mapping does not depend
      // on the table's column order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfAppRef = CursorUtil.getColumnIndex(_cursor, "App_Ref");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndex(_cursor, "App_Name");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndex(_cursor, "App_Id");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndex(_cursor, "App_Class");
      final int _cursorIndexOfAppNotification = CursorUtil.getColumnIndex(_cursor, "App_Notification");
      final int _cursorIndexOfAppSubscribe = CursorUtil.getColumnIndex(_cursor, "App_Subscribe");
      final int _cursorIndexOfLines = CursorUtil.getColumnIndex(_cursor, "lines");
      final int _cursorIndexOfShowInAppView = CursorUtil.getColumnIndex(_cursor, "showInAppView");
      final int _cursorIndexOfIgnore = CursorUtil.getColumnIndex(_cursor, "ignore");
      final int _cursorIndexOfGroupApp = CursorUtil.getColumnIndex(_cursor, "groupapp");
      final int _cursorIndexOfVoiceEnabled = CursorUtil.getColumnIndex(_cursor, "Extra1");
      final int _cursorIndexOfExtra1 = CursorUtil.getColumnIndex(_cursor, "Extra2");
      // Presized to the cursor's row count; an empty table returns an empty list, not null.
      final List<AppConfig> _result = new ArrayList<AppConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppConfig _item;
        _item = new AppConfig();
        // Checked first so that a NULL id becomes a null Integer instead of a number taken from
        // getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfAppRef)) {
          _item.appRef = null;
        } else {
          _item.appRef = _cursor.getString(_cursorIndexOfAppRef);
        }
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _item.appName = null;
        } else {
          _item.appName = _cursor.getString(_cursorIndexOfAppName);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        if (_cursor.isNull(_cursorIndexOfAppNotification)) {
          _item.appNotification = null;
        } else {
          _item.appNotification = _cursor.getString(_cursorIndexOfAppNotification);
        }
        if (_cursor.isNull(_cursorIndexOfAppSubscribe)) {
          _item.appSubscribe = null;
        } else {
          _item.appSubscribe = _cursor.getString(_cursorIndexOfAppSubscribe);
        }
        if (_cursor.isNull(_cursorIndexOfLines)) {
          _item.lines = null;
        } else {
          _item.lines = _cursor.getString(_cursorIndexOfLines);
        }
        if (_cursor.isNull(_cursorIndexOfShowInAppView)) {
          _item.showInAppView = null;
        } else {
          _item.showInAppView = _cursor.getString(_cursorIndexOfShowInAppView);
        }
        if (_cursor.isNull(_cursorIndexOfIgnore)) {
          _item.ignore = null;
        } else {
          _item.ignore = _cursor.getString(_cursorIndexOfIgnore);
        }
        if (_cursor.isNull(_cursorIndexOfGroupApp)) {
          _item.groupApp = null;
        } else {
          _item.groupApp = _cursor.getString(_cursorIndexOfGroupApp);
        }
        if (_cursor.isNull(_cursorIndexOfVoiceEnabled)) {
          _item.voiceEnabled = null;
        } else {
          _item.voiceEnabled = _cursor.getString(_cursorIndexOfVoiceEnabled);
        }
        if (_cursor.isNull(_cursorIndexOfExtra1)) {
          _item.extra1 = null;
        } else {
          _item.extra1 = _cursor.getString(_cursorIndexOfExtra1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees them whether mapping succeeds
      // or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because none of these queries use type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
