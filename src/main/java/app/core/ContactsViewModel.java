/*
 * View model that exposes two observable result lists of ContactInfo as LiveData. The constructor
 * seeds the contacts list with a successful result built from the cached contacts. onCleared
 * disposes the shared DisposableBag when the view model is torn down.
 */
package app.core;

import androidx.lifecycle.LiveData;

import io.evravio.domain.Result;
import io.evravio.domain.usecases.contacts.GetUserAppsUseCase;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;
import io.evravio.modules.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsViewModel extends BaseViewModel {

    public final ObservableValue<Result<List<ContactInfo>>> userAppsLive = new ObservableValue<>();
    public final ObservableValue<Result<List<ContactInfo>>> contactsLive = new ObservableValue<>();

    public final DisposableBag compositeDisposable = new DisposableBag();

    public ContactsViewModel(GetUserAppsUseCase getUserAppsUseCase,
                             SchedulerProvider2 scheduler,
                             LoadContactsUseCase loadContactsUseCase,
                             ContactCache contactCache) {
        // The ArrayList copy is a snapshot, so later changes to contactCache.contactsByName do not
        // alter the emitted list.
        contactsLive.setValue(Result.success(new ArrayList<>(contactCache.contactsByName.values())));
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing the bag releases whatever subscriptions were added to it; it runs after the
        // base class cleanup.
        compositeDisposable.dispose();
    }

    public LiveData<Result<List<ContactInfo>>> getUserApps() {
        return userAppsLive;
    }

    public LiveData<Result<List<ContactInfo>>> getContacts() {
        return contactsLive;
    }
}
