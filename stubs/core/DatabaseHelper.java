package core;

import app.core.RemoteDatabase;

/**
 * Stands in for FirebaseDatabase under the name the chat use case uses: the same tree as
 * app.core.RemoteDatabase.
 */
public final class DatabaseHelper {

    private DatabaseHelper() {
    }

    public static RemoteDatabase getInstance() {
        return RemoteDatabase.getInstance();
    }
}
