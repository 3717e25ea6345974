/*
 * List item holder that looks up the hints text view in its item layout and keeps it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

public final class HintViewHolder extends ItemHolder {
    public final TextView hintsView;

    public HintViewHolder(View view) {
        super(view);
        // The result of the lookup by tv_item_hints is passed to checkExpressionNotNull before it
        // is cast and stored.
        View findViewById = view.findViewById(R.id.tv_item_hints);
        ChecksKt.checkExpressionNotNull(findViewById, "findViewById(...)");
        this.hintsView = (TextView) findViewById;
    }
}
