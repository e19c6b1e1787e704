package io.evravio.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;
import app.core.DebouncedClickListener;

/**
 * Binds ShakeDeviceDialogFragment's three text views and routes OK clicks to onClickOk. Each id
 * must exist in the layout.
 */
public class ShakeDeviceDialogFragment_ViewBinding implements Unbinder {
    public View viewTxtOk;

    public ShakeDeviceDialogFragment_ViewBinding(final ShakeDeviceDialogFragment target, View source) {
        // bind ok text view action with click listener
        View v = ViewBindingUtils.findRequiredView(source, R.id.txt_ok, "field 'mTxtOk' and method 'onClickOk'");
        // The OK view is both the mTxtOk field and the click target.
        target.mTxtOk = ViewBindingUtils.castView(v, R.id.txt_ok, "field 'mTxtOk'", TextView.class);
        viewTxtOk = v;
        v.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickOk();
            }

        });

        // bind all fields to target view as per the defined view id which is available in layout file
        target.mTxtMsgFirst = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_msg_1, "field 'mTxtMsgFirst'", TextView.class);
        target.mTxtMsgSecond = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_msg_2, "field 'mTxtMsgSecond'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
