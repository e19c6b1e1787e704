package app.core;

/**
 * Array copying.
 */
public final class ArrayCopy {

    private ArrayCopy() {
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset; returns destination. */
    public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
