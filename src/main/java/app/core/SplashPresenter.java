/*
 * Keeps the language use cases, scheduler provider and preference helper passed to its
 * constructor. It hands those same four objects to each SplashViewModel that create makes, so
 * every view model it builds shares them.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.FetchLanguageTextUseCase;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.splash.SplashViewModel;

/**
 * Creates the SplashViewModel of the splash screen; DaggerAppComponent makes a new one,
 * with new use cases, for each injection.
 */
public final class SplashPresenter extends ViewModelFactory {
  private final FetchLanguageTextUseCase fetchLanguageTextUseCase;
  private final SchedulerProvider2 schedulerProvider;
  private final SharedPreferenceHelper prefHelper;
  private final LanguageManagerUseCase languageManager;

  public SplashPresenter(
      FetchLanguageTextUseCase fetchLanguageTextUseCase,
      SchedulerProvider2 schedulerProvider,
      SharedPreferenceHelper prefHelper,
      LanguageManagerUseCase languageManager) {
    this.fetchLanguageTextUseCase = fetchLanguageTextUseCase;
    this.schedulerProvider = schedulerProvider;
    this.prefHelper = prefHelper;
    this.languageManager = languageManager;
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // Matches when the requested class is SplashViewModel or one of its supertypes, such as
    // ViewModel. The argument order must follow SplashViewModel's constructor.
    if (modelClass.isAssignableFrom(SplashViewModel.class)) {
      return (T) new SplashViewModel(
          fetchLanguageTextUseCase, schedulerProvider, prefHelper, languageManager);
    }
    // Any other requested class fails immediately, with its name in the message.
    throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
  }
}
