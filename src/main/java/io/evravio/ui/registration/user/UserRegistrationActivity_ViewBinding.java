/*
 * Fills the six view fields of UserRegistrationActivity from the inflated layout. It also routes
 * taps on btn_send to onNextButtonClick and taps on txt_TermC to onClickTermsText, each through a
 * DebouncedClickListener. Both clickable views are stored in fields so that unbind can detach
 * their listeners. The edit texts and the checkbox are only assigned, and get no listener here.
 */
package io.evravio.ui.registration.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.DebouncedClickListener;
import app.core.ViewBindingUtils;

public class UserRegistrationActivity_ViewBinding implements Unbinder {
    public View sendButtonView;

    public View termsTextView;

    public UserRegistrationActivity_ViewBinding(final UserRegistrationActivity activity, View source) {
        // btn_send is looked up once and serves both as the source of the click and, after
        // castView gives it the Button type, as the mBtnSubmit field.
        View sendView = ViewBindingUtils.findRequiredView(source, R.id.btn_send, "field 'mBtnSubmit' and method 'onNextButtonClick'");
        activity.mBtnSubmit = ViewBindingUtils.castView(sendView, R.id.btn_send, "field 'mBtnSubmit'", Button.class);
        // The untyped view is kept so that unbind can clear its listener later.
        sendButtonView = sendView;

        sendButtonView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.onNextButtonClick();
            }
        });

        // These four views are only assigned to fields; none of them gets a listener here.
        activity.mEdtTextName = ViewBindingUtils.findRequiredViewAsType(source, R.id.edtText_name, "field 'mEdtTextName'", EditText.class);
        activity.mEdtMobileNumber = ViewBindingUtils.findRequiredViewAsType(source, R.id.mobileNumberEdt, "field 'mEdtMobileNumber'", EditText.class);
        activity.mEdtPassword = ViewBindingUtils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'mEdtPassword'", EditText.class);
        activity.mChkBoxTermsCond = ViewBindingUtils.findRequiredViewAsType(source, R.id.chkBox_TermC, "field 'mChkBoxTermsCond'", CheckBox.class);
        // Likewise, txt_TermC is looked up once and used both as mTxtTermsCond and as the source
        // for onClickTermsText.
        termsTextView = ViewBindingUtils.findRequiredView(source, R.id.txt_TermC, "field 'mTxtTermsCond' and method 'onClickTermsText'");
        activity.mTxtTermsCond = ViewBindingUtils.castView(termsTextView, R.id.txt_TermC, "field 'mTxtTermsCond'", TextView.class);
        termsTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.onClickTermsText();
            }
        });
    }

    /**
     * Removes the click listeners, so the views stop holding the target.
     */
    @Override
    public void unbind() {
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        termsTextView.setOnClickListener(null);
        termsTextView = null;
    }
}
