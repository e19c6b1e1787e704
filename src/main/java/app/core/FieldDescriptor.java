package app.core;

/**
 * Identifies the field that an encoded value belongs to.
 */
public final class FieldDescriptor {
}
