/*
 * A first-aid tip's name, description, banner and its lists of causes and actions, read-only.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.List;

public class FirstAidTip implements Serializable {

    private String name;
    private String description;
    private String banner;
    /**
     * The getters return these lists uncopied, so callers share any change made to them.
     */
    private List<String> causes;
    private List<String> actions;

    public List<String> getActions() {
        return actions;
    }

    public String getBanner() {
        return banner;
    }

    public List<String> getCauses() {
        return causes;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }
}
