package app.core;

import android.graphics.Canvas;
import android.os.Build;

/**
 * Turns Z reordering of a canvas on and off.
 */
public final class CanvasHelper {

    private CanvasHelper() {
    }

    /**
     * With the barrier on, children drawn next are ordered by their Z; before API 29 the platform
     * offers no public call, and the canvas is left as it is.
     */
    public static void setReorderBarrier(Canvas canvas, boolean enable) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (enable) {
                canvas.enableZ();
            } else {
                canvas.disableZ();
            }
        }
    }
}
