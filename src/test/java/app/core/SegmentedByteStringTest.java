package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A segmented byte string written into a buffer in part. */
public class SegmentedByteStringTest {

    @Test public void writingPartOfItGrowsTheBufferByTheBytesWritten() {
        SegmentedByteString bytes = new SegmentedByteString(new byte[][]{"abc".getBytes(), "defgh".getBytes()}, new int[]{3, 8, 0, 0});
        DataBuffer buffer = new DataBuffer();
        bytes.write(buffer, 0, 4);
        assertEquals(4, buffer.getSize());
    }
}
