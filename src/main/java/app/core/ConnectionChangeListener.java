package app.core;

public final class ConnectionChangeListener implements com.google.android.gms.common.api.internal.a.a_2 {

    public final ConnectionHost owner;

    public ConnectionChangeListener(ConnectionHost consumer) {
        this.owner = consumer;
    }

    @Override
    public final void a(boolean enabled) {
        // Enabling marks the host active and notifies it at once; disabling notifies the handler
        // only while something is pending.
        if (enabled) {
            ConnectionHost.setActive(owner, true);
            owner.onActive();
            return;
        }
        ConnectionHost.setActive(owner, false);
        if (ConnectionHost.isPending(owner)) {
            ConnectionHost.getHandler(owner).onInactive();
        }
    }
}
