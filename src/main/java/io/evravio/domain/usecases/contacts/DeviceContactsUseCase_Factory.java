/*
 * Builds DeviceContactsUseCase instances for the injection framework, either from a stored Context
 * provider or from a Context passed in directly.
 */
package io.evravio.domain.usecases.contacts;

import android.content.Context;

import javax.inject.Provider;

import core.InjectFactory;

public final class DeviceContactsUseCase_Factory implements InjectFactory<DeviceContactsUseCase> {
  private final Provider<Context> contextProvider;

  public DeviceContactsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceContactsUseCase get() {
    // Each call asks the provider for a Context again and constructs a new use case. Nothing is
    // cached in this factory.
    return provideInstance(contextProvider);
  }

  public static DeviceContactsUseCase_Factory create(Provider<Context> contextProvider) {
    return new DeviceContactsUseCase_Factory(contextProvider);
  }

  public static DeviceContactsUseCase provideInstance(Provider<Context> contextProvider) {
    return new DeviceContactsUseCase(contextProvider.get());
  }

  /**
   * Skips the provider, for callers that already hold a Context.
   */
  public static DeviceContactsUseCase newDeviceContactsUseCase(Context context) {
    return new DeviceContactsUseCase(context);
  }
}
