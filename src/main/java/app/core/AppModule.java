/*
 * Provider methods for app-wide objects. The context is the App itself, and the preferences helper
 * and analytics are built from it; @Singleton marks these three for a single instance in a scoped
 * component.
 */
package app.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.evravio.App;
import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Singleton;

/**
 * Provides the application context and the app-wide helpers built from it.
 */
public class AppModule {

    /**
     * Returning the App ties the context to the process, not to any activity.
     */
    public Context provideContext(App app) {
        return app;
    }

    @Singleton
    public SharedPreferenceHelper provideSharedPreferenceHelper(Context context) {
        return new SharedPreferenceHelper(context);
    }

    @Singleton
    public ContactCache provideContactCache() {
        return new ContactCache();
    }

    @Singleton
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        // getInstance() returns the shared analytics instance for the context.
        return FirebaseAnalytics.getInstance(context);
    }
}
