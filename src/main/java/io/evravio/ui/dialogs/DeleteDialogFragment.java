/*
 * Shows a non-cancelable confirmation dialog with OK and Cancel, and reports the choice through a
 * Callback. newInstance stores the user string in the arguments under "EXTRA_USER". onCreateDialog
 * inflates the layout and binds its views to the annotated fields. Each click handler passes true
 * or false to the callback and then dismisses the dialog. setCallback has to be called before
 * either button is tapped, because both handlers call the callback directly.
 */
package io.evravio.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import core.BaseDialogFragment;
import io.evravio.R;

public class DeleteDialogFragment extends BaseDialogFragment {

    public static final String TAG = DeleteDialogFragment.class.getSimpleName();
    @BindView(R.id.txt_hide_msg)
    public TextView mTxtHideMsg;

    @BindView(R.id.txt_cancel)
    public TextView mTxtCancel;

    @BindView(R.id.txt_ok)
    public TextView mTxtOk;
    @BindView(R.id.txt_mute_option)
    public TextView mTxtMuteOption;

    @BindView(R.id.txt_mute_detail_msg)
    public TextView mTxtMuteDetailMsg;

    public Callback callback;

    public static DeleteDialogFragment newInstance(String user) {
        DeleteDialogFragment fragment = new DeleteDialogFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_USER", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog to style when getDialog() returns null, so the method returns early.
        // Otherwise the window background is made transparent so that only the layout's own
        // background shows.
        if (getDialog() == null) {
            return;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity there is no context to inflate with, so null is returned
        // instead of a dialog.
        if (getActivity() != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_msg, null, false);
            // Binds the @BindView fields and the @OnClick handlers to views in this inflated
            // layout before the dialog is built around it.
            ButterKnife.bind(this, view);


            // setCancelable(false) stops the back key and outside touches from closing the dialog,
            // so only the two buttons end it.
            return new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setView(view).create();
        } else {
            return null;
        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.txt_cancel)
    public void onClickCancel() {
        // The callback runs before dismiss, while the dialog is still showing.
        callback.onResult(false);
        getDialog().dismiss();
    }

    @OnClick(R.id.txt_ok)
    public void onClickOk() {
        callback.onResult(true);
        getDialog().dismiss();
    }

    public interface Callback {
        void onResult(boolean confirmed);
    }

}
