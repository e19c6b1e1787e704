/*
 * Persists app settings and session data in one private SharedPreferences file: sign-in state and
 * phone number, access token, installation id, language, dark mode, event display options, dialog
 * flags, a saved X/Y position, and the chat user's uid, number and avatar. Each getter passes its
 * own default for when the key is absent, and each setter writes through the shared editor and
 * then calls apply(). The preferences and editor are static and set by the constructor, so every
 * instance works on whichever pair the most recent construction created. saveUID also updates
 * UserSession.uid in memory, which saveUserInfo later reads.
 */
package io.evravio.domain.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import io.evravio.modules.ChatUser;

import app.core.UserSession;

public class SharedPreferenceHelper {

    /**
     * Name of the one preferences file that holds every key below; the constructor opens it in
     * private mode.
     */
    private static final String APP_PREFERENCE       = "ONEAPP";

    private static final String SHARE_KEY_MOBILE_NUMBER   = "mobileNumber";
    private static final String SHARE_KEY_UID             = "uid";
    private static final String SHARE_KEY_AVATAR          = "image";
    private static final String PREF_AUTHENTICATED   = "AUTHENTICATED";
    private static final String PREF_DO_NOT_DISTURB  = "DO_NOT_DISTURB ";
    private static final String PREF_SHAKE_DEVICE_ON_OFF = "SHAKE_DEVICE_ON_OFF ";
    private static final String PREF_ALARM_RING_SWITCH = "ALARM_RING_SWITCH";

    private static final String PREF_SHOW_PAST_CALENDAR_EVENTS = "PAST_CALENDAR_EVENTS";
    private static final String PREF_SHOW_UPCOMING_EVENT = "SHOW_UPCOMING_EVENT";

    /**
     * Public so other code can write it through putBoolean; this class only reads it, in
     * isInitFirstTime, with a default of true.
     */
    public static final String PREF_INIT_FIRST_TIME   = "ONE_FIRST_TIME";
    private static final String PREF_DARK_MODE       = "DARK_MODE";

    private static final String PREF_EVENT_SIZE = "PREF_EVENT_SIZE";

    private static final String PREF_EVENT_LOOK_AHEAD = "PREF_EVENT_LOOK_AHEAD";

    private static final String PREF_SHOW_SYSTEM_EVENTS = "PREF_SHOW_SYSTEM_EVENTS";

    private static final String PREF_SHOW_ALL_EVENTS = "PREF_SHOW_ALL_EVENTS";

    private static final String PREF_ONE_CLICK_LAUNCH = "PREF_ONE_CLICK_LAUNCH";

    private static final String PREF_X = "X";
    private static final String PREF_Y = "Y";
    public static final String PREF_ONE_LANG_TEXT_DATE  = "ONE_LANG_TEXT_DATE";
    public static final String PREF_SHARE_DIALOG_OPEN_DATE  = "ONE_SHARE_LAST_DATE";

    private static final String PREF_SPOTLIGHT_FLAG = "PREF_SPOTLIGHT_FLAG";
    private static final String PREF_INSTALLATION_ID   = "InstallationID";
    /**
     * Read as a String by getPrefInstallationTime; within this class only the generic putString
     * can write it.
     */
    public static final String PREF_INSTALLATION_TIME   = "INSTALLATION_TIME";

    public static final String   PREF_NAME            = "Name";
    public static final String   PREF_PHONE_NUMBER    = "Phone_Number";
    private static final String   PREF_ACCESS_TOKEN      = "ACCESS_TOKEN";
    /**
     * Changing any key string here leaves values stored under the old string unreachable, and the
     * getter then falls back to its default (true for these dialog flags).
     */
    public static final String   PREF_SHOW_MUTE_DIALOG = "SHOW_MUTE_DIALOG0103";
    public static final String   PREF_SHOW_DELETE_DIALOG = "SHOW_DELETE_DIALOG0103";
    public static final String   PREF_SHOW_DO_NOT_DISTURB_DIALOG = "SHOW_DoNotDisturb_DIALOG0105";
    public static final String   PREF_APP_VERSION      = "APP_VERSION";
    public static final String   PREF_APP_LANGUAGE_CODE      = "LanguageCode";
    public static final String   PREF_LANGUAGE_TEXT_VERSION   = "LanguageTextVersion";

    /**
     * Static, so they are shared by all instances; each constructor call replaces both.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * Opens the file and keeps one editor that every setter reuses. A second construction with any
     * Context rebinds the fields for instances that already exist.
     */
    public SharedPreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(APP_PREFERENCE, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getPrefName() {
        return preferences.getString(PREF_NAME, "");
    }

    public int getEventSize() {
        return preferences.getInt(PREF_EVENT_SIZE, 0);
    }

    public void setEventSize(int size) {
        editor.putInt(PREF_EVENT_SIZE, size);
        editor.apply();
    }

    /**
     * Returns 1 when no flag has been stored, unlike getEventSize, which returns 0.
     */
    public int getSpotLightFlag() {
        return preferences.getInt(PREF_SPOTLIGHT_FLAG, 1);
    }

    public void setSpotLightFlag(int flag) {
        editor.putInt(PREF_SPOTLIGHT_FLAG, flag);
        editor.apply();
    }

    public String getPrefPhoneNumber() {
        return preferences.getString(PREF_PHONE_NUMBER, "");
    }

    public boolean isAuthenticated() {
        return preferences.getBoolean(PREF_AUTHENTICATED, false);
    }

    /**
     * The Boolean is unboxed when passed to the editor, so a null argument throws
     * NullPointerException.
     */
    public void setPrefAuthenticated(Boolean authenticated) {
        putBoolean(PREF_AUTHENTICATED, authenticated);
    }

    /**
     * Returns the string "-1", not an empty string, when no version has been stored.
     */
    public String getPrefAppVersion() {
        return preferences.getString(PREF_APP_VERSION, "-1");
    }

    public int getPrefLanguageTextVersion() {
        return preferences.getInt(PREF_LANGUAGE_TEXT_VERSION, -1);
    }

    public String getPrefLanguageCode() {
        return preferences.getString(PREF_APP_LANGUAGE_CODE, "en");
    }

    /**
     * Maps the stored code to a display name: "hi" gives Hindi and "in" gives Indonesia. Any other
     * code falls through to English, including the default "en" when no code is stored.
     */
    public String getLanguageName(){
        String langCode=getPrefLanguageCode();
        String langname = "English";
        switch(langCode){
            case "hi":
                langname = "Hindi";
                break;
            case "in":
                langname = "Indonesia";
                break;
        }
        return  langname;
    }

    public boolean isInitFirstTime() {
        return preferences.getBoolean(PREF_INIT_FIRST_TIME, true);
    }

    /**
     * Returns true when no value has been stored, so dark mode counts as enabled until
     * setDarkModeEnabled(false) runs.
     */
    public boolean isDarkModeEnabled() {
        return preferences.getBoolean(PREF_DARK_MODE, true);
    }

    /**
     * Marks the user as authenticated and stores the number under PREF_PHONE_NUMBER, which
     * getPrefPhoneNumber reads. Each put calls apply() on its own, so the two values are committed
     * separately.
     */
    public void setWalkthroughScreenComplete(String phoneNumber) {
        putBoolean(PREF_AUTHENTICATED, true);
        putString(PREF_PHONE_NUMBER, phoneNumber);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The Integer is unboxed for the editor, so a null value throws NullPointerException.
     */
    public void putInt(String key, Integer value) {
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns -1 for a missing key, while dedicated getters use other defaults. For example,
     * PREF_EVENT_SIZE read here gives -1 when absent, but getEventSize gives 0.
     */
    public int getInt(String key) {
        return preferences.getInt(key, -1);
    }

    /**
     * Same unboxing rule as putInt: value must be non-null.
     */
    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean showMuteDialog() {
        return preferences.getBoolean(PREF_SHOW_MUTE_DIALOG, true);
    }

    public boolean showDeleteDialog() {
        return preferences.getBoolean(PREF_SHOW_DELETE_DIALOG, true);
    }
    public boolean showDoNotDisturbDialog() {
        return preferences.getBoolean(PREF_SHOW_DO_NOT_DISTURB_DIALOG, true);
    }


    public void putAccessToken(String accessToken) {
        editor.putString(PREF_ACCESS_TOKEN, accessToken);
        editor.apply();
    }


    public String getPrefAccessToken() {
        return preferences.getString(PREF_ACCESS_TOKEN, "");
    }

    public void setPrefOneClickLaunch(Boolean oneClickLaunch) {
        putBoolean(PREF_ONE_CLICK_LAUNCH, oneClickLaunch);
    }
    public Boolean getOneClickLaunch() {
        return preferences.getBoolean(PREF_ONE_CLICK_LAUNCH, false);
    }

    public void setPrefShowSystemEvents(Boolean showEvents) {
        putBoolean(PREF_SHOW_SYSTEM_EVENTS, showEvents);
    }
    public Boolean getShowSystemEvents() {
        return preferences.getBoolean(PREF_SHOW_SYSTEM_EVENTS, false);
    }

    public void setPrefShowAllEvents(Boolean showEvents) {
        putBoolean(PREF_SHOW_ALL_EVENTS, showEvents);
    }
    public Boolean getShowAllEvents() {
        return preferences.getBoolean(PREF_SHOW_ALL_EVENTS, false);
    }

    public void setPrefEventLookAhead(int size) {
        editor.putInt(PREF_EVENT_LOOK_AHEAD, size);
        editor.apply();
    }
    /**
     * Returns 3 when no look-ahead has been stored.
     */
    public int getEventLookAhead() {
        return preferences.getInt(PREF_EVENT_LOOK_AHEAD, 3);
    }

    public String getPrefInstallationId() {
        return preferences.getString(PREF_INSTALLATION_ID, "");
    }

    public void putInstallationId(String installationId) {
        editor.putString(PREF_INSTALLATION_ID, installationId);
        editor.apply();
    }

    public String getPrefInstallationTime() {
        return preferences.getString(PREF_INSTALLATION_TIME, "");
    }

    public void putDoNotDisturb(Boolean doNotDisturb) {
        editor.putBoolean(PREF_DO_NOT_DISTURB, doNotDisturb);
        editor.apply();
    }

    /**
     * Returns true when nothing is stored, so Do Not Disturb reads as on until
     * putDoNotDisturb(false) is called.
     */
    public boolean isDoNotDisturbON() {
        return preferences.getBoolean(PREF_DO_NOT_DISTURB, true);
    }

    public void putShakeDeviceONOFF(Boolean shakeDevice) {
        editor.putBoolean(PREF_SHAKE_DEVICE_ON_OFF, shakeDevice);
        editor.apply();
    }

    public boolean isShakeDeviceEnabled() {
        return preferences.getBoolean(PREF_SHAKE_DEVICE_ON_OFF, true);
    }

    public void putAlarmSwitch(Boolean alarmSwitch) {
        editor.putBoolean(PREF_ALARM_RING_SWITCH, alarmSwitch);
        editor.apply();
    }

    /**
     * Boxes the primitive result, so it never returns null.
     */
    public Boolean isAlarmSwitchON() {
        return preferences.getBoolean(PREF_ALARM_RING_SWITCH, false);
    }

    public void setDarkModeEnabled(Boolean showEvents) {
        editor.putBoolean(PREF_DARK_MODE, showEvents);
        editor.apply();
    }

    public int getX() {
        return preferences.getInt(PREF_X, 0);
    }

    /**
     * Returns 150 when absent, while getX returns 0. putX and putY each call apply() separately,
     * so a read between the two calls can see a new X with an old Y.
     */
    public int getY() {
        return preferences.getInt(PREF_Y, 150);
    }

    public void putX(int x) {
        editor.putInt(PREF_X, x);
        editor.apply();
    }

    public void putY(int y) {
        editor.putInt(PREF_Y, y);
        editor.apply();
    }

    public void setPastCalendarEvents(Boolean showEvents) {
        editor.putBoolean(PREF_SHOW_PAST_CALENDAR_EVENTS, showEvents);
        editor.apply();
    }

    public boolean showPastCalendarEvents() {
        return preferences.getBoolean(PREF_SHOW_PAST_CALENDAR_EVENTS, false);
    }

    public void setShowUpcoming(Boolean showEvents) {
        editor.putBoolean(PREF_SHOW_UPCOMING_EVENT, showEvents);
        editor.apply();
    }

    public boolean showUpcoming() {
        return preferences.getBoolean(PREF_SHOW_UPCOMING_EVENT, false);
    }

    /**
     * Sets the in-memory UserSession.uid before persisting, so code reading that field sees the
     * new uid at once.
     */
    public void saveUID(String uid){
        UserSession.uid = uid;
        editor.putString(SHARE_KEY_UID,uid);
        editor.apply();
    }

    public String getUID(){
        return preferences.getString(SHARE_KEY_UID,"");
    }

    /**
     * The uid stored here comes from UserSession.uid, not from the user argument, so saveUID
     * should run first. All three puts go out in a single apply().
     */
    public void saveUserInfo(ChatUser user){
        editor.putString(SHARE_KEY_MOBILE_NUMBER,user.mobileNumber);
        editor.putString(SHARE_KEY_AVATAR,user.image);
        editor.putString(SHARE_KEY_UID,UserSession.uid);
        editor.apply();
    }

    /**
     * Builds a user from three keys. The name comes from PREF_NAME, the phone from
     * SHARE_KEY_MOBILE_NUMBER (not PREF_PHONE_NUMBER), and the image from SHARE_KEY_AVATAR, which
     * defaults to "default". With nothing stored, the result has name "", mobileNumber "" and
     * image "default", and its uid field is not set.
     */
    public ChatUser getUserInfo(){
        ChatUser user = new ChatUser();
        String name = getPrefName();
        String phone = preferences.getString(SHARE_KEY_MOBILE_NUMBER,"");
        String image = preferences.getString(SHARE_KEY_AVATAR,"default");

        user.name = name;
        user.mobileNumber = phone;
        user.image = image;
        return user;
    }

}
