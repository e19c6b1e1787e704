/*
 * Assigns dependencies to the fields of a DashboardActivity through static methods, one dependency
 * per call, with no checks, so a null argument is stored as it is. The methods share no state, and
 * the code enforces no order between them; each call overwrites only the field it targets.
 */
package app.core;

import androidx.fragment.app.Fragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.dashboard.DashboardActivity;

/**
 * Sets the injected fields of a DashboardActivity; DaggerAppComponent calls these for each injection.
 */
public final class DashboardActivity_MembersInjector {
  /**
   * The private constructor leaves the class as a holder of static methods only.
   */
  private DashboardActivity_MembersInjector() {}

  public static void injectFragmentInjector(
      DashboardActivity instance, InjectorRegistry<Fragment> fragmentInjector) {
    instance.fragmentDispatcher = fragmentInjector;
  }

  public static void injectPresenter(DashboardActivity instance, DashboardPresenter presenter) {
    // The presenter goes into the field named viewModelFactory; because DashboardPresenter extends
    // ViewModelFactory, the activity can use it to build its view model.
    instance.viewModelFactory = presenter;
  }

  public static void injectAnalytics(DashboardActivity instance, FirebaseAnalytics analytics) {
    instance.firebaseAnalytics = analytics;
  }

  public static void injectSharedPreferenceHelper(
      DashboardActivity instance, SharedPreferenceHelper sharedPreferenceHelper) {
    instance.preferenceHelper = sharedPreferenceHelper;
  }

  public static void injectLanguageManagerUseCase(
      DashboardActivity instance, LanguageManagerUseCase languageManagerUseCase) {
    instance.languageManager = languageManagerUseCase;
  }

  public static void injectContactCache(DashboardActivity instance, ContactCache contactCache) {
    // Field names here don't match parameter names: a ContactCache lands in selectionManager, so
    // search by field when renaming.
    instance.selectionManager = contactCache;
  }

  public static void injectNavigator(DashboardActivity instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectSessionManager(
      DashboardActivity instance, SessionManager sessionManager) {
    // A SessionManager is stored in the field named startupManager.
    instance.startupManager = sessionManager;
  }
}
