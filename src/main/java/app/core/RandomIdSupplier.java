package app.core;

/**
 * Singleton that returns RandomIdValues.next() each time get is called.
 */
public final class RandomIdSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE;

    static {
        INSTANCE = new RandomIdSupplier();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure the flag registry is initialized
        ConfigFlag<Long> flag = ConfigFlags.initFlag;
        return RandomIdValues.next();
    }
}
