/*
 * Builds the dashboard view model from six dependencies that the constructor stores in final
 * fields. On each call, create passes those same six instances, in a fixed order, to a new
 * DashboardViewModel, so every view model made by one factory shares them. A request for any class
 * the check does not accept raises IllegalArgumentException.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;
import io.evravio.domain.usecases.dashboard.MemberInviteUseCase;
import io.evravio.domain.usecases.dashboard.SelectMessageOperationsUseCase;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase;
import io.evravio.ui.dashboard.DashboardViewModel;

/**
 * Creates the DashboardViewModel of the dashboard; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class DashboardPresenter extends ViewModelFactory {
  /**
   * These fields are only handed on to the view model; the factory itself calls none of them.
   */
  private final SharedPreferenceHelper preferenceHelper;
  private final SchedulerProvider2 schedulers;
  private final GetAppSettingUseCase getAppSettingUseCase;
  private final SelectMessageOperationsUseCase selectMessageOperationsUseCase;
  private final MemberInviteUseCase memberInviteUseCase;
  private final LoadContactsUseCase loadContactsUseCase;

  public DashboardPresenter(
      SharedPreferenceHelper preferenceHelper,
      SchedulerProvider2 schedulers,
      GetAppSettingUseCase getAppSettingUseCase,
      SelectMessageOperationsUseCase selectMessageOperationsUseCase,
      MemberInviteUseCase memberInviteUseCase,
      LoadContactsUseCase loadContactsUseCase) {
    this.preferenceHelper = preferenceHelper;
    this.schedulers = schedulers;
    this.getAppSettingUseCase = getAppSettingUseCase;
    this.selectMessageOperationsUseCase = selectMessageOperationsUseCase;
    this.memberInviteUseCase = memberInviteUseCase;
    this.loadContactsUseCase = loadContactsUseCase;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // The test passes for DashboardViewModel itself or any supertype of it, such as
    // ViewModel.class, since a DashboardViewModel is an instance of each; a subclass of
    // DashboardViewModel fails and is rejected.
    if (modelClass.isAssignableFrom(DashboardViewModel.class)) {
      // The unchecked cast holds for every class that passes the test above, because the object
      // built is assignable to T; the argument order must match the DashboardViewModel
      // constructor.
      return (T) new DashboardViewModel(
          preferenceHelper, schedulers, getAppSettingUseCase, selectMessageOperationsUseCase,
          memberInviteUseCase, loadContactsUseCase);
    }
    // The message carries the full class name, so an unsupported request is easy to identify.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
