/*
 * Mutable holder of a chunk reference, its depth, an index range and flags.
 */
package unnamed;

public final class ChunkCursor {
    public ItemViewHolder chunk;
    public int depth;
    public int startIndex;
    public int endIndex;
    public int flags;
}
