package app.core;

/**
 * Starts the user's session when the dashboard is set up.
 */
public interface StartupManager {
    void initialize();
}
