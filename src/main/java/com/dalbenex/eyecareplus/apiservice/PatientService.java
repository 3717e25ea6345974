package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;

import com.dalbenex.eyecareplus.apiservice.dao.AppItemSettingsDao;
import com.dalbenex.eyecareplus.apiservice.dao.HistoryDao;
import com.dalbenex.eyecareplus.apiservice.dao.PatientConditionsDao;
import com.dalbenex.eyecareplus.apiservice.dao.PurchaseDao;
import com.dalbenex.eyecareplus.apiservice.dao.StreakDao;
import com.dalbenex.eyecareplus.apiservice.dao.WorkoutDao;
import com.dalbenex.eyecareplus.util.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Process-wide access to what the patient did and has: history, workouts, purchases, plan
 * settings, profile and the daily streak, all in the "eyecareplus.db" database.
 */
public class PatientService {

    /**
     * Tests of the minimal screening, in the order they are taken.
     */
    private static final List<AppItem> MINIMAL_SCREENING = Arrays.asList(AppItem.VISUAL_ACUITY,
            AppItem.ASTIGMATISM, AppItem.CONTRAST_SENSITIVITY, AppItem.CENTRAL_VISION, AppItem.COLOR_BLINDNESS);

    private static PatientService INSTANCE;

    private final HistoryDao historyDao;
    private final WorkoutDao workoutDao;
    private final StreakDao streakDao;
    private final PatientConditionsDao patientConditionsDao;
    private final PurchaseDao purchaseDao;
    private final AppItemSettingsDao appItemSettingsDao;

    private PatientService(Context context) {
        historyDao = new HistoryDao(context);
        workoutDao = new WorkoutDao(context);
        streakDao = new StreakDao(context);
        patientConditionsDao = new PatientConditionsDao(context);
        purchaseDao = new PurchaseDao(context);
        appItemSettingsDao = new AppItemSettingsDao(context);
    }

    /**
     * Binds the service to this context; each Application start makes a new one.
     */
    public static void initialize(Context context) {
        INSTANCE = new PatientService(context);
    }

    public static PatientService getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        }
        return INSTANCE;
    }

    public void save(History history) {
        historyDao.save(history);
    }

    public void save(PatientConditions patientConditions) {
        patientConditionsDao.save(patientConditions);
    }

    /**
     * A workout plan activated here (active with its date and period, where it was not) gets its
     * workouts from today on, in place of any it had.
     */
    public void save(AppItemSettings appItemSettings) {
        boolean activated = !new WorkoutSettings(appItemSettings).requiresActivation()
                && new WorkoutSettings(getAppItemSettings(appItemSettings.getAppItem())).requiresActivation();
        appItemSettingsDao.save(appItemSettings);
        if (activated) {
            workoutDao.cleanWorkouts(appItemSettings.getAppItem());
            buildWorkouts(appItemSettings.getAppItem());
        }
    }

    public List<History> getHistory(AppItem item, int count) {
        return historyDao.getHistory(item, count);
    }

    /**
     * The item's newest history entry, or null when it was never done.
     */
    public History getLastHistory(AppItem item) {
        List<History> history = historyDao.getHistory(item, 1);
        return history.isEmpty() ? null : history.get(0);
    }

    public List<History> getLastResults(AppItem.Type type) {
        return historyDao.getLastResults(type);
    }

    public int getLastLevel(AppItem item) {
        return historyDao.getLastLevel(item);
    }

    public long getLastTrainingTime() {
        return historyDao.getLastTrainingTime();
    }

    public long getFirstHistory() {
        return historyDao.getFirstHistory();
    }

    public int getHealthPoints(History.TimeRange timeRange) {
        return historyDao.getHealthPoints(timeRange);
    }

    public int getTrainingHealthPoints(History.TimeRange timeRange) {
        return historyDao.getTrainingHealthPoints(timeRange);
    }

    /**
     * True when the item has a history entry from today.
     */
    public boolean isTrainingPerformed(AppItem item) {
        History last = getLastHistory(item);
        return last != null && last.getTime() >= midnight(0).getTimeInMillis() / 1000;
    }

    public PatientConditions getPatientConditions() {
        return patientConditionsDao.get();
    }

    public List<Workout> getWorkouts() {
        planWorkouts();
        return workoutDao.getWorkouts();
    }

    public List<Workout> getNextWorkouts() {
        planWorkouts();
        return workoutDao.getNextWorkouts();
    }

    /**
     * When no workout is left from today on, builds the active plan's next ones; with no active
     * plan, the basic workout's, as the splash takes it then.
     */
    private synchronized void planWorkouts() {
        if (!workoutDao.isPlanned()) {
            AppItem plan = getActiveWorkoutPlan();
            buildWorkouts(plan != null ? plan : AppItem.BASIC_WORKOUT);
        }
    }

    /**
     * Builds the plan's workouts from today on with WorkoutBuilder and saves them: the basic plan's
     * morning, afternoon and evening workouts, the dry eye plan's short ones every FREQUENCY minutes
     * of the working hours, the night plan's an hour before sleep, the lazy eye plan's two parts an
     * hour apart, and the weekly plans' on their next days (1 Monday to 7 Sunday). Each starts with a
     * warm-up and has MAX_TRAINING_DURATION trainings at most, one a minute.
     */
    private void buildWorkouts(AppItem plan) {
        AppItemSettings settings = getAppItemSettings(plan);
        int count = new WorkoutSettings(settings).getMaxTrainingDuration() - 1;
        List<WorkoutBuilder> workouts = new ArrayList<>();
        switch (plan) {
            case BASIC_WORKOUT:
                BasicWorkoutSettings basic = new BasicWorkoutSettings(settings);
                workouts.add(workout(plan, 0, basic.getMorningWorkoutTime() * 60).addMorning(count));
                workouts.add(workout(plan, 0, basic.getAfternoonWorkoutTime() * 60).addMuscles(count));
                workouts.add(workout(plan, 0, basic.getEveningWorkoutTime() * 60).addEvening(count));
                break;
            case DRY_EYE_WORKOUT:
                DryEyeWorkoutSettings dryEye = new DryEyeWorkoutSettings(settings);
                // The settings offer 30 to 90 minutes.
                int frequency = Math.max(30, dryEye.getFrequency());
                for (int minute = dryEye.getWorkingHourStart() * 60; minute < dryEye.getWorkingHourEnd() * 60; minute += frequency) {
                    workouts.add(workout(plan, 0, minute).addDryEye(count).setActiveDuration(frequency * 60));
                }
                break;
            case NIGHT_WORKOUT:
                int sleepTime = new NightWorkoutSettings(settings).getSleepTime();
                workouts.add(workout(plan, 0, (sleepTime - 1) * 60).addEvening(count / 2).addRelaxation(count - count / 2));
                break;
            case LAZY_EYE_WORKOUT:
                int time = new LazyEyeWorkoutSettings(settings).getWorkoutTime();
                workouts.add(workout(plan, 0, time * 60).addLazyEye(count));
                workouts.add(workout(plan, 0, (time + 1) * 60).addLazyEye(count));
                break;
            case WEEKLY_WORKOUT:
                WeeklyWorkoutSettings weekly = new WeeklyWorkoutSettings(settings);
                workouts.add(workout(plan, daysUntil(weekly.getWorkoutDay()), weekly.getWorkoutTime() * 60)
                        .addMuscles(count / 2).addRelaxation(count - count / 2));
                break;
            case SEMI_WEEKLY_WORKOUT:
                SemiWeeklyWorkoutSettings semiWeekly = new SemiWeeklyWorkoutSettings(settings);
                workouts.add(workout(plan, daysUntil(semiWeekly.getFirstWorkoutDay()), semiWeekly.getFirstWorkoutTime() * 60)
                        .addMuscles(count / 2).addRelaxation(count - count / 2));
                workouts.add(workout(plan, daysUntil(semiWeekly.getSecondWorkoutDay()), semiWeekly.getSecondWorkoutTime() * 60)
                        .addMuscles(count / 2).addRelaxation(count - count / 2));
                break;
            default:
                break;
        }
        for (WorkoutBuilder workout : workouts) {
            workoutDao.save(workout.toWorkout());
        }
    }

    /**
     * A workout of the plan, titled by it, at the minute of the day so many days from today, with a
     * warm-up first.
     */
    private static WorkoutBuilder workout(AppItem plan, int days, int minuteOfDay) {
        return new WorkoutBuilder().setPlan(plan).setTitle(AppConfig.getInstance().getItemText(plan, "title"))
                .setTimeInMillis(midnight(days).getTimeInMillis() + minuteOfDay * 60000L).addWarmUps(1);
    }

    /**
     * Days from today to the next given weekday, 1 (Monday) to 7 (Sunday); 0 when it is today.
     */
    private static int daysUntil(int dayOfWeek) {
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return (dayOfWeek - today + 7) % 7;
    }

    /**
     * Marks the workout done and records it as one workout history entry worth its health points.
     */
    public void completeWorkout(Workout workout) {
        workout.setDone(true);
        workoutDao.save(workout);
        History history = new History();
        history.setItem(AppItem.WORKOUT);
        history.setResult(workout.getPlan().name());
        history.setHealthPoints(workout.getHealthPoints());
        history.setDuration(workout.getDuration());
        historyDao.save(history);
        updateStreakStatus();
    }

    public void save(Purchase purchase) {
        purchaseDao.save(purchase);
    }

    public List<Purchase> getPurchases() {
        return purchaseDao.getPurchases();
    }

    public List<AppItem> getPurchasedWorkoutPlans() {
        return purchaseDao.getPurchasedWorkoutPlans();
    }

    public AppItem getActiveWorkoutPlan() {
        return appItemSettingsDao.getActiveWorkoutPlan();
    }

    public AppItemSettings getAppItemSettings(AppItem appItem) {
        return appItemSettingsDao.getSettings(appItem);
    }

    public List<AppItem> getMinimalScreening() {
        return new ArrayList<>(MINIMAL_SCREENING);
    }

    /**
     * Minimal screening tests not taken yet.
     */
    public List<AppItem> getTestRecommendations() {
        List<AppItem> result = new ArrayList<>();
        for (AppItem item : MINIMAL_SCREENING) {
            if (getLastHistory(item) == null) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Today's streak as it stands now; it is stored only by updateStreakStatus.
     */
    public Streak getCurrentStreak() {
        return getStreak(midnight(0));
    }

    /**
     * Stores yesterday's and today's streak, so a run just after midnight closes the day before.
     */
    public void updateStreakStatus() {
        streakDao.save(getStreak(midnight(-1)));
        streakDao.save(getStreak(midnight(0)));
    }

    /**
     * Completion is the day's training health points in percent of the commitment; a day at 100 %
     * or more continues the streak of the day before.
     */
    private Streak getStreak(Calendar dayStart) {
        int day = dayKey(dayStart);
        Streak streak = streakDao.getStreak(day);
        if (streak == null) {
            streak = new Streak();
            streak.setDay(day);
        }
        int start = (int) (dayStart.getTimeInMillis() / 1000);
        Calendar dayEnd = (Calendar) dayStart.clone();
        dayEnd.add(Calendar.DAY_OF_MONTH, 1);
        int points = 0;
        for (History history : historyDao.getTrainingHistory(start, (int) (dayEnd.getTimeInMillis() / 1000))) {
            points += history.getHealthPoints();
        }
        streak.setCompletion(points * 100 / AppService.getInstance().getSettings().getCommitment());
        if (streak.isStreak()) {
            Calendar dayBefore = (Calendar) dayStart.clone();
            dayBefore.add(Calendar.DAY_OF_MONTH, -1);
            Streak previous = streakDao.getStreak(dayKey(dayBefore));
            streak.setStreakDay(previous != null && previous.isStreak() ? previous.getStreakDay() + 1 : 1);
        }
        return streak;
    }

    private static Calendar midnight(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return calendar;
    }

    /**
     * The day as yyyyMMdd, e.g. 20240131, so later days sort higher.
     */
    private static int dayKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
