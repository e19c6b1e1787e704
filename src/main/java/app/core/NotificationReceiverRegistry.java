/*
 * Declares an ActivityCallback type for NotificationReceiver and an empty abstract base class for
 * it.
 */
package app.core;

import io.evravio.receiver.NotificationReceiver;

public interface NotificationReceiverRegistry extends ActivityCallback<NotificationReceiver> {

    public abstract class NotificationReceiverRegistryBase extends ActivityCallback.BaseActivityCallback<NotificationReceiver> {
    }
}
