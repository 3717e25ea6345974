/*
 * Passes the points unchanged to HeartsRepository as intro health points.
 */
package com.dalbenex.eyecareplus.workout.ui

import unnamed.HeartsRepository

internal fun WorkoutViewModel.creditTrialHealthPoints(points: Int) {
    HeartsRepository.setIntroHealthPoints(points)
}
