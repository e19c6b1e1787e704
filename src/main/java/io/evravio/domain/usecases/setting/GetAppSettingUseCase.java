/*
 * Loads per-app settings from the bundled settings/App_Settings.json asset and the Room apps
 * table, keeping the shared static StringUtils.appConfigMap in step. execute parses the asset with
 * Gson, rebuilds that map and replaces the stored AppConfig rows, marking each as voice-enabled.
 * loadAppConfigSetting reads the rows back into a map keyed by package and seeds the static map
 * only when it is empty. Both persist the map with StringUtils.saveAppConfigs after changing it,
 * and both do their work only on subscription.
 */
package io.evravio.domain.usecases.setting;

import android.content.Context;

import com.google.gson.Gson;

import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.AppsDao;
import io.evravio.domain.room.entity.AppConfig;
import io.evravio.service.networking.entities.AppSettingResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.core.StringUtils;
import app.core.TipsGoApiService;
import io.reactivex.Completable;
import io.reactivex.Single;

public class GetAppSettingUseCase {
    private final Context context;
    private final TipsGoApiService tipsGoApiService;
    private final SharedPreferenceHelper sharedPreferenceHelper;
    private final Gson gson;
    private final AppsDao appsDao;

    @Inject
    public GetAppSettingUseCase(Context context, TipsGoApiService tipsGoApiService, SharedPreferenceHelper sharedPreferenceHelper, Gson gson, AppsDao appsDao) {
        this.context = context;
        this.tipsGoApiService = tipsGoApiService;
        this.sharedPreferenceHelper = sharedPreferenceHelper;
        this.gson = gson;
        this.appsDao = appsDao;
    }

    public Completable execute() {
        return Completable.defer(() -> {
            // If the asset can't be read, loadJSONFromAsset returns null and Gson yields null. The
            // loop's access to data then throws, which the deferred Completable emits as an error.
            AppSettingResponse appSettingResponse = gson.fromJson(loadJSONFromAsset(), AppSettingResponse.class);
            // The static map is cleared before the loop. If a package name appears twice in the
            // asset, the map keeps the later entry, while both entries go to insertList.
            StringUtils.appConfigMap.clear();
            List<AppConfig> appConfigs = new ArrayList<>();
            for (AppSettingResponse.Data data : appSettingResponse.data) {
                io.evravio.modules.AppConfig appConfig = new io.evravio.modules.AppConfig(data.appname, data.packageName, data.showInAppView, data.ignore, data.lines, data.groupapp, true);
                StringUtils.appConfigMap.put(data.packageName, appConfig);
                AppConfig config = new AppConfig();
                config.appName = data.appname;
                config.packageName = data.packageName;
                config.showInAppView = data.showInAppView;
                config.ignore = data.ignore;
                config.lines = data.lines;
                config.groupApp = data.groupapp;
                config.voiceEnabled = "true";
                appConfigs.add(config);
            }
            // Rows are replaced only when the asset produced at least one entry, so an empty data
            // array leaves the table as it was while the static map stays cleared.
            if (StringUtils.appConfigMap.size() > 0) {
                appsDao.deleteAll();
                appsDao.insertList(appConfigs);
                StringUtils.saveAppConfigs(context);
            }
            return Completable.complete();
        });
    }

    public Single<Map<String, io.evravio.modules.AppConfig>> loadAppConfigSetting() {
        return Single.fromCallable(() -> {
            Map<String, io.evravio.modules.AppConfig> appConfigMap = new HashMap<>();
            List<AppConfig> apps = appsDao.getAllApps();
            for (AppConfig app : apps) {
                // A null flag means off; "true" in any case, or "", means on; any other value,
                // e.g. "false", means off.
                Boolean voiceStatus = false;
                if (app.voiceEnabled != null) {
                    if (app.voiceEnabled.equalsIgnoreCase("true") || app.voiceEnabled.equals(""))
                        voiceStatus = true;
                }
                io.evravio.modules.AppConfig appConfig = new io.evravio.modules.AppConfig(app.appName, app.packageName, app.showInAppView, app.ignore, app.lines, app.groupApp, voiceStatus);

                // If two rows share a package name, the first row returned by getAllApps wins.
                if (!appConfigMap.containsKey(app.packageName))
                    appConfigMap.put(app.packageName, appConfig);
            }

            // The static map is seeded only when empty, so entries already loaded by execute are
            // not overwritten with the database copy.
            if (StringUtils.appConfigMap.size() <= 0) {
                StringUtils.appConfigMap.putAll(appConfigMap);
                StringUtils.saveAppConfigs(context);

            }
            return appConfigMap;
        });
    }

    /**
     * Reads the asset in one read sized by available() and decodes it as UTF-8; an IOException is
     * printed and the method returns null.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = context.getAssets().open("settings/App_Settings.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
