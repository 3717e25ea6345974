/*
 * Immutable value holding the twenty results of one screening check: eight primitive numbers and
 * twelve references. Only symptomRatings is checked for null; the other eleven references may be
 * null, and equality, hashing and printing all handle that. equals, hashCode and toString each
 * walk every field in declaration order, so a new field has to be added to the constructor and all
 * three methods together.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ScreeningCheckResult {

    public final int checkNumber;

    public final int dayNumber;

    /**
     * A raw long with no unit enforced here; hashCode folds it to an int with Long.hashCode, which
     * XORs its high and low 32 bits.
     */
    public final long completedAt;

    public final int comfortRating;

    /**
     * Stored as the same map reference the caller passed, so equality and hash follow the map's
     * contents at the moment they are called.
     */
    public final Map<String, Integer> symptomRatings;

    /**
     * Null is allowed; equals treats two nulls as equal and hashCode counts a null as 0.
     */
    public final Integer consistencyDays;

    /**
     * Stored as given; nothing here relates the completed count to the scheduled count below.
     */
    public final int appSessionsCompleted;

    public final int appSessionsScheduled;

    public final String openTextResponse;

    /**
     * Primitive, so always present, unlike the boxed consistencyScore, eyeHealthScore,
     * behavioralScore and adherenceRatio.
     */
    public final float comfortScore;

    public final float symptomScore;

    public final Float consistencyScore;

    public final Float eyeHealthScore;

    /**
     * A nullable string, compared by equals and hashed by its contents.
     */
    public final String ehsBand;

    public final Float behavioralScore;

    public final Integer workoutsCompleted;

    public final Integer workoutsExpected;

    public final Integer activeDays;

    public final Integer currentStreak;

    /**
     * Last in equals, so its comparison decides the result once every earlier field matches.
     */
    public final Float adherenceRatio;

    public ScreeningCheckResult(int checkNumber, int dayNumber, long completedAt, int comfortRating, Map<String, Integer> symptomRatings, Integer consistencyDays, int appSessionsCompleted, int appSessionsScheduled, String openTextResponse, float comfortScore, float symptomScore, Float consistencyScore, Float eyeHealthScore, String ehsBand, Float behavioralScore, Integer workoutsCompleted, Integer workoutsExpected, Integer activeDays, Integer currentStreak, Float adherenceRatio) {
        // The only null check; null for any other reference field is stored without complaint.
        Intrinsics.checkNotNullParameter(symptomRatings, "symptomRatings");

        this.checkNumber = checkNumber;
        this.dayNumber = dayNumber;
        this.completedAt = completedAt;
        this.comfortRating = comfortRating;
        this.symptomRatings = symptomRatings;
        this.consistencyDays = consistencyDays;
        this.appSessionsCompleted = appSessionsCompleted;
        this.appSessionsScheduled = appSessionsScheduled;
        this.openTextResponse = openTextResponse;
        this.comfortScore = comfortScore;
        this.symptomScore = symptomScore;
        this.consistencyScore = consistencyScore;
        this.eyeHealthScore = eyeHealthScore;
        this.ehsBand = ehsBand;
        this.behavioralScore = behavioralScore;
        this.workoutsCompleted = workoutsCompleted;
        this.workoutsExpected = workoutsExpected;
        this.activeDays = activeDays;
        this.currentStreak = currentStreak;
        this.adherenceRatio = adherenceRatio;
    }

    /**
     * Returns false at the first differing field, checked in declaration order.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreeningCheckResult)) return false;

        ScreeningCheckResult that = (ScreeningCheckResult) other;
        if (this.checkNumber != that.checkNumber) return false;
        if (this.dayNumber != that.dayNumber) return false;
        if (this.completedAt != that.completedAt) return false;
        if (this.comfortRating != that.comfortRating) return false;
        // Map equality by contents: two distinct map instances with the same key-value pairs are
        // equal.
        if (!Intrinsics.areEqual(this.symptomRatings, that.symptomRatings)) return false;
        if (!Intrinsics.areEqual(this.consistencyDays, that.consistencyDays)) return false;
        if (this.appSessionsCompleted != that.appSessionsCompleted) return false;
        if (this.appSessionsScheduled != that.appSessionsScheduled) return false;
        if (!Intrinsics.areEqual(this.openTextResponse, that.openTextResponse)) return false;
        // Float.compare, not ==, so two NaN scores count as equal while 0.0f and -0.0f do not; the
        // boxed floats compared with areEqual behave the same way through Float.equals.
        if (java.lang.Float.compare(this.comfortScore, that.comfortScore) != 0) return false;
        if (java.lang.Float.compare(this.symptomScore, that.symptomScore) != 0) return false;
        if (!Intrinsics.areEqual(this.consistencyScore, that.consistencyScore)) return false;
        if (!Intrinsics.areEqual(this.eyeHealthScore, that.eyeHealthScore)) return false;
        if (!Intrinsics.areEqual(this.ehsBand, that.ehsBand)) return false;
        if (!Intrinsics.areEqual(this.behavioralScore, that.behavioralScore)) return false;
        if (!Intrinsics.areEqual(this.workoutsCompleted, that.workoutsCompleted)) return false;
        if (!Intrinsics.areEqual(this.workoutsExpected, that.workoutsExpected)) return false;
        if (!Intrinsics.areEqual(this.activeDays, that.activeDays)) return false;
        if (!Intrinsics.areEqual(this.currentStreak, that.currentStreak)) return false;
        return Intrinsics.areEqual(this.adherenceRatio, that.adherenceRatio);
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the result starts as checkNumber.
        int result = java.lang.Integer.hashCode(this.checkNumber);
        // Example: checkNumber 2 and dayNumber 7 give 2 * 31 + 7 = 69 at this point; overflow past
        // the int range simply wraps.
        result = result * 31 + java.lang.Integer.hashCode(this.dayNumber);
        result = result * 31 + Long.hashCode(this.completedAt);
        result = result * 31 + java.lang.Integer.hashCode(this.comfortRating);
        // Cannot meet a null here, because the constructor rejects a null map.
        result = result * 31 + this.symptomRatings.hashCode();
        Integer consistencyDays = this.consistencyDays;
        // Null contributes 0, in line with equals treating two nulls as equal.
        result = result * 31 + (consistencyDays == null ? 0 : consistencyDays.hashCode());
        result = result * 31 + java.lang.Integer.hashCode(this.appSessionsCompleted);
        result = result * 31 + java.lang.Integer.hashCode(this.appSessionsScheduled);
        String openTextResponse = this.openTextResponse;
        result = result * 31 + (openTextResponse == null ? 0 : openTextResponse.hashCode());
        // Float.hashCode uses the float's bit pattern, which keeps it consistent with the
        // Float.compare test in equals.
        result = result * 31 + java.lang.Float.hashCode(this.comfortScore);
        result = result * 31 + java.lang.Float.hashCode(this.symptomScore);
        Float consistencyScore = this.consistencyScore;
        result = result * 31 + (consistencyScore == null ? 0 : consistencyScore.hashCode());
        Float eyeHealthScore = this.eyeHealthScore;
        result = result * 31 + (eyeHealthScore == null ? 0 : eyeHealthScore.hashCode());
        String ehsBand = this.ehsBand;
        result = result * 31 + (ehsBand == null ? 0 : ehsBand.hashCode());
        Float behavioralScore = this.behavioralScore;
        result = result * 31 + (behavioralScore == null ? 0 : behavioralScore.hashCode());
        Integer workoutsCompleted = this.workoutsCompleted;
        result = result * 31 + (workoutsCompleted == null ? 0 : workoutsCompleted.hashCode());
        Integer workoutsExpected = this.workoutsExpected;
        result = result * 31 + (workoutsExpected == null ? 0 : workoutsExpected.hashCode());
        Integer activeDays = this.activeDays;
        result = result * 31 + (activeDays == null ? 0 : activeDays.hashCode());
        Integer currentStreak = this.currentStreak;
        result = result * 31 + (currentStreak == null ? 0 : currentStreak.hashCode());
        Float adherenceRatio = this.adherenceRatio;
        result = result * 31 + (adherenceRatio == null ? 0 : adherenceRatio.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field, openTextResponse included, in declaration order; null fields appear
        // as the word null.
        return "ScreeningCheckResult(checkNumber=" + this.checkNumber + ", dayNumber=" + this.dayNumber + ", completedAt=" + this.completedAt + ", comfortRating=" + this.comfortRating + ", symptomRatings=" + this.symptomRatings + ", consistencyDays=" + this.consistencyDays + ", appSessionsCompleted=" + this.appSessionsCompleted + ", appSessionsScheduled=" + this.appSessionsScheduled + ", openTextResponse=" + this.openTextResponse + ", comfortScore=" + this.comfortScore + ", symptomScore=" + this.symptomScore + ", consistencyScore=" + this.consistencyScore + ", eyeHealthScore=" + this.eyeHealthScore + ", ehsBand=" + this.ehsBand + ", behavioralScore=" + this.behavioralScore + ", workoutsCompleted=" + this.workoutsCompleted + ", workoutsExpected=" + this.workoutsExpected + ", activeDays=" + this.activeDays + ", currentStreak=" + this.currentStreak + ", adherenceRatio=" + this.adherenceRatio + ")";
    }
}
