/*
 * Re-exports AppCompat's CompoundButton styleable array and its index constants, so app code can
 * read those attributes from one place.
 */
package app.core;

import androidx.appcompat.R;

/**
 * AppCompat's CompoundButton attributes (androidx.appcompat.R.styleable).
 */
public final class AppCompatStyleable {

    /**
     * Each CompoundButton_* constant is an index into the TypedArray obtained with this array.
     */
    public static final int[] CompoundButton = R.styleable.CompoundButton;
    public static final int CompoundButton_android_button = R.styleable.CompoundButton_android_button;
    public static final int CompoundButton_buttonCompat = R.styleable.CompoundButton_buttonCompat;
    public static final int CompoundButton_buttonTint = R.styleable.CompoundButton_buttonTint;
    public static final int CompoundButton_buttonTintMode = R.styleable.CompoundButton_buttonTintMode;

    private AppCompatStyleable() {
    }
}
