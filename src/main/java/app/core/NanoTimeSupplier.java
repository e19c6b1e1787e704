package app.core;

/**
 * Stateless, so the shared INSTANCE can be reused anywhere.
 */
public final class NanoTimeSupplier implements ValueSupplier {

	public static final ValueSupplier INSTANCE = new NanoTimeSupplier();
	
	@Override
	public final Object get() {
		Flag<Long> longProvider = FlagRegistry.longFlag;
		return NanoTimeSource.value();
	}
}
