package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import io.evravio.modules.AppConfig;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The per-app settings of the running process (filled from the bundled settings and the app
 * table), with the questions the app asks of them, and small string helpers.
 */
public final class StringUtils {
    /**
     * Settings by package name. The other names below are views of this one map.
     */
    public static final Map<String, AppConfig> appConfigMap = new ConcurrentHashMap<>();
    public static final Map<String, AppConfig> appConfigs = appConfigMap;
    public static final Map<String, AppConfig> appSettings = appConfigMap;
    public static final Collection<AppConfig> entries = appConfigMap.values();
    public static final Set<String> receiveEnabledPackages = appConfigMap.keySet();

    private static final String PREFS = "app_configs";
    private static Context appContext;

    private StringUtils() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static boolean hasApp(String packageName) {
        return packageName != null && appConfigMap.containsKey(packageName);
    }

    public static boolean containsApp(String packageName) {
        return hasApp(packageName);
    }

    /**
     * A configured app the settings do not tell the app to ignore.
     */
    public static boolean isSupported(String packageName) {
        return hasApp(packageName) && !isYes(appConfigMap.get(packageName).getIgnore());
    }

    /**
     * Notifications are taken from an app unless its receive switch is off.
     */
    public static boolean isReceiveEnabled(String packageName) {
        return hasApp(packageName) && !"false".equalsIgnoreCase(appConfigMap.get(packageName).getShowInAppView());
    }

    public static boolean isVoiceEnabled(String packageName) {
        return hasApp(packageName) && !Boolean.FALSE.equals(appConfigMap.get(packageName).getVoiceEnabled());
    }

    public static boolean isTtsEnabled(String packageName) {
        return isVoiceEnabled(packageName);
    }

    /**
     * Apps whose messages are grouped under the app's own name.
     */
    public static boolean isAliasEnabled(String packageName) {
        return hasApp(packageName) && isYes(appConfigMap.get(packageName).getGroupApp());
    }

    public static String getAliasName(String packageName) {
        return hasApp(packageName) ? appConfigMap.get(packageName).getAppName() : "";
    }

    /**
     * A package's group flag ("yes" or "no"); any other value comes back trimmed.
     */
    public static String normalize(String value) {
        if (hasApp(value)) {
            String group = appConfigMap.get(value).getGroupApp();
            return group == null ? "" : group.trim();
        }
        return value == null ? "" : value.trim();
    }

    /**
     * Needs the context saveAppConfigs was last given; false before that.
     */
    public static boolean isPackageInstalled(String packageName) {
        if (appContext == null || packageName == null) {
            return false;
        }
        try {
            appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Writes the current settings to preferences as JSON, one entry per package.
     */
    public static void saveAppConfigs(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences.Editor editor = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
        Gson gson = new Gson();
        for (Map.Entry<String, AppConfig> entry : appConfigMap.entrySet()) {
            editor.putString(entry.getKey(), gson.toJson(entry.getValue()));
        }
        editor.apply();
    }

    private static boolean isYes(String value) {
        return value != null && (value.trim().equalsIgnoreCase("yes") || value.trim().equalsIgnoreCase("true"));
    }
}
