package com.dalbenex.eyecareplus.workout.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import unnamed.UserSession

/**
 * The favourite button: a subscriber adds or removes the training on screen; anyone else is
 * offered the subscription by the training fragment.
 */
class FavoriteClickListener(private val activity: WorkoutActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (UserSession.isPremium()) {
            toggleFavorite(activity)
        } else {
            activity.navHostFragment.childFragmentManager
                .setFragmentResult("key_request_open_subscription_offer", Bundle())
        }
    }
}

/**
 * After subscribing from the favourite offer, the training on screen becomes a favourite.
 */
class SubscribeAfterFavoriteListener(private val activity: WorkoutActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.viewModel.userSubscribed = true
        toggleFavorite(activity)
    }
}

private fun toggleFavorite(activity: WorkoutActivity) {
    val viewModel = activity.viewModel
    val key = viewModel.currentTraining.key
    val isFavorite = UserSession.user?.favoriteTrainings?.contains(key) == true
    viewModel.updateFavoriteTrainingState(!isFavorite, key)
    viewModel.changedFavorites.add(key)
    viewModel.favoriteKey.value = key
}
