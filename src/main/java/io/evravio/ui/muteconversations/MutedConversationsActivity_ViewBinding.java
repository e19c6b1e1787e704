/*
 * Binds the muted-conversations activity's RecyclerView and Toolbar by id from the source view
 * into the target's fields. It sets no listeners, and unbind does nothing.
 */
package io.evravio.ui.muteconversations;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class MutedConversationsActivity_ViewBinding implements Unbinder {

  public MutedConversationsActivity_ViewBinding(
      MutedConversationsActivity target,
      View source) {
    // bind views with ID
    target.mMuteUserRecyclerView = ViewBindingUtils.findRequiredViewAsType(source,
        R.id.mute_user_list,
        "field 'mMuteUserRecyclerView'",
        RecyclerView.class);

    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source,
        R.id.toolbar,
        "field 'toolbar'",
        Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
