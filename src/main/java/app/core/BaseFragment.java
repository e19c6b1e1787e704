package app.core;

/**
 * Base of the timeline fragments (the same base as core.BaseFragment).
 */
public abstract class BaseFragment<VM> extends core.BaseFragment<VM> {
}
