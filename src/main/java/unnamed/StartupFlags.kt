package unnamed

/**
 * Flags for one run of the process.
 */
object StartupFlags {
    /**
     * The wall cohort is assigned on the first launch check of a run only.
     */
    @JvmField
    var assignWallCohort: Boolean = true
}
