/*
 * Binds DashboardActivity's view fields from a root view by id through ViewBindingUtils. It also
 * wires the four tab layouts and the new-conversation button to the activity's click methods
 * through DebouncedClickListener. Each clickable view is stored both on the activity and in a
 * field here. unbind is empty, so it clears neither the activity's fields nor the listeners.
 */
package io.evravio.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;

import io.evravio.R;

import app.core.DebouncedClickListener;
import app.core.ViewBindingUtils;

public class DashboardActivity_ViewBinding implements Unbinder {
  /**
   * These are the views that received click listeners, kept after construction.
   */
  public View timelineView;
  public View conversationView;
  public View applicationView;
  public View settingView;
  public View fabView;

  /**
   * Each clickable view is found once, cast to its field type, stored on the target and here, then
   * given a listener. The description strings name the field and the method tied to that id.
   */
  public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
    target.mDrawerLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = ViewBindingUtils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    View view;
    view = ViewBindingUtils.findRequiredView(source, R.id.layout_timeline, "field 'mLayoutTimeline' and method 'onClickTimeLine'");
    target.mLayoutTimeline = ViewBindingUtils.castView(view, R.id.layout_timeline, "field 'mLayoutTimeline'", LinearLayout.class);
    timelineView = view;
    // The click reaches doClick through DebouncedClickListener, and doClick forwards it to
    // onClickTimeLine; the other tabs follow the same pattern.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeLine();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.layout_conversation, "field 'mLayoutConversation' and method 'onClickConversation'");
    target.mLayoutConversation = ViewBindingUtils.castView(view, R.id.layout_conversation, "field 'mLayoutConversation'", LinearLayout.class);
    conversationView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConversation();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.layout_application, "field 'mLayoutApplication' and method 'onClickApplication'");
    target.mLayoutApplication = ViewBindingUtils.castView(view, R.id.layout_application, "field 'mLayoutApplication'", LinearLayout.class);
    applicationView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApplication();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.layout_setting, "field 'mLayoutSetting' and method 'onClickSetting'");
    target.mLayoutSetting = ViewBindingUtils.castView(view, R.id.layout_setting, "field 'mLayoutSetting'", LinearLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.fab, "field 'mImgNewConversation' and method 'onClickFab'");
    target.mImgNewConversation = ViewBindingUtils.castView(view, R.id.fab, "field 'mImgNewConversation'", ImageView.class);
    fabView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the fab passes the clicked view on, because onClickFab takes a View parameter.
        target.onClickFab(p0);
      }
    });
    // The remaining fields have no click handler, so each is looked up and cast in one call.
    target.mTxtDoNotDisturbStatus = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_do_not_disturb_status, "field 'mTxtDoNotDisturbStatus'", TextView.class);
    target.mDoNotDisturbLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_doNotDisturb, "field 'mDoNotDisturbLayout'", RelativeLayout.class);
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTxtTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtSelected = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_selected, "field 'mTxtSelected'", TextView.class);
    target.mLytSelected = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_selected, "field 'mLytSelected'", RelativeLayout.class);
    target.mTxtTimeline = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_timeline, "field 'mTxtTimeline'", TextView.class);
    target.mTxtConversation = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_conversation, "field 'mTxtConversation'", TextView.class);
    target.mTxtApplication = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_application, "field 'mTxtApplication'", TextView.class);
    target.mTxtSetting = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_setting, "field 'mTxtSetting'", TextView.class);
  }

  /**
   * Unbinding does nothing: the target's fields and the listeners set above stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
