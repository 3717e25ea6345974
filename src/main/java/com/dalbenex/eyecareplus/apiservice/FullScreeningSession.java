/*
 * Steps through a fixed list of app items one at a time, with step holding the index of the next
 * item; setStep lets a caller resume at a saved position.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.List;

public class FullScreeningSession implements Serializable {

    private List<AppItem> items = null;
    private int step = 0;

    public FullScreeningSession(List<AppItem> items) {
        this.items = items;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * @return next item of the session, or null if the session is finished
     */
    public AppItem nextStep() {
        // Both branches return the item at step and then advance it. At step 0 there is no size
        // check, so an empty list throws IndexOutOfBoundsException. With three items, calls return
        // items 0, 1 and 2, then null.
        if (step == 0) {
            return items.get(step++);
        } else if (step < items.size()) {
            return items.get(step++);
        } else {
            return null;
        }
    }
}
