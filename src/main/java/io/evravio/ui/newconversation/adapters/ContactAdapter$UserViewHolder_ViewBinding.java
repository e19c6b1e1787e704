/*
 * Finds the name text, number text and round profile image of a ContactAdapter row by id and
 * assigns them to the holder's public fields. Row taps are wired on the item view by
 * ContactAdapter.UserViewHolder.bindClickListener, not here.
 */
package io.evravio.ui.newconversation.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class ContactAdapter$UserViewHolder_ViewBinding implements Unbinder {

    public ContactAdapter$UserViewHolder_ViewBinding(ContactAdapter.UserViewHolder target, View source) {
        target.mTxtTitle = ViewBindingUtils.findViewAsType(source, R.id.txt_user_name, "field 'mTxtTitle'", TextView.class);
        target.mTxtMobileNo = ViewBindingUtils.findViewAsType(source, R.id.txt_mobile_no, "field 'mTxtMobileNo'", TextView.class);
        target.mImgProfile = ViewBindingUtils.findViewAsType(source, R.id.img_profile, "field 'mImgProfile'", CircleImageView.class);

    }

    /**
     * The row keeps no listener, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
