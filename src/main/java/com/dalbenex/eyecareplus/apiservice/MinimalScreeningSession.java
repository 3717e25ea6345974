/*
 * Serializable cursor over a fixed list of AppItem objects that hands them out one at a time in
 * list order.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.List;

public class MinimalScreeningSession implements Serializable{
    private List<AppItem> items = null;
    private int step = 0;

    public MinimalScreeningSession(List<AppItem> items){
        this.items = items;
    }

    public int getStep() {
        return step;
    }

    /**
     * With two items, successive calls return item 0, then item 1, then null from then on, while
     * step stays at the list size.
     */
    public AppItem nextStep(){
        AppItem result = null;
        if(step == 0) result = items.get(step++);
        else {
            if (step >= items.size()) result = null;
            else result = items.get(step++);
        }
        return result;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
