/*
 * Reacts to each workout training value passed to it by branching on the view model's current
 * status. On STARTED it shows instructions for that training. On FINISHED it cancels the pending
 * start callback, hides the overlay and decides where the user goes next. Trial workouts credit
 * the summed health points of every training, return RESULT_OK and close the activity. Otherwise,
 * a non-null session user with null AdsManager.userInfo finishes the training directly, and every
 * other case goes to the summary only when the active network is validated for internet, or to the
 * no-connection screen if not.
 */
package com.dalbenex.eyecareplus.workout.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.workout.model.WorkoutStatus
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import unnamed.AdsManager
import unnamed.UserSession
import unnamed.HeartsRepository
import unnamed.OneArgFunction

class TrainingStatusObserver(val activity: WorkoutActivity) : OneArgFunction {
    override fun invoke(status: Any?) {
        // The cast allows null, but only the STARTED branch uses the value and asserts it
        // non-null, so a null there throws; any status not matched below leaves the screen
        // unchanged.
        val workoutTraining = status as WorkoutTraining?
        when (activity.viewModel.status) {
            WorkoutStatus.STARTED -> {
                activity.showTrainingInstructions(
                    workoutTraining!!,
                    activity.viewModel.isFirstTraining,
                    activity.viewModel.glassesPrompt,
                )
            }

            WorkoutStatus.FINISHED -> {
                activity.isMusicStarted = true
                // Removing the start runnable keeps a scheduled start from firing after the
                // workout has finished; the safe call skips this when handler is null.
                activity.handler?.removeCallbacks(activity.startRunnable)
                activity.hideOverlay()

                if (activity.viewModel.isTrial) {
                    // Credit the health points of all workout trainings
                    val creditHealthPoints: (Int) -> Unit = HeartsRepository::addHealthPoints
                    // The points are summed first and credited in a single call; e.g. two
                    // trainings whose types give 5 and 10 health points credit 15 once.
                    var healthPoints = 0
                    for (training in activity.viewModel.trainings) {
                        healthPoints += TrainingType.fromKey(training.key).healthPoints
                    }
                    creditHealthPoints(healthPoints)
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // Only this exact combination, a session user with no AdsManager.userInfo,
                    // skips the connectivity check.
                    if (UserSession.user != null && AdsManager.userInfo == null) {
                        activity.finishTraining()
                    } else {
                        // Navigate to summary if network is available, else show the no connection screen
                        val connectivityManager = activity.getSystemService(
                            Context.CONNECTIVITY_SERVICE,
                        ) as ConnectivityManager
                        val network = connectivityManager.activeNetwork
                        val networkCapabilities = network?.let {
                            connectivityManager.getNetworkCapabilities(it)
                        }
                        // Both INTERNET and VALIDATED are required, so a network that is connected
                        // but not validated by the system counts as offline, and so does having no
                        // active network.
                        if (networkCapabilities != null &&
                            networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_INTERNET,
                            ) &&
                            networkCapabilities.hasCapability(
                                NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                            )
                        ) {
                            activity.navigateToSummary()
                        } else {
                            // Show no connection fragment
                            activity.navHostFragment.navController.navigate(
                                R.id.action_global_fragment_no_connection,
                                null,
                                null,
                            )
                        }
                    }
                }
            }
        }
    }
}
