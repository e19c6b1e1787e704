/*
 * A ViewModel factory for the applications tab. It holds the installed-apps use case and the
 * schedulers, and create() builds an ApplicationViewModel from them. Every call makes a new view
 * model, and all of them share these same two instances.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.deviceapps.GetInstalledAppsUseCase;
import io.evravio.ui.dashboard.application.ApplicationViewModel;

/**
 * Creates the ApplicationViewModel of the applications tab; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class ApplicationPresenter extends ViewModelFactory {
  private final GetInstalledAppsUseCase getInstalledAppsUseCase;
  private final SchedulerProvider2 schedulers;

  public ApplicationPresenter(
      GetInstalledAppsUseCase getInstalledAppsUseCase,
      SchedulerProvider2 schedulers) {
    this.getInstalledAppsUseCase = getInstalledAppsUseCase;
    this.schedulers = schedulers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom() accepts ApplicationViewModel or any of its supertypes. For example,
    // asking for ViewModel.class also yields an ApplicationViewModel, while a subclass or an
    // unrelated class falls through to the exception.
    if (modelClass.isAssignableFrom(ApplicationViewModel.class)) {
      return (T) new ApplicationViewModel(getInstalledAppsUseCase, schedulers);
    }
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
