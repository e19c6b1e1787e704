/*
 * Builds the settings screen: it inflates the layout, binds views with ButterKnife, gets a
 * SettingsViewModel, and copies stored values from SharedPreferenceHelper into switches and
 * labels. Every switch toggle goes through one onCheckedChanged handler, which writes the
 * preference and starts or stops the matching service. Two number-picker dialogs set the language
 * and the event look-ahead value. The installed-app list from the view model becomes one row per
 * app, each with a three-state switch that writes receive and voice status back. Choosing a new
 * language recreates the activity once the view model reports success, and an EventBus
 * subscription keeps the do-not-disturb switch in step while the fragment is started.
 */
package io.evravio.ui.dashboard.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rm.rmswitch.RMTristateSwitch;

import de.hdodenhof.circleimageview.CircleImageView;

import io.evravio.R;
import io.evravio.domain.Result;
import io.evravio.domain.events.DoNotDisturbOnOffEvent;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;
import io.evravio.modules.AppInfo;
import io.evravio.services.ChatHeadService;
import io.evravio.shake.ShakeService;
import io.evravio.ui.dialogs.ShakeDeviceDialogFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import app.core.StringUtils;
import app.core.AnalyticsHelper;
import core.Injector;
import app.core.AppLog;
import app.core.ChatNavigator;
import core.BaseDialogFragment;
import core.BaseFragment;
import core.ViewModelFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsFragment extends BaseFragment<SettingsViewModel> {
  /**
   * Passed to AnalyticsHelper.logScreen as the screen's class name when the view is created.
   */
  public static String tag = SettingsFragment.class.getSimpleName();

  @Inject public FirebaseAnalytics firebaseAnalytics;
  @Inject public LanguageManagerUseCase languageManagerUseCase;
  @Inject public SharedPreferenceHelper sharedPreferenceHelper;
  @BindView(R.id.switch_alarm_mute) public SwitchCompat mAlarmSwitch;
  @BindView(R.id.layout_app_list) public LinearLayout mAppListLayout;
  @BindView(R.id.switch_do_not_dst) public SwitchCompat mSwitchDoNotDisturb;
  @BindView(R.id.txt_language) public TextView mTxtLanguage;
  @BindView(R.id.txt_language_lbl) public TextView mTxtLanguageLbl;
  @BindView(R.id.txt_look_ahead) public TextView mTxtLookAhead;
  @BindView(R.id.layout_do_not_disturb) public RelativeLayout mLytDoNotDisturb;
  /**
   * Filled only when the installed-apps result succeeds; each row's position in this list is
   * passed to createAppRow as its index.
   */
  public ArrayList<AppInfo> appInfoList;
  @BindView(R.id.switch_dark_mode) public SwitchCompat mSwitchDarkMode;
  @BindView(R.id.layout_language) public RelativeLayout mLytLanguage;
  @BindView(R.id.layout_alarm_switch) public RelativeLayout mLytAlarmSwitch;
  @Inject public ChatNavigator chatNavigator;
  @BindView(R.id.switch_one_click_launch) public SwitchCompat mSwitchChatHead;
  @BindView(R.id.switch_show_all_events) public SwitchCompat mSwitchShowAllEvents;
  @BindView(R.id.switch_show_system_events) public SwitchCompat mSwitchShowSystemEvents;
  @BindView(R.id.switch_shake_device) public SwitchCompat mSwitchShakeDevice;
  @Inject
  public ViewModelFactory viewModelFactory;
  // True while changes of the do-not-disturb switch are handled; false while it is set from code
  public Boolean doNotDisturbListenerActive = false;
  /**
   * Cleared while syncSwitchStates sets the dark-mode switch from the stored value, so the
   * preference is not written again and the night mode is not reapplied.
   */
  public Boolean darkModeListenerActive = true;
  /**
   * Created in onCreateView and returned by getViewModel; it is null until the view exists.
   */
  public SettingsViewModel viewModel;

  /**
   * A null result is ignored. For SUCCESS, result.data is cast to ArrayList<AppInfo> and one row
   * per app is added. Other statuses besides ERROR do nothing.
   */
  private void onAppListResult(Result result) {
      if (result != null) {
        switch (result.status) {
          case SUCCESS:
            this.appInfoList = (ArrayList<AppInfo>) result.data;
            populateAppList();
            break;
          case ERROR:
            Toast.makeText(getContext(), "Please try to re-open screen!", Toast.LENGTH_SHORT).show();
            break;
          default:
            break;
        }
      }
    }

  /**
   * Reached through the language-result observer after reloadData. Recreating the activity
   * rebuilds this fragment, so bindTextLabels and syncSwitchStates run again with the new
   * language. The null check covers a fragment that has already left its activity.
   */
  private void onSettingsUpdateResult(Result result) {
    if (result != null) {
      switch (result.status) {
        case SUCCESS:
          if (getActivity() != null) {
            getActivity().recreate();
          }
          break;
        case ERROR:
          handleError(result.error);
          break;
        default:
          break;
      }
    }
  }

  @Override
  public SettingsViewModel getViewModel() {
      return this.viewModel;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
      View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
      ButterKnife.bind(this, inflate);
      // The view model must exist before observeViewModel, which reads its LiveData.
      this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(SettingsViewModel.class);
      observeViewModel();
      AnalyticsHelper.logScreen(this.firebaseAnalytics, "View_Config", tag);
      this.mLytLanguage.setVisibility(View.VISIBLE);
      this.mLytAlarmSwitch.setVisibility(View.VISIBLE);
      this.mLytDoNotDisturb.setVisibility(View.VISIBLE);
      bindTextLabels(inflate);
      // setChecked only calls onCheckedChanged when the checked state actually changes, so syncing
      // can still run the handlers of switches that have no guard flag.
      syncSwitchStates();
      return inflate;
  }

  private void observeViewModel() {
      // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
      // though the fragment lives on.
      this.viewModel.getInstalledApps().observe(getViewLifecycleOwner(), result -> onAppListResult(result));
      this.viewModel.getLanguageResult().observe(getViewLifecycleOwner(), result -> onSettingsUpdateResult(result));
    }

  /**
   * Turns the picker index into a language code: 0 gives "en", 1 gives "in", 2 gives "hi", and any
   * other value keeps "en". For example, picking index 2 stores "hi". If the code equals the
   * stored one, the dialog only closes and nothing is reloaded.
   */
  private void onLanguageConfirm(NumberPicker numberPicker, Dialog dialog, View view) {
    int value = numberPicker.getValue();
    String str = "en";
    if (value != 0) {
      if (value != 1) {
        if (value == 2) {
          str = "hi";
        }
      } else {
        str = "in";
      }
    }
    if (!this.sharedPreferenceHelper.getPrefLanguageCode().equals(str)) {
      this.sharedPreferenceHelper.putString("LanguageCode", str);
      this.mTxtLanguage.setText(this.sharedPreferenceHelper.getLanguageName());
      // The reload runs 500 ms later on the looper of the click thread, after the dialog has
      // closed and the label has been updated.
      new Handler(Looper.myLooper()).postDelayed(new Runnable() {
        public void run() {
          SettingsFragment.this.reloadData();
        }
      }, 500);
    }
    dialog.dismiss();
  }

  /**
   * The view model's answer comes back through getLanguageResult to onSettingsUpdateResult, which
   * recreates the activity on success.
   */
  private void reloadData() {
    this.viewModel.changeLanguage();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 2084 is the request code used by requestOverlayPermission. If the permission is still
    // missing on return, the switch goes back off.
    if (requestCode == 2084) {
      // Settings.canDrawOverlays exists only from API 23, so the version check must come first.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(getActivity())) {
        AnalyticsHelper.logEvent(this.firebaseAnalytics, "View_Config", "Config_OneClickLaunch");
        this.sharedPreferenceHelper.setPrefOneClickLaunch(true);
        ChatHeadService.start(getContext());
      } else {
        // The switch was turned on by the user, so setting it off calls onCheckedChanged again
        // with false, which stores false for one-click launch.
        this.mSwitchChatHead.setChecked(false);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * ButterKnife routes all seven switches to this one method. The alarm switch is handled in the
   * outer else branch, and every other id goes to the switch below.
   */
  @OnCheckedChanged({R.id.switch_alarm_mute, R.id.switch_dark_mode, R.id.switch_do_not_dst, R.id.switch_one_click_launch, R.id.switch_shake_device, R.id.switch_show_all_events, R.id.switch_show_system_events})
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    int id = compoundButton.getId();
    if (id != R.id.switch_alarm_mute) {
      switch (id) {
        case R.id.switch_dark_mode:
          // syncSwitchStates clears this flag while it sets the switch, so a programmatic change
          // neither stores the value nor switches the theme.
          if (!this.darkModeListenerActive) {
            return;
          }
          // The preference is written before the night mode changes, because the mode change
          // recreates the activity and the new view reads the stored value in syncSwitchStates.
          if (z) {
            this.sharedPreferenceHelper.setDarkModeEnabled(true);
            setDarkMode();
            return;
          }
          this.sharedPreferenceHelper.setDarkModeEnabled(false);
          setLightMode();
          return;
        case R.id.switch_do_not_dst:
          onDoNotDisturbChanged(z);
          return;
        case R.id.switch_one_click_launch:
          // Turning the switch on is stored only when overlays are allowed. Turning it off only
          // stores false and does not call ChatHeadService.
          if (!z || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getActivity())) {
            AnalyticsHelper.logEvent(this.firebaseAnalytics, "View_Config", "Config_OneClickLaunch");
            this.sharedPreferenceHelper.setPrefOneClickLaunch(z);
            if (z) {
              ChatHeadService.start(getContext());
              return;
            }
            return;
          }
          // The switch stays checked until onActivityResult finds out whether permission was
          // granted.
          requestOverlayPermission();
          return;
        case R.id.switch_shake_device:
          // The preference is stored before the service is started or stopped. Both calls need the
          // fragment to be attached, since getActivity is used without a null check.
          this.sharedPreferenceHelper.putShakeDeviceONOFF(z);
          Activity activity = getActivity();
          if (z) {
            activity.startService(new Intent(getActivity(), ShakeService.class));
            return;
          } else {
            activity.stopService(new Intent(getActivity(), ShakeService.class));
            return;
          }
        case R.id.switch_show_all_events:
          this.sharedPreferenceHelper.setPrefShowAllEvents(z);
          return;
        case R.id.switch_show_system_events:
          AnalyticsHelper.logEvent(this.firebaseAnalytics, "View_Config", "Config_ShowSystemEvents");
          this.sharedPreferenceHelper.setPrefShowSystemEvents(z);
          return;
        default:
          return;
      }
    } else {
      // The alarm switch only stores its value, with no analytics and no service call.
      this.sharedPreferenceHelper.putAlarmSwitch(z);
    }
  }

  /**
   * Reuses the number_picker layout with three entries whose indices match the mapping in
   * onLanguageConfirm. The initial index comes from the stored code: "hi" gives 2, "in" gives 1,
   * and anything else gives 0. Nothing is shown when the fragment has no context.
   */
  public final void showLanguageDialog() {
      if (getContext() != null) {
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.number_picker);
        TextView textView = (TextView) dialog.findViewById(R.id.title);
        Button button = (Button) dialog.findViewById(R.id.set);
        Button button2 = (Button) dialog.findViewById(R.id.cancel);
        textView.setText(R.string.select_language);
        this.languageManagerUseCase.setText(button, 35);
        this.languageManagerUseCase.setText(button2, 31);
        final NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(2);
        numberPicker.setDisplayedValues(new String[]{"English", "Indonesia", "Hindi"});
        String prefLanguageCode = this.sharedPreferenceHelper.getPrefLanguageCode();
        char c = 0;
        if (!prefLanguageCode.equals("hi")) {
         if (prefLanguageCode.equals("in")) {
            c = 1;
          }
        } else {
          c = 2;
        }
        // The char is widened to an int, so the picker gets 0, 1 or 2.
        numberPicker.setValue(c);
        numberPicker.setWrapSelectorWheel(true);
        button.setOnClickListener(view -> onLanguageConfirm(numberPicker, dialog, view));
        button2.setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
      }
  }

  /**
   * Stores the picked value and refreshes the label at once. No reload or recreate is needed.
   */
  private void onLookAheadConfirm(NumberPicker numberPicker, Dialog dialog, View view) {
    this.sharedPreferenceHelper.setPrefEventLookAhead(numberPicker.getValue());
    this.mTxtLookAhead.setText(getLookAheadText());
    dialog.dismiss();
  }

  /**
   * Each label's text comes from languageManagerUseCase by a numeric key. Two views share key 121,
   * and this runs again after a language change because the activity recreates the view.
   */
  public void bindTextLabels(View view) {
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_do_not_disturb), 76);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_language_lbl), 118);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_alarm_switch), 78);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_all_events), 14);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_show_system_events), 16);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_one_click_launch), 17);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_un_mute_con), 20);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_general_setting), 119);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_application_header), 120);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_edit_upcoming), 121);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_edit), 121);
    this.languageManagerUseCase.setText((TextView) view.findViewById(R.id.txt_shake_device), 103);
  }

  /**
   * A tap on a row cycles the switch from 0 to 1, then 2, then back to 0. Going to 1 sets receive
   * true and voice false. Going to 2 sets only voice true, since state 1 already has receive true.
   * Going to 0 sets both false and logs a Disabled event. For the calendar app, past calendar
   * events are kept on whenever the new state is 1 or 2.
   */
  private void onTriStateClick(RMTristateSwitch rMTristateSwitch, TextView textView, AppInfo appInfo, int i, View view) {
    int state = rMTristateSwitch.getState();
    String str;
    if (state == 0) {
      rMTristateSwitch.setState(1);
      this.languageManagerUseCase.setText(textView, 80);
      textView.setTextColor(getResources().getColor(R.color.text_color3));
      updateReceiveStatus(appInfo, getString(R.string.txt_true), i);
      str = getString(R.string.txt_false);
    } else if (rMTristateSwitch.getState() == 1) {
      rMTristateSwitch.setState(2);
      this.languageManagerUseCase.setText(textView, 79);
      textView.setTextColor(getResources().getColor(R.color.watermelon));
      str = getString(R.string.txt_true);
    } else {
      AnalyticsHelper.logAppEvent(getContext(), this.firebaseAnalytics, appInfo.pname, "View_Config", "Disabled");
      rMTristateSwitch.setState(0);
      this.languageManagerUseCase.setText(textView, 81);
      textView.setTextColor(getResources().getColor(R.color.text_color2));
      updateReceiveStatus(appInfo, getString(R.string.txt_false), i);
      str = getString(R.string.txt_false);
    }
    updateVoiceEnabled(appInfo, str);
    if (appInfo.appname.equals(getString(R.string.app_name_calendar))) {
      this.sharedPreferenceHelper.setPastCalendarEvents(rMTristateSwitch.getState() == 1 || rMTristateSwitch.getState() == 2);
    }
  }

  /**
   * Handles changes made on the switch itself, with the same text, colour and status updates as a
   * row tap, keyed by the new state. Any state other than 0, 1 or 2 returns without changing
   * anything.
   */
  private void onTriStateSwitchChanged(AppInfo appInfo, TextView textView, int i, RMTristateSwitch rMTristateSwitch, int i2) {
    String str;
    if (i2 != 0) {
      if (i2 != 1) {
        if (i2 == 2) {
          this.languageManagerUseCase.setText(textView, 79);
          textView.setTextColor(getResources().getColor(R.color.watermelon));
          str = getString(R.string.txt_true);
        } else {
          return;
        }
      } else {
        this.languageManagerUseCase.setText(textView, 80);
        textView.setTextColor(getResources().getColor(R.color.text_color3));
        updateReceiveStatus(appInfo, getString(R.string.txt_true), i);
        str = getString(R.string.txt_false);
      }
    } else {
      AnalyticsHelper.logAppEvent(getContext(), this.firebaseAnalytics, appInfo.pname, "View_Config", "Disabled");
      this.languageManagerUseCase.setText(textView, 81);
      textView.setTextColor(getResources().getColor(R.color.text_color2));
      updateReceiveStatus(appInfo, getString(R.string.txt_false), i);
      str = getString(R.string.txt_false);
    }
    updateVoiceEnabled(appInfo, str);
  }

  /**
   * Joins the text for key 15, " : ", the stored look-ahead number and the text for key 36. A
   * stored value of 7 gives "<key 15> : 7 <key 36>".
   */
  public final String getLookAheadText() {
    return this.languageManagerUseCase.getTextForKey(15) + " : " + this.sharedPreferenceHelper.getEventLookAhead() + " " + this.languageManagerUseCase.getTextForKey(36);
  }

  /**
   * Sets the two labels first, then every switch from its stored value. Dark mode and
   * do-not-disturb are the only switches set behind guard flags.
   */
  public final void syncSwitchStates() {
    this.mTxtLookAhead.setText(getLookAheadText());
    this.mTxtLanguage.setText(this.sharedPreferenceHelper.getLanguageName());
    this.mSwitchShowAllEvents.setChecked(this.sharedPreferenceHelper.getShowAllEvents());
    this.mSwitchShowSystemEvents.setChecked(this.sharedPreferenceHelper.getShowSystemEvents());
    // If the stored value is true and the switch was off, this runs the one-click branch of
    // onCheckedChanged. That either starts ChatHeadService or opens the overlay permission screen.
    this.mSwitchChatHead.setChecked(this.sharedPreferenceHelper.getOneClickLaunch());
    this.mAlarmSwitch.setChecked(this.sharedPreferenceHelper.isAlarmSwitchON());
    // A stored true here can also start ShakeService through onCheckedChanged when the switch was
    // off.
    this.mSwitchShakeDevice.setChecked(this.sharedPreferenceHelper.isShakeDeviceEnabled());
    this.darkModeListenerActive = false;
    this.mSwitchDarkMode.setChecked(this.sharedPreferenceHelper.isDarkModeEnabled());
    this.darkModeListenerActive = true;
    // The switch is set from the stored do-not-disturb value with doNotDisturbListenerActive
    // false, so onDoNotDisturbChanged skips the vibration, analytics and dialog. The flag must be
    // set back to true afterwards, or later taps by the user are ignored.
    this.doNotDisturbListenerActive = false;
    this.mSwitchDoNotDisturb.setChecked(this.sharedPreferenceHelper.isDoNotDisturbON());
    this.doNotDisturbListenerActive = true;
  }

  /**
   * The picker covers 0 to 30 and starts at the stored look-ahead. The analytics event is logged
   * each time the dialog opens, even if it is cancelled later.
   */
  public final void showLookAheadDialog() {
      if (getContext() != null) {
        AnalyticsHelper.logEvent(this.firebaseAnalytics, "View_Config", "Config_EventLookAhead");
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.number_picker);
        TextView textView = (TextView) dialog.findViewById(R.id.title);
        Button button = (Button) dialog.findViewById(R.id.set);
        Button button2 = (Button) dialog.findViewById(R.id.cancel);
        this.languageManagerUseCase.setText(textView, 34);
        this.languageManagerUseCase.setText(button, 35);
        this.languageManagerUseCase.setText(button2, 31);
        final NumberPicker numberPicker = (NumberPicker) dialog.findViewById(R.id.numberPicker1);
        numberPicker.setMaxValue(30);
        numberPicker.setMinValue(0);
        numberPicker.setValue(this.sharedPreferenceHelper.getEventLookAhead());
        numberPicker.setWrapSelectorWheel(true);
        button.setOnClickListener(view -> onLookAheadConfirm(numberPicker, dialog, view));
        button2.setOnClickListener(view -> dismissPickerDialog(dialog, view));
        dialog.show();
      }
  }

  /**
   * Turning the setting on stops any speech in progress, stores true and vibrates once for 200 ms.
   * Turning it off stores false and plays the pattern: no delay, 200 ms on, 100 ms off, 200 ms on,
   * with repeat index -1 so it plays once. The extra dialog appears only while
   * showDoNotDisturbDialog() returns true.
   */
  public final void onDoNotDisturbChanged(boolean z) {
      if (this.doNotDisturbListenerActive) {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        long[] jArr = {0, 200, 100, 200};
        if (z) {
          TextToSpeechUseCase.stopSpeaking();
          this.sharedPreferenceHelper.putDoNotDisturb(Boolean.TRUE);
          if (vibrator != null) {
            vibrator.vibrate(200);
          }
          AnalyticsHelper.logEvent(this.firebaseAnalytics, "View_Config", "Command_Voice_Off");
        } else {
          this.sharedPreferenceHelper.putDoNotDisturb(Boolean.FALSE);
          if (vibrator != null) {
            vibrator.vibrate(jArr, -1);
          }
          AnalyticsHelper.logEvent(this.firebaseAnalytics, "View_Config", "Command_Voice_On");
        }
        if (this.sharedPreferenceHelper.showDoNotDisturbDialog()) {
          showDoNotDisturbDialog();
        }
      }
  }

  /**
   * Writes false under a fixed preference key, then shows ShakeDeviceDialogFragment as
   * non-cancelable, so Back or a tap outside will not close it. It needs an attached activity for
   * the fragment manager.
   */
  public final void showDoNotDisturbDialog() {
      this.sharedPreferenceHelper.putBoolean("SHOW_DoNotDisturb_DIALOG0105", false);
      BaseDialogFragment newInstance = ShakeDeviceDialogFragment.newInstance();
      newInstance.setCancelable(false);
      newInstance.show(getActivity().getSupportFragmentManager(), ShakeDeviceDialogFragment.TAG);
  }

  /**
   * Passes the work to chatNavigator, and only while the fragment has an activity.
   */
  @OnClick(R.id.layout_un_mute)
  public void onClickUnMute() {
      if (getActivity() != null) {
        this.chatNavigator.unMute(getActivity());
      }
  }

  /**
   * Undoes the registration from onStart. Do-not-disturb events posted while the fragment is
   * stopped are not delivered here.
   */
  @Override
  public void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
  }

  /**
   * Updates the status in three places: the AppInfo object, the shared StringUtils.appSettings
   * entry when the package is known, and the view model's stored record.
   */
  public final void updateReceiveStatus(AppInfo appInfo, String str, int i) {
      appInfo.receive_status = str;
      if (StringUtils.containsApp(appInfo.pname)) {
        StringUtils.appSettings.get(appInfo.pname).setShowInAppView(str);
      }

      this.viewModel.updateAppStatus(appInfo.pname, appInfo.receive_status);
  }

  public static void dismissDialog(Dialog dialog, View view) {
      dialog.dismiss();
  }

  /**
   * Appends one row per app in list order to mAppListLayout. Existing children are left in place.
   */
  public final void populateAppList() {
      for (int i = 0; i < this.appInfoList.size(); i++) {
        this.mAppListLayout.addView(createAppRow(this.appInfoList.get(i), i));
      }
  }

  /**
   * Gives the fragment an empty arguments bundle.
   */
  public static SettingsFragment newInstance() {
      SettingsFragment settingsFragment = new SettingsFragment();
      settingsFragment.setArguments(new Bundle());
      return settingsFragment;
  }

  public void setLightMode() {
      // Changing the default night mode recreates running AppCompat activities.
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
  }

  public void setDarkMode() {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
  }

  @OnClick(R.id.layout_language)
  public void onClickLanguage() {
    showLanguageDialog();
  }

  @OnClick(R.id.layout_look_ahead)
  public void onClickLookAhead() {
    showLookAheadDialog();
  }

  /**
   * Opens the system overlay-permission screen for this package, with request code 2084, only on
   * API 23 or later and while permission is missing. Otherwise it does nothing.
   */
  public final void requestOverlayPermission() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName())), 2084);
      }
  }

  /**
   * The guard flag keeps an outside change of the status from being stored again, vibrating,
   * logging or showing the dialog. Only the switch is updated.
   */
  @Subscribe
  public void onDoNotDisturbOnOffEvent(DoNotDisturbOnOffEvent doNotDisturbOnOffEvent) {
      this.doNotDisturbListenerActive = false;
      this.mSwitchDoNotDisturb.setChecked(doNotDisturbOnOffEvent.status);
      this.doNotDisturbListenerActive = true;
  }

  /**
   * The status string becomes a boolean by comparing it with the txt_true resource. If the package
   * is missing from StringUtils.appSettings, only a toast is shown, and neither AppInfo nor the
   * view model is changed.
   */
  public final void updateVoiceEnabled(AppInfo appInfo, String str) {
      if (StringUtils.containsApp(appInfo.pname)) {
        StringUtils.appSettings.get(appInfo.pname).setVoiceEnabled(str.equals(getString(R.string.txt_true)));
        appInfo.tts_Status = str;
        this.viewModel.updateAppVoiceStatus(appInfo.pname, str);
      } else {
        Toast.makeText(getActivity(), "Unable to update setting!", Toast.LENGTH_SHORT).show();
      }
  }

  @Override
  public void onStart() {
      super.onStart();
      EventBus.getDefault().register(this);
  }

  public static void dismissPickerDialog(Dialog dialog, View view) {
      dialog.dismiss();
  }

  /**
   * Returns null when detached. The initial state comes from the two status strings: receive and
   * voice both true give 2, receive true with voice false gives 1, and anything else gives 0. The
   * row's checkbox is hidden on this screen.
   */
  public final View createAppRow(AppInfo appInfo, final int i) {
      if (getActivity() == null) {
        return null;
      }
      View inflate = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_config_app_list, null, false);
      TextView textView = (TextView) inflate.findViewById(R.id.name);
      CircleImageView circleImageView = (CircleImageView) inflate.findViewById(R.id.img);
      ((CheckBox) inflate.findViewById(R.id._checkBox)).setVisibility(View.GONE);
      final TextView textView2 = (TextView) inflate.findViewById(R.id.txt_msgState);
      final RMTristateSwitch rMTristateSwitch = (RMTristateSwitch) inflate.findViewById(R.id.switch_triState);
      try {
        textView.setText(appInfo.appname);
        int color;
        // A null status string throws here. The catch logs it and returns the row with only its
        // name set and no listeners.
        if (appInfo.receive_status.equals(getString(R.string.txt_true)) && appInfo.tts_Status.equals(getString(R.string.txt_true))) {
          rMTristateSwitch.setState(2);
          this.languageManagerUseCase.setText(textView2, 79);
          color = getResources().getColor(R.color.watermelon);
        } else if (appInfo.receive_status.equals(getString(R.string.txt_true)) && appInfo.tts_Status.equals(getString(R.string.txt_false))) {
          rMTristateSwitch.setState(1);
          this.languageManagerUseCase.setText(textView2, 80);
          color = getResources().getColor(R.color.text_color3);
        } else {
          rMTristateSwitch.setState(0);
          this.languageManagerUseCase.setText(textView2, 81);
          color = getResources().getColor(R.color.text_color2);
        }
        textView2.setTextColor(color);
        Drawable drawable = appInfo.icon;
        if (drawable != null) {
          circleImageView.setImageDrawable(drawable);
        }

        inflate.setOnClickListener(view -> onTriStateClick(rMTristateSwitch, textView2, appInfo, i, view));

        // The row click and the switch observer share the same AppInfo, text view and index. This
        // keeps both paths writing the same app's status.
        rMTristateSwitch.addSwitchObserver((switchView, state) -> onTriStateSwitchChanged(appInfo, textView2, i, switchView, state));
      } catch (Exception e) {
        AppLog.logError("Config- AddChild TRI-view " + e.toString());
      }
      return inflate;
    }

    @Override
    public void onAttach(Context context) {
        Injector.inject(this);
        super.onAttach(context);
    }
}
