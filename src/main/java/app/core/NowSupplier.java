package app.core;

/**
 * Singleton that returns TimeValues.now() on each get call.
 */
public final class NowSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE;

    static {
        INSTANCE = new NowSupplier();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure the flag registry is initialized
        ConfigFlag<Long> flag = ConfigFlags.initFlag;
        return TimeValues.now();
    }
}
