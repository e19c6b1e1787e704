/*
 * Exposes one eagerly created, shared Provider2 instance through a static accessor.
 */
package app.core;

public final class ProviderSingleton extends Provider2 {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();

    public static Provider2 getInstance() {
        return INSTANCE;
    }
}
