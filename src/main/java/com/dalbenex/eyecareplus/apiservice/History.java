/*
 * A mutable history record, filled through setters and passed to PatientService.save or built by
 * completeWorkout; id is null by default, so a fresh entry carries none.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;

/**
 * One finished test, training, game, workout or commitment, as stored in the history table. Time
 * is in seconds and starts at the moment the entry is made.
 */
public class History implements Serializable {

    /**
     * The periods that the health-point queries of PatientService take.
     */
    public enum TimeRange {TODAY, THIS_WEEK, LAST_WEEK, ALL}

    private Long id = null;
    private AppItem item = null;
    private String result = null;
    /**
     * Points and level start at 0; completeWorkout sets only item, result, health points and
     * duration, so its entries keep these at 0.
     */
    private int points = 0;
    private int level = 0;
    private int healthPoints = 0;
    /**
     * Taken when the object is built, not when it is saved; setTime replaces it.
     */
    private int time = (int) (System.currentTimeMillis() / 1000);
    /**
     * Starts at 1, not 0; completeWorkout overwrites it with the workout's duration.
     */
    private int duration = 1;

    public int getDuration() {
        return duration;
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

    public int getLevel() {
        return level;
    }

    public int getPoints() {
        return points;
    }

    public String getResult() {
        return result;
    }

    public int getTime() {
        return time;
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

    public void setItem(AppItem item) {
        this.item = item;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
