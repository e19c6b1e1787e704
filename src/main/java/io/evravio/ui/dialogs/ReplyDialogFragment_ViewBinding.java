/*
 * Wires a reply dialog's layout into a ReplyDialogFragment. Each required view is looked up in the
 * source view by id, cast to its field type and stored on the target. Three views also get
 * listeners that forward to the target's handlers: the close label and the send icon pass taps to
 * onClickCancel and onClickSend through DebouncedClickListener, and the message box passes editor
 * actions to onEditorAction. All binding happens in the constructor, so the target's fields are
 * usable only after it has run, and unbind does nothing.
 */
package io.evravio.ui.dialogs;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;
import io.evravio.utils.views.CustomEditText;

import app.core.ViewBindingUtils;
import app.core.DebouncedClickListener;

public class ReplyDialogFragment_ViewBinding implements Unbinder {
    public View viewImgSend;
    public View viewTxtClose;
    public View viewEdtMsg;


    public ReplyDialogFragment_ViewBinding(final ReplyDialogFragment target, View source) {
        // bind every fields with the specified view attribute
        target.mImgApp = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_app, "field 'mImgApp'", CircleImageView.class);
        target.mImgProfile = ViewBindingUtils.findRequiredViewAsType(source, R.id.img_profile, "field 'mImgProfile'", CircleImageView.class);
        target.mTxtAppName = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'mTxtAppName'", TextView.class);

        // bind close click method
        View v = ViewBindingUtils.findRequiredView(source, R.id.txt_close, "field 'mTxtClose' and method 'onClickCancel'");
        // The view found for the listener is the one cast and stored here, so mTxtClose and
        // viewTxtClose refer to the same object.
        target.mTxtClose = ViewBindingUtils.castView(v, R.id.txt_close, "field 'mTxtClose'", TextView.class);
        viewTxtClose = v;
        v.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View clicked) {
                // Taps arrive through DebouncedClickListener's doClick rather than through onClick
                // directly.
                target.onClickCancel();
            }
        });

        target.mTxtUserName = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtUserName'", TextView.class);
        target.mTxtTime = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
        target.mTxtMessage = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_message, "field 'mTxtMessage'", TextView.class);

        // reply message send action method
        v = ViewBindingUtils.findRequiredView(source, R.id.edt_msg, "field 'mEdtMessage' and method 'onEditorAction'");
        target.mEdtMessage = ViewBindingUtils.castView(v, R.id.edt_msg, "field 'mEdtMessage'", CustomEditText.class);
        viewEdtMsg = v;
        ((TextView) v).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView editText, int actionId, KeyEvent event) {
                // The TextView parameter is cast to EditText before it reaches the target. The
                // boolean that target.onEditorAction returns goes back to Android, where true
                // marks the action as handled.
                return target.onEditorAction(
                        ViewBindingUtils.castParam(editText, "onEditorAction", 0, "onEditorAction", 0, EditText.class), actionId, event);
            }
        });

        target.mLytText = ViewBindingUtils.findRequiredViewAsType(source, R.id.text_layout, "field 'mLytText'", LinearLayout.class);

        // bind reply send action method
        v = ViewBindingUtils.findRequiredView(source, R.id.img_send, "method 'onClickSend'");
        // viewImgSend, viewTxtClose and viewEdtMsg keep the views that carry listeners.
        viewImgSend = v;
        // The send icon has no field on the target, so only this listener and viewImgSend hold it.
        v.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSend();
            }
        });
    }

    /**
     * Empty, so the fields set on the target and the listeners attached above stay in place after
     * unbind.
     */
    @Override
    public void unbind() {

    }
}
