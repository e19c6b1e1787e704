package app.core;

/**
 * Room's AutoMigrationSpec (Room 2.4 and later; room-runtime 2.3.0 has none): the marker type of
 * the auto-migration maps, which this database leaves empty.
 */
public interface AutoMigrationSpec {
}
