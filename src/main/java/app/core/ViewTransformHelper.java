/*
 * Each method uses the platform call on API 29 and later, and otherwise rebuilds its effect from
 * public View calls. The two matrix methods recurse up the parent chain, so the root's step is
 * added first and the given view's step last.
 */
package app.core;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

/**
 * View geometry and visibility calls used by GhostView.
 */
public final class ViewTransformHelper {

    private ViewTransformHelper() {
    }

    /** Changes the matrix from the view's local coordinates to window coordinates. */
    public static void transformToGlobal(View view, Matrix matrix) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.transformMatrixToGlobal(matrix);
            return;
        }
        // Before API 29 the root's transform is built first by recursion. preTranslate and
        // preConcat then make each nested view's offset act on points before the outer ones.
        // Example: a view at left 10, top 20 inside a root at the window origin that is scrolled
        // down by 5 maps its point (0,0) to window (10,15).
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformToGlobal(parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            matrix.preConcat(viewMatrix);
        }
    }

    /** Changes the matrix from window coordinates to the view's local coordinates. */
    public static void transformToLocal(View view, Matrix matrix) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.transformMatrixToLocal(matrix);
            return;
        }
        // Reverses the walk above. After the parents' steps, postTranslate adds back the parent
        // scroll and removes the view's offset, so in the same example window (10,15) returns to
        // (0,0). A view matrix that cannot be inverted is skipped.
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View parentView = (View) parent;
            transformToLocal(parentView, matrix);
            matrix.postTranslate(parentView.getScrollX(), parentView.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix viewMatrix = view.getMatrix();
        if (!viewMatrix.isIdentity()) {
            Matrix inverted = new Matrix();
            if (viewMatrix.invert(inverted)) {
                matrix.postConcat(inverted);
            }
        }
    }

    public static void setBounds(View view, int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setLeftTopRightBottom(left, top, right, bottom);
        } else {
            view.setLeft(left);
            view.setTop(top);
            view.setRight(right);
            view.setBottom(bottom);
        }
    }

    /** Sets the visibility without the effects of setVisibility (no layout pass, no focus change). */
    public static void setTransitionVisibility(View view, int visibility) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setTransitionVisibility(visibility);
        } else {
            view.setVisibility(visibility);
        }
    }
}
