package io.evravio.modules;

import app.core.NotificationActionHandler;

/**
 * This class is used to store app specific configuration
 */
public class AppConfig {
    public NotificationActionHandler getAppAdapter() {
        return appAdapter;
    }

    public String getAppName() {
        return appName;
    }

    public String getGroupApp() {
        return groupApp;
    }

    public String getIgnore() {
        return ignore;
    }

    /**
     * The line count is held as a String, so callers must parse it before using it as a number.
     */
    public String getLines() {
        return lines;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShowInAppView() {
        return showInAppView;
    }

    /**
     * Boxed Boolean, so this returns null if the constructor got null; unboxing it directly would
     * throw.
     */
    public Boolean getVoiceEnabled() {
        return voiceEnabled;
    }

    //app adapter
    private NotificationActionHandler appAdapter;
    //App name
    private String appName;
    //App package name
    private String packageName;
    //whether app show in app banner
    private String showInAppView;
    //whether app message should be ignored by app
    private String ignore;
    //how many lines would be displayed in app message detail
    private String lines;
    //whether message should be grouped or not
    private String groupApp;

    /**
     * Only showInAppView, voiceEnabled and appAdapter can change after construction.
     */
    public void setShowInAppView(String showInAppView) {
        this.showInAppView = showInAppView;
    }

    //whether app message should be read via text to speech
    private Boolean voiceEnabled;

    public void setAppAdapter(NotificationActionHandler appAdapter) {
        this.appAdapter = appAdapter;
    }

    /**
     * appAdapter is not set here; getAppAdapter returns null until setAppAdapter is called.
     */
    public AppConfig(String appName, String packageName, String showInAppView, String ignore, String lines, String groupApp, Boolean voiceEnabled) {
        this.appName = appName;
        this.packageName = packageName;
        this.showInAppView = showInAppView;
        this.ignore = ignore;
        this.lines = lines;
        this.groupApp = groupApp;
        this.voiceEnabled = voiceEnabled;
    }

    public void setVoiceEnabled(Boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

}
