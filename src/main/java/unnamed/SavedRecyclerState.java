package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Mutable record of a RecyclerView with three ints and a valid flag, which default to 0 and false.
 */
public final class SavedRecyclerState {
    public RecyclerView recyclerView;
    public int position;
    public int offset;
    public int count;
    public boolean valid;
}
