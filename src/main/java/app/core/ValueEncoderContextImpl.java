/*
 * Writes one value for the current field through the wrapped FieldEncoder. reset sets the field
 * and inline flag and clears valueEncoded, so it must run before each field is encoded.
 */
package app.core;

import java.io.IOException;

public final class ValueEncoderContextImpl implements ValueEncoderContext {
    public boolean valueEncoded = false;
    public FieldDescriptor currentField;
    public boolean inline = false;
    public final FieldEncoder objectEncoder;

    public ValueEncoderContextImpl(FieldEncoder dataEncoder) {
        this.objectEncoder = dataEncoder;
    }

    public final void reset(FieldDescriptor field, boolean inline) {
        this.valueEncoded = false;
        this.currentField = field;
        this.inline = inline;
    }

    @Override
    public final ValueEncoderContext encodeString(String value) throws IOException {
        // The check comes before writing, so a second value throws before anything reaches the
        // encoder.
        markValueEncoded();
        this.objectEncoder.writeString(this.currentField, value, this.inline);
        return this;
    }

    @Override
    public final ValueEncoderContext encodeBoolean(boolean value) throws IOException {
        markValueEncoded();
        // Booleans are written as the int 1 or 0.
        this.objectEncoder.writeInt(this.currentField, value ? 1 : 0, this.inline);
        return this;
    }

    // Only one value may be written per context until reset is called.
    public final void markValueEncoded() {
        if (this.valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueEncoded = true;
    }
}
