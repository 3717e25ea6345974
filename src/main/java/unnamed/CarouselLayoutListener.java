/*
 * Reacts to layout changes in one of two ways, chosen by the type code passed to the constructor.
 * Type 0 treats the payload as a CarouselLayoutManager and, when the view's size changes, posts a
 * DispatchingRunnable for it. Any other type treats the payload as a CarouselItemHolder. It refits
 * the holder's focus highlight to the inner content. In mode 1 with a wrap-content width, it grows
 * the card view to cover the anchor view plus its margins.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Selects the branch in onLayoutChange and fixes how payload is cast: 0 expects a
     * CarouselLayoutManager, any other value a CarouselItemHolder.
     */
    public final int type;
    public final Object payload;
    
    public CarouselLayoutListener(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }
    
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int type$ = type;
        Object payload$ = payload;

        switch (type$) {
            case 0: {
                CarouselLayoutManager this$ = (CarouselLayoutManager) payload$;
                // Only re-dispatch when the size actually changed.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting defers the dispatch until after the current layout pass instead of
                    // running it inside the callback.
                    view.post(new DispatchingRunnable(this$, 7));
                }
                break;
            }
            default: {
                final CarouselItemHolder holder = (CarouselItemHolder) payload$;
                View cardView$ = holder.cardView;
                View innerContent$ = holder.innerContent;
                // 0 is View.VISIBLE, so a hidden or gone inner content keeps its old highlight
                // bounds.
                if (innerContent$.getVisibility() == 0) {
                    FocusHighlight highlight$ = holder.highlight;
                    if (highlight$ != null) {
                        Rect temp$ = new Rect();
                        innerContent$.getDrawingRect(temp$);
                        highlight$.setBounds(temp$);
                        highlight$.attach(innerContent$, null);
                    }
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.anchorView.getLayoutParams();
                // Sizes include the anchor view's margins. For example, a 300 px wide view with 8
                // px margins on each side gives widthTotal 316.
                int widthTotal = right - left + params.rightMargin + params.leftMargin;
                int w = bottom - top + params.topMargin + params.bottomMargin;
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so only wrap-width cards in mode 1
                // are resized.
                if ((holder.mode == 1) && holder.layoutWidth == -2) {
                    boolean needsLayout = false;
                    FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) cardView$.getLayoutParams();
                    if (holder.layoutWidth == -2 && cardView$.getMeasuredWidth() != widthTotal) {
                        needsLayout = true;
                        // The width is the larger of widthTotal and the holder's width less both
                        // margins, capped at maxWidth. With widthTotal 316, maxWidth 500, a
                        // measured width of 720 and a margin of 16: min(500, 688) = 500, then
                        // max(316, 500) = 500.
                        contentParams.width = Math.max(widthTotal, Math.min(holder.maxWidth, holder.getMeasuredWidth() - holder.horizontalMargin * 2));
                    }
                    // Height only grows; a card already taller than the anchor plus its margins is
                    // left alone.
                    if (cardView$.getMeasuredHeight() < w) {
                        needsLayout = true;
                        contentParams.height = w;
                    }
                    // setLayoutParams requests a new layout, so calling it only when a size
                    // changed avoids layout passes that would fire this listener again.
                    if (needsLayout) {
                        cardView$.setLayoutParams(contentParams);
                    }
                }
                break;
            }
        }
    }
}
