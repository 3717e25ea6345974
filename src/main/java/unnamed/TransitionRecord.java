/*
 * Transition listener that, when a transition starts, has the helper replace the targets of up to
 * two stored transitions with their stored lists, passing null as the third argument. It removes
 * itself when the transition ends.
 */
package unnamed;

import java.util.ArrayList;

public final class TransitionRecord extends TransitionListenerBase {

    public final TransitionHelper helper;
    public final Object firstTransition;
    public final ArrayList firstTargets;
    public final Object secondTransition;
    public final ArrayList secondTargets;

    public TransitionRecord(TransitionHelper helper, Object firstTransition, ArrayList firstTargets, Object secondTransition, ArrayList secondTargets) {
        this.helper = helper;
        this.firstTransition = firstTransition;
        this.firstTargets = firstTargets;
        this.secondTransition = secondTransition;
        this.secondTargets = secondTargets;
    }

    @Override
    public final void onTransitionStart(SceneTransition transition) {
        TransitionHelper helper = this.helper;
        Object first = this.firstTransition;
        // Each stored transition is optional; a null one is skipped and the other is still
        // processed.
        if (first != null) {
            helper.replaceTargets(first, this.firstTargets, null);
        }
        Object second = this.secondTransition;
        if (second != null) {
            helper.replaceTargets(second, this.secondTargets, null);
        }
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        // Removing the listener here keeps it from firing on later runs of the same transition.
        transition.removeListener(this);
    }
}
