package core;

import app.core.StringUtils;
import io.evravio.modules.AppConfig;

/**
 * Per-app questions asked about a package name, over the app settings in StringUtils.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isNotEmpty(String value) {
        return StringUtils.isNotEmpty(value);
    }

    /**
     * The package's group flag ("yes" when its messages are shown under the app's name), or "".
     */
    public static String getStatus(String packageName) {
        AppConfig config = StringUtils.hasApp(packageName) ? StringUtils.appConfigMap.get(packageName) : null;
        return config == null || config.getGroupApp() == null ? "" : config.getGroupApp();
    }

    /**
     * The name the package's grouped messages are shown under.
     */
    public static String getValue(String packageName) {
        return StringUtils.getAliasName(packageName);
    }
}
