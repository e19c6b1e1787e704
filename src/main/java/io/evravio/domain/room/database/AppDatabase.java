/*
 * Declares the Room database as five abstract DAO accessors, which the concrete implementation
 * fills in, plus a migration step from schema version 4 to 5.
 */
package io.evravio.domain.room.database;

import androidx.room.RoomDatabase;

import io.evravio.domain.room.dao.AppsDao;
import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.LanguagesDao;
import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.dao.UsersDao;

import app.core.AppLog;
import app.core.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

  public abstract AppsDao appsDao();

  public abstract EventsDao eventsDao();

  public abstract LanguagesDao languagesDao();

  public abstract UsersDao contactsDao();

  public abstract ReplyDao replyDao();

  /**
   * Upgrades from version 4 to version 5 by logging the file path and running no statements, so
   * the tables must already match the version 5 schema that is checked after migration.
   */
  public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
    @Override
    public void migrate(SupportSQLiteDatabase db) {
      AppLog.log("Database Migration:" +db.getPath());
    }
  };
}
