/*
 * WorkoutBuilder produces these and WorkoutDao stores them; completeWorkout marks one done and
 * copies its plan, health points and duration into a History entry.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A planned workout of a plan: its trainings, start time in seconds and the window (active
 * duration, seconds) in which it counts as due.
 */
public class Workout implements Serializable {

    private Long id = null;
    /**
     * Defaults to the basic plan, the one planWorkouts builds when no plan is active.
     */
    private AppItem plan = AppItem.BASIC_WORKOUT;
    private String title = null;
    private int duration = 0;
    private int healthPoints = 0;
    /**
     * Trainings in order; getItems and setItems pass the list itself, not a copy.
     */
    private List<AppItem> items = new ArrayList<>();
    private boolean done = false;
    /**
     * Epoch seconds; setTimeInMillis divides by 1000 and drops leftover milliseconds, e.g. 1999 ms
     * stores 1 s.
     */
    private int time = 0;
    /**
     * 18000 seconds is five hours; the dry eye plan sets its frequency instead, e.g. 45 minutes
     * gives 2700.
     */
    private int activeDuration = 18000;
    private int regularity = -1;

    public int getActiveDuration() {
        return activeDuration;
    }

    public int getDuration() {
        return duration;
    }

    public int getHealthPoints() {
        return healthPoints;
    }

    public Long getId() {
        return id;
    }

    public List<AppItem> getItems() {
        return items;
    }

    public AppItem getPlan() {
        return plan;
    }

    public int getRegularity() {
        return regularity;
    }

    public int getTime() {
        return time;
    }

    /**
     * 1000L makes the product long; an int product would overflow past 2147483 seconds.
     */
    public long getTimeInMillis() {
        return time * 1000L;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDone() {
        return done;
    }

    public void setActiveDuration(int activeDuration) {
        this.activeDuration = activeDuration;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHealthPoints(int healthPoints) {
        this.healthPoints = healthPoints;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItems(List<AppItem> items) {
        this.items = items;
    }

    public void setPlan(AppItem plan) {
        this.plan = plan;
    }

    public void setRegularity(int regularity) {
        this.regularity = regularity;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.time = (int) (timeInMillis / 1000);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
