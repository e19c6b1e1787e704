/*
 * A ViewModel factory that answers only for UserRegistrationViewModel. Each model it creates gets
 * the use case, schedulers and session manager the factory was built with.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.usecases.registration.UserRegistrationUseCase;
import io.evravio.ui.registration.user.UserRegistrationViewModel;

/**
 * Creates the UserRegistrationViewModel of the registration screen; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class UserRegistrationPresenter extends ViewModelFactory {
  private final UserRegistrationUseCase userRegistrationUseCase;
  private final SchedulerProvider2 schedulers;
  private final SessionManager sessionManager;

  /**
   * This uses the parent's protected no-argument constructor, so the contact fields of
   * ViewModelFactory stay null here. This class's create never reads them.
   */
  public UserRegistrationPresenter(
      UserRegistrationUseCase userRegistrationUseCase,
      SchedulerProvider2 schedulers,
      SessionManager sessionManager) {
    this.userRegistrationUseCase = userRegistrationUseCase;
    this.schedulers = schedulers;
    this.sessionManager = sessionManager;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // isAssignableFrom also accepts a supertype, so asking for ViewModel.class yields a new
    // UserRegistrationViewModel too. Any unrelated class reaches the exception below.
    if (modelClass.isAssignableFrom(UserRegistrationViewModel.class)) {
      return (T) new UserRegistrationViewModel(userRegistrationUseCase, schedulers, sessionManager);
    }
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
