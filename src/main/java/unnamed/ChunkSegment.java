/*
 * Holds one chunk's position range, where end is start plus chunkLength, with a released flag, an
 * owning Allocation and a link to the next segment.
 */
package unnamed;

/**
 * A segment in a linked list of chunks.
 */
public final class ChunkSegment {
    public final long start;
    public final long end;
    public boolean released;
    public Allocation owner;
    public ChunkSegment next;

    public ChunkSegment(long startPosition, int chunkLength) {
        this.start = startPosition;
        this.end = startPosition + ((long) chunkLength);
    }

    /**
     * Clears the owner before returning the successor, so a caller can walk and detach the list in
     * one pass.
     */
    public final ChunkSegment detachAndGetNext() {
        this.owner = null;
        return this.next;
    }
}
