package app.core;

import io.evravio.ui.search.SearchActivity;

/**
 * Injects one SearchActivity; its Builder is what the injector map creates for it.
 * It extends SearchActivityCallback, the same role under the name the tree gives it.
 */
public interface SearchSubcomponent extends SearchActivityCallback {

  @Override
  void inject(SearchActivity activity);

  /**
   * Takes the activity through setActivity before build().
   */
  abstract class Builder extends SearchActivityCallback.BaseSearchActivityCallback {
    public abstract void setActivity(SearchActivity activity);

    @Override
    public void seedInstance(SearchActivity instance) {
      setActivity(instance);
    }

    @Override
    public abstract SearchSubcomponent build();
  }
}
