package app.core;

/**
 * A buffer of bytes held in a circular list of segments.
 */
public final class DataBuffer {

    /** The first segment, or null when the buffer is empty. */
    public ByteSegment head;
    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
