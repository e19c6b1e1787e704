package io.evravio.domain.usecases.oneprocessor;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase;

import javax.inject.Inject;

import app.core.AppLog;
import app.core.RxSingle;
import app.core.StringUtils;

/**
 * Decides whose notifications are taken: the apps of the app settings unless ignored or switched
 * off there, and other apps only when the user asked for all apps (system apps: for system
 * events). The app's own notifications never are.
 */
public class CanProcessAppUseCase {
    private final Context context;
    private final GetAppSettingUseCase getAppSettingUseCase;
    private final SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public CanProcessAppUseCase(Context context, GetAppSettingUseCase getAppSettingUseCase, SharedPreferenceHelper sharedPreferenceHelper) {
        this.context = context;
        this.getAppSettingUseCase = getAppSettingUseCase;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
    }

    public RxSingle<Boolean> execute(String packageName) {
        return RxSingle.fromCallable(() -> canProcess(packageName));
    }

    /**
     * Loads the app settings first when none are loaded: from the database, or from the bundled
     * settings while the database has none yet. Blocks.
     */
    public boolean canProcess(String packageName) {
        if (packageName == null || packageName.equals(context.getPackageName())) {
            return false;
        }
        if (StringUtils.appConfigMap.isEmpty()) {
            getAppSettingUseCase.loadAppConfigSetting().blockingGet();
        }
        if (StringUtils.appConfigMap.isEmpty()) {
            try {
                getAppSettingUseCase.execute().blockingAwait();
            } catch (RuntimeException e) {
                AppLog.error("App settings not loaded: %s", e.toString());
            }
        }
        if (StringUtils.hasApp(packageName)) {
            return StringUtils.isSupported(packageName) && StringUtils.isReceiveEnabled(packageName);
        }
        return isSystemApp(packageName) ? sharedPreferenceHelper.getShowSystemEvents() : sharedPreferenceHelper.getShowAllEvents();
    }

    private boolean isSystemApp(String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
