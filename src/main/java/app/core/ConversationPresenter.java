/*
 * Creates ConversationViewModel instances from an event-fetching use case and a scheduler provider
 * that the presenter holds for its whole lifetime. Every view model created by one presenter gets
 * the same two objects, and any other class is refused with IllegalArgumentException.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;
import io.evravio.ui.dashboard.conversation.ConversationViewModel;

/**
 * Creates the ConversationViewModel of the conversations tab; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class ConversationPresenter extends ViewModelFactory {
  private final FetchGroupEventUseCase fetchGroupEventUseCase;
  private final SchedulerProvider2 schedulers;

  public ConversationPresenter(
      FetchGroupEventUseCase fetchGroupEventUseCase,
      SchedulerProvider2 schedulers) {
    this.fetchGroupEventUseCase = fetchGroupEventUseCase;
    this.schedulers = schedulers;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // For example, ConversationViewModel.class or ViewModel.class passes this check, while an
    // unrelated view model class reaches the throw.
    if (modelClass.isAssignableFrom(ConversationViewModel.class)) {
      return (T) new ConversationViewModel(fetchGroupEventUseCase, schedulers);
    }
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
