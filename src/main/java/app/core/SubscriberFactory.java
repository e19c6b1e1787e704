package app.core;

/**
 * Passes every configuration field unchanged to a new FrameworkOpenHelper.
 */
public final class SubscriberFactory implements OpenHelper.Factory {
    @Override
    public OpenHelper create(OpenHelper.Configuration params) {
        return new FrameworkOpenHelper(params.context, params.name, params.callback, params.useNoBackupDirectory);
    }
}
