/*
 * Append-only chain of fixed-size arrays. Each chunk has chunkSize data slots plus one extra last
 * slot that links to the next chunk. add fills the tail chunk and links a new one when it is full,
 * while anyMatch walks the chain from head.
 */
package app.core;

public class ChunkedQueue<T> {
    public final int chunkSize;
    public final Object[] head;
    public Object[] tail;
    public int size;

    public ChunkedQueue(int chunkSize) {
        this.chunkSize = chunkSize;
        head = new Object[chunkSize + 1];
        tail = head;
    }

    public <U> boolean anyMatch(ValueConsumer<? super U> predicate) {
        Object[] localHead = head;
        int localChunkSize = chunkSize;
        while (localHead != null) {
            for (int i = 0; i < localChunkSize; i++) {
                Object value = localHead[i];
                // A null slot ends the scan of that chunk and the walk moves on to the next chunk.
                if (value == null) {
                    break;
                } else if (SignalDispatcher.dispatch(value, predicate)) {
                    return true;
                }
            }
            // The last slot of each chunk links to the next chunk
            localHead = (Object[]) localHead[localChunkSize];
        }
        return false;
    }

    public void add(T value) {
        int capacity = chunkSize;
        final Object item = value;
        // size counts only the items in the tail chunk and resets to 0 when a chunk is linked.
        // With chunkSize 2, the third add creates a chunk and stores the value at its index 0.
        int s = size;
        if (s == capacity) {
            Object[] t = new Object[capacity + 1];
            tail[capacity] = t;
            ChunkedQueue.this.tail = t;
            s = 0;
        }
        tail[s] = item;
        size = s + 1;
    }

    public void setFirst(T value) {
        // Overwrites slot 0 of the head chunk without changing size.
        head[0] = value;
    }
}
