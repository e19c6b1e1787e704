/*
 * Creates the muted conversations view model from one mute use case and one scheduler provider,
 * both held for the factory's life and passed to each view model it makes.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.mute.MuteUsersOperationsUseCase;
import io.evravio.ui.muteconversations.MutedConversationsViewModel;

/**
 * Creates the MutedConversationsViewModel of the muted conversations screen; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class MutedConversationsPresenter extends ViewModelFactory {
  private final MuteUsersOperationsUseCase muteUsersUseCase;
  private final SchedulerProvider2 schedulerProvider;

  public MutedConversationsPresenter(
      MuteUsersOperationsUseCase muteUsersUseCase,
      SchedulerProvider2 schedulerProvider) {
    this.muteUsersUseCase = muteUsersUseCase;
    this.schedulerProvider = schedulerProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // This also matches any supertype of MutedConversationsViewModel, such as ViewModel.class, so
    // those requests get this view model too.
    if (modelClass.isAssignableFrom(MutedConversationsViewModel.class)) {
      return (T) new MutedConversationsViewModel(muteUsersUseCase, schedulerProvider);
    }
    // Every other class throws, naming the class that was asked for.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
