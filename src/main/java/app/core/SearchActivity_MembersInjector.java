/*
 * Static setters that write injected objects straight into SearchActivity's non-private fields,
 * without reflection. Each call stores its argument as given, null included, so injection must
 * happen before the activity reads these fields.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.ui.search.SearchActivity;

/**
 * Sets the injected fields of a SearchActivity; DaggerAppComponent calls these for each injection.
 */
public final class SearchActivity_MembersInjector {
  private SearchActivity_MembersInjector() {}

  public static void injectViewModelFactory(
      SearchActivity instance, SearchViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(SearchActivity instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNavigator(SearchActivity instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectLanguageManagerUseCase(
      SearchActivity instance, LanguageManagerUseCase languageManagerUseCase) {
    instance.languageManagerUseCase = languageManagerUseCase;
  }
}
