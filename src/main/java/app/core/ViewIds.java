package app.core;

/**
 * View tag ids from androidx.transition.
 */
public final class ViewIds {

    /** Tags a view with the GhostView that draws it. */
    public static final int GHOST_VIEW = androidx.transition.R.id.ghost_view;

    /** Tags a view group with its GhostHostLayout. */
    public static final int GHOST_HOST = androidx.transition.R.id.ghost_view_holder;

    private ViewIds() {
    }
}
