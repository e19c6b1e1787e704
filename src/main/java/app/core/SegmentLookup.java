package app.core;

import java.util.Arrays;

/**
 * Finds the segment of a SegmentedByteString that holds a byte.
 */
public final class SegmentLookup {

    private SegmentLookup() {
    }

    /** Binary search of pos over the cumulative end offsets at the start of the directory. */
    public static int segmentIndex(SegmentedByteString bytes, int pos) {
        int i = Arrays.binarySearch(bytes.getDirectory(), 0, bytes.getSegments().length, pos + 1);
        return i >= 0 ? i : ~i;
    }
}
