/*
 * Schedules eye workouts. Implementations supply the daily slots, a training key per hour and the
 * category weights for a key, and the default methods build on these. buildReminders turns each
 * slot into a time today. generateWorkoutTrainings reads remote config flags, sign-in state,
 * favourites and the stored flashing choice, picks category weights for the current hour, lets
 * each weight pick trainings, then shuffles them and inserts palming entries.
 */
package com.dalbenex.eyecareplus.plan.data;

import com.dalbenex.eyecareplus.plan.model.CalendarWorkoutInfo;
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.random.Random;

import unnamed.UserSession;
import unnamed.AppPreferences;
import unnamed.FlashingTrainings;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TrainingKeys;
import unnamed.CategoryWeight;
import unnamed.Navigation;

public interface WorkoutScheduler {
    Date getReminderDate(int hour);

    /**
     * Builds one reminder per schedule slot, set to today at the slot's hour with minutes and
     * seconds zeroed.
     */
    default ArrayList buildReminders() {
        ArrayList reminders = new ArrayList();
        for (PlanWorkoutInfo timeSlot : (List<PlanWorkoutInfo>) getSchedules()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, timeSlot.getStartHour());
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Milliseconds are not zeroed, and slots whose hour has already passed still get a
            // time today, earlier than now.
            reminders.add(new CalendarWorkoutInfo(calendar.getTimeInMillis(), timeSlot.getDuration()));
        }
        return reminders;
    }

    void reset();

    default ArrayList<WorkoutTraining> generateWorkoutTrainings() {
        Set excluded;
        String nearestKey = null;
        List categoryWeights;
        boolean palmingUnglueEnabled = Navigation.getComponent().getRemoteConfig().getBoolean("palming_unglue_enabled");
        Set<String> favorites;
        // Favourites are the signed-in user's favourite trainings as a set; a signed-out user,
        // missing user info or missing list all give an empty set.
        if (UserSession.isSignedIn()) {
            UserInfo userInfo = UserSession.getUserInfo();
            List<String> favoriteTrainings;
            if (userInfo != null && (favoriteTrainings = userInfo.getFavoriteTrainings()) != null) {
                favorites = new HashSet<>(favoriteTrainings);
            } else {
                favorites = null;
            }
            if (favorites == null) {
                favorites = Collections.emptySet();
            }
        } else {
            favorites = Collections.emptySet();
        }
        boolean trainAnytime = Navigation.getComponent().getRemoteConfig().getBoolean("train_anytime_enabled");
        boolean signedIn = UserSession.isSignedIn();
        boolean searchPastRest = trainAnytime && signedIn;
        // Flashing trainings are excluded only when the stored choice is exactly "skip"; no stored
        // value counts as not skipping.
        if (Intrinsics.areEqual(AppPreferences.INSTANCE.getPreferences().getString("key_flashing_choice", null), "skip")) {
            excluded = FlashingTrainings.KEYS;
        } else {
            excluded = Collections.emptySet();
        }
        String palmingKey = TrainingKeys.PALMING;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The current hour is taken in the device's default time zone and drives the slot lookup.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        Random random = Random.Default;
        Intrinsics.checkNotNullParameter(excluded, "excluded");
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        Intrinsics.checkNotNullParameter(random, "random");
        // Enabling palming unglue turns on the search past rest slots even for a signed-out user.
        if (searchPastRest || palmingUnglueEnabled) {
            searchPastRest = true;
        }
        String slotKey = getTrainingKey(hour);
        // When the search is off, a rest hour uses whatever weights are returned for the "rest"
        // key directly.
        if (Intrinsics.areEqual(slotKey, "rest") && searchPastRest) {
            // Search up to 12 hours on either side for the nearest slot that is not a rest slot and has trainings
            for (int offset = 1; offset < 13; offset++) {
                // The later hour is tried before the earlier one, wrapping round midnight: at
                // 23:00 with offset = 1 that is 0, then 22. At offset = 12 both candidates are the same
                // hour.
                Iterator it = Arrays.asList(new Integer[]{Integer.valueOf((hour + offset) % 24), Integer.valueOf(((hour - offset) + 24) % 24)}).iterator();
                while (true) {
                    if (it.hasNext()) {
                        // Candidates whose key is "rest" or whose training list is empty are
                        // skipped.
                        String candidateKey = getTrainingKey(((Number) it.next()).intValue());
                        if (!Intrinsics.areEqual(candidateKey, "rest") && (!getTrainingsFor(candidateKey).isEmpty())) {
                            nearestKey = candidateKey;
                            break;
                        }
                    } else {
                        // Neither candidate fit, so the loop moves on to the next wider offset.
                        nearestKey = null;
                        break;
                    }
                }
                if (nearestKey != null) {
                    break;
                }
            }
            // If no hour within 12 either way qualifies, the default category weights are used.
            if (nearestKey == null || (categoryWeights = getTrainingsFor(nearestKey)) == null) {
                categoryWeights = TrainingKeys.DEFAULT_CATEGORY_WEIGHTS;
            }
        } else {
            categoryWeights = getTrainingsFor(slotKey);
        }
        if (palmingUnglueEnabled) {
            String[] palmingKeys = new String[2];
            palmingKeys[0] = palmingKey;
            String secondPalmingKey = palmingKeys[1] = TrainingKeys.PALMING_SECOND;
            // Both palming keys are seeded as used, so no category can pick them, and each
            // category also skips keys already picked by earlier categories.
            Collection usedKeys = new LinkedHashSet<>();
            for (int j = 0; j < 2; j++) {
                usedKeys.add(palmingKeys[j]);
            }
            ArrayList<WorkoutTraining> workoutTrainings = new ArrayList<>();
            for (CategoryWeight categoryWeight : (List<CategoryWeight>) categoryWeights) {
                List<WorkoutTraining> picked = categoryWeight.pick(favorites, SetsKt.plus(excluded, usedKeys), random);
                for (WorkoutTraining training : picked) {
                    usedKeys.add(training.getKey());
                }
                workoutTrainings.addAll(picked);
            }
            CollectionsKt.shuffle(workoutTrainings, random);
            // The second palming entry goes at a random index from 0 to size inclusive: with 5
            // picked trainings that is one of 0..5.
            workoutTrainings.add(random.nextInt(workoutTrainings.size() + 1), new WorkoutTraining(secondPalmingKey, 60000L, null));
            // The first palming entry never lands at index 0: with 6 entries now, nextInt(6)+1
            // gives 1..6. With no picks at all the result is the second palming key followed by
            // the first.
            workoutTrainings.add(random.nextInt(workoutTrainings.size()) + 1, new WorkoutTraining(palmingKey, 60000L, null));
            return workoutTrainings;
        }
        ArrayList<WorkoutTraining> workoutTrainings = new ArrayList<>();
        for (CategoryWeight categoryWeight : (List<CategoryWeight>) categoryWeights) {
            workoutTrainings.addAll(categoryWeight.pick(favorites, excluded, random));
        }
        CollectionsKt.shuffle(workoutTrainings, random);
        // Without palming unglue, the palming entry is always placed first, after the shuffle.
        workoutTrainings.add(0, new WorkoutTraining(palmingKey, 60000L, null));
        return workoutTrainings;
    }

    List getSchedules();

    int getSlotLength(int hour);

    String getTrainingKey(int hour);

    ArrayList getTrainingsFor(String key);
}
