/*
 * Wraps a byte array without copying it: getData hands out that same array, and toByteArray
 * returns a copy. Case folding and the text forms go through okio's ByteString, and digests go
 * through MessageDigest. write links the array into a DataBuffer's circular segment list, so the
 * buffer reads these bytes in place. Equality compares contents, and the hash is computed on first
 * use and kept in a field that setCachedHashCode can also set.
 */
package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import okio.ByteString;

/**
 * An immutable sequence of bytes; the text forms are okio's ByteString's.
 */
public class ByteSequence {

    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    private final byte[] data;
    /** 0 until hashCode has been computed. */
    private int hashCode;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }

    public int size() {
        return data.length;
    }

    public final int length() {
        return size();
    }

    public byte getByte(int pos) {
        return data[pos];
    }

    public byte[] toByteArray() {
        return data.clone();
    }

    public String base64() {
        return ByteString.of(data).base64();
    }

    public String hex() {
        return ByteString.of(data).hex();
    }

    public ByteSequence toAsciiLowercase() {
        return new ByteSequence(ByteString.of(data).toAsciiLowercase().toByteArray());
    }

    public ByteSequence digest(String algorithm) {
        try {
            return new ByteSequence(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Appends byteCount bytes from offset to the buffer, sharing this sequence's array. */
    public void write(DataBuffer buffer, int offset, int byteCount) {
        // Setting shared to true and owner to false means the segment may not write to the array,
        // so this sequence's bytes stay as they are.
        ByteSegment segment = new ByteSegment(data, offset, offset + byteCount, true, false);
        // An empty buffer gets a one-segment ring whose prev and next are the segment itself.
        // Otherwise head.prev is the tail, so push appends the new segment at the end.
        if (buffer.head == null) {
            segment.prev = segment;
            segment.next = segment;
            buffer.head = segment;
        } else {
            buffer.head.prev.push(segment);
        }
        buffer.setSize(buffer.getSize() + byteCount);
    }

    public boolean rangeEquals(int offset, ByteSequence other, int otherOffset, int byteCount) {
        // Swaps sides so that the other sequence checks the bounds against its own array. For
        // example, rangeEquals(2, o, 0, 3) runs o.rangeEquals(0, data, 2, 3).
        return other.rangeEquals(otherOffset, data, offset, byteCount);
    }

    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Out-of-range arguments give false instead of throwing. With a 4-byte array, offset 2 and
        // byteCount 3 fail because 2 <= 4 - 3 is false.
        return offset >= 0 && offset <= data.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && ByteUtils.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
    }

    public final int cachedHashCode() {
        return hashCode;
    }

    public final void setCachedHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteSequence) {
            ByteSequence other = (ByteSequence) obj;
            return other.size() == data.length && other.rangeEquals(0, data, 0, data.length);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet, so an array whose hash really is 0 is
        // hashed again on every call.
        if (hashCode == 0) {
            hashCode = Arrays.hashCode(data);
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "[size=" + data.length + " hex=" + hex() + "]";
    }
}
