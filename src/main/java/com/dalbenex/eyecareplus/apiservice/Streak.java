/*
 * Tracks one day's completion value and streak state, with the completion and streak setters
 * keeping each other consistent.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;

public class Streak implements Serializable {

    private Long id = null;
    private boolean streak = false;
    private int completion = 0;
    private int streakDay = 0;
    private int day;

    public int getCompletion() {
        return completion;
    }

    public int getDay() {
        return day;
    }

    public Long getId() {
        return id;
    }

    public int getStreakDay() {
        return streakDay;
    }

    public boolean isStreak() {
        return streak;
    }

    public void setCompletion(int completion) {
        this.completion = completion;
        // Completion of 100 or more marks a streak; anything lower clears it and resets streakDay,
        // so setCompletion(80) after streakDay 5 leaves streakDay 0; set streakDay afterwards.
        if (completion >= 100) {
            streak = true;
        } else {
            streak = false;
            streakDay = 0;
        }
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStreak(boolean streak) {
        this.streak = streak;
        // True forces completion to 100; false leaves completion and streakDay untouched.
        if (streak) {
            completion = 100;
        }
    }

    public void setStreakDay(int streakDay) {
        this.streakDay = streakDay;
    }

}
