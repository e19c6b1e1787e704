package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A plain Handler on the looper passed in.
 */
public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
