package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarLayoutManager extends LinearLayoutManager {
    public final MaterialCalendar calendar;
    public final int dimension;

    /**
     * orientation is passed to the superclass with reverse layout off. dimension chooses width (0)
     * or height (any other value) in C0.
     */
    public CalendarLayoutManager(MaterialCalendar materialCalendar, int orientation, int dimension) {
        super(orientation, false);
        this.calendar = materialCalendar;
        this.dimension = dimension;
    }

    @Override
    public final void C0(t43 state, int[] extraLayoutSpace) {
        MaterialCalendar<?> materialCalendar = this.calendar;
        // Both array slots get the same size: the width of materialCalendar.o for dimension 0,
        // otherwise its height.
        if (this.dimension == 0) {
            extraLayoutSpace[0] = materialCalendar.o.getWidth();
            extraLayoutSpace[1] = materialCalendar.o.getWidth();
            return;
        }
        extraLayoutSpace[0] = materialCalendar.o.getHeight();
        extraLayoutSpace[1] = materialCalendar.o.getHeight();
    }

    @Override
    public final void z0(RecyclerView recyclerView, int position) {
        qy1 scroller = new CalendarScroller(recyclerView.getContext(), 3);
        // The target position is set before the scroller is passed to A0.
        scroller.a = position;
        A0(scroller);
    }
}
