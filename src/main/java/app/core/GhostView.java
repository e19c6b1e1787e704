/*
 * Draws a copy of a view inside a host layout while the real view is hidden, placing that copy
 * with a stored matrix. addGhost creates or reuses the GhostView tagged on the view and moves it
 * between hosts while carrying over its reference count; removeGhost decrements that count and
 * detaches the ghost when it runs out. Attaching and detaching switches the real view's transition
 * visibility and registers or removes a pre-draw listener. That listener also ends a pending view
 * transition recorded by attachToGroup, once.
 */
package app.core;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

@SuppressLint("ViewConstructor")
public class GhostView extends ViewGroup implements OverlayHost {

	public final View ghostedView;
	/**
	 * Number of outstanding addGhost calls; removeGhost takes the ghost out of its host when this
	 * drops to zero or below.
	 */
	public int ghostCount;
	/**
	 * Set together with originalView by attachToGroup, and cleared by the pre-draw listener after
	 * it ends originalView's transition in this parent.
	 */
	public ViewGroup originalParent;
	public View originalView;

	/**
	 * Matrix applied to the canvas in onDraw; set when the ghost is created, and replaced when
	 * addGhost is later given a non-null matrix.
	 */
	public Matrix transform;

	public GhostView(View view) {
		super(view.getContext());
		ghostedView = view;
		// A ViewGroup skips onDraw by default, so this flag is needed for the ghost to draw at
		// all.
		setWillNotDraw(false);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
	}

	/**
	 * Ghosts the view into the host layout of {@code viewGroup} and increments its reference count.
	 * If {@code viewMatrix} is null, it is calculated from the view's current position.
	 * <p>
	 * Callers should call {@link #removeGhost(View)} when the ghost is no longer needed.
	 * </p>
	 *
	 * @param view
	 * 	The view to have its visibility managed
	 * @param viewGroup
	 * 	The view group whose host layout receives the ghost
	 * @param viewMatrix
	 * 	The matrix used to position the ghosted view or null if the matrix should be calculated
	 *
	 * @return The GhostView drawing the view
	 */
	public static GhostView addGhost(View view, ViewGroup viewGroup, Matrix viewMatrix) {

		// calculateMatrix casts the view's parent to ViewGroup, so any other kind of parent is
		// rejected here.
		if (!(view.getParent() instanceof ViewGroup)) {
			throw new IllegalArgumentException("Ghosted views must be parented by a ViewGroup");
		}

		// The host is null when viewGroup has none yet; one is then created below.
		GhostHostLayout outlay = GhostHostLayout.getHost(viewGroup);

		GhostView ghostView = getGhost(view);

		int previousRefCount = 0;

		if (ghostView != null) {
			GhostHostLayout previousGhostHost = (GhostHostLayout) ghostView.getParent();

			// A ghost in a different host is removed and rebuilt, but its count is kept so earlier
			// addGhost calls still need matching removeGhost calls. Example: count 2 in host A,
			// then addGhost into host B gives a new ghost with count 3.
			if (previousGhostHost != outlay) {
				previousRefCount = ghostView.ghostCount;

				previousGhostHost.removeView(ghostView);
				ghostView = null;
			}
		}

		if (ghostView == null) {

			if (viewMatrix == null) {
				viewMatrix = new Matrix();
				calculateMatrix(view, viewGroup, viewMatrix);
			}

			ghostView = new GhostView(view);
			ghostView.setTransform(viewMatrix);

			if (outlay == null) {
				outlay = new GhostHostLayout(viewGroup);
			} else {
				outlay.prepareForGhost();
			}

			// Both the host and the ghost keep their current left and top and take viewGroup's
			// width and height.
			setLayoutBounds(viewGroup, outlay);
			setLayoutBounds(viewGroup, ghostView);

			outlay.addGhostView(ghostView);
			// previousRefCount is 0 for a brand new ghost; the increment below brings it to 1.
			ghostView.ghostCount = previousRefCount;
		} else if (viewMatrix != null) {
			ghostView.setTransform(viewMatrix);
		}

		ghostView.ghostCount++;

		return ghostView;
	}

	/**
	 * Resets matrix, then composes the view parent's local-to-global transform, a pre-translation
	 * undoing the parent's scroll, and a global-to-local transform for sourceVG.
	 */
	public static void calculateMatrix(View view, ViewGroup sourceVG, Matrix matrix) {
		ViewGroup desVG = (ViewGroup) view.getParent();
		matrix.reset();
		ViewTransformHelper.transformToGlobal(desVG, matrix);
		matrix.preTranslate(-desVG.getScrollX(), -desVG.getScrollY());
		ViewTransformHelper.transformToLocal(sourceVG, matrix);
	}

	public static void setLayoutBounds(View source, View dest) {

		// Keeps dest's left and top and sizes it to source's width and height.
		ViewTransformHelper.setBounds(dest, dest.getLeft(), dest.getTop(), dest.getLeft() + source.getWidth(), dest.getTop() + source.getHeight());
	}

	public static GhostView getGhost(View view) {
		// The tag is only set in onAttachedToWindow and cleared in onDetachedFromWindow, so this
		// returns null for a ghost that is not in a window.
		return (GhostView) view.getTag(ViewIds.GHOST_VIEW);
	}

	public static void removeGhost(View view) {
		final GhostView ghostView = getGhost(view);

		// Nothing happens without a ghost; once the count reaches zero, removing the ghost from
		// its host detaches it, which runs onDetachedFromWindow and restores the real view.
		if (ghostView != null && --ghostView.ghostCount <= 0) {
			final GhostHostLayout parent = (GhostHostLayout) ghostView.getParent();
			parent.removeView(ghostView);
		}
	}

	public static void setGhost(View view, GhostView ghostView) {
		view.setTag(ViewIds.GHOST_VIEW, ghostView);
	}

	@Override
	public void attachToGroup(ViewGroup owner, View ghostView) {
		originalParent = owner;
		originalView = ghostView;
	}

	public void setTransform(Matrix matrix) {
		transform = matrix;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		setGhost(ghostedView, this);

		final ViewTreeObserver treeObserver = ghostedView.getViewTreeObserver();
		treeObserver.addOnPreDrawListener(preDrawListener);

		// The real view is hidden and its parent is invalidated so that the parent redraws without
		// it.
		ViewTransformHelper.setTransitionVisibility(ghostedView, View.INVISIBLE);

		if (ghostedView.getParent() != null) {
			((View) ghostedView.getParent()).invalidate();
		}
	}

	@Override
	public void onDetachedFromWindow() {

		ghostedView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

		// Undoes the attach steps in reverse: listener removed, visibility restored, tag cleared,
		// parent redrawn.
		ViewTransformHelper.setTransitionVisibility(ghostedView, View.VISIBLE);

		setGhost(ghostedView, null);

		if (ghostedView.getParent() != null) {
			((View) ghostedView.getParent()).invalidate();
		}

		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas) {
		// A reorder barrier is turned on before drawing and off after it, around drawing through
		// transform.
		CanvasHelper.setReorderBarrier(canvas, true);
		canvas.setMatrix(transform);
		// Visibility is switched to VISIBLE only for the invalidate call and set back to INVISIBLE
		// before drawChild.
		ViewTransformHelper.setTransitionVisibility(ghostedView, View.VISIBLE);
		ghostedView.invalidate();
		ViewTransformHelper.setTransitionVisibility(ghostedView, View.INVISIBLE);
		drawChild(canvas, ghostedView, getDrawingTime());
		CanvasHelper.setReorderBarrier(canvas, false);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Only the ghost currently tagged on the view mirrors its visibility: showing the ghost
		// hides the real view, and hiding it shows the real view.
		if (getGhost(ghostedView) == this) {
			ViewTransformHelper.setTransitionVisibility(ghostedView, visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
		}
	}

	/**
	 * Runs before each draw of the ghosted view's tree. It schedules a redraw of the ghost, ends
	 * any pending transition once, and returns true so drawing goes ahead.
	 */
	public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {

			ViewCompatHelper.postInvalidateOnAnimation(GhostView.this);

			if (originalParent != null && originalView != null) {

				originalParent.endViewTransition(originalView);

				ViewCompatHelper.postInvalidateOnAnimation(originalParent);

				originalParent = null;
				originalView = null;
			}

			return true;
		}
	};
}
