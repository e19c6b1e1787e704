package app.core;

/**
 * Sets the injected fields of a BaseViewModelActivity; DaggerAppComponent calls these for each injection.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {}

  public static void injectNavigator(BaseViewModelActivity<?> instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }
}
