package app.core;

/**
 * Base type of the shared provider instance (ProviderSingleton.INSTANCE); it has no members.
 */
public class Provider2 {
}
