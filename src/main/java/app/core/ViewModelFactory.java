/*
 * Builds view models by class. create checks the requested class against the one model it knows
 * and constructs a new instance from the stored use cases on each call, throwing for anything
 * else. Subclasses replace create for their own model.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import io.evravio.domain.usecases.contacts.GetUserAppsUseCase;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;

/**
 * Builds the screens' view models. Built with the contact use cases it makes the
 * ContactsViewModel of the new conversation screen; the other screens' factories extend it.
 */
public class ViewModelFactory implements core.ViewModelFactory, core.AppViewModelFactory {

    private GetUserAppsUseCase getUserAppsUseCase;
    private SchedulerProvider2 schedulerProvider;
    private LoadContactsUseCase loadContactsUseCase;
    private ContactCache contactCache;

    /**
     * For subclasses that supply their own create. All four fields stay null, so calling this
     * class's create on such an instance would hand nulls to ContactsViewModel.
     */
    protected ViewModelFactory() {
    }

    public ViewModelFactory(GetUserAppsUseCase getUserAppsUseCase,
            SchedulerProvider2 schedulerProvider, LoadContactsUseCase loadContactsUseCase,
            ContactCache contactCache) {
        this.getUserAppsUseCase = getUserAppsUseCase;
        this.schedulerProvider = schedulerProvider;
        this.loadContactsUseCase = loadContactsUseCase;
        this.contactCache = contactCache;
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also matches supertypes, so a request for ViewModel.class returns a
        // ContactsViewModel as well.
        if (modelClass.isAssignableFrom(ContactsViewModel.class)) {
            return (T) new ContactsViewModel(getUserAppsUseCase, schedulerProvider,
                    loadContactsUseCase, contactCache);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
