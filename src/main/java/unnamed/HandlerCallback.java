/*
 * Adapts a target object to Handler.Callback, with the kind fixed at construction choosing how
 * message.what is read. Kind 0 routes request messages to a RequestHandler. Any other kind treats
 * what 0 as a finish signal for a PlanInfo. The returned boolean tells the Handler whether the
 * message is consumed; false lets the Handler's own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public HandlerCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0: {
                RequestHandler requestHandler = (RequestHandler) this.target;
                int what = message.what;
                boolean handled = true;
                // 1 handles the request; 2 dispatches it but leaves the message unconsumed
                if (what == 1) {
                    requestHandler.handleRequest((RequestMessage) message.obj);
                } else {
                    if (what == 2) {
                        RequestMessage requestMessage = (RequestMessage) message.obj;
                        requestHandler.dispatcher.dispatch(requestMessage);
                    }
                    handled = false;
                }
                return handled;
            }
            default: {
                boolean handled;
                // Only what 0 is handled here. Other codes return false and fall through to the
                // Handler.
                if (message.what != 0) {
                    handled = false;
                } else {
                    PlanInfo planInfo = (PlanInfo) this.target;
                    PlanMessage planMessage = (PlanMessage) message.obj;
                    Object lock = planInfo.lock;
                    // The comparison and finish both run under planInfo.lock, so the pending and
                    // active messages cannot change between the check and the call.
                    synchronized (lock) {
                        // References are compared. A message that is neither pending nor active is
                        // stale and is consumed without finishing anything.
                        if ((PlanMessage) planInfo.pendingMessage == planMessage || (PlanMessage) planInfo.activeMessage == planMessage) {
                            planInfo.finish(planMessage, 2);
                        }
                        handled = true;
                    }
                }
                return handled;
            }
        }
    }
}
