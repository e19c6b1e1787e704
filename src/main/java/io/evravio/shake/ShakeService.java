/*
 * Runs as a sticky, unbound service that subscribes to a shake stream from ShakeSource on creation
 * and passes each emission to ShakeDetector.handleShake with the application context, disposing
 * the subscription on destroy.
 */
package io.evravio.shake;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import app.core.ShakeDetector;
import app.core.ShakeSource;
import app.core.SourceObservable;

public class ShakeService extends Service {

    public Disposable subscription;
    public Context mContext;
    public SourceObservable<?> observable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before subscribing, because handleShake reads it on every shake.
        mContext = getApplicationContext();

        observable = ShakeSource.create(this);
        // The emitted value is ignored, so only the arrival of an event matters.
        subscription = observable.subscribe(ignored -> handleShake()) ;
    }


    private void handleShake() {
        ShakeDetector.handleShake(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.dispose() ;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
