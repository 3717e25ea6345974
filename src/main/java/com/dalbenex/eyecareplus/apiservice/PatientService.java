package com.dalbenex.eyecareplus.apiservice;

import android.content.Context;

import com.dalbenex.eyecareplus.apiservice.dao.AppItemSettingsDao;
import com.dalbenex.eyecareplus.apiservice.dao.HistoryDao;
import com.dalbenex.eyecareplus.apiservice.dao.PatientConditionsDao;
import com.dalbenex.eyecareplus.apiservice.dao.PurchaseDao;
import com.dalbenex.eyecareplus.apiservice.dao.StreakDao;
import com.dalbenex.eyecareplus.apiservice.dao.WorkoutDao;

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

    public void save(AppItemSettings appItemSettings) {
        appItemSettingsDao.save(appItemSettings);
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
        return workoutDao.getWorkouts();
    }

    public List<Workout> getNextWorkouts() {
        return workoutDao.getNextWorkouts();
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
