/*
 * Records one purchase of an AppItem with its id, health points and time, all set through setters
 * after the no-argument constructor.
 */
package com.dalbenex.eyecareplus.apiservice;

public class Purchase {

    private Long id = null;
    private AppItem item = null;
    private int healthPoints = 0;
    private int time = 0;

    public Purchase() {
    }

    public int getHealthPoints() {
        return healthPoints;
    }

    public Long getId() {
        return id;
    }

    public AppItem getItem() {
        return item;
    }

    public int getTime() {
        return time;
    }

    public void setHealthPoints(int healthPoints) {
        this.healthPoints = healthPoints;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItem(AppItem item) {
        this.item = item;
        // Overwrites any earlier setHealthPoints value, so a different figure must be set after
        // setItem; a null item throws NullPointerException after the field is already assigned.
        healthPoints = item.getHealthPoints();
    }

    public void setTime(int time) {
        this.time = time;
    }
}
