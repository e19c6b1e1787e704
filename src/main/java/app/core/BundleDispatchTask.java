package app.core;

import android.os.Bundle;

/**
 * Holds the arguments of one dispatch so it can run later. run() passes them unchanged to
 * BundleDispatcher.dispatch.
 */
public final class BundleDispatchTask implements Runnable {
    public final BundleDispatcher owner;
    public final Bundle bundle;
    public final DispatchCallback userAppsCallback;
    public final DispatchCallback contactsCallback;
    /**
     * Supplied by the caller and forwarded as is; it is not read at run time.
     */
    public final long startTime;

    public BundleDispatchTask(BundleDispatcher owner,
                              Bundle bundle,
                              DispatchCallback userAppsCallback,
                              DispatchCallback contactsCallback,
                              long startTime) {
        this.owner = owner;
        this.bundle = bundle;
        this.userAppsCallback = userAppsCallback;
        this.contactsCallback = contactsCallback;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        BundleDispatcher.dispatch(owner, bundle, userAppsCallback, contactsCallback, startTime);
    }
}
