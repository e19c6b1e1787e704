package app.core;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat under the name the screens use (getColor, getColorStateList, getDrawable).
 */
public class ColorResources extends ContextCompat {

    protected ColorResources() {
    }
}
