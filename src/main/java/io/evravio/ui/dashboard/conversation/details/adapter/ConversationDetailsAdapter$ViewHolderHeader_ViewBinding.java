/*
 * Binds the header holder's text view by its id from the inflated row, and unbind leaves that
 * reference in place.
 */
package io.evravio.ui.dashboard.conversation.details.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class ConversationDetailsAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
    public ConversationDetailsAdapter$ViewHolderHeader_ViewBinding(ConversationDetailsAdapter.ViewHolderHeader pTarget, View pSource) {
        pTarget.mTxtHeader = ViewBindingUtils.findRequiredViewAsType(pSource, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
