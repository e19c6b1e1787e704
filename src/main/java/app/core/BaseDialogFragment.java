package app.core;

/**
 * Base dialog fragment (the same base as core.BaseDialogFragment).
 */
public abstract class BaseDialogFragment extends core.BaseDialogFragment {
}
