/*
 * Writes one app's status or voice status to the apps table through AppsDao. Each write is wrapped
 * in a Completable that runs the update only when subscribed, on the subscriber's thread.
 */
package io.evravio.domain.usecases.setting;

import io.evravio.domain.room.dao.AppsDao;

import javax.inject.Inject;

import io.reactivex.Completable;

public class UpdateAppSettingUseCase {
    private final AppsDao appsDao;

    @Inject
    public UpdateAppSettingUseCase(AppsDao appsDao) {
        this.appsDao = appsDao;
    }

    public Completable updateAppStatus(String pkg, String appStatus) {
        return Completable.defer(()->{
            appsDao.updateAppStatus(pkg, appStatus);
            return Completable.complete();
        });
    }

    public Completable updateAppVoiceStatus(String pkg, String appStatus) {
        return Completable.defer(()->{
            appsDao.updateVoiceStatus(pkg, appStatus);
            return Completable.complete();
        });
    }
}
