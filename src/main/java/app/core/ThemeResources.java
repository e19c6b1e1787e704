/*
 * Static helpers that look up colour state lists and drawables by resource id, delegating to
 * ColorResources and to the object returned by DrawableLookup.get().
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

@SuppressLint({"RestrictedAPI"})
public final class ThemeResources {

  public static ColorStateList getColorStateList(Context context, int i) {
    return ColorResources.getColorStateList(context, i);
  }

  public static Drawable getDrawable(Context context, int i) {
    return DrawableLookup.get().getDrawable(context, i);
  }
}
