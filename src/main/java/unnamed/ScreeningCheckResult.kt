package unnamed

/**
 * Record of one completed screening check. The boxed fields may be null; eyeHealthScore and
 * ehsBand are null for the baseline check.
 */
data class ScreeningCheckResult(
    val checkNumber: Int,
    val dayNumber: Int,
    val completedAt: Long,
    val comfortRating: Int,
    val symptomRatings: Map<String, Int>,
    val consistencyDays: Int?,
    val appSessionsCompleted: Int,
    val appSessionsScheduled: Int,
    val openTextResponse: String?,
    val comfortScore: Float,
    val symptomScore: Float,
    val consistencyScore: Float?,
    val eyeHealthScore: Float?,
    val ehsBand: String?,
    val behavioralScore: Float?,
    val workoutsCompleted: Int?,
    val workoutsExpected: Int?,
    val activeDays: Int?,
    val currentStreak: Int?,
    val adherenceRatio: Float?,
)
