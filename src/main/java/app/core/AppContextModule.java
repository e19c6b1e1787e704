/*
 * A factory for the application Context. Each get() takes the App from its provider and passes it
 * to the static provideContext(), which asks AppModule for the context.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;

import io.evravio.App;

import javax.inject.Provider;

/**
 * Provides the application context from AppModule and the App.
 */
public final class AppContextModule implements Factory<Context> {
  private final AppModule module;

  private final Provider<App> appProvider;

  public AppContextModule(AppModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, appProvider.get());
  }

  public static AppContextModule create(AppModule module, Provider<App> appProvider) {
    return new AppContextModule(module, appProvider);
  }

  public static Context provideContext(AppModule module, App app) {
    // A null from the module fails here with this message instead of reaching the code that was
    // injected with it.
    return Preconditions.checkNotNull(
        module.provideContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
