/*
 * Marks the subscription active. It emits an event, updates the session user remotely and locally
 * if one exists, then sets subscriptionSynced and emits subscriptionUpdates.
 */
package com.dalbenex.eyecareplus.subscription

import com.dalbenex.eyecareplus.app.Event
import unnamed.UserSession

internal class UpdateSubscriptionAction(private val viewModel: SubscriptionOfferViewModel) {

    suspend fun run() {
        viewModel.events.value = Event(Unit)

        UserSession.user?.let { user ->
            viewModel.userRepository.updateSubscription(user.uid!!, true)
            user.isSubscribed = true
        }

        UserSession.user
        // This is set even when there is no session user.
        UserSession.subscriptionSynced = true

        viewModel.subscriptionUpdates.value = Unit
    }
}
