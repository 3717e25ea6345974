/*
 * Snaps a RecyclerView so the child nearest the middle of its padded area ends up centered.
 * attachToRecyclerView registers the shared scroll listener and this object as the fling listener,
 * creates the Scroller and aligns at once through snapToTarget. snapToTarget chains findSnapView,
 * which picks the child closest to center, and calculateDistanceToFinalSnap, which measures the
 * offset of that child's center from the container's center. Orientation helpers are cached per
 * layout manager in two fields shared by the plain and Alt getters. getFlingSnapPosition converts
 * a fling velocity into a signed count of adapter positions.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Snap helper that settles the RecyclerView on the child whose center is
 * closest to the center of the visible area.
 */
public final class CarouselSnapHelper extends SnapHelperBase {

    /**
     * Picks the branch in calculateDistanceToFinalSnap and findSnapView. 0 does the center math
     * inline, while any other value uses the static helpers; both paths compute the same numbers.
     */
    public final int gravity;
    public RecyclerView recyclerView;
    /**
     * Created only when attaching to a non-null view, so getFlingSnapPosition must run after such
     * an attach.
     */
    public Scroller scroller;
    /**
     * A single instance is used, so the removal on detach matches the listener that was added.
     */
    public final ScrollListenerImpl scrollListener = new ScrollListenerImpl(this);
    public OrientationHelperImpl horizontalHelper;
    public OrientationHelperImpl verticalHelper;

    public CarouselSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        RecyclerView localRv = this.recyclerView;
        // Re-attaching the same view returns early. This avoids adding the scroll listener twice
        // and avoids the fling-listener check below, which would otherwise find this object
        // already set.
        if (localRv == recyclerView) {
            return;
        }
        if (localRv != null) {
            // The old view's p0 list holds its scroll listeners; a null list means none were ever
            // added.
            ArrayList listeners = localRv.p0;
            if (listeners != null) {
                listeners.remove(this.scrollListener);
            }
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // Only one fling listener may be set, so another existing one is rejected rather than
            // replaced.
            if (recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView.setOnFlingListener(this);
            this.scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // Aligns the current content at once, before any scroll or fling happens.
            snapToTarget();
        }
    }

    /**
     * Returns {dx, dy}, each zero on an axis the layout manager cannot scroll. For example, a
     * child starting at 600 and measuring 200 has its center at 700. A container with start
     * padding 0 and total space 1000 has its center at 500, giving 200, and scrolling by +200
     * brings the child to the middle.
     */
    public final int[] calculateDistanceToFinalSnap(LayoutManagerHost layoutManager, View targetView) {
        int[] distances = new int[2];
        switch (gravity) {
            case 0: {
                if (layoutManager.canScrollHorizontally()) {
                    OrientationHelper helper = getHorizontalHelper(layoutManager);
                    int startDist = helper.getDecoratedStart(targetView);
                    int halfSize = helper.getDecoratedMeasurement(targetView);
                    int center = startDist + (halfSize / 2);
                    int containerStart = helper.getStartAfterPadding();
                    int containerHalf = helper.getTotalSpace();
                    int viewCenter = containerStart + (containerHalf / 2);
                    int delta = center - viewCenter;
                    distances[0] = delta;
                } else {
                    distances[0] = 0;
                }
                if (layoutManager.canScrollVertically()) {
                    OrientationHelper helper = getVerticalHelper(layoutManager);
                    int startDist = helper.getDecoratedStart(targetView);
                    int halfSize = helper.getDecoratedMeasurement(targetView);
                    int center = startDist + (halfSize / 2);
                    int containerStart = helper.getStartAfterPadding();
                    int containerHalf = helper.getTotalSpace();
                    int viewCenter = containerStart + (containerHalf / 2);
                    int delta = center - viewCenter;
                    distances[1] = delta;
                } else {
                    distances[1] = 0;
                }
                return distances;
            }
            default: {
                if (layoutManager.canScrollHorizontally()) {
                    OrientationHelper helper = getHorizontalHelperAlt(layoutManager);
                    distances[0] = distanceToCenter(targetView, helper);
                } else {
                    distances[0] = 0;
                }
                if (layoutManager.canScrollVertically()) {
                    OrientationHelper helper = getVerticalHelperAlt(layoutManager);
                    distances[1] = distanceToCenter(targetView, helper);
                } else {
                    distances[1] = 0;
                }
                return distances;
            }
        }
    }

    /**
     * Runs a virtual fling from (0,0) on the Scroller to get the final travel on each axis. It
     * divides that travel by the average pixel length per adapter position of the laid-out
     * children. The result is an offset in positions, not an absolute adapter position.
     */
    public int getFlingSnapPosition(LayoutManagerHost layoutManager, OrientationHelper orientationHelper, int velocityX, int velocityY) {
        this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int[] coords = {this.scroller.getFinalX(), this.scroller.getFinalY()};

        int childCount = layoutManager.getChildCount();
        // Average pixel length of one adapter position among the laid-out children.
        float averageLengthPerVH = 1.0f;
        if (childCount != 0) {
            View lastView = null;
            View firstVHView = null;
            int endVHIndex = Integer.MIN_VALUE;
            int beginningVHIndex = Integer.MAX_VALUE;
            int currIndex = 0;
            while (true) {
                // Tracks the lowest and highest adapter positions among the children, with their
                // views; children at -1 (no position) are skipped.
                if (!(currIndex < childCount)) {
                    break;
                }
                View currView = layoutManager.getChildAt(currIndex);
                int adapterPos = LayoutManagerHost.getPosition(currView);
                if (!(adapterPos == -1)) {
                    if (adapterPos < beginningVHIndex) {
                        beginningVHIndex = adapterPos;
                        firstVHView = currView;
                    }
                    if (adapterPos > endVHIndex) {
                        endVHIndex = adapterPos;
                        lastView = currView;
                    }
                }
                currIndex++;
            }
            if (firstVHView != null && lastView != null) {
                // The span runs from the smaller start to the larger end of the two edge views, so
                // it holds whichever way the items are ordered on screen.
                int temp = Math.min(orientationHelper.getDecoratedStart(firstVHView), orientationHelper.getDecoratedStart(lastView));
                int span = Math.max(orientationHelper.getDecoratedEnd(firstVHView), orientationHelper.getDecoratedEnd(lastView)) - temp;
                if (span != 0) {
                    // For example, positions 3 to 5 spanning 600 px give 600 / 3 = 200 px per
                    // position. A zero span or no positioned child keeps the default of 1.
                    averageLengthPerVH = span * 1.0f / (endVHIndex - beginningVHIndex + 1);
                }
            }
        }
        if (averageLengthPerVH <= 0.0f) {
            return 0;
        }
        // Only the axis with the larger travel counts; if both are equal, the vertical value is
        // used.
        boolean horizontal = Math.abs(coords[0]) > Math.abs(coords[1]);
        int distance = horizontal ? coords[0] : coords[1];
        // For example, a travel of 1000 px at 200 px per position gives 5. A negative travel
        // yields a negative offset, and Math.round rounds -2.5 to -2.
        return Math.round((float) distance / averageLengthPerVH);
    }

    /**
     * If both axes scroll, the vertical helper is used. If neither scrolls, the method returns
     * null and snapToTarget does nothing.
     */
    public final View findSnapView(LayoutManagerHost layoutManager) {
        switch (gravity) {
            case 0: {
                if (!layoutManager.canScrollVertically()) {
                    boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
                    if (!canScrollHorizontally) {
                        return null;
                    }
                    OrientationHelper helper = getHorizontalHelper(layoutManager);
                    return findCenterView(layoutManager, helper);
                }
                OrientationHelper helper = getVerticalHelper(layoutManager);
                return findCenterView(layoutManager, helper);
            }
            default: {
                if (!layoutManager.canScrollVertically()) {
                    boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
                    if (!canScrollHorizontally) {
                        return null;
                    }
                    OrientationHelper helper = getHorizontalHelperAlt(layoutManager);
                    return findCenterViewAlt(layoutManager, helper);
                }
                OrientationHelper helper = getVerticalHelperAlt(layoutManager);
                return findCenterViewAlt(layoutManager, helper);
            }
        }
    }

    /**
     * Reuses the cached helper while it belongs to the same layout manager and builds a new one
     * (argument 0) when the layout manager changes or none exists yet.
     */
    public OrientationHelper getHorizontalHelper(LayoutManagerHost layoutManager) {
        boolean needNew;

        OrientationHelper variable = this.horizontalHelper;
        if ((variable == null) || (((LayoutManagerHost) variable.layoutManager) != layoutManager)) {
            needNew = true;
        } else {
            needNew = false;
        }

        if (needNew) {
            this.horizontalHelper = new OrientationHelperImpl(layoutManager, 0);
        }
        return this.horizontalHelper;
    }

    /**
     * Shares the horizontalHelper field with getHorizontalHelper, so both getters return the same
     * instance for the same layout manager.
     */
    public OrientationHelper getHorizontalHelperAlt(LayoutManagerHost layoutManager) {
        boolean needNew;

        OrientationHelper variable = this.horizontalHelper;
        if ((variable == null) || (((LayoutManagerHost) variable.layoutManager) != layoutManager)) {
            needNew = true;
        } else {
            needNew = false;
        }

        if (needNew) {
            this.horizontalHelper = new OrientationHelperImpl(layoutManager, 0);
        }
        return this.horizontalHelper;
    }

    /**
     * Same caching as the horizontal getter, but in verticalHelper and built with argument 1.
     */
    public OrientationHelper getVerticalHelper(LayoutManagerHost layoutManager) {
        boolean needNew;

        OrientationHelper variable = this.verticalHelper;
        if ((variable == null) || (((LayoutManagerHost) variable.layoutManager) != layoutManager)) {
            needNew = true;
        } else {
            needNew = false;
        }

        if (needNew) {
            this.verticalHelper = new OrientationHelperImpl(layoutManager, 1);
        }
        return this.verticalHelper;
    }

    public OrientationHelper getVerticalHelperAlt(LayoutManagerHost layoutManager) {
        boolean needNew;

        OrientationHelper variable = this.verticalHelper;
        if ((variable == null) || (((LayoutManagerHost) variable.layoutManager) != layoutManager)) {
            needNew = true;
        } else {
            needNew = false;
        }

        if (needNew) {
            this.verticalHelper = new OrientationHelperImpl(layoutManager, 1);
        }
        return this.verticalHelper;
    }

    /**
     * Each step can stop the chain: no view, no layout manager or no children means no scroll.
     */
    public final void snapToTarget() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            LayoutManagerHost layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View targetView = findSnapView(layoutManager);
                if (targetView != null) {
                    int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, targetView);
                    int dx = snapDistance[0];
                    // Skips the scroll when the target is already centered on both axes.
                    if ((!(dx == 0)) || (!(snapDistance[1] == 0))) {
                        // Scrolls by the computed offsets through the view's j0, passing false as
                        // the third argument.
                        recyclerView.j0(snapDistance[0], snapDistance[1], false);
                    }
                }
            }
        }
    }

    /**
     * Integer division halves both sizes and truncates. A child 301 px wide starting at 0 has its
     * center at 150, not 150.5.
     */
    public static int distanceToCenter(View targetView, OrientationHelper helper) {
        int startDist = helper.getDecoratedStart(targetView);
        int halfSize = helper.getDecoratedMeasurement(targetView);
        int center = startDist + (halfSize / 2);
        int containerStart = helper.getStartAfterPadding();
        int containerHalf = helper.getTotalSpace();
        int viewCenter = containerStart + (containerHalf / 2);
        return center - viewCenter;
    }

    /**
     * Picks the child whose decorated center is nearest the container's center. Because the test
     * is a strict <, a tie keeps the child found first in child order. Returns null when there are
     * no children.
     */
    public static View findCenterView(LayoutManagerHost layoutManager, OrientationHelper orientationHelper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int containerStart = orientationHelper.getStartAfterPadding();
        int containerHalf = orientationHelper.getTotalSpace();
        int containerCenter = containerStart + (containerHalf / 2);
        int result = Integer.MAX_VALUE;

        int index = 0;
        while (index < childCount) {
            View currView = layoutManager.getChildAt(index);
            int startDist = orientationHelper.getDecoratedStart(currView);
            int halfSize = orientationHelper.getDecoratedMeasurement(currView);
            int currViewCenter = startDist + (halfSize / 2);
            int currDist = Math.abs(currViewCenter - containerCenter);
            if (currDist < result) {
                result = currDist;
                closestChild = currView;
            }
            index++;
        }
        return closestChild;
    }

    /**
     * Same search as findCenterView; it is used by the non-zero gravity branch of findSnapView.
     */
    public static View findCenterViewAlt(LayoutManagerHost layoutManager, OrientationHelper orientationHelper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int containerStart = orientationHelper.getStartAfterPadding();
        int containerHalf = orientationHelper.getTotalSpace();
        int containerCenter = containerStart + (containerHalf / 2);
        int result = Integer.MAX_VALUE;

        int index = 0;
        while (index < childCount) {
            View currView = layoutManager.getChildAt(index);
            int startDist = orientationHelper.getDecoratedStart(currView);
            int halfSize = orientationHelper.getDecoratedMeasurement(currView);
            int currViewCenter = startDist + (halfSize / 2);
            int currDist = Math.abs(currViewCenter - containerCenter);
            if (currDist < result) {
                result = currDist;
                closestChild = currView;
            }
            index++;
        }
        return closestChild;
    }
}
