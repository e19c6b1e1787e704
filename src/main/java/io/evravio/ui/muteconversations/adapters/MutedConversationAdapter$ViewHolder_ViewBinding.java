/*
 * Binds a muted-conversation row's views into a MutedConversationAdapter.ViewHolder. The title and
 * subscribe labels and the app and profile images are looked up by id in the row view and stored
 * on the holder. It sets no listeners, and unbind does nothing.
 */
package io.evravio.ui.muteconversations.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class MutedConversationAdapter$ViewHolder_ViewBinding implements Unbinder {

  public MutedConversationAdapter$ViewHolder_ViewBinding(
      MutedConversationAdapter.ViewHolder target,
      View source) {
    // bind all views with the id
    target.mTxtTitle = ViewBindingUtils.findRequiredViewAsType(source,
        R.id.txt_title,
        "field 'mTxtTitle'",
        TextView.class);

    target.mTxtSubscribe = ViewBindingUtils.findRequiredViewAsType(source,
        R.id.txt_subscribe,
        "field 'mTxtSubscribe'",
        TextView.class);

    target.mImgApp = ViewBindingUtils.findRequiredViewAsType(source,
        R.id.img_app,
        "field 'mImgApp'",
        CircleImageView.class);

    target.mImgProfile = ViewBindingUtils.findRequiredViewAsType(source,
        R.id.img_profile,
        "field 'mImgProfile'",
        CircleImageView.class);
  }

  @Override
  public void unbind() {
  }
}
