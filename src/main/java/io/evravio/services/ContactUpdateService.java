/*
 * Started service that runs the contact update once per start command. The work subscribes on the
 * io scheduler and its outcome is handled on the main thread. Success and error both stop the
 * service for that start id. Subscriptions sit in a bag that is disposed in onDestroy.
 */
package io.evravio.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.evravio.domain.usecases.contacts.UpdateContactsUseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.core.AppLog;
import app.core.DisposableBag;
import core.Injector;

/**
 * Brings the stored users' names up to date with the device's contacts off the main thread, then
 * stops.
 */
public class ContactUpdateService extends Service {

    @Inject
    public UpdateContactsUseCase updateContactsUseCase;

    public final DisposableBag disposables = new DisposableBag();

    @Override
    public void onCreate() {
        Injector.inject(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start adds its own subscription, so overlapping starts run separate updates side by
        // side.
        disposables.add(updateContactsUseCase.updateAllContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> stopSelf(startId), error -> {
                    AppLog.error("Contacts not updated :: %s", error.getLocalizedMessage());
                    stopSelf(startId);
                }));
        // The service is not restarted if it is killed; an unfinished update is simply dropped.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels any update still running when the service is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
