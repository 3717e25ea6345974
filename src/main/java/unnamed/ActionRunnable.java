/*
 * Runnable that passes a stored item to its handler's perform method when run; both switch
 * branches make the same call, so the type value does not change the outcome.
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int type;
    public final ActionHandler handler;
    public final ActionItem item;

    public ActionRunnable(ActionHandler handler, ActionItem item, int type) {
        this.type = type;
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                handler.perform(item);
                break;
            default:
                handler.perform(item);
                break;
        }
    }
}
