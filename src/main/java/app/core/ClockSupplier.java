package app.core;

/**
 * Singleton that returns ClockValues.current() each time get is called.
 */
public final class ClockSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE;

    static {
        INSTANCE = new ClockSupplier();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure the flag registry is initialized
        ConfigFlag<Long> flag = ConfigFlags.initFlag;
        return ClockValues.current();
    }
}
