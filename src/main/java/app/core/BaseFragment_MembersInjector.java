package app.core;

/**
 * Sets the injected fields of a BaseFragment; DaggerAppComponent calls these for each injection.
 */
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {}

  public static void injectNavigator(core.BaseFragment<?> instance, ChatNavigator navigator) {
    instance.navigator = navigator;
  }
}
