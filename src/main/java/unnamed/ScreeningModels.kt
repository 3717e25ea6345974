package unnamed

import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import kotlin.math.ceil

/**
 * The user's workouts over a check's window (from the screening start to the check's day).
 */
data class BehavioralSnapshot(
    val checkNumber: Int,
    val workoutDays: Int,
    val workoutsCompleted: Int,
    val workoutsExpected: Int,
    val activeDays: Int,
    val totalHealthPoints: Int,
    val currentStreak: Int,
    val planType: WorkoutPlanType,
    val weeklyWorkoutsPerWeek: Int,
)

/**
 * The screening profile kept on the user's document, with the checks stored remotely.
 */
data class UserProfile(
    val userId: String,
    val onboardingProblems: List<Any?>,
    val onboardingHabits: List<Any?>,
    val onboardingGoals: List<Any?>,
    val comfortBaseline: Int,
    val symptomBaselines: Map<String, Float>,
    val onboardingCompletedAt: Long,
    val screeningCheckResults: List<ScreeningCheckResult>,
)

/**
 * The five checks fall on these days after the screening starts; check n is CHECK_DAYS[n - 1].
 */
object ScreeningSchedule {
    val CHECK_DAYS = intArrayOf(3, 14, 30, 60, 90)
    private const val DAY_MS = 24L * 60 * 60 * 1000

    /**
     * The first check that is due (its day has come, less [earlyMs]) and not done yet; null when
     * none is, or the screening has not started.
     */
    fun findPendingCheck(startedAt: Long, now: Long, completed: Set<Int>, earlyMs: Long): Int? {
        if (startedAt <= 0L) return null
        return (1..CHECK_DAYS.size).firstOrNull {
            it !in completed && now + earlyMs >= startedAt + CHECK_DAYS[it - 1] * DAY_MS
        }
    }
}

object WorkoutTargets {
    /** The days from the screening start to the check's day; 0 for an unknown check. */
    fun periodDays(checkNumber: Int): Int = ScreeningSchedule.CHECK_DAYS.getOrElse(checkNumber - 1) { 0 }

    /**
     * The workouts a plan asks for over the check's window: one a day, except the gamer plan,
     * which asks for its weekly count.
     */
    fun expectedWorkouts(plan: WorkoutPlanType, perWeek: Int, checkNumber: Int): Int {
        val days = periodDays(checkNumber)
        return if (plan == WorkoutPlanType.GAMER) ceil(perWeek * days / 7.0).toInt() else days
    }
}

/**
 * Eye health score bands, from the score's lower bound.
 */
enum class EhsBands(val minScore: Float, val label: String) {
    LOW(0f, "low"),
    FAIR(20f, "fair"),
    GOOD(40f, "good"),
    GREAT(60f, "great"),
    EXCELLENT(80f, "excellent");

    companion object {
        fun fromScore(score: Float): EhsBands = values().last { score >= it.minScore || it == LOW }
    }
}
