package app.core;

/**
 * A slice of a byte array in a DataBuffer's circular list of segments.
 */
public final class ByteSegment {

    public final byte[] data;
    /** The first readable byte. */
    public int pos;
    /** The first byte after the readable ones. */
    public int limit;
    /** True when the array is also used by other segments or byte sequences. */
    public boolean shared;
    /** True when this segment may write to the array. */
    public boolean owner;
    public ByteSegment next;
    public ByteSegment prev;

    public ByteSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Inserts the segment after this one and returns it. */
    public ByteSegment push(ByteSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }
}
