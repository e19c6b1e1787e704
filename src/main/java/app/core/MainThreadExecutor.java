/*
 * Runs each command by posting it to a handler built on the supplied looper, not on the caller's
 * thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    public final Handler handler;

    public MainThreadExecutor(Looper mainLooper) {
        this.handler = new LooperHandler(mainLooper);
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
