/*
 * Binds the invitation dialog's list, description, OK and Cancel views to the fragment's fields,
 * and routes taps on OK and Cancel to onClickOk and onClickCancel. The constructor finds each
 * required view by id and casts it to the type of its field. The two clickable views are also kept
 * here so that unbind can detach their listeners. unbind nulls the fragment's four view fields and
 * can run only once.
 */
package io.evravio.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;
import app.core.DebouncedClickListener;

public class InviteMemberDialogFragment_ViewBinding implements Unbinder {
  private InviteMemberDialogFragment target;

  public View viewBtnOk;

  public View viewBtnCancel;

  @UiThread
  public InviteMemberDialogFragment_ViewBinding(final InviteMemberDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mUserList = ViewBindingUtils.findRequiredViewAsType(source, R.id.userList, "field 'mUserList'", ListView.class);
    target.mTxtDesc = ViewBindingUtils.findRequiredViewAsType(source, R.id.subText, "field 'mTxtDesc'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.btnOk, "field 'mBtnOk' and method 'onClickOk'");
    target.mBtnOk = ViewBindingUtils.castView(view, R.id.btnOk, "field 'mBtnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClickCancel'");
    // The fragment declares mBtnCancel as a TextView, so that is the cast used here, while OK is
    // cast to Button.
    target.mBtnCancel = ViewBindingUtils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", TextView.class);
    viewBtnCancel = view;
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
    InviteMemberDialogFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated call is caught by the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserList = null;
    target.mTxtDesc = null;
    target.mBtnOk = null;
    target.mBtnCancel = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
