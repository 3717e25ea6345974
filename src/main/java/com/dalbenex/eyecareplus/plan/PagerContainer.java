/*
 * Lets the whole container drive a ViewPagerFixed held as its first child, so pages drawn beside
 * the pager stay visible and draggable. Inflation picks up the pager and registers the container
 * as its listener, and scroll-state callbacks set the scrolling flag that makes onPageScrolled
 * redraw. Touches are remapped onto the center stored by onSizeChanged.
 */
package com.dalbenex.eyecareplus.plan;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.dalbenex.eyecareplus.component.ViewPagerFixed;

public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    public ViewPagerFixed pager;
    public boolean scrolling = false;
    public Point center = new Point();
    public Point touchOrigin = new Point();

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed so neighbouring pages outside the pager's own bounds are not clipped away.
        setClipChildren(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Redraw the neighbouring pages while the pager is moving
        if (this.scrolling) {
            this.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging and settling both count as scrolling, and only IDLE stops the redraws.
        this.scrolling = state != ViewPager.SCROLL_STATE_IDLE;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        try {
            this.pager = (ViewPagerFixed)this.getChildAt(0);
            this.pager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For a 900x600 container, center becomes (450, 300).
        this.center.x = w/2;
        this.center.y = h/2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Forward touches to the pager, shifted so the gesture starts at its center point
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchOrigin.x = (int) ev.getX();
            this.touchOrigin.y = (int) ev.getY();
        }
        // The offset comes from the ACTION_DOWN point and is applied to every later event of the
        // gesture. In a 900x600 container, a down at (100, 50) shifts by (350, 250) to (450, 300),
        // and a move to (130, 50) then arrives at (480, 300), so the 30px drag is kept.
        ev.offsetLocation(this.center.x - this.touchOrigin.x, this.center.y - this.touchOrigin.y);
        return this.pager.dispatchTouchEvent(ev);
    }

}
