/*
 * Names three timer states: not yet started, started and stopped.
 */
package com.dalbenex.eyecareplus.trainings.model

enum class TimerState {
    NOT_STARTED,
    STARTED,
    STOPPED
}
