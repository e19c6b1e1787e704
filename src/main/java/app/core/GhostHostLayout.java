package app.core;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the GhostViews of a view group in that group's overlay; it leaves the overlay when its
 * last ghost is removed.
 */
@SuppressLint("ViewConstructor")
public class GhostHostLayout extends FrameLayout {

    private final ViewGroup parent;

    public GhostHostLayout(ViewGroup parent) {
        super(parent.getContext());
        setClipChildren(false);
        this.parent = parent;
        parent.setTag(ViewIds.GHOST_HOST, this);
        parent.getOverlay().add(this);
    }

    /** The host of the group, or null when the group has none. */
    public static GhostHostLayout getHost(ViewGroup parent) {
        return (GhostHostLayout) parent.getTag(ViewIds.GHOST_HOST);
    }

    /** Moves the host to the top of the overlay, so a new ghost draws above the group's other overlays. */
    public void prepareForGhost() {
        parent.getOverlay().remove(this);
        parent.getOverlay().add(this);
    }

    public void addGhostView(GhostView ghostView) {
        addView(ghostView);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (getChildCount() == 0) {
            parent.setTag(ViewIds.GHOST_HOST, null);
            parent.getOverlay().remove(this);
        }
    }
}
