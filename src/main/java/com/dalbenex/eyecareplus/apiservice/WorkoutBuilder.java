/*
 * Assembles a Workout by drawing random trainings from category lists, and builds the HTML result
 * text for a finished plan. Callers chain the add and set methods, which each return the builder,
 * and then call toWorkout. Every add call goes through addTrainings. It filters the source list,
 * shuffles a copy, appends up to count items to the workout's item list, and then recomputes
 * health points and duration over the whole list. Warmup trainings are kept out of category draws
 * and enter only through addWarmUps.
 */
package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.dalbenex.eyecareplus.util.AppConfig;

import com.dalbenex.eyecareplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class WorkoutBuilder {

    /**
     * Trainings treated as warmups; every category draw except addWarmUps removes them.
     */
    private static List<AppItem> WARMUP_TRAININGS = new ArrayList<>();
    private static List<AppItem> MIND_BRAIN = new ArrayList<>();

    static {
        WARMUP_TRAININGS.add(AppItem.PALMING);
        WARMUP_TRAININGS.add(AppItem.BLINKING);
        WARMUP_TRAININGS.add(AppItem.CLOSING_TIGHT);

        MIND_BRAIN.add(AppItem.MOVING_OBJECT);
        MIND_BRAIN.add(AppItem.HUE_ARRANGEMENT);
    }

    /**
     * The single Workout this builder fills. toWorkout hands out this same instance, so builder
     * calls made afterwards still change the returned object.
     */
    private final Workout workout = new Workout();

    public WorkoutBuilder() {
        workout.setDone(false);
    }

    private void addTrainings(List<AppItem> categoryTrainings, int count) {
        addTrainings(categoryTrainings, count, true);
    }

    private void addTrainings(List<AppItem> categoryTrainings, int count, boolean removeWarmups) {
        List<AppItem> items = categoryTrainings;
        // With removeWarmups set, filtering works on a copy, so the category's own list keeps its
        // warmups.
        if (removeWarmups) {
            items = new ArrayList<>(items);
            items.removeAll(WARMUP_TRAININGS);
        }
        // Breathing trainings are never drawn here, whatever the category.
        items.removeAll(TrainingCategory.BREATHING.getTrainings());

        List<AppItem> randomTrainings = buildRandomList(items, count);
        workout.getItems().addAll(randomTrainings);

        calcHealthPointsAndDuration();
    }

    private static List<AppItem> buildRandomList(List<AppItem> items, int count) {
        // Clamps the request to what is available, e.g. count 5 over 3 items yields all 3; a
        // negative count makes subList throw.
        count = Math.min(count, items.size());
        // Shuffling a copy leaves the source order untouched; the result is a subList view of that
        // shuffled copy.
        List<AppItem> arrayList = new ArrayList<>(items);
        Collections.shuffle(arrayList);
        return arrayList.subList(0, count);
    }

    /**
     * Totals are recomputed over all items rather than added per call, so drawing 2 and then 3
     * trainings gives health points for all 5 and a duration of 5, one unit per item.
     */
    private void calcHealthPointsAndDuration() {
        int healthPoints = 0;
        for (AppItem item : workout.getItems()) {
            healthPoints += item.getHealthPoints();
        }

        workout.setHealthPoints(healthPoints);
        workout.setDuration(workout.getItems().size());
    }

    public static Spanned getTrainingsResultString(Context context, AppItem plan) {
        // Workout-type plans get a fixed message; any other plan gets a general line followed by a
        // bold title and a description for each of its categories.
        if (plan.getType() == AppItem.Type.WORKOUT) {
            return Html.fromHtml(context.getString(R.string.well_done));
        } else {
            String result = context.getString(R.string.training_result_trainings_general);
            List<TrainingCategory> categories = TrainingCategory.getCategories(plan);
            AppConfig config = AppConfig.getInstance();
            for (TrainingCategory category : categories) {
                result += "<br><br><b>";
                // Keys come from the enum name lowercased with Locale.ROOT, so DRY_EYE reads
                // training_category_dry_eye_hint_title whatever the device locale.
                result += config.getString("training_category_" + category.name().toLowerCase(Locale.ROOT) + "_hint_title");
                result += "</b><br>";
                result += config.getString("training_category_" + category.name().toLowerCase(Locale.ROOT) + "_desc");
            }
            return Html.fromHtml(result);
        }
    }

    public WorkoutBuilder addAllDay(int count) {
        // The loop only checks whether ALL_DAY holds at least one non-breathing training. At the
        // first one found, it draws from the whole ALL_DAY list once and stops; if none exists,
        // nothing is added.
        for (int i = 0; i < TrainingCategory.ALL_DAY.getTrainings().size(); i++) {
            List<AppItem> categoryTrainings = TrainingCategory.ALL_DAY.getTrainings();
            if (TrainingCategory.BREATHING.getTrainings().contains(categoryTrainings.get(i))) {
                continue;
            }
            List<AppItem> items = TrainingCategory.ALL_DAY.getTrainings();
            addTrainings(items, count);
            break;
        }

        return this;
    }

    public WorkoutBuilder addDryEye(int count) {
        List<AppItem> items = TrainingCategory.DRY_EYE.getTrainings();
        addTrainings(items, count);
        return this;
    }

    public WorkoutBuilder addEvening(int count) {
        List<AppItem> items = TrainingCategory.EVENING.getTrainings();
        addTrainings(items, count);
        return this;
    }

    public WorkoutBuilder addLazyEye(int count) {
        List<AppItem> items = TrainingCategory.LAZY_EYE.getTrainings();
        addTrainings(items, count);
        return this;
    }

    public WorkoutBuilder addMorning(int count) {
        List<AppItem> items = TrainingCategory.MORNING.getTrainings();
        addTrainings(items, count);
        return this;
    }

    public WorkoutBuilder addMuscles(int count) {
        List<AppItem> items = TrainingCategory.MUSCLES.getTrainings();
        addTrainings(items, count);
        return this;
    }

    public WorkoutBuilder addRelaxation(int count) {
        List<AppItem> items = TrainingCategory.RELAXATION.getTrainings();
        addTrainings(items, count);
        return this;
    }

    public WorkoutBuilder addWarmUps(int count) {
        // Passing false keeps the warmup list from filtering out its own entries.
        addTrainings(WARMUP_TRAININGS, count, false);
        return this;
    }

    public WorkoutBuilder setActiveDuration(int activeDuration) {
        workout.setActiveDuration(activeDuration);
        return this;
    }

    public WorkoutBuilder setPlan(AppItem plan) {
        workout.setPlan(plan);
        return this;
    }

    public WorkoutBuilder setRegularity(int regularity) {
        workout.setRegularity(regularity);
        return this;
    }

    public WorkoutBuilder setTimeInMillis(long timeInMillis) {
        workout.setTimeInMillis(timeInMillis);
        return this;
    }

    public WorkoutBuilder setTitle(String title) {
        this.workout.setTitle(title);
        return this;
    }

    public Workout toWorkout() {
        return workout;
    }
}
