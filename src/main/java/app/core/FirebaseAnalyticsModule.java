/*
 * A Dagger factory that asks the context provider for a context on each get(). It hands that
 * context to AppModule's provision and passes the result through Preconditions.checkNotNull.
 */
package app.core;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides FirebaseAnalytics from AppModule and the application context.
 */
public final class FirebaseAnalyticsModule implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory over the module and provider, not an analytics object, and no context is
   * read until get().
   */
  public static FirebaseAnalyticsModule provideFirebaseAnalytics(
      AppModule module, Provider<Context> contextProvider) {
    return new FirebaseAnalyticsModule(module, contextProvider);
  }
}
