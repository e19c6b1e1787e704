package app.core;

/**
 * Adds nothing to BaseFailure; both arguments pass to its constructor.
 */
public final class NamedFailure extends BaseFailure {
    public NamedFailure(String str, FailureDetail detail) {
        super(str, detail);
    }
}
