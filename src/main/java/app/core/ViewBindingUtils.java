/*
 * Static lookups that view-binding code calls. Each one forwards the view, the id and the "who"
 * description, which ButterKnife puts in its error message when a lookup or cast fails.
 */
package app.core;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view lookups of the view bindings, handed on to ButterKnife's runtime Utils.
 */
public final class ViewBindingUtils {

    private ViewBindingUtils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /**
     * This overload goes through findRequiredView, so a missing view fails here just as in the
     * required lookup. The typed overloads below return null for a missing view.
     */
    public static View findView(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findOptionalViewAsType(source, id, who, cls);
    }

    /**
     * Casts a view that was already found to cls, failing with the who text when the type does not
     * match.
     */
    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    public static <T> T castParam(Object value, String from, int fromPos, String to, int toPos,
            Class<T> cls) {
        return Utils.castParam(value, from, fromPos, to, toPos, cls);
    }
}
