/*
 * Handler bound to whichever Looper is passed in; it adds no behavior of its own.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler extends Handler {
	public MainThreadHandler(Looper looper) {
		super(looper);
	}
}
