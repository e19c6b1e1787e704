package app.core;

public final class LazyValueProvider implements ValueSource {

    public final static ValueSource INSTANCE = new LazyValueProvider();

    /**
     * Each call reads the value anew; nothing is cached here.
     */
    @Override
    public final Object get() {
        FlagDefinition<Long> flag = FlagDefinitions.LONG_FLAG;
        return FlagValues.readValue();
    }
}
