package app.core;

import androidx.lifecycle.LifecycleObserver;

/**
 * Marks the App as an observer of the process lifecycle; App_LifecycleAdapter calls its handlers.
 */
public interface HasInjector extends LifecycleObserver {
}
