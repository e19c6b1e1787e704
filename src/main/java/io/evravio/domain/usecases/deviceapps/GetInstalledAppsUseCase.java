/*
 * Builds a list of apps that can receive shared plain text and that StringUtils reports as
 * supported, optionally with Phone, Calendar and Maps entries, sorted by display name. execute
 * only wraps getInstalledApps in a Single, so the PackageManager queries run when the Single is
 * subscribed. Candidates come first from activities that resolve an ACTION_SEND text/plain intent,
 * then from a scan of installed applications for one specific package. Each candidate gets its
 * name and receive/TTS flags from getAppInfo and is added only if checkDuplicate finds no match.
 * NameSorter orders the result ignoring case.
 */
package io.evravio.domain.usecases.deviceapps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import io.evravio.R;
import io.evravio.modules.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import app.core.AppHelper;
import app.core.AppIcons;
import app.core.AppLog;
import app.core.StringUtils;
import io.reactivex.Single;

public class GetInstalledAppsUseCase {

    /**
     * Used both for PackageManager queries and for every package-name and label string resource.
     */
    private final Context context;

    @Inject
    public GetInstalledAppsUseCase(Context context) {
        this.context = context;
    }

    /**
     * When all is true, the Phone, Calendar and Maps entries are added. The list is built only
     * when the supplier passed to Single.fromCallable runs, not during this call.
     */
    public Single<ArrayList<AppInfo>> execute(Boolean all) {
        return Single.fromCallable(() -> {
            return getInstalledApps(all);
        });
    }

    /**
     * A package counts as a duplicate when it contains any listed package name as a substring, so
     * "com.x.app.lite" matches an entry "com.x.app", and an empty list never matches.
     */
    private boolean checkDuplicate(String pname, ArrayList<AppInfo> arrDisplayedApps) {
        boolean isDuplicate = false;
        for (AppInfo app : arrDisplayedApps) {
            if (pname.contains(app.pname)) {
                isDuplicate = true;
                break;
            }
        }
        return isDuplicate;
    }

    private AppInfo getAppInfo(String pname) {
        AppInfo appInfo = new AppInfo();
        // The package in the Trello resource gets a fixed label; any other package takes its
        // PackageManager label, or "" when the package is not found.
        appInfo.appname = pname.equals(context.getString(R.string.pkg_com_trello)) ? context.getString(R.string.app_name_trello) : getAppNameFromPkgName(pname);
        // Any label containing "hike", after trimming, is replaced by the fixed resource label.
        if (appInfo.appname.trim().contains("hike")) {
            appInfo.appname = context.getString(R.string.app_name_hike);
        }
        appInfo.pname = pname;
        // An empty receiveEnabledPackages set makes every app default to "true" for both flags;
        // otherwise each flag comes from the package's own setting. The Phone, Calendar and Maps
        // builders skip this default and ask StringUtils directly.
        appInfo.receive_status = (StringUtils.receiveEnabledPackages.size() > 0 && !StringUtils.isReceiveEnabled(appInfo.pname)) ? context.getString(R.string.txt_false) : context.getString(R.string.txt_true);
        appInfo.tts_Status = (StringUtils.receiveEnabledPackages.size() > 0 && !StringUtils.isTtsEnabled(appInfo.pname)) ? context.getString(R.string.txt_false) : context.getString(R.string.txt_true);
        return appInfo;
    }

    private AppInfo getCalendarAppInfo(String calendarPackage) {
        AppInfo appInfo = new AppInfo();
        appInfo.appname = context.getString(R.string.app_name_calendar);

        // A missing or unsupported calendar package falls back to a resource package chosen by SDK
        // level: the Google one above API 22, otherwise the older Android one.
        if (calendarPackage == null || !StringUtils.isSupported(calendarPackage))
            calendarPackage = (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) ? context.getString(R.string.pkg_com_google_android_calendar) : context.getString(R.string.pkg_com_android_calendar);

        appInfo.pname = calendarPackage;
        appInfo.receive_status = StringUtils.isReceiveEnabled(appInfo.pname) ? context.getString(R.string.txt_true) : context.getString(R.string.txt_false);
        appInfo.tts_Status = StringUtils.isTtsEnabled(appInfo.pname) ? context.getString(R.string.txt_true) : context.getString(R.string.txt_false);
        // An icon lookup failure is only logged, so the entry is still returned without an icon.
        try {
            appInfo.icon = AppIcons.getIcon(context, appInfo.pname);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }

        return appInfo;
    }

    private ArrayList<AppInfo> getInstalledApps(Boolean all) {
        ArrayList<AppInfo> arrDisplayedApps = new ArrayList<>();
        // Holds the last share target whose package ends with "android.calendar"; it is passed to
        // getCalendarAppInfo and stays null if there is none.
        String calendarPackage = null;

        Intent localIntent = new Intent();
        localIntent.setAction(Intent.ACTION_SEND);
        localIntent.setType("text/plain");

        List<ResolveInfo> arrAvailableApps = context
                .getPackageManager()
                .queryIntentActivities(localIntent, 0);

        if (!arrAvailableApps.isEmpty()) {
            for (ResolveInfo appMetaData : arrAvailableApps) {
                AppInfo appInfo;

                String pname = appMetaData.activityInfo.packageName;
                if (pname.endsWith("android.calendar")) {
                    calendarPackage = pname;
                }
                // The Google messaging package is mapped to the MMS package, so both resolve to
                // one entry and the duplicate check keeps only the first.
                if (pname.equals(context.getString(R.string.pkg_com_google_android_apps_messaging))) {
                    pname = context.getString(R.string.pkg_com_android_mms);
                }
                if (StringUtils.isSupported(pname)) {

                    appInfo = getAppInfo(pname);
                    // The icon comes from the resolved activity, not from the application.
                    appInfo.icon = appMetaData.loadIcon(context.getPackageManager());

                    // adding app info except for duplicates
                    if (!checkDuplicate(appInfo.pname, arrDisplayedApps))
                        arrDisplayedApps.add(appInfo);
                }
            }
        }

        // This scan looks only for the package in the Twitch resource and stops at the first
        // match.
        List<ApplicationInfo> appList =
                context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : appList) {
            AppInfo appInfo;
            String pname = app.packageName;
            if ((pname.equals(context.getString(R.string.pkg_tv_twitch_android_app)) && StringUtils.isSupported(pname))) {
                appInfo = getAppInfo(pname);
                appInfo.icon = app.loadIcon(context.getPackageManager());

                // adding app info except for duplicates
                if (!checkDuplicate(appInfo.pname, arrDisplayedApps))
                    arrDisplayedApps.add(appInfo);

                break;
            }
        }

        /*
         * Phone, Calendar, Maps
         */

        if (all) {

            // Phone
            arrDisplayedApps.add(getPhoneAppInfo());

            // Calendar
            AppInfo appInfo = getCalendarAppInfo(calendarPackage);
            // Only the Calendar entry is checked for duplicates; Phone and Maps are always added
            // when all is true.
            if (!checkDuplicate(appInfo.pname, arrDisplayedApps)) {
                arrDisplayedApps.add(appInfo);
            }

            // Maps - com.google.android.apps.maps
            arrDisplayedApps.add(getMapAppInfo());
        }

        /*
         * Sort alphabetically
         */

        Collections.sort(arrDisplayedApps, new NameSorter());

        return arrDisplayedApps;
    }

    private AppInfo getMapAppInfo() {
        AppInfo appInfo = new AppInfo();
        appInfo.appname = context.getString(R.string.app_name_google_maps);
        String pname;
        appInfo.pname = pname = context.getString(R.string.pkg_com_google_android_apps_maps);
        appInfo.receive_status = StringUtils.isReceiveEnabled(appInfo.pname) ? context.getString(R.string.txt_true) : context.getString(R.string.txt_false);
        appInfo.tts_Status = StringUtils.isTtsEnabled(appInfo.pname) ? context.getString(R.string.txt_true) : context.getString(R.string.txt_false);
        try {
            appInfo.icon = AppIcons.getIcon(context, pname);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        return appInfo;
    }

    private AppInfo getPhoneAppInfo() {
        AppInfo appInfo = new AppInfo();
        appInfo.appname = context.getString(R.string.app_name_phone);
        String pname;
        appInfo.pname = pname = AppHelper.getPhoneAppPackage(context);
        appInfo.receive_status = (StringUtils.isReceiveEnabled(appInfo.pname)) ? context.getString(R.string.txt_true) : context.getString(R.string.txt_false);
        appInfo.tts_Status = StringUtils.isTtsEnabled(appInfo.pname) ? context.getString(R.string.txt_true) : context.getString(R.string.txt_false);
        try {
            appInfo.icon = AppIcons.getIcon(context, pname);
        } catch (Exception e) {
            AppLog.e(e.toString());
        }
        return appInfo;
    }

    /**
     * Returns "" when the package is not installed, so callers get an empty label rather than an
     * exception.
     */
    public String getAppNameFromPkgName(String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            return (String) packageManager.getApplicationLabel(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares labels ignoring case, so entries with an empty label sort first.
     */
    public class NameSorter implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo listA, AppInfo listB) {
            return listA.appname.compareToIgnoreCase(listB.appname);
        }
    }
}
