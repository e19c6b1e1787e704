/*
 * Wires SettingsFragment's views into its fields in a single constructor pass. Each view is found
 * by id with ViewBindingUtils and cast to the field's type, and the text passed with each lookup
 * names the field and method it serves. The language, look-ahead and un-mute rows get
 * DebouncedClickListener instances that call the fragment's click methods. One shared
 * OnCheckedChangeListener is attached to all seven switches. unbind does nothing, so fields and
 * listeners stay in place after it is called.
 */
package io.evravio.ui.dashboard.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import io.evravio.R;

import app.core.DebouncedClickListener;
import app.core.ViewBindingUtils;

/**
 * Binds SettingsFragment's views by id. The seven switches report to onCheckedChanged,
 * and the language, look-ahead and un-mute rows to their click methods.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    target.mAppListLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_app_list, "field 'mAppListLayout'", LinearLayout.class);
    target.mTxtLanguage = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_language, "field 'mTxtLanguage'", TextView.class);
    target.mTxtLanguageLbl = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_language_lbl, "field 'mTxtLanguageLbl'", TextView.class);
    target.mTxtLookAhead = ViewBindingUtils.findRequiredViewAsType(source, R.id.txt_look_ahead, "field 'mTxtLookAhead'", TextView.class);
    target.mLytDoNotDisturb = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_do_not_disturb, "field 'mLytDoNotDisturb'", RelativeLayout.class);
    target.mLytAlarmSwitch = ViewBindingUtils.findRequiredViewAsType(source, R.id.layout_alarm_switch, "field 'mLytAlarmSwitch'", RelativeLayout.class);
    // The language row is both a field and a click target, so it is found once and that same view
    // is cast and given the listener.
    View view = ViewBindingUtils.findRequiredView(source, R.id.layout_language, "field 'mLytLanguage' and method 'onClickLanguage'");
    target.mLytLanguage = ViewBindingUtils.castView(view, R.id.layout_language, "field 'mLytLanguage'", RelativeLayout.class);
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguage();
      }
    });
    // The look-ahead and un-mute rows have no field; only their click handlers are bound.
    view = ViewBindingUtils.findRequiredView(source, R.id.layout_look_ahead, "method 'onClickLookAhead'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLookAhead();
      }
    });
    view = ViewBindingUtils.findRequiredView(source, R.id.layout_un_mute, "method 'onClickUnMute'");
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnMute();
      }
    });
    // Each switch is typed for its field and reports its changes to the one handler.
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    };
    // The listener is attached before the fragment touches the switches, so a later setChecked
    // that changes a switch's state also reaches onCheckedChanged. The handler must tell the
    // switches apart by the CompoundButton it receives.
    target.mAlarmSwitch = bindSwitch(source, R.id.switch_alarm_mute, "mAlarmSwitch", checkedListener);
    target.mSwitchDarkMode = bindSwitch(source, R.id.switch_dark_mode, "mSwitchDarkMode", checkedListener);
    target.mSwitchDoNotDisturb = bindSwitch(source, R.id.switch_do_not_dst, "mSwitchDoNotDisturb", checkedListener);
    target.mSwitchChatHead = bindSwitch(source, R.id.switch_one_click_launch, "mSwitchChatHead", checkedListener);
    target.mSwitchShakeDevice = bindSwitch(source, R.id.switch_shake_device, "mSwitchShakeDevice", checkedListener);
    target.mSwitchShowAllEvents = bindSwitch(source, R.id.switch_show_all_events, "mSwitchShowAllEvents", checkedListener);
    target.mSwitchShowSystemEvents = bindSwitch(source, R.id.switch_show_system_events, "mSwitchShowSystemEvents", checkedListener);
  }

  /**
   * Finds, casts and listens in that order, then returns the switch for the caller to store. For
   * example, field "mAlarmSwitch" gives the lookup text "field 'mAlarmSwitch' and method
   * 'onCheckedChanged'".
   */
  private static SwitchCompat bindSwitch(View source, int id, String field, CompoundButton.OnCheckedChangeListener listener) {
    View view = ViewBindingUtils.findRequiredView(source, id, "field '" + field + "' and method 'onCheckedChanged'");
    SwitchCompat switchCompat = ViewBindingUtils.castView(view, id, "field '" + field + "'", SwitchCompat.class);
    switchCompat.setOnCheckedChangeListener(listener);
    return switchCompat;
  }

  /**
   * Intentionally empty: nothing is cleared or detached.
   */
  @Override
  public void unbind() {
  }
}
