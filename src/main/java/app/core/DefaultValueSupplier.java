package app.core;

/**
 * Implementation of a {@link ValueSupplier} that returns the value read from {@link FlagValues}.
 *
 */
public final class DefaultValueSupplier implements ValueSupplier {
    /**
     * Shared instance. get() calls FlagValues.readValue on every call rather than storing a
     * result.
     */
    public static final ValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        Flag<Long> longSupplier = FlagDefinitions.longFlag;
        return FlagValues.readValue();
    }
}
