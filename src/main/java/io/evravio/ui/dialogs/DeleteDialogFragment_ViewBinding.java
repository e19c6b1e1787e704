/*
 * Connects DeleteDialogFragment's view fields and click handlers to views in an inflated layout,
 * and undoes that connection in unbind. The constructor looks up each required view by id and
 * casts it to its field's type. It also wires the OK and Cancel views to onClickOk and
 * onClickCancel through DebouncedClickListener. The two clickable views are kept in fields so that
 * unbind can remove their listeners. unbind may run only once.
 */
package io.evravio.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;
import app.core.DebouncedClickListener;

public class DeleteDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private DeleteDialogFragment target;

  public View viewTxtOk;

  public View viewTxtCancel;

  @UiThread
  public DeleteDialogFragment_ViewBinding(final DeleteDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtHideMsg = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_hide_msg, "field 'mTxtHideMsg'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.txt_ok, "field 'mTxtOk' and method 'onClickOk'");
    target.mTxtOk = ViewBindingUtils.castView(view, R.id.txt_ok, "field 'mTxtOk'", TextView.class);
    viewTxtOk = view;
    // The anonymous listener forwards each doClick to the fragment's onClickOk; the Cancel view
    // below gets the same treatment.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onClickCancel'");
    target.mTxtCancel = ViewBindingUtils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
    viewTxtCancel = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
    // The two mute text views have no click handlers, so only their fields are assigned.
    target.mTxtMuteDetailMsg = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_mute_detail_msg, "field 'mTxtMuteDetailMsg'", TextView.class);
    target.mTxtMuteOption = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_mute_option, "field 'mTxtMuteOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteDialogFragment target = this.target;
    // Because target is cleared on the first call, any later unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHideMsg = null;
    target.mTxtOk = null;
    target.mTxtCancel = null;
    target.mTxtMuteDetailMsg = null;
    target.mTxtMuteOption = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    viewTxtOk.setOnClickListener(null);
    viewTxtOk = null;
    viewTxtCancel.setOnClickListener(null);
    viewTxtCancel = null;
  }
}
