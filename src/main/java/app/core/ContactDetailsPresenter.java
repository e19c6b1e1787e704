/*
 * Builds the contact details view model from four dependencies fixed at construction. The
 * constructor stores them as given, and create() passes those same four instances, in the same
 * order, to every ContactDetailsViewModel it makes, so view models from one presenter share them.
 * A request for any class that ContactDetailsViewModel cannot be assigned to ends in
 * IllegalArgumentException.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.contacts.GetUserAppsUseCase;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;
import io.evravio.ui.newconversation.details.ContactDetailsViewModel;

/**
 * Creates the ContactDetailsViewModel of the contact details screen; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class ContactDetailsPresenter extends ViewModelFactory {
  private final GetUserAppsUseCase getUserAppsUseCase;
  /**
   * DaggerAppComponent passes a new SchedulerProvider here, so that type must be assignable to
   * SchedulerProvider2.
   */
  private final SchedulerProvider2 schedulers;
  private final LoadContactsUseCase loadContactsUseCase;
  private final ContactCache contactCache;

  public ContactDetailsPresenter(
      GetUserAppsUseCase getUserAppsUseCase,
      SchedulerProvider2 schedulers,
      LoadContactsUseCase loadContactsUseCase,
      ContactCache contactCache) {
    this.getUserAppsUseCase = getUserAppsUseCase;
    this.schedulers = schedulers;
    this.loadContactsUseCase = loadContactsUseCase;
    this.contactCache = contactCache;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom is true for the exact class or any supertype. create(ViewModel.class)
    // therefore builds a ContactDetailsViewModel, while an unrelated view model class skips to the
    // throw.
    if (modelClass.isAssignableFrom(ContactDetailsViewModel.class)) {
      return (T) new ContactDetailsViewModel(
          getUserAppsUseCase, schedulers, loadContactsUseCase, contactCache);
    }
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
