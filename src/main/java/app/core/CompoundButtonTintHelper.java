/*
 * Keeps tint settings for one CompoundButton and reapplies them to its button drawable. The tint
 * setters record a value, raise its flag and apply at once. loadFromAttributes reads the XML
 * attributes: it sets the drawable, preferring buttonCompat over android:button, and routes tint
 * through CompoundButtonCompat. toggleSkipApply lets callers apply the tint on every other call.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

/**
 * Applies tint to a {@link android.widget.CompoundButton}.
 */
public class CompoundButtonTintHelper {
    /**
     * Flipped only by toggleSkipApply, where it decides whether a call applies the tint or just
     * resets.
     */
    public boolean skipNextApply;
    public final CompoundButton button;

    public CompoundButtonTintHelper(CompoundButton button) {
        this.button = button;
    }

    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * These flags separate "never set" from "set to null". A null list passed to setButtonTintList
     * still counts as set and is applied.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;

    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);

        if (buttonDrawable != null
                && (hasButtonTint || hasButtonTintMode)) {
            // Wrapping and mutating keep the tint from leaking to other drawables that share the
            // same constant state.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

            if (hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable, buttonTintList);
            }

            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
            }

            // The new wrapper must get the button's current state, or it shows the default state
            // until the next state change.
            if (buttonDrawable.isStateful()) {
                buttonDrawable.setState(button.getDrawableState());
            }

            // Replaces the button's drawable with the tinted wrapper, so the next apply wraps the
            // result again.
            button.setButtonDrawable(buttonDrawable);
        }
    }

    public int adjustWidth(int width) {
        // Only below API 17 is the drawable's intrinsic width added, e.g. 100 + 32 gives 132. On
        // newer APIs the width comes back unchanged.
        if (Build.VERSION.SDK_INT < 17) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
            if (buttonDrawable != null) {
                return width + buttonDrawable.getIntrinsicWidth();
            }
        }
        return width;
    }

    /**
     * Alternates: when the flag is clear it sets it and applies; when set it only clears it. Calls
     * one, three, five and so on apply the tint.
     */
    public void toggleSkipApply() {
        if (skipNextApply) {
            skipNextApply = false;
        } else {
            skipNextApply = true;
            applyButtonTint();
        }
    }


    public void setButtonTintList(ColorStateList buttonTintList) {
        this.buttonTintList = buttonTintList;
        hasButtonTint = true;

        applyButtonTint();
    }

    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    public void setButtonTintMode(PorterDuff.Mode buttonTintMode) {
        this.buttonTintMode = buttonTintMode;
        hasButtonTintMode = true;

        applyButtonTint();
    }

    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = button.getContext();
        int[] val = AppCompatStyleable.CompoundButton;
        final TintTypedArray typedArray =
                TintTypedArray.obtainStyledAttributes(
                        context,
                        attrs,
                        val,
                        defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable(button, button.getContext(), val, attrs, typedArray.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            boolean buttonDrawableLoaded = false;
            if (typedArray.hasValue(AppCompatStyleable.CompoundButton_buttonCompat)) {
                final int resourceId =
                        typedArray.getResourceId(AppCompatStyleable.CompoundButton_buttonCompat, 0);

                // A resource id of 0 means none was given. A NotFoundException leaves
                // buttonDrawableLoaded false, so android:button is tried next.
                if (resourceId != 0) {
                    try {
                        button.setButtonDrawable(ThemeResources.getDrawable(button.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Fall back to default implementation
                    }
                }
            }

            // android:button is read only when buttonCompat supplied no drawable.
            if (!buttonDrawableLoaded && typedArray.hasValue(AppCompatStyleable.CompoundButton_android_button)) {
                final int resourceId =
                        typedArray.getResourceId(AppCompatStyleable.CompoundButton_android_button, 0);
                if (resourceId != 0) {
                    button.setButtonDrawable(
                            ThemeResources.getDrawable(button.getContext(),
                                    resourceId));
                }
            }

            if (typedArray.hasValue(AppCompatStyleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(button, typedArray.getColorStateList(AppCompatStyleable.CompoundButton_buttonTint));
            }

            if (typedArray.hasValue(AppCompatStyleable.CompoundButton_buttonTintMode)) {
                // A missing integer reads as -1, and parseTintMode then falls back to null.
                CompoundButtonCompat.setButtonTintMode(button, DrawableUtils.parseTintMode(typedArray.getInt(AppCompatStyleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            // Recycles the typed array in finally, so it is released even when loading a drawable
            // throws.
            typedArray.recycle();
        }
    }


}
