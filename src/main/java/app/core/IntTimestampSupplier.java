package app.core;

public final class IntTimestampSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE;

    static {
        INSTANCE = new IntTimestampSupplier();
    }

    @Override
    public final Object get() {
        // Reading the flag makes sure the flag registry is initialized
        ConfigFlag<Long> flag = ConfigFlags.initFlag;
        // Narrowed to int, so values outside the int range are not preserved.
        return (int) TimeValues.timestamp();
    }
}
