package app.core;

/**
 * Injects one LanguageFragment; its Builder is what the injector map creates for it.
 */
public interface LanguageSubcomponent extends ActivityCallback<LanguageFragment> {

  @Override
  void inject(LanguageFragment fragment);

  /**
   * Takes the fragment through setFragment before build().
   */
  abstract class Builder extends ActivityCallback.BaseActivityCallback<LanguageFragment> {
    public abstract void setFragment(LanguageFragment fragment);

    @Override
    public void seedInstance(LanguageFragment instance) {
      setFragment(instance);
    }

    @Override
    public abstract LanguageSubcomponent build();
  }
}
