/*
 * Narrows the activity callback types to SearchActivity, plus a nested abstract base.
 */
package app.core;

import io.evravio.ui.search.SearchActivity;

public interface SearchActivityCallback extends ActivityCallback<SearchActivity>
{
   static abstract class BaseSearchActivityCallback extends BaseActivityCallback<SearchActivity> {}
}
