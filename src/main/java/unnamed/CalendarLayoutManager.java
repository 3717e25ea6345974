package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarLayoutManager extends LinearLayoutManager {
    public final MaterialCalendar calendar;
    public final int dimension;

    /**
     * i is passed to the superclass with reverse layout off. i2 chooses width (0) or height (any
     * other value) in C0.
     */
    public CalendarLayoutManager(MaterialCalendar materialCalendar, int i, int i2) {
        super(i, false);
        this.calendar = materialCalendar;
        this.dimension = i2;
    }

    @Override
    public final void C0(t43 state, int[] iArr) {
        int i = this.dimension;
        MaterialCalendar<?> materialCalendar = this.calendar;
        // Both array slots get the same size: the width of materialCalendar.o for dimension 0,
        // otherwise its height.
        if (i == 0) {
            iArr[0] = materialCalendar.o.getWidth();
            iArr[1] = materialCalendar.o.getWidth();
            return;
        }
        iArr[0] = materialCalendar.o.getHeight();
        iArr[1] = materialCalendar.o.getHeight();
    }

    @Override
    public final void z0(RecyclerView recyclerView, int i) {
        qy1 scroller = new CalendarScroller(recyclerView.getContext(), 3);
        // The target position i is set before the scroller is passed to A0.
        scroller.a = i;
        A0(scroller);
    }
}
