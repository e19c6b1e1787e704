package app.core;

import java.io.IOException;

/**
 * Writes single field values; inline values are written without their field header.
 */
public interface FieldEncoder {

    void writeString(FieldDescriptor field, String value, boolean inline) throws IOException;

    void writeInt(FieldDescriptor field, int value, boolean inline) throws IOException;
}
