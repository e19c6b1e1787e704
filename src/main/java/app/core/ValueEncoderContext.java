package app.core;

import java.io.IOException;

/**
 * Encodes the one value of a field.
 */
public interface ValueEncoderContext {

    ValueEncoderContext encodeString(String value) throws IOException;

    ValueEncoderContext encodeBoolean(boolean value) throws IOException;
}
