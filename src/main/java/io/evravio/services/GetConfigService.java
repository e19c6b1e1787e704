/*
 * Started service that runs the settings use case once per start command. The work runs on the
 * provider's io scheduler and the outcome is handled on its ui scheduler. Success and error both
 * stop the service for that start id, and pending work is disposed in onDestroy.
 */
package io.evravio.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.evravio.domain.usecases.setting.GetAppSettingUseCase;

import javax.inject.Inject;

import app.core.AppLog;
import app.core.DisposableBag;
import app.core.SchedulerProvider2;
import core.Injector;

/**
 * Loads the apps' settings into the database and the settings cache off the main thread, then
 * stops.
 */
public class GetConfigService extends Service {

    @Inject
    public GetAppSettingUseCase appSettingUseCase;

    @Inject
    public SchedulerProvider2 schedulerProvider;

    public final DisposableBag disposables = new DisposableBag();

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so both the use case and the scheduler provider
        // are set before any start command arrives.
        Injector.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        disposables.add(appSettingUseCase.execute()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(() -> stopSelf(startId), error -> {
                    // The error is logged, not rethrown; the service stops either way.
                    AppLog.error("App settings not loaded :: %s", error.getLocalizedMessage());
                    stopSelf(startId);
                }));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cancels a load still in flight when the service goes away.
        disposables.dispose();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
