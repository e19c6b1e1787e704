/*
 * Holds the five use cases and the scheduler provider it is built with, and passes them all to
 * every DayViewModel it creates. Each view model from one factory therefore shares the same use
 * case and scheduler instances. A request for any class it cannot supply ends in an exception.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsDetails;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsUseCase;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;
import io.evravio.ui.dashboard.timeline.day.DayViewModel;

/**
 * Creates the DayViewModel of the day timeline; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class DayViewPresenter extends ViewModelFactory {
  private final FetchGroupEventUseCase groupEventUseCase;
  private final FetchConversationDetailsUseCase conversationDetailsUseCase;
  private final ReplyUsingActionUseCase replyUseCase;
  private final FetchCalendarEventsUseCase calendarEventsUseCase;
  private final FetchCalendarEventsDetails calendarEventsDetailsUseCase;
  private final SchedulerProvider schedulers;

  public DayViewPresenter(
      FetchGroupEventUseCase groupEventUseCase,
      FetchConversationDetailsUseCase conversationDetailsUseCase,
      ReplyUsingActionUseCase replyUseCase,
      FetchCalendarEventsUseCase calendarEventsUseCase,
      FetchCalendarEventsDetails calendarEventsDetailsUseCase,
      SchedulerProvider schedulers) {
    this.groupEventUseCase = groupEventUseCase;
    this.conversationDetailsUseCase = conversationDetailsUseCase;
    this.replyUseCase = replyUseCase;
    this.calendarEventsUseCase = calendarEventsUseCase;
    this.calendarEventsDetailsUseCase = calendarEventsDetailsUseCase;
    this.schedulers = schedulers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // The test runs by supertype, so asking for DayViewModel itself or for plain ViewModel both
    // yield a new DayViewModel.
    if (modelClass.isAssignableFrom(DayViewModel.class)) {
      // Arguments follow DayViewModel's constructor order; the unchecked cast to T holds because
      // of the test above.
      return (T) new DayViewModel(
          groupEventUseCase, conversationDetailsUseCase, replyUseCase, calendarEventsUseCase,
          calendarEventsDetailsUseCase, schedulers);
    }
    // Reached for any class that is neither DayViewModel nor one of its supertypes, and the
    // message names that class.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
