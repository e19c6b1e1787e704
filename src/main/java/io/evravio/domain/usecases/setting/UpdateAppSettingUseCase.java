package io.evravio.domain.usecases.setting;

import io.evravio.domain.room.dao.AppsDao;

import javax.inject.Inject;

import app.core.lh;

/**
 * Both methods write per-package values as strings. A later GetAppSettingUseCase.execute replaces
 * them, since it rebuilds every row.
 */
public class UpdateAppSettingUseCase {
    private final AppsDao appsDao;

    @Inject
    public UpdateAppSettingUseCase(AppsDao appsDao) {
        this.appsDao = appsDao;
    }

    public lh updateAppStatus(String pkg, String appStatus) {
        return lh.d(()->{
            appsDao.updateAppStatus(pkg, appStatus);
            return lh.b();
        });
    }

    public lh updateAppVoiceStatus(String pkg, String appStatus) {
        return lh.d(()->{
            appsDao.updateVoiceStatus(pkg, appStatus);
            return lh.b();
        });
    }
}
