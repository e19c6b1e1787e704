package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View calls handed on to ViewCompat.
 */
public final class ViewCompatHelper {

    private ViewCompatHelper() {
    }

    public static void postInvalidateOnAnimation(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
