/*
 * Holds two use cases and the schedulers, and hands them to a new MonthViewModel whenever a view
 * model of a matching type is asked for. Any other class is refused.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.calendar.GetDatesUseCase;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;
import io.evravio.ui.dashboard.timeline.month.MonthViewModel;

/**
 * Creates the MonthViewModel of the month timeline; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class MonthViewPresenterImpl extends ViewModelFactory {
  private final FetchGroupEventUseCase fetchGroupEventUseCase;
  private final GetDatesUseCase getDatesUseCase;
  private final SchedulerProvider2 schedulers;

  public MonthViewPresenterImpl(
      FetchGroupEventUseCase fetchGroupEventUseCase,
      GetDatesUseCase getDatesUseCase,
      SchedulerProvider2 schedulers) {
    this.fetchGroupEventUseCase = fetchGroupEventUseCase;
    this.getDatesUseCase = getDatesUseCase;
    this.schedulers = schedulers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom is true for MonthViewModel and for each of its supertypes, so asking for
    // ViewModel.class also gets a MonthViewModel, and the cast to T holds for the same reason.
    if (modelClass.isAssignableFrom(MonthViewModel.class)) {
      return (T) new MonthViewModel(fetchGroupEventUseCase, getDatesUseCase, schedulers);
    }
    // Any class that is not a supertype of MonthViewModel ends here, with its name in the message.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
