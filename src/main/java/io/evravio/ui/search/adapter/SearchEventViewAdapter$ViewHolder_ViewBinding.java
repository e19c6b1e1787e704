/*
 * Fills a SearchEventViewAdapter.ViewHolder with the views of one list row: the constructor looks
 * up ten required views by id and stores each one, typed, in the holder's matching field. The
 * adapter reads these fields in onBindViewHolder, so every lookup must succeed before any row is
 * bound.
 */
package io.evravio.ui.search.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class SearchEventViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchEventViewAdapter$ViewHolder_ViewBinding(SearchEventViewAdapter.ViewHolder target,
      View source) {
    target.mImgMessageType = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_msg_type, "field 'mImgMessageType'", ImageView.class);
    target.mImgSelected = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_selected, "field 'mImgSelected'", ImageView.class);
    // The profile and app images are looked up as CircleImageView, not as plain ImageView.
    target.mImgProfile = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_profile, "field 'mImgProfile'", CircleImageView.class);
    target.mImgApp = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_app, "field 'mImgApp'", CircleImageView.class);
    target.mTxtUserName = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtTimeStamp = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_last_timestamp, "field 'mTxtTimeStamp'", TextView.class);
    target.mTxtLastMessage = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_last_message, "field 'mTxtLastMessage'", TextView.class);
    target.mTxtUnreadCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_unread_count, "field 'mTxtUnreadCount'", TextView.class);
    target.mView = ViewBindingUtils.findRequiredViewAsType(source, R.id.view_layout, "field 'mView'", LinearLayout.class);
    target.mLytImage = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_image, "field 'mLytImage'", RelativeLayout.class);
  }

  /**
   * Nothing is released here: no listeners are set by this binding, and the holder keeps its view
   * references.
   */
  @Override
  public void unbind() {
  }
}
