package app.core;

import io.evravio.domain.usecases.contacts.UpdateContactsUseCase;
import io.evravio.services.ContactUpdateService;

/**
 * Sets the injected fields of a ContactUpdateService; DaggerAppComponent calls these for each injection.
 */
public final class ContactUpdateService_MembersInjector {
  private ContactUpdateService_MembersInjector() {}

  public static void injectUpdateContactsUseCase(
      ContactUpdateService instance, UpdateContactsUseCase updateContactsUseCase) {
    instance.updateContactsUseCase = updateContactsUseCase;
  }
}
