/*
 * Fixed integer resource identifiers for fast-scroll and item touch helper values, referenced by
 * name. They must stay in step with the packaged resources.
 */
package unnamed;

public abstract class RecyclerResourceIds {
    public static final int fastscroll_default_thickness = 2131166096;
    public static final int fastscroll_margin = 2131166097;
    public static final int fastscroll_minimum_range = 2131166098;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166108;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166109;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166110;
}
