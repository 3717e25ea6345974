package unnamed

/**
 * The wall cohort in force for this start: its name and whether signed-out users meet the wall.
 */
data class WallCohort(val name: String, val flag: Boolean)
