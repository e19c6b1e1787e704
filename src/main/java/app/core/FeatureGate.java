package app.core;

public final class FeatureGate implements ValueProvider<FeatureFlags>
{
   public final ValueProvider<FeatureFlags> provider;

   public FeatureGate()
   {
      // The provider is built once here and shared through INSTANCE, and get() delegates to it on
      // every call.
      provider = com.google.android.gms.internal.measurement.g2.a(com.google.android.gms.internal.measurement.g2.b(new FeatureFlagsImpl()));
   }

   public static boolean initialize()
   {
      // Returns true whenever initialize completes without throwing.
      INSTANCE.get().initialize();
      return true;
   }

   public static boolean isEnabled()
   {
      return INSTANCE.get().isEnabled();
   }

   @Override
   public FeatureFlags get()
   {
      return provider.get();
   }

   public static final FeatureGate INSTANCE = new FeatureGate();
}
