/*
 * Hides the soft keyboard through the input method service, using the window token of a view shown
 * in the activity.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helper.
 */
public final class InputUtils {

    private InputUtils() {
    }

    /** Hides the soft keyboard shown for the given view. */
    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the service is unavailable. Flag 0 hides the keyboard even if the
        // user opened it explicitly.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
