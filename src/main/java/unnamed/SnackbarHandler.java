/*
 * Handler callback that drives transient bottom bars on the handler's thread. With kind 0, message
 * 0 shows the bar in message.obj and message 1 hides it, passing arg1 along as the dismiss event.
 * With any other kind, message 1 fires the target's timeout. Showing attaches the view to its
 * target parent the first time, then shows it at once or flags it to show after layout. Hiding
 * ends immediately, fades, or slides. Unknown message codes return false so other handling can
 * take them.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;

public final class SnackbarHandler implements Handler.Callback {
    public final int kind;

    public SnackbarHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        List<AccessibilityServiceInfo> list;
        boolean shouldAnimate;
        if (this.kind != 0) {
            if (message.what == 1) {
                ((TimeoutTarget) message.obj).onTimeout();
            } else {
                return false;
            }
        } else if (message.what == 0) {
            TransientBar bottomBar = (TransientBar) message.obj;
            SnackbarView snackbarView = bottomBar.view;
            // Setup runs only for a bar with no parent yet. A repeated show for an attached bar
            // goes straight to the layout check.
            if (snackbarView.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
                // For these layout params a fresh swipe-dismiss behaviour is installed, the
                // previous one is detached, and the bar is pinned to the bottom gravity.
                if (layoutParams instanceof AnchorLayoutParams) {
                    AnchorLayoutParams params = (AnchorLayoutParams) layoutParams;
                    BaseTransientBottomBar$Behavior behavior = new BaseTransientBottomBar$Behavior();
                    behavior.i.callback = bottomBar.managerCallback;
                    behavior.b = new SwipeDismissCallback(bottomBar, 6);
                    if (params.behavior != behavior) {
                        ViewBehavior oldBehavior = params.behavior;
                        if (oldBehavior != null) {
                            oldBehavior.onDetached();
                        }
                        params.behavior = behavior;
                        params.behaviorResolved = true;
                    }
                    params.gravity = Gravity.BOTTOM;
                }
                ViewGroup viewGroup = bottomBar.targetParent;
                // addingToParent is true only for the duration of this addView call.
                snackbarView.addingToParent = true;
                viewGroup.addView(snackbarView);
                snackbarView.addingToParent = false;
                bottomBar.updateLayout();
                // The bar takes part in layout but stays hidden until shown.
                snackbarView.setVisibility(View.INVISIBLE);
            }
            // A bar that has not been laid out yet is not shown now. pendingShow records the
            // request instead.
            if (snackbarView.isLaidOut()) {
                bottomBar.showView();
                return true;
            }
            bottomBar.pendingShow = true;
            return true;
        } else if (message.what == 1) {
            TransientBar hidingBar = (TransientBar) message.obj;
            int event = message.arg1;
            SnackbarView snackbarView = hidingBar.view;
            // A null list of spoken-feedback services is treated like a non-empty one.
            AccessibilityManager accessibilityManager = hidingBar.accessibilityManager;
            // No exit animation while accessibility services are enabled.
            if (accessibilityManager != null && ((list = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)) == null || !list.isEmpty())) {
                shouldAnimate = false;
            } else if (snackbarView.getVisibility() == View.VISIBLE) {
                shouldAnimate = true;
            } else {
                shouldAnimate = false;
            }
            // Without an animation, hiding finishes at once through onViewHidden.
            if (!shouldAnimate) {
                hidingBar.onViewHidden();
                return true;
            } else if (snackbarView.getAnimationMode() == 1) {
                // Animation mode 1 runs a value from 1 to 0 over fadeDuration, with listeners
                // bound to this bar and its dismiss event.
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                animator.setInterpolator(hidingBar.fadeInterpolator);
                animator.addUpdateListener(new BarUpdateListener(hidingBar, 0));
                animator.setDuration(hidingBar.fadeDuration);
                animator.addListener(new BarAnimationListener(hidingBar, event, 0));
                animator.start();
                return true;
            } else {
                ValueAnimator valueAnimator = new ValueAnimator();
                View view = hidingBar.view;
                // The slide distance is the view's height plus any bottom margin. For example,
                // height 120 with margin 16 animates from 0 to 136 over slideDuration.
                int height = view.getHeight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    height += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                }
                valueAnimator.setIntValues(new int[]{0, height});
                valueAnimator.setInterpolator(hidingBar.slideInterpolator);
                valueAnimator.setDuration(hidingBar.slideDuration);
                valueAnimator.addListener(new BarAnimationListener(hidingBar, event, 2));
                valueAnimator.addUpdateListener(new BarUpdateListener(hidingBar, 3));
                valueAnimator.start();
                return true;
            }
        } else {
            return false;
        }
        return true;
    }
}
