/*
 * Gives callers RxAndroid's main-thread scheduler, so work observed on it runs on the Android UI
 * thread.
 */
package app.core;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * RxAndroid's AndroidSchedulers under another name.
 */
public final class UiSchedulers {

    private UiSchedulers() {
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
