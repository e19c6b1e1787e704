package app.core;

/**
 * Adds no members; it only narrows the bound on the containing type.
 */
public final class ExtensionFieldType<ContainingType extends com.google.android.gms.internal.firebase_auth_api.c, Type>
        extends ExtensionBase<ContainingType, Type> {}
