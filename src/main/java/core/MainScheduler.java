/*
 * Gives RxAndroid's main-thread scheduler; get and mainThread return the same scheduler.
 */
package core;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * RxAndroid's main-thread scheduler under another name.
 */
public final class MainScheduler {

    private MainScheduler() {
    }

    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
