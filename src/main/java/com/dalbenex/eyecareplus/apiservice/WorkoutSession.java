/*
 * Steps through a workout's trainings in order, with step counting how many nextStep has handed
 * out. The item list is whatever workout.getItems() returned at construction, and step and
 * objectType can also be set from outside.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.io.Serializable;
import java.util.List;

public class WorkoutSession implements Serializable {

    private List<AppItem> items = null;
    private int objectType = -1;
    private Workout workout = null;
    private int step = 0;

    public WorkoutSession(Workout workout) {
        this.items = workout.getItems();
        this.workout = workout;
    }

    public int getObjectType() {
        return objectType;
    }

    public int getStep() {
        return step;
    }

    public Workout getWorkout() {
        return workout;
    }

    public boolean isTrainingPerformed(AppItem trainingItem) {
        // Only items before the most recently returned one count as performed: at step 3, indices
        // 0 and 1 give true and index 2 does not.
        return items.indexOf(trainingItem) < (step - 1);
    }

    public AppItem nextStep() {
        // On a fresh session the first item is read without a size check, so an empty item list
        // throws here.
        if (step == 0) {
            List<AppItem> items = this.items;
            int currentStep = this.step;
            this.step = currentStep + 1;
            return items.get(currentStep);
        } else if (this.step >= this.items.size()) {
            this.step = this.items.size();
            return null;
        } else {
            List<AppItem> sessionItems = this.items;
            int currentStep = this.step;
            this.step = currentStep + 1;
            return sessionItems.get(currentStep);
        }
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setStep(int step) {
        this.step = step;
    }

}
