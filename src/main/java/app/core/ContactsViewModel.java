package app.core;

import androidx.lifecycle.LiveData;

import io.evravio.domain.Result;
import io.evravio.domain.usecases.contacts.GetUserAppsUseCase;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;
import io.evravio.modules.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes user apps and contacts as LiveData. Only the contact list gets a value: the cache's
 * contacts once the device contacts and the stored users are loaded into it.
 */
public class ContactsViewModel extends BaseViewModel {

    public final ObservableValue<Result<List<ContactInfo>>> userAppsLive = new ObservableValue<>();
    public final ObservableValue<Result<List<ContactInfo>>> contactsLive = new ObservableValue<>();

    public final DisposableBag compositeDisposable = new DisposableBag();

    public final SchedulerProvider2 scheduler;
    public final LoadContactsUseCase loadContactsUseCase;
    public final ContactCache contactCache;

    public ContactsViewModel(GetUserAppsUseCase getUserAppsUseCase,
                             SchedulerProvider2 scheduler,
                             LoadContactsUseCase loadContactsUseCase,
                             ContactCache contactCache) {
        this.scheduler = scheduler;
        this.loadContactsUseCase = loadContactsUseCase;
        this.contactCache = contactCache;
        loadContacts();
    }

    /**
     * Reads the device contacts and then the stored users into the cache, and lists the cache.
     */
    public void loadContacts() {
        setLoading(true);
        compositeDisposable.add(loadContactsUseCase.requestDeviceContacts()
                .andThen(loadContactsUseCase.executeLoadOneAppUsers())
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(this::onContactsLoaded, this::onContactsError));
    }

    private void onContactsLoaded() {
        setLoading(false);
        // Copies the cache's values into a new list, in the map's iteration order. Later cache
        // changes are not reflected.
        contactsLive.emit(Result.success(new ArrayList<>(contactCache.contactsByName.values())));
    }

    private void onContactsError(Throwable error) {
        setLoading(false);
        contactsLive.emit(Result.error(error));
    }


    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    public LiveData<Result<List<ContactInfo>>> getUserApps() {
        return userAppsLive;
    }

    public LiveData<Result<List<ContactInfo>>> getContacts() {
        return contactsLive;
    }
}
