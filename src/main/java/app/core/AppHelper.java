package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Telephony;
import android.telecom.TelecomManager;

import io.evravio.R;
import io.evravio.modules.AppConfig;

/**
 * Package helpers: the device's phone, SMS and mail apps, app labels, and contact names.
 */
public final class AppHelper {

    private AppHelper() {
    }

    /**
     * The key the backend files a chat id under: the given token, or this app's package when
     * there is none.
     */
    public static String getAppKey(Context context, String authToken) {
        return StringUtils.isNotEmpty(authToken) ? authToken : getOwnPackageName(context);
    }

    public static String getOwnPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The installed app's label, else the name in the app settings, else the package itself.
     */
    public static String getAppName(Context context, String packageName) {
        if (packageName == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            if (label != null && label.length() > 0) {
                return label.toString();
            }
        } catch (Exception e) {
            // Not installed: fall back to the configured name.
        }
        AppConfig config = StringUtils.appConfigMap.get(packageName);
        return config != null && config.getAppName() != null ? config.getAppName() : packageName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The default dialer, else the app that handles a dial intent.
     */
    public static String getDialerPackage(Context context) {
        try {
            TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecom != null && telecom.getDefaultDialerPackage() != null) {
                return telecom.getDefaultDialerPackage();
            }
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        String resolved = resolve(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
        return resolved != null ? resolved : "com.android.dialer";
    }

    public static String getCallPackageName(Context context) {
        return getDialerPackage(context);
    }

    public static String getPhoneAppPackage(Context context) {
        return getDialerPackage(context);
    }

    /**
     * The default SMS app, else the app that handles an smsto intent.
     */
    public static String getSmsPackageName(Context context) {
        String sms = null;
        try {
            sms = Telephony.Sms.getDefaultSmsPackage(context);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        if (sms == null) {
            sms = resolve(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
        }
        return sms != null ? sms : context.getString(R.string.pkg_com_android_mms);
    }

    public static String getSmsPackage(Context context) {
        return getSmsPackageName(context);
    }

    public static String getEmailPackageName(Context context) {
        return context.getString(R.string.pkg_gmail);
    }

    /**
     * The device contact's name for a sender given by number; the sender itself when no contact
     * matches.
     */
    public static String getContactDisplayName(Context context, String packageName, String sender) {
        if (!StringUtils.isNotEmpty(sender)) {
            return sender;
        }
        String name = ContactLookup.lookupContactNameByNumber(context, sender);
        return StringUtils.isNotEmpty(name) ? name : sender;
    }

    public static String getContactName(Context context, String packageName, String sender) {
        return getContactDisplayName(context, packageName, sender);
    }

    private static String resolve(Context context, Intent intent) {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }
}
