package app.core;

public final class UptimeSupplier implements ValueSupplier {

	public static final ValueSupplier INSTANCE = new UptimeSupplier();
	
	@Override
	public final Object get() {
		Flag<Long> longProvider = FlagRegistry.longFlag;
		// The cast narrows to int, so values above Integer.MAX_VALUE wrap.
		return (int) UptimeSource.value();
	}
}
