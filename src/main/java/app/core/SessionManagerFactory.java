/*
 * A Dagger factory whose get builds a new SessionManager on every call. It pulls the preference
 * helper from its provider at that moment, so whether the helper is shared is decided by the
 * component.
 */
package app.core;

import dagger.internal.Factory;

import io.evravio.domain.prefs.SharedPreferenceHelper;

import javax.inject.Provider;

/**
 * Creates the SessionManager from the preference helper.
 */
public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<SharedPreferenceHelper> preferenceHelperProvider;

  public SessionManagerFactory(Provider<SharedPreferenceHelper> preferenceHelperProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public SessionManager get() {
    return new SessionManager(preferenceHelperProvider.get());
  }

  /**
   * Only stores the provider; nothing is fetched until get runs.
   */
  public static SessionManagerFactory create(
      Provider<SharedPreferenceHelper> preferenceHelperProvider) {
    return new SessionManagerFactory(preferenceHelperProvider);
  }
}
