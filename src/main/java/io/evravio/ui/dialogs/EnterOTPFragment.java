/*
 * Asks for a one-time code in a non-cancelable dialog and hands the trimmed text to an
 * OtpListener. onStart makes the window transparent and requests the soft keyboard. onCreateDialog
 * inflates the layout and binds mEdtOtp and the two click handlers. Send checks the input before
 * calling the listener, while Cancel only dismisses.
 */
package io.evravio.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.BaseDialogFragment;
import io.evravio.R;

public class EnterOTPFragment extends BaseDialogFragment {

  public static EnterOTPFragment newInstance() {
    EnterOTPFragment fragment = new EnterOTPFragment();
    Bundle args = new Bundle();

    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getDialog() == null) {
      return;
    }
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to be shown when the window gets
    // focus, so the code can be typed at once.
    getDialog().getWindow()
        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (getActivity() != null) {
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.enter_otp_dialog_view, null, false);

      ButterKnife.bind(this, view);

      return new AlertDialog.Builder(getActivity()).setCancelable(false).setView(view).create();
    } else {
      return null;
    }
  }

  public void setCallback(OtpListener callback) {
    this.callback = callback;
  }

  @BindView(R.id.edt_otp)
  public EditText mEdtOtp;

  public OtpListener callback;

  @OnClick(R.id.txt_cancel)
  public void onClickCancel() {
    getDialog().dismiss();
  }

  @OnClick(R.id.txt_ok)
  public void onClickSend() {
    String entryStr = mEdtOtp.getText().toString().trim();
    // Input that is empty after trimming, such as "   ", shows an inline error and focuses the
    // field. The dialog stays open and the listener is not called.
    if (entryStr.length() <= 0) {
      mEdtOtp.setError("Please enter otp");
      mEdtOtp.requestFocus();
      return;
    }

    // The listener must already be set through setCallback when a non-empty code is sent.
    callback.onOtpEntered(entryStr);
    getDialog().dismiss();
  }

  public interface OtpListener {
    void onOtpEntered(String otp);
  }


}
