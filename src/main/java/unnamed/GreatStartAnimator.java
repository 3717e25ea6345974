/*
 * Callback whose invoke runs one step of the GreatStartFragment's animation sequence, chosen by
 * the kind given at construction. Kind 0 fades the title out over 300 ms and hands on a step-3
 * animator. Kinds 1 and 2 show the first and second circle. Any other kind fades the root view in
 * over 150 ms. Each step reads the fragment's binding and throws through checkNotNull if it is
 * null, so steps run only while the view binding exists.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dalbenex.eyecareplus.onboarding.presentation.greatstart.GreatStartFragment;
import com.dalbenex.eyecareplus.ui.component.shape.CircleView;

public final class GreatStartAnimator implements Callback {
    public final int kind;
    public final GreatStartFragment fragment;

    public GreatStartAnimator(GreatStartFragment greatStartFragment, int i) {
        this.kind = i;
        this.fragment = greatStartFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                GreatStartFragment greatStartFragment = this.fragment;
                BindingHolder bindingHolder = greatStartFragment.binding;
                Intrinsics.checkNotNull(bindingHolder);
                TextView titleView = ((GreatStartBinding) bindingHolder).titleView;
                GreatStartAnimator greatStartAnimator = new GreatStartAnimator(greatStartFragment, 3);
                // Fade the title out, then run step 3.
                if (titleView.getVisibility() == 0) {
                    Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(300L);
                    alphaAnimation.setAnimationListener(new ChainedAnimationListener(titleView, greatStartAnimator));
                    titleView.startAnimation(alphaAnimation);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GreatStartFragment greatStartFragment2 = this.fragment;
                BindingHolder bindingHolder2 = greatStartFragment2.binding;
                Intrinsics.checkNotNull(bindingHolder2);
                CircleView firstCv = ((GreatStartBinding) bindingHolder2).firstCircle;
                Intrinsics.checkNotNullExpressionValue(firstCv, "firstCv");
                greatStartFragment2.showCircle(firstCv);
                // Falls to the shared return after the switch.
                break;
            }
            case 2: {
                GreatStartFragment greatStartFragment3 = this.fragment;
                BindingHolder bindingHolder3 = greatStartFragment3.binding;
                Intrinsics.checkNotNull(bindingHolder3);
                CircleView secondCv = ((GreatStartBinding) bindingHolder3).secondCircle;
                Intrinsics.checkNotNullExpressionValue(secondCv, "secondCv");
                greatStartFragment3.showCircle(secondCv);
                break;
            }
            default: {
                BindingHolder bindingHolder4 = this.fragment.binding;
                Intrinsics.checkNotNull(bindingHolder4);
                View view = ((GreatStartBinding) bindingHolder4).root;
                // Does nothing if the root is already visible, so repeated calls don't restart the
                // fade. The view is made visible before the alpha animation starts from 0.
                if (view.getVisibility() != 0) {
                    view.setVisibility(0);
                    Animation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnimation2.setDuration(150L);
                    alphaAnimation2.setAnimationListener(new FadeInListener());
                    view.startAnimation(alphaAnimation2);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
