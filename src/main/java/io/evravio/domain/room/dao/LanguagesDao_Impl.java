/*
 * Room data-access code for the TblLanguage table, built around one database handle that every
 * method shares. Writes go through either a prepared INSERT OR REPLACE adapter or a reusable
 * DELETE statement. Each write runs in its own transaction, which commits only if the statement
 * finishes without throwing. The read runs a plain SELECT and copies each cursor row into a new
 * Language. Every call blocks and runs on the caller's thread.
 */
package io.evravio.domain.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.evravio.domain.room.entity.Language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguagesDao_Impl implements LanguagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LanguagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The entity's key field is written to column id and keyText to column key, so the Java names
    // sit one place off from the column names; a null field is bound as SQL NULL rather than
    // skipped.
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on a primary key or unique
        // constraint overwrites that row instead of throwing.
        return "INSERT OR REPLACE INTO `TblLanguage` (`id`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.key);
        }
        if (value.keyText == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyText);
        }
        if (value.value == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.value);
        }
      }
    };
    // Built once and reused: acquire hands out the compiled statement and release returns it for
    // the next caller.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TblLanguage";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Language lang) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanguage.insert(lang);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back only after the
    // transaction ends, so it is released whether the delete commits or rolls back.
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
  public List<Language> getAllLanguages() {
    final String _sql = "SELECT * from TblLanguage";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query has no ORDER BY, so rows come back in whatever order SQLite yields; an empty table
    // gives an empty list, never null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Language _item;
        _item = new Language();
        // Reading mirrors the bind mapping: column id fills key and column key fills keyText.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.keyText = null;
        } else {
          _item.keyText = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are freed even if mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public void insertList(List<Language> langs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in under one transaction, so if any row fails, endTransaction runs without
      // the success mark and none of the rows are kept.
      __insertionAdapterOfLanguage.insert(langs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
