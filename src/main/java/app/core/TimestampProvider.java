package app.core;

public final class TimestampProvider implements ValueSupplier {
    /**
     * Instance of {@link TimestampProvider}.
     */
    public static final ValueSupplier INSTANCE = new TimestampProvider();

    /**
     * Nothing is cached here; each call fetches the value again.
     */
    @Override
    public final Object getValue() {
        // The flag is read before the value is fetched
        ConfigFlag<Long> flag = ConfigFlags.timestampFlag;
        return ConfigValues.timestamp();
    }
}
