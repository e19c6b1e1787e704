/*
 * Binds the three view fields of ContactDetailsActivity from the inflated layout and routes taps
 * on the back image to onClickBtnBack through a DebouncedClickListener.
 */
package io.evravio.ui.newconversation.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.DebouncedClickListener;
import app.core.ViewBindingUtils;

public class ContactDetailsActivity_ViewBinding implements Unbinder {
    public View backView;

    /**
     * Each field lookup is independent of the others. The back view is kept in a field only
     * because unbind must reach it again to detach the listener.
     */
    public ContactDetailsActivity_ViewBinding(final ContactDetailsActivity target, View source) {
        target.mTitleTxt = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleTxt'", TextView.class);
        target.mListViewApp = ViewBindingUtils.findRequiredViewAsType(source, R.id.recView_apps, "field 'mListViewApp'", RecyclerView.class);
        target.mPhoneNumbersLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.phone_number_layout, "field 'mPhoneNumbersLayout'", LinearLayout.class);
        backView = ViewBindingUtils.findRequiredView(source, R.id.img_back, "method 'onClickBtnBack'");

        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClickBtnBack();
            }
        });
    }

    /**
     * Removes the click listeners, so the views stop holding the target.
     */
    @Override
    public void unbind() {
        backView.setOnClickListener(null);
        backView = null;
    }
}
