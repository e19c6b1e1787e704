/*
 * Fills the ten view fields of a GroupEventViewAdapter.ViewHolder from its inflated row view,
 * looking each one up by layout id and the class it must have.
 */
package io.evravio.ui.dashboard.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;

import app.core.ViewBindingUtils;

/**
 * The name is the target class plus _ViewBinding, which is the name ButterKnife.bind in the
 * ViewHolder constructor uses to find this binder.
 */
public class GroupEventViewAdapter$ViewHolder_ViewBinding implements Unbinder {

  public GroupEventViewAdapter$ViewHolder_ViewBinding(GroupEventViewAdapter.ViewHolder target, View source) {
    target.mImgMessageType = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_msg_type, "field 'mImgMessageType'", ImageView.class);
    target.mImgSelected = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_selected, "field 'mImgSelected'", ImageView.class);
    target.mImgProfile = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_profile, "field 'mImgProfile'", CircleImageView.class);
    target.mImgApp = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_app, "field 'mImgApp'", CircleImageView.class);
    target.mTxtUserName = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", TextView.class);
    target.mTxtTimeStamp = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_last_timestamp, "field 'mTxtTimeStamp'", TextView.class);
    target.mTxtLastMessage = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_last_message, "field 'mTxtLastMessage'", TextView.class);
    target.mTxtUnreadCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_unread_count, "field 'mTxtUnreadCount'", TextView.class);
    target.mView = ViewBindingUtils.findRequiredViewAsType(source, R.id.view_layout, "field 'mView'", LinearLayout.class);
    target.mLytImage = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_image, "field 'mLytImage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
