/*
 * Loads the apps of one contact off the main thread and publishes the outcome for the activity to
 * observe. loadUserApps runs the use case on the io scheduler and delivers on the main thread. It
 * then writes either a success or an error Result into userAppsResult, which getUserApps exposes
 * as LiveData. Each subscription goes into disposables, which onCleared clears when the view model
 * is discarded. The constructor also takes a one-time snapshot of the contact cache.
 */
package io.evravio.ui.newconversation.details;

import androidx.lifecycle.LiveData;

import io.evravio.domain.Result;
import io.evravio.domain.usecases.contacts.GetUserAppsUseCase;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;
import io.evravio.modules.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseViewModel;
import app.core.ContactCache;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.SchedulerProvider2;

/**
 * getUserApps exposes userAppsResult, and only loadUserApps fills it. cachedContactsResult is set
 * once from the cache and has no getter here.
 */
public class ContactDetailsViewModel extends BaseViewModel {
    public final GetUserAppsUseCase getUserAppsUseCase;
    public final SchedulerProvider2 schedulers;
    public final DisposableBag disposables = new DisposableBag();
    /**
     * Nothing is written here until a load finishes, and each finished load overwrites the
     * previous result.
     */
    public final ObservableValue<Result<List<ContactInfo>>> userAppsResult = new ObservableValue<>();
    public final ObservableValue<Result<List<ContactInfo>>> cachedContactsResult = new ObservableValue<>();

    public ContactDetailsViewModel(
            GetUserAppsUseCase getUserAppsUseCase,
            SchedulerProvider2 schedulers,
            LoadContactsUseCase loadContactsUseCase,
                    ContactCache contactCache
    ) {
        this.getUserAppsUseCase = getUserAppsUseCase;
        this.schedulers = schedulers;
        // new ArrayList copies the cache's values as they are at construction, so later cache
        // changes do not reach cachedContactsResult.
        this.cachedContactsResult.setValue(Result.success(new ArrayList(contactCache.contactsByName.values())));
    }

    /**
     * Both handlers run on the main-thread scheduler chosen in loadUserApps, which is where
     * LiveData setValue must be called.
     */
    private void onUserAppsLoaded(List<ContactInfo> apps) throws Exception {
        this.userAppsResult.setValue(Result.success(apps));
    }

    private void onUserAppsError(Throwable e) throws Exception {
        this.userAppsResult.setValue(Result.error(e));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // This releases the subscriptions that loadUserApps added, so a load still running when
        // the screen goes away does not write a result afterwards.
        this.disposables.clear();
    }

    public LiveData<Result<List<ContactInfo>>> getUserApps() {
        return this.userAppsResult;
    }

    /**
     * Every call adds its own subscription. If calls overlap, whichever load finishes last decides
     * the value in userAppsResult.
     */
    public void loadUserApps(ContactInfo contact) {
        this.disposables.add(this.getUserAppsUseCase.execute(contact)
                .subscribeOn(this.schedulers.io())
                .observeOn(this.schedulers.mainThread())
                .subscribe(apps -> this.onUserAppsLoaded(apps), error -> this.onUserAppsError(error)));
    }
}
