package app.core;

import android.content.BroadcastReceiver;

/**
 * Implemented by the Application that injects broadcast receivers.
 */
public interface HasBroadcastReceiverInjector {
    ActivityCallback<BroadcastReceiver> getBroadcastReceiverInjector();
}
