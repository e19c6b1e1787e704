/*
 * Wires the btnOk view in NotificationAccessDialogFragment's layout to onClickOk and removes that
 * listener in unbind. The fragment has no bound view fields, so nothing else is set or cleared.
 */
package io.evravio.ui.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.ViewBindingUtils;
import app.core.DebouncedClickListener;

public class NotificationAccessDialogFragment_ViewBinding implements Unbinder {
  private NotificationAccessDialogFragment target;

  public View viewBtnOk;

  @UiThread
  public NotificationAccessDialogFragment_ViewBinding(
      final NotificationAccessDialogFragment target, View source) {
    this.target = target;

    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.btnOk, "method 'onClickOk'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAccessDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;


    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
