/*
 * Shows an alert dialog built from an inflated layout whose three text views are filled with
 * LanguageManagerUseCase strings looked up by numeric key. newInstance creates the fragment with
 * an empty arguments bundle. onCreateDialog inflates the view, binds the @BindView fields with
 * ButterKnife, sets the texts and wraps the view in a non-cancelable AlertDialog, and onStart then
 * clears the window background. Tapping the OK text runs onClickOk, which dismisses the dialog.
 */
package io.evravio.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.evravio.App;
import io.evravio.R;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;

import app.core.BaseDialogFragment;

public class ShakeDeviceDialogFragment extends BaseDialogFragment {

  public static final String TAG = ShakeDeviceDialogFragment.class.getSimpleName();
  @BindView(R.id.txt_ok)
  public TextView mTxtOk;
  @BindView(R.id.txt_msg_1)
  public TextView mTxtMsgFirst;
  @BindView(R.id.txt_msg_2)
  public TextView mTxtMsgSecond;

  /**
   * Construct a dialog fragment instance with an empty arguments bundle.
   *
   * @return A ShakeDeviceDialogFragment
   */
  public static ShakeDeviceDialogFragment newInstance() {
    ShakeDeviceDialogFragment fragment = new ShakeDeviceDialogFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    // getDialog() is null when the fragment is not shown as a dialog, and then there is no window
    // to change.
    if (getDialog() == null) {
      return;
    }
    // Replaces the window's default background, so only the inflated layout is drawn.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    if (getContext() == null) {
      return null;
    }

    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_do_not_disturb, null, false);
    // Binding must come before the setText calls below, because the @BindView fields are null
    // until then.
    ButterKnife.bind(this, view);

    App application = (App) getContext().getApplicationContext();
    LanguageManagerUseCase langManagerUseCase = application.getAppComponent().getLanguageManagerUseCase();
    mTxtOk.setText(langManagerUseCase.getTextForKey(26));
    // Only the first message goes through Html.fromHtml, so markup in its localized string is
    // rendered; the other two are set as plain text.
    mTxtMsgFirst.setText(Html.fromHtml(langManagerUseCase.getTextForKey(82)));
    mTxtMsgSecond.setText(langManagerUseCase.getTextForKey(83));

    return new AlertDialog.Builder(getContext())
        .setCancelable(false)
        .setView(view)
        .create();
  }

  @OnClick(R.id.txt_ok)
  public void onClickOk() {
    // The OK text lives inside this dialog's view, so a click implies the dialog exists.
    getDialog().dismiss();
  }

}
