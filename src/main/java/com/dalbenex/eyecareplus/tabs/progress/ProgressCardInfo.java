/*
 * Holds the kind of a progress card; the type is set in the constructor but stays public, so it
 * can be changed later.
 */
package com.dalbenex.eyecareplus.tabs.progress;

public class ProgressCardInfo {
    public enum Type {
        STREAK_PROGRESS,
        PLAN_PROGRESS,
        SUBTOTALS,
        BONUS_GAME,
        TRAIN_FOR_BONUS_GAME,
        TRAINING_PROGRESS,
        PROGRESS
    }

    public Type type;

    public ProgressCardInfo(Type type) {
        this.type = type;
    }
}
