package app.core;

public final class LazyFlagSupplier implements ValueSupplier {
  /**
   * Shared single instance; each get reads the value again through FlagValues.readLong.
   */
  public static final ValueSupplier INSTANCE = new LazyFlagSupplier();

  @Override
  public final Object get() {
    FlagDefinition<Long> flag = MeasurementFlags.LONG_FLAG;
    return FlagValues.readLong();
  }
}
