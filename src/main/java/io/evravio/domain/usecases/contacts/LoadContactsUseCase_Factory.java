/*
 * Supplies LoadContactsUseCase instances to the injection framework from five providers. These are
 * the context, contact cache, users DAO, preference helper and device contacts use case. get() and
 * provideInstance draw from the providers. newLoadContactsUseCase takes the dependencies directly.
 */
package io.evravio.domain.usecases.contacts;

import android.content.Context;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.UsersDao;

import javax.inject.Provider;

import app.core.ContactCache;
import core.InjectFactory;

public final class LoadContactsUseCase_Factory implements InjectFactory<LoadContactsUseCase> {
  /**
   * Each field holds the provider for one constructor dependency, and is kept for the factory's
   * lifetime.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ContactCache> appCacheProvider;

  private final Provider<UsersDao> userDaoProvider;

  private final Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  /**
   * Supplies the DeviceContactsUseCase that requestDeviceContacts reads device contacts through.
   */
  private final Provider<DeviceContactsUseCase> deviceContactsUseCaseProvider;

  public LoadContactsUseCase_Factory(Provider<Context> contextProvider,
      Provider<ContactCache> appCacheProvider, Provider<UsersDao> userDaoProvider,
      Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider,
      Provider<DeviceContactsUseCase> deviceContactsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appCacheProvider = appCacheProvider;
    this.userDaoProvider = userDaoProvider;
    this.sharedPreferenceHelperProvider = sharedPreferenceHelperProvider;
    this.deviceContactsUseCaseProvider = deviceContactsUseCaseProvider;
  }

  @Override
  public LoadContactsUseCase get() {
    // Draws a fresh value from every provider on each call, so a new use case is built every time.
    // Whether the cache or the DAO is shared between instances depends on the providers.
    return provideInstance(contextProvider, appCacheProvider, userDaoProvider, sharedPreferenceHelperProvider, deviceContactsUseCaseProvider);
  }

  public static LoadContactsUseCase_Factory create (Provider<Context> contextProvider,
                                                    Provider<ContactCache> appCacheProvider,
                                                    Provider<UsersDao> userDaoProvider,
                                                    Provider<SharedPreferenceHelper> sharedPref,
                                                    Provider<DeviceContactsUseCase> deviceContactsUseCaseProvider) {
    // Only wraps the five providers in a new factory. No provider is called until get() runs.
    return new LoadContactsUseCase_Factory(contextProvider, appCacheProvider, userDaoProvider, sharedPref, deviceContactsUseCaseProvider);
  }

  public static LoadContactsUseCase provideInstance(Provider<Context> contextProvider,
                                                    Provider<ContactCache> appCacheProvider,
                                                    Provider<UsersDao> userDaoProvider,
                                                    Provider<SharedPreferenceHelper> sharedPref,
                                                    Provider<DeviceContactsUseCase> deviceContactsUseCaseProvider) {
    // Arguments follow the LoadContactsUseCase constructor order: context, cache, DAO,
    // preferences, device contacts use case. This differs from the order of the fields above.
    return new LoadContactsUseCase(contextProvider.get(), appCacheProvider.get(), userDaoProvider.get(), sharedPref.get(), deviceContactsUseCaseProvider.get());
  }

  public static LoadContactsUseCase newLoadContactsUseCase(Context context,
                                                           ContactCache appCache, UsersDao usersDao, SharedPreferenceHelper sharedPreferenceHelper,
                                                           DeviceContactsUseCase deviceContactsUseCase ) {
    // Builds the use case without providers, for callers that already hold all five dependencies.
    return new LoadContactsUseCase(context, appCache, usersDao, sharedPreferenceHelper, deviceContactsUseCase);
  }

}
