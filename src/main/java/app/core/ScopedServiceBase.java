package app.core;

/**
 * Adds nothing to ServiceScope; it only gives that scope its own type.
 */
public class ScopedServiceBase extends ServiceScope {
}
