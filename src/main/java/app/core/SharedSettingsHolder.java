package app.core;

/**
 * One shared holder; isEnabled reads the toggle through INSTANCE.
 */
public final class SharedSettingsHolder implements ValueProvider<Toggle> {

    public static final SharedSettingsHolder INSTANCE = new SharedSettingsHolder();

    public final ValueProvider<Toggle> settingsSupplier;

    public SharedSettingsHolder() {
        ValueProvider provider = com.google.android.gms.internal.measurement.g2.b(new DefaultToggle());
        this.settingsSupplier = com.google.android.gms.internal.measurement.g2.a(provider);
    }

    @Override
    public final Toggle get() {
        return settingsSupplier.get();
    }

    /**
     * Every caller goes through the same stored supplier.
     */
    public static boolean isEnabled() {
        return INSTANCE.get().isOn();
    }
}
