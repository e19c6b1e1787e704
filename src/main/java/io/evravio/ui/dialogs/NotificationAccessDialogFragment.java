/*
 * Shows a non-cancelable dialog, styled with Custom_Dialog, whose OK button calls
 * AccessListener.onConfirmed. Unlike the other dialogs in this package, OK does not dismiss it, so
 * the dialog stays open after the callback unless something else closes it. onStart gives the
 * window a half-transparent black background that dims the screen behind it.
 */
package io.evravio.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import core.BaseDialogFragment;
import io.evravio.R;

public class NotificationAccessDialogFragment extends BaseDialogFragment {
    public static final String TAG = NotificationAccessDialogFragment.class.getSimpleName();

    public AccessListener callback;

    public static NotificationAccessDialogFragment newInstance() {
        NotificationAccessDialogFragment fragment = new NotificationAccessDialogFragment();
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
        // "#80000000" is an ARGB value: alpha 0x80, which is 128 of 255 or about 50%, over black.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.enable_notification_dialog, null, false);
            ButterKnife.bind(this, view);
            return new AlertDialog.Builder(getActivity(),R.style.Custom_Dialog)
                    .setCancelable(false)
                    .setView(view).create();
        } else {
            return null;
        }

    }

    public void setCallback(AccessListener callback) {
        this.callback = callback;
    }


    @OnClick(R.id.btnOk)
    public void onClickOk() {
        // There is no dismiss here, so the dialog is still showing when the callback returns.
        callback.onConfirmed();
    }

    public interface AccessListener {

        void onConfirmed();

    }

}
