/*
 * Binds the vertical micro-shape item layout: it finds the image and label views, then applies the
 * survey's color scheme and the adapter's regular font.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.presentation.theming.FontType;

public final class MicroShapeViewHolder extends ItemViewHolder {

    public final ShapeAdapter adapter;

    public final ImageView imageView;

    public final TextView labelView;

    public MicroShapeViewHolder(ShapeAdapter shapeAdapter, View view, ColorScheme colorScheme) {
        // checkNotNullParameter throws on a null colorScheme before any view is touched.
        super(view);
        Preconditions2.checkNotNullParameter(colorScheme, "colorScheme");
        this.adapter = shapeAdapter;
        View findViewById = view.findViewById(TalsanoMicroResourceIds.item_micro_shape_vertical_image);
        // Each checkNotNullExpressionValue stops construction at once if the layout lacks the
        // expected view, instead of failing later on a null field.
        Preconditions2.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById;
        this.imageView = imageView;
        View findViewById2 = view.findViewById(TalsanoMicroResourceIds.item_micro_shape_vertical_label);
        Preconditions2.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        TextView textView = (TextView) findViewById2;
        this.labelView = textView;
        Context context = view.getContext();
        Preconditions2.checkNotNullExpressionValue(context, "getContext(...)");
        // The background comes from CoroutineStarter.createBackground with this color scheme and
        // false.
        view.setBackground(CoroutineStarter.createBackground(context, colorScheme, false));
        Context context2 = view.getContext();
        Preconditions2.checkNotNullExpressionValue(context2, "getContext(...)");
        // The adapter config's fontProvider has to be a FontProvider, or this cast throws
        // ClassCastException; the label takes the REGULAR typeface for this view's context.
        textView.setTypeface(((FontProvider) shapeAdapter.config.fontProvider).getTypeface(context2, FontType.REGULAR));
        // Label text is colored with the scheme's answer color.
        textView.setTextColor(colorScheme.getAnswer());
    }
}
