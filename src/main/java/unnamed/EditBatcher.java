package unnamed;

public final class EditBatcher {
    public final AdapterCallback owner;
    public int pendingOp = 0; // 0 when nothing is pending
    public int pendingStart = -1, pendingCount = -1;

    public EditBatcher(AdapterCallback owner) {
        this.owner = owner;
    }

    public final void dispatchPending() {
        ItemListAdapter adapter = (com.talsano.surveys.presentation.text.micro.a) owner.adapter;
        // Codes are 1 for insert, 2 for remove and 3 for change. pendingStart and pendingCount
        // keep their old values after the reset to 0.
        switch (pendingOp) {
            case 0:
                return; // nothing pending
            case 1:
                adapter.observable.notifyRangeInserted(pendingStart,  pendingCount);
                break;
            case 2:
                adapter.notifyRangeRemoved(pendingStart,pendingCount);
                break;
            case 3:
                adapter.observable.notifyRangeChanged(pendingStart, pendingCount);
                break;
        }
        pendingOp = 0;
    }

    public final void replaceRange(int start, int oldCount) {
        // Pending notifications are sent before the replacement, so they arrive in order.
        dispatchPending();
        com.talsano.surveys.presentation.text.micro.a adapter = (com.talsano.surveys.presentation.text.micro.a) owner.adapter;
        adapter.g(start, oldCount);
    }

    public final void mergeDelete(int start, int count) {
        // Merges only into a pending op 2, which is sent as a range removal. Example: pending 5+3
        // and a new 5+4 give 5+7, and touching ranges merge too.
        if (pendingOp == 2) {
            if (pendingStart >= start && pendingStart <= start + count) {
                // adjacent or overlapping; merge
                pendingCount += count;
                pendingStart = start;
                return;
            }
        }
        dispatchPending();
        pendingOp = 2;
        pendingStart = start;
        pendingCount = count;
    }
}
