package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Stateless callback; it has no fields and declares no methods itself.
 */
public final class MessagingTokenFactory implements MessagingTask.Callback {

    public MessagingTokenFactory(FirebaseMessaging messaging) {
    }
}
