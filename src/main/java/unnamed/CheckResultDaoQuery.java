/*
 * Either removes the row for one check or reads it into a ScreeningCheckResultEntity, depending on
 * the kind fixed at construction. invoke prepares a single statement and binds the check number to
 * its only placeholder. In both branches the statement is closed in a finally block. Deletion
 * returns Unit.INSTANCE, and loading returns the entity or null when no row matches. Any
 * throwable, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.dalbenex.eyecareplus.screening.data.local.ScreeningCheckResultEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs one statement against screening_check_results for a single check number, on the
 * SQLiteConnection passed to invoke.
 */
public final class CheckResultDaoQuery implements Function1 {
    /**
     * Fixed at construction. Only 0 is tested, so any non-zero value, negatives included, takes
     * the loading branch.
     */
    public final int kind;
    /**
     * Bound as the single ? parameter of either statement and widened to long by bindLong.
     */
    public final int checkNumber;

    /**
     * The argument order (checkNumber, then kind) is the reverse of the field order. Swapped ints
     * still compile but query the wrong check or pick the wrong branch.
     */
    public CheckResultDaoQuery(int checkNumber, int kind) {
        this.kind = kind;
        this.checkNumber = checkNumber;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        try {
            int checkNumber = this.checkNumber;
            // kind 0 deletes the result of the check, any other kind loads it
            switch (this.kind) {
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) o;
                    // The check number is bound rather than concatenated, so its value never
                    // changes the SQL text.
                    SQLiteStatement statement = connection.prepare("DELETE FROM screening_check_results WHERE check_number = ?");
                    try {
                        statement.bindLong(1, checkNumber);
                        // A single step runs the DELETE, and its boolean result is ignored. If no
                        // rows match, this is not an error.
                        statement.step();
                    } finally {
                        // Closing in finally means a failed bind or step still releases the
                        // statement before the throwable reaches rethrow.
                        statement.close();
                    }
                    // Returned whether or not a row was actually deleted.
                    return Unit.INSTANCE;
                }
                default: {
                    SQLiteConnection connection = (SQLiteConnection) o;
                    // LIMIT 1 means that if several rows share the check number, only the first
                    // one the engine yields is read.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM screening_check_results WHERE check_number = ? LIMIT 1");
                    Object result;
                    try {
                        statement.bindLong(1, checkNumber);
                        // All indexes are looked up before stepping. getColumnIndexOrThrow throws
                        // when a column is absent, so a result set lacking any of these columns
                        // fails the whole load instead of yielding a partly filled entity.
                        int checkNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "check_number");
                        int dayNumberIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "day_number");
                        int completedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completed_at");
                        int comfortRatingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "comfort_rating");
                        int symptomRatingsJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symptom_ratings_json");
                        int consistencyDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "consistency_days");
                        int appSessionsCompletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_sessions_completed");
                        int appSessionsScheduledIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "app_sessions_scheduled");
                        int openTextResponseIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "open_text_response");
                        int comfortScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "comfort_score");
                        int symptomScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "symptom_score");
                        int consistencyScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "consistency_score");
                        int eyeHealthScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "eye_health_score");
                        int ehsBandIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ehs_band");
                        int isCompleteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_complete");
                        int partialAnswersJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "partial_answers_json");
                        int partialSavedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "partial_saved_at");
                        int partialOpenTextJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "partial_open_text_json");
                        int behavioralScoreIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "behavioral_score");
                        int workoutsCompletedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workouts_completed");
                        int workoutsExpectedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "workouts_expected");
                        int activeDaysIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "active_days");
                        int currentStreakIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "current_streak");
                        int adherenceRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adherence_ratio");
                        // step returns false when no row matches. result then stays null, and that
                        // null is what invoke returns for an unknown check.
                        boolean hasRow = statement.step();
                        Float adherenceRatio = null;
                        result = null;
                        if (hasRow) {
                            // Integer columns are read as long and narrowed by a cast that keeps
                            // the low 32 bits. For example, 4294967297 becomes 1, while values in
                            // int range pass unchanged.
                            int rowCheckNumber = (int) statement.getLong(checkNumberIndex);
                            int dayNumber = (int) statement.getLong(dayNumberIndex);
                            long completedAt = statement.getLong(completedAtIndex);
                            int comfortRating = (int) statement.getLong(comfortRatingIndex);
                            // symptom_ratings_json has no isNull test, unlike the optional text
                            // columns, so it is treated as a required column.
                            String symptomRatingsJson = statement.getText(symptomRatingsJsonIndex);
                            // Optional columns are checked with isNull first, so SQL NULL becomes
                            // Java null rather than zero. For example, a NULL consistency_days
                            // yields null, not 0.
                            Integer consistencyDays = statement.isNull(consistencyDaysIndex) ? null : Integer.valueOf((int) statement.getLong(consistencyDaysIndex));
                            int appSessionsCompleted = (int) statement.getLong(appSessionsCompletedIndex);
                            int appSessionsScheduled = (int) statement.getLong(appSessionsScheduledIndex);
                            String openTextResponse = statement.isNull(openTextResponseIndex) ? null : statement.getText(openTextResponseIndex);
                            // REAL columns are read as double and narrowed to float, losing any
                            // precision beyond float.
                            float comfortScore = (float) statement.getDouble(comfortScoreIndex);
                            float symptomScore = (float) statement.getDouble(symptomScoreIndex);
                            Float consistencyScore = statement.isNull(consistencyScoreIndex) ? null : Float.valueOf((float) statement.getDouble(consistencyScoreIndex));
                            Float eyeHealthScore = statement.isNull(eyeHealthScoreIndex) ? null : Float.valueOf((float) statement.getDouble(eyeHealthScoreIndex));
                            String ehsBand = statement.isNull(ehsBandIndex) ? null : statement.getText(ehsBandIndex);
                            // Any non-zero value after the int cast counts as complete: 1 or 2
                            // give true and 0 gives false. A stored 4294967296 narrows to 0 and
                            // also reads as false.
                            boolean isComplete = (int) statement.getLong(isCompleteIndex) != 0;
                            String partialAnswersJson = statement.isNull(partialAnswersJsonIndex) ? null : statement.getText(partialAnswersJsonIndex);
                            Long partialSavedAt = statement.isNull(partialSavedAtIndex) ? null : Long.valueOf(statement.getLong(partialSavedAtIndex));
                            String partialOpenTextJson = statement.isNull(partialOpenTextJsonIndex) ? null : statement.getText(partialOpenTextJsonIndex);
                            Float behavioralScore = statement.isNull(behavioralScoreIndex) ? null : Float.valueOf((float) statement.getDouble(behavioralScoreIndex));
                            Integer workoutsCompleted = statement.isNull(workoutsCompletedIndex) ? null : Integer.valueOf((int) statement.getLong(workoutsCompletedIndex));
                            Integer workoutsExpected = statement.isNull(workoutsExpectedIndex) ? null : Integer.valueOf((int) statement.getLong(workoutsExpectedIndex));
                            Integer activeDays = statement.isNull(activeDaysIndex) ? null : Integer.valueOf((int) statement.getLong(activeDaysIndex));
                            Integer currentStreak = statement.isNull(currentStreakIndex) ? null : Integer.valueOf((int) statement.getLong(currentStreakIndex));
                            // Unlike the other optional columns, this writes the variable declared
                            // before step. It stays null for SQL NULL.
                            if (!statement.isNull(adherenceRatioIndex)) {
                                adherenceRatio = (float) statement.getDouble(adherenceRatioIndex);
                            }
                            // Arguments are positional in the same order as the columns read
                            // above. Reordering either side silently swaps same-typed values, such
                            // as the two session counts.
                            result = new ScreeningCheckResultEntity(rowCheckNumber, dayNumber, completedAt, comfortRating, symptomRatingsJson, consistencyDays,
                                    appSessionsCompleted, appSessionsScheduled, openTextResponse, comfortScore, symptomScore, consistencyScore,
                                    eyeHealthScore, ehsBand, isComplete, partialAnswersJson, partialSavedAt, partialOpenTextJson, behavioralScore,
                                    workoutsCompleted, workoutsExpected, activeDays, currentStreak, adherenceRatio);
                        }
                    } finally {
                        statement.close();
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword here only satisfies the compiler's flow
            // analysis, so invoke needs no trailing return.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased T performs no check, so the exact throwable object propagates.
        // For example, an IOException reaches the caller as itself, not wrapped. T is inferred as
        // RuntimeException at the call site, so no throws clause is needed.
        throw (T) thrown;
    }
}
