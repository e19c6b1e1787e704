/*
 * Builds a single Room database and hands out its data access objects, each provider reading its
 * DAO from that database. Providers are marked singleton, so callers share the one database and
 * DAO objects.
 */
package app.core;

import android.content.Context;

import androidx.room.Room;

import io.evravio.domain.room.dao.AppsDao;
import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.LanguagesDao;
import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.database.AppDatabase;

import javax.inject.Singleton;

public class AppDatabaseModule {

    @Singleton
    public AppDatabase provideAppDatabase(Context context) {
        // The application context is used so the database never holds on to the context passed in,
        // and the 4-to-5 migration lets existing version-4 databases be upgraded.
        AppDatabase provideAppDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "OneDatabase")
                .addMigrations(AppDatabase.MIGRATION_4_5)
                .build();
        return provideAppDatabase;
    }

    @Singleton
    public AppsDao provideAppsDao(AppDatabase appDatabase) {
        return appDatabase.appsDao();
    }

    @Singleton
    public UsersDao provideUsersDao(AppDatabase appDatabase) {
        // UsersDao is served by the database's contactsDao method.
        return appDatabase.contactsDao();
    }

    @Singleton
    public EventsDao provideEventsDao(AppDatabase appDatabase) {
        return appDatabase.eventsDao();
    }

    @Singleton
    public LanguagesDao provideLanguagesDao(AppDatabase appDatabase) {
        return appDatabase.languagesDao();
    }

    @Singleton
    public ReplyDao provideReplyDao(AppDatabase appDatabase) {
        return appDatabase.replyDao();
    }
}
