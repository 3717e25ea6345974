/*
 * Serializable value holder for a food item: its name, its banner and the vitamins and diseases it
 * relates to. The list getters never return null, because a missing list is replaced by an empty
 * one on first read. Name and banner are returned exactly as set, so they may be null.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class Food implements Serializable {

    private List<Vitamin> vitamins;
    private List<Disease> diseases;
    private String name;
    private String banner;


    public void setVitamins(List<Vitamin> vitamins) {
        this.vitamins = vitamins;
    }

    public void setDiseases(List<Disease> diseases) {
        this.diseases = diseases;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Collections.emptyList() is immutable, so adding to the list returned here throws
     * UnsupportedOperationException; set a real list through setVitamins first.
     */
    public List<Vitamin> getVitamins() {
        if (vitamins == null)
        {
            vitamins = Collections.emptyList();
        }
        return vitamins;
    }

    /**
     * Same rule as getVitamins: use setDiseases before adding.
     */
    public List<Disease> getDiseases() {
        if (diseases == null)
        {
            diseases = Collections.emptyList();
        }
        return diseases;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getName() {

        return name;
    }

    public String getBanner() {
        return banner;
    }

}
