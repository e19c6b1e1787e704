/*
 * A Dagger factory for the preference helper. Every get asks the provider for the context and
 * calls AppModule.provideSharedPreferenceHelper with it, so any caching is left to the component.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Provider;

/**
 * Provides the SharedPreferenceHelper from AppModule and the application context.
 */
public final class SharedPreferencesModule implements Factory<SharedPreferenceHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesModule(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceHelper get() {
    // A null from the module is rejected here with this message rather than passed on to the
    // injected code.
    return Preconditions.checkNotNull(
        module.provideSharedPreferenceHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator, named after the module method, that only stores the module and the provider.
   */
  public static SharedPreferencesModule provideSharedPreferenceHelper(
      AppModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesModule(module, contextProvider);
  }
}
