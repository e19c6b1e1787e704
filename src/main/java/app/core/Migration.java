package app.core;

/**
 * Room's Migration under another package.
 */
public abstract class Migration extends androidx.room.migration.Migration {

    public Migration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
