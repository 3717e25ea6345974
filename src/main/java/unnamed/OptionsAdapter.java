package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.databinding.ItemOnboardingQuestionOptionBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {
    public final List<String> items;
    public final List<String> initialSelectedItems;
    public final Function1<List<String>, Unit> onSelectionChanged;
    public final Function1<String, Unit> onOptionClick;
    public final boolean multiSelect;
    public final LayoutInflater inflater;
    /**
     * Holds positions, not values, with no duplicates and in insertion order.
     */
    public final LinkedHashSet<Integer> selectedPositions;

    /**
     * onOptionClick may be null (nothing more happens on a tap); with multiSelect false a tap
     * makes its option the only one chosen.
     */
    public OptionsAdapter(Context context, List<String> items, List<String> initialSelectedItems, Function1<List<String>, Unit> onSelectionChanged, Function1<String, Unit> onOptionClick, boolean multiSelect) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(initialSelectedItems, "initialSelectedItems");
        this.items = items;
        this.initialSelectedItems = initialSelectedItems;
        this.onSelectionChanged = onSelectionChanged;
        this.onOptionClick = onOptionClick;
        this.multiSelect = multiSelect;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
        this.selectedPositions = new LinkedHashSet<>();
        // Marks the position of every item found in initialSelectedItems, so an item that appears
        // twice is selected at both positions.
        Iterator<String> it = items.iterator();
        int index = 0;
        while (it.hasNext()) {
            String next = it.next();
            int nextIndex = index + 1;
            // index can only be negative after it wraps past Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (this.initialSelectedItems.contains(next)) {
                this.selectedPositions.add(index);
            }
            index = nextIndex;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(OptionViewHolder holder, int position) {
        View view = holder.itemView;
        String title = this.items.get(position);
        // Selection is keyed by position, so changing the order of items moves which rows show as
        // checked.
        boolean selected = this.selectedPositions.contains(position);
        ItemOnboardingQuestionOptionBinding binding = holder.binding;
        binding.titleTv.setText(title);
        binding.checkIv.setImageResource(selected ? R.drawable.ic_option_checked : R.drawable.ic_option_unchecked);
        view.setSelected(selected);
        // A new listener is set on every bind so that it captures the position currently bound to
        // this view.
        view.setOnClickListener(v -> onOptionClicked(position));
    }

    /**
     * A tap toggles its option when several may be chosen, and otherwise makes it the only choice.
     * The chosen options then go to onSelectionChanged in the order they were chosen, and a newly
     * chosen one to onOptionClick.
     */
    public final void onOptionClicked(int position) {
        if (!this.multiSelect) {
            this.selectedPositions.clear();
            this.selectedPositions.add(position);
        } else if (!this.selectedPositions.remove(position)) {
            this.selectedPositions.add(position);
        }
        notifyDataSetChanged();
        List<String> selected = new ArrayList<>();
        for (Integer p : this.selectedPositions) {
            selected.add(this.items.get(p));
        }
        this.onSelectionChanged.invoke(selected);
        if (this.onOptionClick != null && this.selectedPositions.contains(position)) {
            this.onOptionClick.invoke(this.items.get(position));
        }
    }

    @Override
    public final OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(ItemOnboardingQuestionOptionBinding.inflate(this.inflater, parent, false));
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ItemOnboardingQuestionOptionBinding binding;

        public OptionViewHolder(ItemOnboardingQuestionOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
