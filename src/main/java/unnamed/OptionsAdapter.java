package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class OptionsAdapter extends RecyclerAdapter {
    public final List items;
    public final List initialSelectedItems;
    public final OneArgFunction onSelectionChanged;
    public final OneArgFunction onOptionClick;
    public final boolean multiSelect;
    public final LayoutInflater inflater;
    /**
     * Holds positions, not values, with no duplicates and in insertion order.
     */
    public final LinkedHashSet selectedPositions;

    // Bits of i mark the parameters that were left at their default values.
    public OptionsAdapter(Context context, List items, List initialSelectedItems, OneArgFunction onSelectionChanged, OneArgFunction onOptionClick, int i) {
        OneArgFunction onOptionClick2;
        // Bit 16 set means onOptionClick was left at its default, so IndexedFunction(3) is used
        // instead.
        if ((i & 16) != 0) {
            onOptionClick2 = new IndexedFunction(3);
        } else {
            onOptionClick2 = onOptionClick;
        }
        // multiSelect is not a parameter; it is true unless bit 32 is set.
        boolean multiSelect = false;
        if ((i & 32) == 0) {
            multiSelect = true;
        }
        ArgChecks.checkNotNullParameter(items, "items");
        ArgChecks.checkNotNullParameter(initialSelectedItems, "initialSelectedItems");
        this.items = items;
        this.initialSelectedItems = initialSelectedItems;
        this.onSelectionChanged = onSelectionChanged;
        this.onOptionClick = onOptionClick2;
        this.multiSelect = multiSelect;
        LayoutInflater from = LayoutInflater.from(context);
        ArgChecks.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
        this.selectedPositions = new LinkedHashSet<>();
        // Marks the position of every item found in initialSelectedItems, so an item that appears
        // twice is selected at both positions. Each item is cast to String.
        Iterator it = items.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i3 = i2 + 1;
            // i2 can only be negative after it wraps past Integer.MAX_VALUE.
            if (i2 < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            if (this.initialSelectedItems.contains((String) next)) {
                this.selectedPositions.add(i2);
            }
            i2 = i3;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int i) {
        OptionViewHolder holder2 = (OptionViewHolder) holder;
        View view = holder2.itemView;
        String str = (String) this.items.get(i);
        // Selection is keyed by position, so changing the order of items moves which rows show as
        // checked.
        boolean contains = this.selectedPositions.contains(i);
        RowBinding binding = holder2.binding;
        ((TextView) binding.textView).setText(str);
        ((ImageView) binding.iconView).setImageResource(contains ? R.drawable.ic_option_checked : R.drawable.ic_option_unchecked);
        view.setSelected(contains);
        // A new listener is set on every bind so that it captures the position currently bound to
        // this view.
        view.setOnClickListener(new AdapterClickListener(this, i, 1));
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = this.inflater.inflate(R.layout.item_onboarding_question_option, parent, false);
        // missingId always names the view being looked up, so the exception reports the first
        // required view that is absent.
        int missingId = R.id.check_iv;
        ImageView checkView = (ImageView) ViewBindingUtils.findChildViewById(R.id.check_iv, inflate);
        if (checkView != null) {
            missingId = R.id.title_tv;
            TextView titleView = (TextView) ViewBindingUtils.findChildViewById(R.id.title_tv, inflate);
            if (titleView != null) {
                // The layout's root view must be a LinearLayout, or this cast throws.
                LinearLayout linearLayout = (LinearLayout) inflate;
                return new OptionViewHolder(new RowBinding(linearLayout, checkView, titleView, 2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
