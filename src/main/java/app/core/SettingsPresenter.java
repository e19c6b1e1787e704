/*
 * Keeps the three use cases and the scheduler provider it was built with, and passes those same
 * instances into every SettingsViewModel that create builds. The ViewModel framework calls create
 * with the class it was asked for.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.deviceapps.GetInstalledAppsUseCase;
import io.evravio.domain.usecases.language.FetchLanguageTextUseCase;
import io.evravio.domain.usecases.setting.UpdateAppSettingUseCase;
import io.evravio.ui.dashboard.settings.SettingsViewModel;

/**
 * Creates the SettingsViewModel of the settings tab; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class SettingsPresenter extends ViewModelFactory {
  private final GetInstalledAppsUseCase getInstalledAppsUseCase;
  private final UpdateAppSettingUseCase updateAppSettingUseCase;
  private final FetchLanguageTextUseCase fetchLanguageTextUseCase;
  private final SchedulerProvider2 schedulers;

  public SettingsPresenter(
      GetInstalledAppsUseCase getInstalledAppsUseCase,
      UpdateAppSettingUseCase updateAppSettingUseCase,
      FetchLanguageTextUseCase fetchLanguageTextUseCase,
      SchedulerProvider2 schedulers) {
    this.getInstalledAppsUseCase = getInstalledAppsUseCase;
    this.updateAppSettingUseCase = updateAppSettingUseCase;
    this.fetchLanguageTextUseCase = fetchLanguageTextUseCase;
    this.schedulers = schedulers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom matches SettingsViewModel itself or any of its supertypes, so a request for
    // ViewModel.class also yields a SettingsViewModel. A subclass of SettingsViewModel does not
    // match.
    if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
      return (T) new SettingsViewModel(
          getInstalledAppsUseCase, updateAppSettingUseCase, fetchLanguageTextUseCase, schedulers);
    }
    // Any other class, for example SplashViewModel, ends here, and the message names the class
    // that was requested.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
