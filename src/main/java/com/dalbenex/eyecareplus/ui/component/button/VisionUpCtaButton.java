/*
 * Builds a call-to-action button as a LinearLayout that inflates one child layout holding an icon,
 * a title and a subtitle. The constructor checks that those three views exist, stores them in
 * binding, then reads the CtaButton XML attributes and routes each one found through its matching
 * setter. Each setter stores the value in its public field and pushes it to the bound view, so
 * field and view match as long as the setters are used. setActive switches the background between
 * an active and an inactive drawable.
 */
package com.dalbenex.eyecareplus.ui.component.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import unnamed.SharedBinding;

public final class VisionUpCtaButton extends LinearLayout {
    /**
     * The code reads firstChild as the icon, secondChild as the subtitle and thirdChild as the
     * title.
     */
    public final SharedBinding binding;
    /**
     * A null iconRes or subtitle hides the matching view. title starts empty and cannot be set to
     * null through setTitle. Both sizes stay 0 until set.
     */
    public Integer iconRes;
    public String title = "";
    public String subtitle;
    public float titleSize;
    public float subtitleSize;
    public boolean active;

    public VisionUpCtaButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated unattached and then added by hand, so the inflated layout is this view's
        // single child.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.visionup_cta_button, this, false);

        this.addView(inflatedView);

        int id = R.id.icon;
        ImageView iconView = ViewBindings.findChildViewById(inflatedView, R.id.icon);
        if (iconView != null) {
            id = R.id.subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(inflatedView, R.id.subtitle);
            if (subtitleView != null) {
                id = R.id.title;
                TextView titleView = ViewBindings.findChildViewById(inflatedView, R.id.title);
                if (titleView != null) {
                    // Must be assigned before the attribute block, because every setter called
                    // from it reads binding.
                    binding = new SharedBinding(inflatedView, iconView, subtitleView, titleView, 8);

                    int[] attrsToUse = R.styleable.CtaButton;
                    // Default style attribute and style resource are both 0, so values come only
                    // from the XML attributes and the theme.
                    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, attrsToUse, 0, 0);

                    try {
                        Integer iconRes = typedArray.getResourceId(R.styleable.CtaButton_ctaIcon, -1);
                        // -1 marks an absent icon attribute; setIconRes is then not called and the
                        // icon view keeps its layout state.
                        if (iconRes.intValue() == -1) iconRes = null;
                        if (iconRes != null) setIconRes(iconRes.intValue());

                        String title = typedArray.getString(R.styleable.CtaButton_ctaTitle);
                        if (title != null) setTitle(title);

                        Float titleSize = typedArray.getDimension(R.styleable.CtaButton_ctaTitleSize, -1F);
                        if (titleSize.floatValue() == -1F) titleSize = null;
                        // getDimension returns pixels, so dividing by density turns them back into
                        // dp, which setTitleSize applies as sp. For example, 16dp at density 2.0
                        // reads as 32px and becomes 16.
                        if (titleSize != null) setTitleSize(titleSize.floatValue() / context.getResources().getDisplayMetrics().density);

                        String subtitle = typedArray.getString(R.styleable.CtaButton_ctaSubtitle);
                        if (subtitle != null) setSubtitle(subtitle);

                        Float subTitleSize = typedArray.getDimension(R.styleable.CtaButton_ctaSubtitleSize, -1F);
                        if (subTitleSize.floatValue() == -1F) subTitleSize = null;
                        // Same -1 sentinel and pixel-to-dp conversion as the title size.
                        if (subTitleSize != null) setSubtitleSize(subTitleSize.floatValue() / context.getResources().getDisplayMetrics().density);

                        // An absent ctaActive counts as active, so setActive runs for every button
                        // and always sets a background.
                        boolean active = typedArray.getBoolean(R.styleable.CtaButton_ctaActive, true);
                        setActive(active);

                    } finally {
                        // Recycled in finally so the TypedArray is released even if a setter
                        // throws.
                        typedArray.recycle();
                    }
                    return;
                }
            }
        }
        // id names the last view looked up, so the message points at the first missing one.
        String missingId = inflatedView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final float getSubtitleSize() {
        return this.subtitleSize;
    }

    public final String getTitle() {
        return this.title;
    }

    public final float getTitleSize() {
        return this.titleSize;
    }

    public final void setActive(boolean value) {
        this.active = value;
        // Active means a pink background with a white title, subtitle and icon tint. The inactive
        // branch changes only the background drawable.
        if (value) {
            this.setBackgroundResource(R.drawable.background_dark_pink_rounded);
            TextView titleView = (TextView) this.binding.thirdChild;
            titleView.setTextColor(this.getContext().getColor(R.color.white));
            TextView subtitleView = (TextView) this.binding.secondChild;
            subtitleView.setTextColor(this.getContext().getColor(R.color.white));
            ImageView iconView = (ImageView) this.binding.firstChild;
            iconView.setColorFilter(this.getContext().getColor(R.color.white));
        } else {
            this.setBackgroundResource(R.drawable.background_ripple_inactive_visionup_cta_button);
        }
    }

    public final void setIconRes(Integer value) {
        this.iconRes = value;
        SharedBinding binding = this.binding;
        if (value != null) {
            ImageView iconView = (ImageView) binding.firstChild;
            iconView.setImageResource(value.intValue());
            // Made visible again because a null value earlier sets it to GONE.
            iconView.setVisibility(View.VISIBLE);
        } else {
            ImageView iconView = (ImageView) binding.firstChild;
            iconView.setVisibility(View.GONE);
        }
    }

    public final void setSubtitle(String value) {
        this.subtitle = value;
        SharedBinding binding = this.binding;
        if (value != null) {
            TextView subtitleView = (TextView) binding.secondChild;
            subtitleView.setText(value);
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            TextView subtitleView = (TextView) binding.secondChild;
            subtitleView.setVisibility(View.GONE);
        }
    }

    public final void setSubtitleSize(float value) {
        this.subtitleSize = value;
        TextView subtitleView = (TextView) this.binding.secondChild;
        // The value is taken as sp, matching what the constructor's pixel-to-density conversion
        // produces.
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }

    public final void setTitle(String value) {
        // Null is rejected with an exception, so unlike the subtitle the title cannot be cleared.
        Intrinsics.checkNotNullParameter(value, "value");
        this.title = value;
        TextView titleView = (TextView) this.binding.thirdChild;
        titleView.setText(value);
    }

    public final void setTitleSize(float value) {
        this.titleSize = value;
        TextView titleView = (TextView) this.binding.thirdChild;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }
}
