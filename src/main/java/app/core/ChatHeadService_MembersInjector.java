package app.core;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.services.ChatHeadService;

/**
 * Sets the injected fields of a ChatHeadService; DaggerAppComponent calls these for each injection.
 */
public final class ChatHeadService_MembersInjector {
  private ChatHeadService_MembersInjector() {}

  public static void injectSharedPreferenceHelper(
      ChatHeadService instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.sharedPreferenceHelper = sharedPreferenceHelper;
  }
}
