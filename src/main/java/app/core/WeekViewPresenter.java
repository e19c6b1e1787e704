/*
 * Builds the week timeline's WeekViewModel from the five collaborators handed to its constructor.
 * Every model it creates shares these same instances.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.calendar.GetDatesUseCase;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;
import io.evravio.ui.dashboard.timeline.week.WeekViewModel;

/**
 * Creates the WeekViewModel of the week timeline; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class WeekViewPresenter extends ViewModelFactory {
  /**
   * The fields are held only to be passed on to each new WeekViewModel in create.
   */
  private final FetchGroupEventUseCase fetchGroupEventUseCase;
  private final GetDatesUseCase getDatesUseCase;
  private final FetchConversationDetailsUseCase fetchConversationDetailsUseCase;
  private final ReplyUsingActionUseCase replyUsingActionUseCase;
  private final SchedulerProvider2 schedulers;

  public WeekViewPresenter(
      FetchGroupEventUseCase fetchGroupEventUseCase,
      GetDatesUseCase getDatesUseCase,
      FetchConversationDetailsUseCase fetchConversationDetailsUseCase,
      ReplyUsingActionUseCase replyUsingActionUseCase,
      SchedulerProvider2 schedulers) {
    this.fetchGroupEventUseCase = fetchGroupEventUseCase;
    this.getDatesUseCase = getDatesUseCase;
    this.fetchConversationDetailsUseCase = fetchConversationDetailsUseCase;
    this.replyUsingActionUseCase = replyUsingActionUseCase;
    this.schedulers = schedulers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom passes for WeekViewModel and for any supertype of it. So
    // create(ViewModel.class) also gets a WeekViewModel, and the unchecked cast holds in both
    // cases.
    if (modelClass.isAssignableFrom(WeekViewModel.class)) {
      return (T) new WeekViewModel(
          fetchGroupEventUseCase, getDatesUseCase, fetchConversationDetailsUseCase,
          replyUsingActionUseCase, schedulers);
    }
    // Any other class, such as another screen's model, fails here instead of getting a model of
    // the wrong type.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
