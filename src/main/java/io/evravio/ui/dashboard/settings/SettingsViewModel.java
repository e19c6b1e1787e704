package io.evravio.ui.dashboard.settings;

import io.evravio.domain.Result;
import io.evravio.domain.usecases.deviceapps.GetInstalledAppsUseCase;
import io.evravio.domain.usecases.language.FetchLanguageTextUseCase;
import io.evravio.domain.usecases.setting.UpdateAppSettingUseCase;
import io.evravio.modules.AppInfo;

import java.util.ArrayList;

import app.core.BaseViewModel;
import app.core.DisposableBag;
import app.core.ObservableValue;
import app.core.SchedulerProvider2;

/**
 * State of the settings tab: the installed apps with their receive and voice settings, and the
 * result of a language change. The app list starts loading as soon as the view model is built.
 */
public class SettingsViewModel extends BaseViewModel {
    public final GetInstalledAppsUseCase getInstalledAppsUseCase;
    public final UpdateAppSettingUseCase updateAppSettingUseCase;
    public final FetchLanguageTextUseCase fetchLanguageTextUseCase;
    public final SchedulerProvider2 schedulers;
    public final DisposableBag disposables = new DisposableBag();
    public final ObservableValue<Result<ArrayList<AppInfo>>> installedApps = new ObservableValue<>();
    public final ObservableValue<Result<Boolean>> languageResult = new ObservableValue<>();

    public SettingsViewModel(GetInstalledAppsUseCase getInstalledAppsUseCase,
                             UpdateAppSettingUseCase updateAppSettingUseCase,
                             FetchLanguageTextUseCase fetchLanguageTextUseCase,
                             SchedulerProvider2 schedulers) {
        this.getInstalledAppsUseCase = getInstalledAppsUseCase;
        this.updateAppSettingUseCase = updateAppSettingUseCase;
        this.fetchLanguageTextUseCase = fetchLanguageTextUseCase;
        this.schedulers = schedulers;
        loadInstalledApps();
    }

    public ObservableValue<Result<ArrayList<AppInfo>>> getInstalledApps() {
        return installedApps;
    }

    public ObservableValue<Result<Boolean>> getLanguageResult() {
        return languageResult;
    }

    /**
     * Lists the supported apps, with the phone, calendar and maps entries included.
     */
    public final void loadInstalledApps() {
        setLoading(true);
        disposables.add(getInstalledAppsUseCase.execute(true)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onAppsLoaded, this::onAppsError));
    }

    private void onAppsLoaded(ArrayList<AppInfo> apps) {
        setLoading(false);
        installedApps.setValue(Result.success(apps));
    }

    private void onAppsError(Throwable t) {
        setLoading(false);
        installedApps.setValue(Result.error(t));
    }

    /**
     * Fetches the texts of the language code just stored in the preferences; the stored texts are
     * replaced even when the version is unchanged.
     */
    public void changeLanguage() {
        setLoading(true);
        disposables.add(fetchLanguageTextUseCase.execute(true)
                .subscribeOn(schedulers.ioScheduler())
                .observeOn(schedulers.mainScheduler())
                .subscribe(this::onLanguageChanged, this::onLanguageError));
    }

    private void onLanguageChanged() {
        setLoading(false);
        languageResult.setValue(Result.success(true));
    }

    private void onLanguageError(Throwable t) {
        setLoading(false);
        languageResult.setValue(Result.error(t));
    }

    /** Stores whether the app's notifications are received. */
    public void updateAppStatus(String pkg, String status) {
        disposables.add(updateAppSettingUseCase.updateAppStatus(pkg, status)
                .subscribeOn(schedulers.ioScheduler())
                .subscribe(() -> { }, t -> { }));
    }

    /** Stores whether the app's notifications are read aloud. */
    public void updateAppVoiceStatus(String pkg, String status) {
        disposables.add(updateAppSettingUseCase.updateAppVoiceStatus(pkg, status)
                .subscribeOn(schedulers.ioScheduler())
                .subscribe(() -> { }, t -> { }));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
