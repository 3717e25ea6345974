/*
 * Drives an end icon that clears a text field. The icon is visible only while the field or the
 * icon has focus and the field holds text. It appears with a scale-and-fade animation and
 * disappears with a fade. setUp must run before any text or suffix change reaches animateIcon,
 * because that method uses both animators without null checks. One focus listener is handed out
 * for both the field and the icon, so focus moving between them goes through the same handler.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

public final class ClearTextIconDelegate extends IconDelegate {

    /**
     * Duration used for every opacity animation, fade-in and fade-out. 100 is passed alongside the
     * theme attribute.
     */
    public final int shortAnimDuration;
    /**
     * Duration used only for the scale part of the show animation. 150 is passed alongside the
     * theme attribute.
     */
    public final int longAnimDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;

    /**
     * Null until onEditTextAttached runs; shouldShowIcon and tearDown check for this.
     */
    public EditText editText;

    public final DispatchingClickListener endIconClickListener =
            new DispatchingClickListener(this, 1);
    /**
     * The same instance is returned for both the field's and the icon's focus listener.
     */
    public final DelegateFocusListener focusChangeListener = new DelegateFocusListener(this, 0);

    public AnimatorSet showAnimatorSet;
    public ValueAnimator hideAnimator;

    /**
     * Constructor for the delegate.
     *
     * @param endIconHolder The CheckableImageButtonHolder to hold/present the delegate.
     */
    public ClearTextIconDelegate(CheckableImageButtonHolder endIconHolder) {
        super(endIconHolder);
        shortAnimDuration =
                FirebaseAnalyticsProvider.resolveDuration(
                        endIconHolder.getContext(), MotionAttrs.motionDurationShort3, 100);
        longAnimDuration =
                FirebaseAnalyticsProvider.resolveDuration(
                        endIconHolder.getContext(), MotionAttrs.motionDurationShort3, 150);
        linearInterpolator =
                FirebaseAnalyticsProvider.resolveInterpolator(
                        endIconHolder.getContext(),
                        MotionAttrs.motionEasingLinearInterpolator,
                        Interpolators.LINEAR);
        emphasizedInterpolator =
                FirebaseAnalyticsProvider.resolveInterpolator(
                        endIconHolder.getContext(),
                        MotionAttrs.motionEasingEmphasizedInterpolator,
                        Interpolators.EMPHASIZED);
    }

    @Override
    public final int getContentDescriptionRes() {
        return StringResources.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconRes() {
        return DesignResources.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusListener() {
        return focusChangeListener;
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        return endIconClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getIconFocusListener() {
        return focusChangeListener;
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        // The initial visibility is set directly, with no animation.
        endLayout.setEndIconVisible(shouldShowIcon());
    }

    @Override
    public final void onSuffixVisibilityChanged(boolean isEndIconChecked) {
        // Without suffix text, visibility follows text changes in afterTextChanged instead, so
        // this hook only acts when a suffix is set.
        if (inputLayout.suffixText == null) {
            return;
        }

        animateIcon(isEndIconChecked);
    }

    @Override
    public final void afterTextChanged() {
        // Mirror of onSuffixVisibilityChanged: text changes only drive the icon when no suffix is
        // set.
        if (inputLayout.suffixText != null) {
            return;
        }

        animateIcon(shouldShowIcon());
    }

    @Override
    public final void setUp() {
        // The show set plays a scale from 0.8 to 1 with emphasized easing over the long duration,
        // together with a fade-in over the short duration. The set finishes when the longer of the
        // two ends.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
        scaleAnimator.setInterpolator(emphasizedInterpolator);
        scaleAnimator.setDuration(longAnimDuration);
        scaleAnimator.addUpdateListener(new DelegateUpdateListener(this, 1));

        ValueAnimator opacityAnimator = ValueAnimator.ofFloat(0f, 1f);
        opacityAnimator.setInterpolator(linearInterpolator);
        opacityAnimator.setDuration(shortAnimDuration);
        opacityAnimator.addUpdateListener(new DelegateUpdateListener(this, 0));

        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playTogether(scaleAnimator, opacityAnimator);
        showAnimatorSet.addListener(new DelegateAnimatorListener(this, 0));

        // Hiding only fades opacity from 1 to 0; the scale is not animated back.
        ValueAnimator hideOpacityAnimator = ValueAnimator.ofFloat(1f, 0f);
        hideOpacityAnimator.setInterpolator(linearInterpolator);
        hideOpacityAnimator.setDuration(shortAnimDuration);
        hideOpacityAnimator.addUpdateListener(new DelegateUpdateListener(this, 0));
        hideAnimator = hideOpacityAnimator;
        hideAnimator.addListener(new DelegateAnimatorListener(this, 1));
    }

    @Override
    public final void tearDown() {
        if (editText != null) {
            // Posted to the field's message queue rather than run immediately, and skipped
            // entirely if no field was ever attached.
            editText.post(new DelegateRunnable(this, 8));
        }
    }

    public final void animateIcon(boolean isEndIconChecked) {
        // True when the icon's current shown state already equals the target. In that case the
        // animation is started and then ended at once, so it lands on its final values with no
        // visible transition.
        boolean shouldShowClearButton = inputLayout.isIconShown() == isEndIconChecked;
        // A show already in progress is not restarted. The hide path has no such check, so
        // repeated hide calls restart the fade.
        if (isEndIconChecked && !showAnimatorSet.isRunning()) {
            hideAnimator.cancel();
            showAnimatorSet.start();
            if (shouldShowClearButton) {
                showAnimatorSet.end();
            }
        } else if (!isEndIconChecked) {
            showAnimatorSet.cancel();
            hideAnimator.start();
            if (shouldShowClearButton) {
                hideAnimator.end();
            }
        }
    }

    /**
     * All three must hold: a field is attached, either the field or the icon has focus, and the
     * text is non-empty.
     */
    public final boolean shouldShowIcon() {
        return editText != null
                && (editText.hasFocus() || iconView.hasFocus())
                && editText.getText().length() > 0;
    }
}
