/*
 * Binds MuteDialogFragment's three text views, routes taps on the OK view to onClickOk, and clears
 * these links in unbind. Only the OK view gets a listener, so it alone is kept in a field for
 * unbind to detach. A second unbind throws IllegalStateException because the first one sets target
 * to null.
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

public class MuteDialogFragment_ViewBinding implements Unbinder {
  private MuteDialogFragment target;

  public View viewTxtOk;

  @UiThread
  public MuteDialogFragment_ViewBinding(final MuteDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTxtMuteMsg = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_mute_msg, "field 'mTxtMuteMsg'", TextView.class);
    view = ViewBindingUtils.findRequiredView(source, R.id.txt_ok, "field 'mTxtOk' and method 'onClickOk'");
    // The same OK view serves as both the mTxtOk field and the click source.
    target.mTxtOk = ViewBindingUtils.castView(view, R.id.txt_ok, "field 'mTxtOk'", TextView.class);
    viewTxtOk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
    target.mTxtMuteDetailMsg = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_mute_detail_msg, "field 'mTxtMuteDetailMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MuteDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtMuteMsg = null;
    target.mTxtOk = null;
    target.mTxtMuteDetailMsg = null;

    viewTxtOk.setOnClickListener(null);
    viewTxtOk = null;
  }
}
