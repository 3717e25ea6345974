package com.dalbenex.eyecareplus.onboarding.presentation.welcome

import com.dalbenex.eyecareplus.wall.WallRoute
import unnamed.WallCohort

/**
 * The wall cohort in force, settled as the splash settles it: a cohort other than hp1 stays as it
 * is (legacy when none is stored); in hp1 a subscriber meets no wall, and with the wall switched
 * off a known non-subscriber is reverted.
 */
fun buildWallInput(subscribed: Boolean?, storedCohort: String?, hpWallEnabled: Boolean): WallCohort = when {
    storedCohort != "hp1" -> WallCohort(storedCohort ?: "legacy", false)
    subscribed == true -> WallCohort("hp1", false)
    !hpWallEnabled && subscribed == false -> WallCohort("hp1_reverted", false)
    !hpWallEnabled -> WallCohort("hp1", false)
    else -> WallCohort("hp1", true)
}

/**
 * Where the cohort sends a signed-out user: a subscriber in soft1 or hp1 registers after the
 * wall, an hp1 user with the wall on meets it, everyone else has no wall route (null).
 */
fun resolveWallRoute(cohort: WallCohort, subscribed: Boolean?): WallRoute? = when (cohort.name) {
    "soft1" -> if (subscribed == true) WallRoute.POST_WALL_AUTH else null
    "hp1" -> when {
        subscribed == true -> WallRoute.POST_WALL_AUTH
        cohort.flag -> WallRoute.WALL
        else -> null
    }
    else -> null
}
