/*
 * Walks a list of AppItems in order, returning one per nextStep call, with step counting how many
 * have been handed out.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.List;

public class ScreeningSession implements Serializable {

    private int step = 0;
    private List<AppItem> items = null;

    public ScreeningSession(List<AppItem> items) {
        this.items = items;
    }

    public int getStep() {
        return step;
    }

    public AppItem nextStep() {

        AppItem nextItem = null;
        // Index 0 is read without a size check, so an empty list throws IndexOutOfBoundsException
        // on the first call; with three items, calls four onward return null.
        if (step == 0) {
            nextItem = items.get(step++);
        } else if (step < items.size()) {
            nextItem = items.get(step++);
        }

        return nextItem;
    }

    /**
     * @param step index of the next step
     */
    public void setStep(int step) {
        this.step = step;
    }

}
