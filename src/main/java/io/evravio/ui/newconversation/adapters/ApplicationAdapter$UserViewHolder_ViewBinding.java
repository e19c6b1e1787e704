/*
 * Looks up the four views of an ApplicationAdapter row by id and stores them in the holder's
 * public fields: the title and phone text, the app icon and the card that receives taps. The
 * card's click listener is set by ApplicationAdapter in onBindViewHolder.
 */
package io.evravio.ui.newconversation.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;

public class ApplicationAdapter$UserViewHolder_ViewBinding implements Unbinder {

    public ApplicationAdapter$UserViewHolder_ViewBinding(ApplicationAdapter.UserViewHolder target, View source) {
        target.txt_title = ViewBindingUtils.findViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.txt_phone_number = ViewBindingUtils.findViewAsType(source, R.id.txt_phone_number, "field 'txt_phone_number'", TextView.class);
        target.img_app = ViewBindingUtils.findViewAsType(source, R.id.img_app, "field 'img_app'", ImageView.class);
        target.cardView = ViewBindingUtils.findViewAsType(source, R.id.app_card, "field 'cardView'", CardView.class);

    }

    /**
     * The row keeps no listener, so there is nothing to release.
     */
    @Override
    public void unbind() {
    }
}
