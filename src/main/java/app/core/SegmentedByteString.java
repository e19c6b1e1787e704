/*
 * Holds a byte sequence as slices of several byte arrays, found through directory. Its first
 * segments.length entries are cumulative end offsets in the logical sequence; the next
 * segments.length entries are each segment's start position in its own array. Range methods find
 * the first segment with SegmentLookup.segmentIndex and clip each slice to the requested range.
 * Text, hex, base64 and lowercase forms instead copy everything into one ByteSequence through
 * materialize. The hash is computed once and stored through the base class.
 */
package app.core;

import java.security.MessageDigest;

/**
 * An immutable byte string composed of segmented byte array.
 */

public final class SegmentedByteString extends ByteSequence {



	public final transient byte[][] segments;
	/**
	 * Example: segments A and B using 3 and 5 bytes, starting at positions 2 and 0, give directory
	 * {3, 8, 2, 0} and a size of 8.
	 */
	public final transient int[] directory;

	public SegmentedByteString(byte[][] segments, int[] directory) {
		// The base is built from the empty sequence's data; the methods here read bytes from
		// segments and directory instead.
		super(ByteSequence.EMPTY.getData());
		NullChecks.checkParameter(segments, "segments");
		NullChecks.checkParameter(directory, "directory");
		this.segments = segments;
		this.directory = directory;
	}



	public final byte[][] getSegments() {
		return segments;
	}

	public final int[] getDirectory() {
		return directory;
	}

	@Override
	public void write(DataBuffer buffer, int offset, int byteCount) {
		NullChecks.checkParameter(buffer, "buffer");
		int endIndex = offset + byteCount;
		int segment = SegmentLookup.segmentIndex(this, offset);
		while (offset < endIndex) {
			// With directory {3, 8, 2, 0}, offset 4 and byteCount 3: segment is 1, segmentOffset
			// 3, segmentSize 5, segmentPos 0, byteCountInSegment min(7, 8) minus 4 gives 3, and
			// start is 1.
			int segmentOffset = segment == 0 ? 0 : getDirectory()[segment - 1];
			int segmentSize = getDirectory()[segment] - segmentOffset;
			int segmentPos = getDirectory()[getSegments().length + segment];
			int byteCountInSegment = Math.min(endIndex, segmentSize + segmentOffset) - offset;
			int start = segmentPos + (offset - segmentOffset);
			ByteSegment newSegment = new ByteSegment(getSegments()[segment], start, start + byteCountInSegment, true, false);
			ByteSegment head = buffer.head;
			// An empty buffer gets the new segment as a one-element ring pointing to itself;
			// otherwise the segment is passed to push on the tail, which is head.prev.
			if (head == null) {
				newSegment.prev = newSegment;
				newSegment.next = newSegment;
				buffer.head = newSegment;
			} else {
				if (head == null) {
					NullChecks.throwNpe();
				}
				ByteSegment tail = head.prev;
				if (tail == null) {
					NullChecks.throwNpe();
				}
				tail.push(newSegment);
			}

			offset += byteCountInSegment;
			segment++;
		}
		// The buffer size grows by byteCount once, after every slice has been linked.
		buffer.setSize(buffer.getSize() + byteCount);

	}

	@Override
	public String base64() {
		return materialize().base64();
	}

	/**
	 * Copies each segment's used slice to its cumulative offset in one array of length() bytes.
	 */
	public byte[] joinSegments() {
		byte[] result = new byte[length()];
		int length = getSegments().length;
		for (int segmentOffset = 0, index = 0; index < length; index++) {
			int segmentPos = getDirectory()[length + index];
			int nextSegmentOffset = getDirectory()[index];
			byte[] segmentBytes = getSegments()[index];
			int byteCount = nextSegmentOffset - segmentOffset;
			ArrayCopy.copyInto(segmentBytes, result, segmentOffset, segmentPos, segmentPos + byteCount);
			segmentOffset = nextSegmentOffset;
		}
		return result;
	}

	public final ByteSequence materialize() {
		return new ByteSequence(joinSegments());
	}

	/**
	 * Feeds each slice in order, so the digest equals the digest of the contiguous bytes. Checked
	 * exceptions such as an unknown algorithm leave through rethrow without being declared.
	 */
	@Override
	public ByteSequence digest(String algorithm) {
		try {
			NullChecks.checkParameter(algorithm, "algorithm");
			MessageDigest instance = MessageDigest.getInstance(algorithm);
			int length = getSegments().length;
			for (int segmentOffset = 0, index = 0; index < length; index++) {
				int segmentPos = getDirectory()[length + index];
				int nextSegmentOffset = getDirectory()[index];
				instance.update(getSegments()[index], segmentPos, nextSegmentOffset - segmentOffset);
				segmentOffset = nextSegmentOffset;
			}
			byte[] digestBytes = instance.digest();
			NullChecks.checkExpression(digestBytes, "digest.digest()");
			return new ByteSequence(digestBytes);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof ByteSequence) {
			ByteSequence other = (ByteSequence) obj;
			// Equal to any ByteSequence holding the same bytes, whether it is segmented or not.
			return other.length() == length() && rangeEquals(0, other, 0, length());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Zero means not yet computed, so a sequence whose real hash is 0 is recomputed on every
		// call.
		int cached = cachedHashCode();
		if (cached != 0) {
			return cached;
		}
		int length = getSegments().length;
		int result = 1;
		for (int segmentOffset = 0, index = 0; index < length; index++) {
			int segmentPos = getDirectory()[length + index];
			int nextSegmentOffset = getDirectory()[index];
			byte[] segmentBytes = getSegments()[index];
			int limit = (nextSegmentOffset - segmentOffset) + segmentPos;
			while (segmentPos < limit) {
				// Starting from 1, each signed byte is folded in as result * 31 + byte, the same
				// formula as Arrays.hashCode for a byte array.
				result = (result * 31) + segmentBytes[segmentPos];
				segmentPos++;
			}
			segmentOffset = nextSegmentOffset;
		}
		setCachedHashCode(result);
		return result;
	}

	@Override
	public int size() {
		// The last cumulative end offset is the total length; this expects at least one segment.
		return getDirectory()[getSegments().length - 1];
	}

	@Override
	public String hex() {
		return materialize().hex();
	}

	@Override
	public byte[] toByteArray() {
		return joinSegments();
	}

	@Override
	public byte getByte(int pos) {
		// The position is checked against the total size first. Example with directory {3, 8, 2,
		// 0}: pos 4 falls in segment 1 and reads index (4 - 3) + 0 = 1 of B.
		ByteUtils.checkOffsetAndCount(getDirectory()[getSegments().length - 1], pos, 1L);
		int segment = SegmentLookup.segmentIndex(this, pos);
		return getSegments()[segment][(pos - (segment == 0 ? 0 : getDirectory()[segment - 1])) + getDirectory()[getSegments().length + segment]];
	}

	@Override
	public boolean rangeEquals(int offset, ByteSequence other, int otherOffset, int byteCount) {
		NullChecks.checkParameter(other, "other");
		// An out-of-range offset returns false rather than throwing; each slice is then handed to
		// other's byte-array rangeEquals, which checks otherOffset itself.
		if (offset < 0 || offset > length() - byteCount) {
			return false;
		}
		int endIndex = byteCount + offset;
		int segment = SegmentLookup.segmentIndex(this, offset);
		while (offset < endIndex) {
			int segmentOffset = segment == 0 ? 0 : getDirectory()[segment - 1];
			int segmentSize = getDirectory()[segment] - segmentOffset;
			int segmentPos = getDirectory()[getSegments().length + segment];
			int byteCountInSegment = Math.min(endIndex, segmentSize + segmentOffset) - offset;
			if (!other.rangeEquals(otherOffset, getSegments()[segment], segmentPos + (offset - segmentOffset), byteCountInSegment)) {
				return false;
			}
			otherOffset += byteCountInSegment;
			offset += byteCountInSegment;
			segment++;
		}
		return true;
	}

	@Override
	public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
		NullChecks.checkParameter(other, "other");
		// Both ranges are checked here, and any out-of-range value returns false.
		if (offset >= 0 && offset <= length() - byteCount && otherOffset >= 0 && otherOffset <= other.length - byteCount) {
			int endIndex = byteCount + offset;
			int segment = SegmentLookup.segmentIndex(this, offset);
			while (offset < endIndex) {
				int segmentOffset = segment == 0 ? 0 : getDirectory()[segment - 1];
				int segmentSize = getDirectory()[segment] - segmentOffset;
				int segmentPos = getDirectory()[getSegments().length + segment];
				int byteCountInSegment = Math.min(endIndex, segmentSize + segmentOffset) - offset;
				if (!ByteUtils.arrayRangeEquals(getSegments()[segment], segmentPos + (offset - segmentOffset), other, otherOffset, byteCountInSegment)) {
					return false;
				}
				otherOffset += byteCountInSegment;
				offset += byteCountInSegment;
				segment++;
			}
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return materialize().toString();
	}

	@Override
	public ByteSequence toAsciiLowercase() {
		return materialize().toAsciiLowercase();
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable is thrown unchanged; the return
		// type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
