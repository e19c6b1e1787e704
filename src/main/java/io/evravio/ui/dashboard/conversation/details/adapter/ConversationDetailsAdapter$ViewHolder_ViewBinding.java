/*
 * Fills each view field of a message row holder by looking up the field's id in the inflated row.
 * Each lookup passes the expected view class and a description naming the field, so the holder's
 * views are set once, when the holder is created.
 */
package io.evravio.ui.dashboard.conversation.details.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.ponnamkarthik.richlinkpreview.RichLinkView;
import io.evravio.R;

import app.core.ViewBindingUtils;

public class ConversationDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The ids come from the message row layout that onCreateViewHolder inflates for view type 1.
     */
    public ConversationDetailsAdapter$ViewHolder_ViewBinding(ConversationDetailsAdapter.ViewHolder pTarget, View pSource) {
        pTarget.mImgApp = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.img_app, "field 'mImgApp'", CircleImageView.class);
        pTarget.mTxtMessage = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.txt_message, "field 'mTxtMessage'", TextView.class);
        pTarget.mTxtAppName = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.txt_app_name, "field 'mTxtAppName'", TextView.class);
        pTarget.mTxtTime = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.txt_time, "field 'mTxtTime'", TextView.class);
        pTarget.mTxtBodyMsg = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.txt_body_msg, "field 'mTxtBodyMsg'", TextView.class);
        pTarget.mImgLarge = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.img_large, "field 'mImgLarge'", ImageView.class);
        pTarget.mImgPlay = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.img_play, "field 'mImgPlay'", ImageView.class);
        pTarget.mAppLayout = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.app_layout, "field 'mAppLayout'", LinearLayout.class);
        pTarget.mMessageLayout = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.message_layout, "field 'mMessageLayout'", LinearLayout.class);
        pTarget.mImgLayout = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.img_layout, "field 'mImgLayout'", CardView.class);
        pTarget.mRichLinkView = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.richLinkView, "field 'mRichLinkView'", RichLinkView.class);
    }

    /**
     * Unbinding leaves every field in place, so the holder keeps its views for its whole life.
     */
    @Override
    public void unbind() {
    }
}
