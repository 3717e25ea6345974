/*
 * Looks up the item's title TextView once, at construction, throwing immediately if the item view
 * has no R.id.tv_title child.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

public final class TitleViewHolder extends ItemViewHolder {

    public final TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);

        View tvTitle = itemView.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(tvTitle, "findViewById(...)");
        titleView = (TextView) tvTitle;
    }
}
