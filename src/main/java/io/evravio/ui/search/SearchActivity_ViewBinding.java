/*
 * Connects a SearchActivity to its layout: the constructor looks up the result list and the search
 * view into the activity's fields, and routes clicks on the back image to onBackClicked through a
 * debounced listener. unbind removes only that click listener.
 */
package io.evravio.ui.search;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.DebouncedClickListener;
import app.core.ViewBindingUtils;

public class SearchActivity_ViewBinding implements Unbinder {
  public View backView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    target.mRcvResult = ViewBindingUtils.findRequiredViewAsType(source, R.id.recView_users, "field 'mRcvResult'", RecyclerView.class);
    target.mSearchView = ViewBindingUtils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.img_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check lets unbind run more than once without failing.
    if (backView != null) {
      backView.setOnClickListener(null);
      backView = null;
    }
  }
}
