package app.core;

/**
 * The signed-in user's id while the app runs; SessionManager loads it from the preferences at
 * start and SharedPreferenceHelper.saveUID updates it.
 */
public final class UserSession {
    public static String uid;

    private UserSession() {
    }
}
