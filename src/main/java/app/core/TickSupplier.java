package app.core;

/**
 * Singleton that returns TickValues.current() each time get is called.
 */
public final class TickSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE;

    static {
        INSTANCE = new TickSupplier();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure the flag registry is initialized
        ConfigFlag<Long> flag = ConfigFlags.initFlag;
        return TickValues.current();
    }
}
