/*
 * Acts as a picker that, on the first pick only, schedules one task on a balancer helper's
 * synchronization context and then answers every pick with no result. Which balancer and task are
 * used is fixed by the constructor through mode.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneTimeAction extends ChannelPicker {
    /**
     * 0 for the FirstPickBalancer constructor and 1 for the LeafPickBalancer one, and it decides
     * how responder and owner are cast in handle.
     */
    public final int mode;
    public final BalancerBase responder;
    public final AtomicBoolean executed;
    public final Object owner;

    public OneTimeAction(FirstPickBalancer lockedRefCounted, FirstPickBalancer lockedRefCounted2) {
        super();
        this.mode = 0;
        this.responder = lockedRefCounted;
        this.executed = new AtomicBoolean(false);
        this.owner = lockedRefCounted2;
    }

    public OneTimeAction(LeafPickBalancer balancer, SubchannelRef subchannel) {
        super();
        this.mode = 1;
        this.responder = balancer;
        this.executed = new AtomicBoolean(false);
        // A null subchannel fails here, at construction, not later when a pick runs.
        Preconditions2.checkNotNull(subchannel, "subchannel");
        this.owner = subchannel;
    }

    @Override
    public final PickOutcome handle(PickArgs args) {
        switch (this.mode) {
            case 0:
                // compareAndSet lets exactly one caller, even across threads, schedule the task,
                // and later picks skip it.
                if (this.executed.compareAndSet(false, true)) {
                    ((FirstPickBalancer) this.responder).helper.getSyncContext().execute(new DispatchRunnable2((FirstPickBalancer) this.owner, 1));
                }
                break;
            default:
                if (this.executed.compareAndSet(false, true)) {
                    ((LeafPickBalancer) this.responder).helper.getSyncContext().execute(new SwitchRunnable(this, 23));
                }
                break;
        }
        // The result does not depend on whether this call scheduled the task.
        return PickOutcome.NO_RESULT;
    }
}
