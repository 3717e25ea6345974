/*
 * One list adapter serves three row sets, chosen by the constructor: share entries held in a list,
 * a fixed array of hint strings, or a single notification row. Each constructor sets kind and
 * packs its inputs into the shared source and extra fields, whose runtime types differ per kind.
 * getItemCount, onCreateViewHolder and onBindViewHolder switch on kind to cast those fields back.
 * The notification row gets its text and font when its holder is created, so binding it does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalbenex.eyecareplus.R;
import com.talsano.surveys.presentation.theming.FontType;

import java.util.ArrayList;

public final class MixedItemAdapter extends ItemAdapter {
    // 0: share items, 1: hints, 2: micro notification
    public final int kind;
    /**
     * Kind 0 holds the ActionFunction listener, kind 1 the String[] of hints, and kind 2 the
     * ConsentInformationClient whose fontProvider styles the label.
     */
    public final Object source;
    /**
     * Kind 0 holds the ArrayList of ShareItem, kind 1 the LayoutInflater and kind 2 the
     * notification text; a cast in the wrong branch would throw ClassCastException.
     */
    public final Object extra;

    /**
     * The share list starts empty, so getItemCount returns 0 until items are added to extra.
     */
    public MixedItemAdapter(ActionFunction listener) {
        kind = 0;
        this.source = listener;
        this.extra = new ArrayList<ShareItem>();
    }

    /**
     * The inflater is built once from the given context and reused for every hint row, and each
     * array element becomes one row.
     */
    public MixedItemAdapter(Context context, String[] feedContent) {
        kind = 1;
        this.source = feedContent;
        LayoutInflater inflaterButtonsSheet = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflaterButtonsSheet, "from(...)");
        this.extra = inflaterButtonsSheet;
    }

    /**
     * notificationText is not checked here, so a null only fails later in onCreateViewHolder.
     */
    public MixedItemAdapter(ConsentInformationClient viewDependencies, String notificationText) {
        kind = 2;
        Intrinsics.checkNotNullParameter(viewDependencies, "viewDependencies");
        this.source = viewDependencies;
        this.extra = notificationText;
    }

    @Override
    public final int getItemCount() {
        switch(this.kind) {
        case 0:
            return ((ArrayList) this.extra).size();
        case 1:
            return ((String[]) this.source).length;
        default:
            // Kind 2 always shows exactly one row, whatever the text.
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        switch(this.kind) {
        case 0:
            {
                ShareItemViewHolder viewHolder = (ShareItemViewHolder) holder;
                ShareItem item = ((ArrayList<ShareItem>) this.extra).get(position);
                // The callback captures this adapter and the item, and it is wrapped in a click
                // listener on the row root, so a tap anywhere on the row fires it.
                ResultCallback2 listener = new ResultCallback2(1, this, item);
                Intrinsics.checkNotNullParameter(item, "data");
                ItemShareBinding binding = viewHolder.binding;
                ((AppCompatTextView) binding.title).setText(item.title);
                ((ImageView) binding.image).setBackground(item.icon);
                ((ConstraintLayout) binding.root).setOnClickListener(new ShareItemClickListener(2, listener, item));
                break;

            }
        case 1:
            ((HintViewHolder) holder).textView.setText(((String[]) this.source)[position]);
            break;
        default:
            {
                // Nothing is bound here because the text and typeface were set when the holder was
                // created.
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                break;

            }
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(this.kind) {
        case 0:
            View shareRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false);
            // missingId tracks which lookup is pending, so the exception below names the exact
            // view that was absent.
            int missingId = R.id.img_item_sheet;
            ImageView imgItemSheet = (ImageView) BundleUtils.findChildViewById(R.id.img_item_sheet, shareRoot);
            if (imgItemSheet != null) {
                missingId = R.id.tv_title_item_sheet;
                AppCompatTextView tvTitleItemSheet = (AppCompatTextView) BundleUtils.findChildViewById(R.id.tv_title_item_sheet, shareRoot);
                if (tvTitleItemSheet != null) {
                    ItemShareBinding itemShareBinding = new ItemShareBinding((ConstraintLayout) shareRoot, imgItemSheet, tvTitleItemSheet, 3);
                    return new ShareItemViewHolder(itemShareBinding);
                }
            }
            // For example, if img_item_sheet is found but tv_title_item_sheet is not, missingId
            // already equals R.id.tv_title_item_sheet, and that resource name goes into the
            // message.
            String name = shareRoot.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        case 1:
            // Reuses the constructor's inflater; with attachToRoot false, the returned row is not
            // yet added to parent.
            View hintView = ((LayoutInflater) this.extra).inflate(R.layout.item_hints, parent, false);
            Intrinsics.checkNotNull(hintView);
            return new HintViewHolder(hintView);
        default:
            Context context = parent.getContext();
            View notificationView = LayoutInflater.from(context).inflate(TalsanoMicroLayouts.item_micro_notification, parent, false);
            Intrinsics.checkNotNull(notificationView);
            String notificationText = (String) this.extra;
            Intrinsics.checkNotNullParameter(notificationText, "notificationText");
            PlaceholderViewHolder notificationHolder = new PlaceholderViewHolder(notificationView);
            View labelView = notificationView.findViewById(TalsanoMicroResourceIds.item_micro_notification_label);
            Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
            TextView label = (TextView) labelView;
            // The font comes from the ConsentInformationClient given to the constructor and is
            // resolved with the row's own context.
            FontProvider fontProvider = (FontProvider) ((ConsentInformationClient) this.source).fontProvider;
            Context viewContext = notificationView.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
            Typeface typeface = fontProvider.getTypeface(viewContext, FontType.REGULAR);
            label.setTypeface(typeface);
            label.setText(notificationText);
            return notificationHolder;
        }
    }
}
