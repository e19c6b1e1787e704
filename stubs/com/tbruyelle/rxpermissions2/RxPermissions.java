/*
 * Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions is not served by Maven
 * Central). Only request(String...) is kept: it asks through the activity's own runtime
 * permission API (its ActivityResultRegistry) and emits once whether every permission was granted.
 */
package com.tbruyelle.rxpermissions2;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * An empty permission list is not rejected here, unlike RxPermissions, which throws
     * IllegalArgumentException when request gets no permission.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> new Handler(Looper.getMainLooper()).post(() -> {
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "rx_permissions_" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        boolean granted = result.size() == permissions.length;
                        for (Boolean value : result.values()) {
                            granted &= Boolean.TRUE.equals(value);
                        }
                        emitter.onNext(granted);
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        }));
    }
}
