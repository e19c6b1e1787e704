/*
 * Supplies GetInstalledAppsUseCase instances to the dependency graph, taking the Context from a
 * Provider. Each call to get builds a new instance.
 */
package io.evravio.domain.usecases.deviceapps;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetInstalledAppsUseCase_Factory implements Factory<GetInstalledAppsUseCase> {
  private final Provider<Context> contextProvider;

  public GetInstalledAppsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetInstalledAppsUseCase get() {
    return provideInstance(contextProvider);
  }

  public static GetInstalledAppsUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetInstalledAppsUseCase_Factory(contextProvider);
  }

  public static GetInstalledAppsUseCase provideInstance(Provider<Context> contextProvider) {
    // The Context is fetched from the provider on each call, not once when the factory is created.
    return new GetInstalledAppsUseCase(contextProvider.get());
  }

  /**
   * Builds an instance from a Context already in hand, without a Provider.
   */
  public static GetInstalledAppsUseCase newGetInstalledAppsUseCase(Context context) {
    return new GetInstalledAppsUseCase(context);
  }
}
