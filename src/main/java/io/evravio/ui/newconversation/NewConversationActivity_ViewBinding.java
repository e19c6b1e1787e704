/*
 * Connects NewConversationActivity's three bound fields and its back-button click to views found
 * under the given root. The constructor fills mListViewUsers, mListViewApp and mSearchView on the
 * target, then wraps img_back in a DebouncedClickListener that calls onClickBtnBack. That view is
 * kept in imgBackView so unbind can detach the listener.
 */
package io.evravio.ui.newconversation;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;
import app.core.DebouncedClickListener;

public class NewConversationActivity_ViewBinding implements Unbinder {

    public NewConversationActivity_ViewBinding(final NewConversationActivity target, View source) {
        target.mListViewUsers = ViewBindingUtils.findViewAsType(source, R.id.recView_users, "field 'mListViewUsers'", RecyclerView.class);
        target.mListViewApp = ViewBindingUtils.findViewAsType(source, R.id.recView_apps, "field 'mListViewApp'", RecyclerView.class);
        target.mSearchView = ViewBindingUtils.findViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        View backButton;
        backButton = ViewBindingUtils.findView(source, R.id.img_back, "method 'onClickBtnBack'");
        imgBackView = backButton;
        imgBackView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void handleClick(View v) {
                target.onClickBtnBack();
            }
        });

    }

    /**
     * Set in the constructor and cleared by unbind.
     */
    public View imgBackView;

    /**
     * Removes the click listeners, so the views stop holding the target.
     */
    @Override
    public void unbind() {
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
