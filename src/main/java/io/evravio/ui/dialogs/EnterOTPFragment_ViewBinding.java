/*
 * Binds EnterOTPFragment's code field and wires its OK and Cancel views to onClickSend and
 * onClickCancel, then reverses all of this in unbind. The fragment has no fields for the two
 * clickable views, so only this class keeps them, for unbind to detach their listeners.
 */
package io.evravio.ui.dialogs;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;
import app.core.DebouncedClickListener;

public class EnterOTPFragment_ViewBinding implements Unbinder {
  private EnterOTPFragment target;

  public View viewTxtOk;

  public View viewTxtCancel;

  @UiThread
  public EnterOTPFragment_ViewBinding(final EnterOTPFragment target, View source) {
    this.target = target;

    View view;
    target.mEdtOtp = ViewBindingUtils.findRequiredViewAsType(source, R.id.edt_otp, "field 'mEdtOtp'", EditText.class);
    // Only a method uses this view, so it is kept here and not cast into a field of the fragment.
    view = ViewBindingUtils.findRequiredView(source, R.id.txt_ok, "method 'onClickSend'");
    viewTxtOk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSend();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.txt_cancel, "method 'onClickCancel'");
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterOTPFragment target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtOtp = null;

    viewTxtOk.setOnClickListener(null);
    viewTxtOk = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
