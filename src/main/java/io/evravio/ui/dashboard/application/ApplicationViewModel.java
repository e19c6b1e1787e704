/*
 * Loads the installed apps as soon as it is constructed and exposes them as an observable Result.
 * Loading is flagged before the call. Afterwards either the list (success) or the throwable
 * (error) is published on the main scheduler, with loading cleared first. Subscriptions are
 * released when the model is cleared.
 */
package io.evravio.ui.dashboard.application;

import io.evravio.domain.Result;
import io.evravio.domain.usecases.deviceapps.GetInstalledAppsUseCase;
import io.evravio.modules.AppInfo;

import java.util.ArrayList;

import app.core.BaseViewModel;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.SchedulerProvider2;

/**
 * The applications tab: the supported apps installed on the device, loaded once at construction.
 */
public class ApplicationViewModel extends BaseViewModel {
    public final GetInstalledAppsUseCase getInstalledAppsUseCase;
    public final SchedulerProvider2 schedulers;
    public final DisposableBag disposables = new DisposableBag();
    public final ObservableValue<Result<ArrayList<AppInfo>>> installedApps = new ObservableValue<>();

    public ApplicationViewModel(GetInstalledAppsUseCase getInstalledAppsUseCase, SchedulerProvider2 schedulers) {
        this.getInstalledAppsUseCase = getInstalledAppsUseCase;
        this.schedulers = schedulers;
        // Called from the constructor, so every new instance starts a load. Because the method is
        // final, it cannot be overridden while it runs during construction.
        loadInstalledApps();
    }

    public ObservableValue<Result<ArrayList<AppInfo>>> getInstalledApps() {
        return installedApps;
    }

    /**
     * Only the installed messaging apps: the phone, calendar and maps entries are left out.
     */
    public final void loadInstalledApps() {
        setLoading(true);
        // The work runs on the io scheduler, and results come back on the main scheduler, where
        // setValue and setLoading are called.
        disposables.add(getInstalledAppsUseCase.execute(false)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onAppsLoaded, this::onAppsError));
    }

    private void onAppsLoaded(ArrayList<AppInfo> apps) {
        // Loading is switched off before the value is published, in both the success and the error
        // path.
        setLoading(false);
        installedApps.setValue(Result.success(apps));
    }

    private void onAppsError(Throwable t) {
        setLoading(false);
        installedApps.setValue(Result.error(t));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels a load still running when the model is cleared.
        disposables.clear();
    }
}
