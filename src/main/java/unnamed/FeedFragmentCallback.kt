/*
 * Routes feed screen events to a FeedFragment: a single callback class stands in for many
 * observers and listeners, and the caseIndex fixed at construction picks which branch runs on each
 * invocation. Each branch casts the incoming value to the type its source delivers, then reads or
 * clears state on the fragment, its view model, adapter and binding. It then calls fragment
 * methods for navigation, starting a training, the paywall or analytics. Event-wrapped values are
 * consumed through their handled flag, so a redelivered value acts only once, and the result is
 * Unit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.feed.AccountReload
import com.dalbenex.eyecareplus.feed.FeedFragment
import com.dalbenex.eyecareplus.paywall.data.model.SubscriptionType
import com.dalbenex.eyecareplus.splash.SplashActivity
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import kotlin.NoWhenBranchMatchedException

/**
 * caseIndex must match the kind of value passed to invoke, because each branch casts rawValue
 * without a check and a mismatch throws ClassCastException; any index outside 0 to 11 runs the
 * hints branch.
 */
class FeedFragmentCallback(val feedFragment: FeedFragment, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(rawValue: Any?): Any? {
        val unit = Unit
        when (caseIndex) {
            0 -> {
                // getContentIfNotHandled yields null once the event has been consumed, which lands
                // in the null branch and does nothing.
                val r = (rawValue as Event<*>).getContentIfNotHandled() as AccountReload?
                when (r) {
                    AccountReload.RecreateActivity -> {
                        // cachedState is cleared in both reload paths before the current activity
                        // is replaced.
                        feedFragment.cachedState = null
                        feedFragment.requireActivity().recreate()
                    }
                    AccountReload.UserLoggedOut -> {
                        feedFragment.cachedState = null
                        // Starts the splash screen and finishes the current activity, so going
                        // back does not return to the logged-out feed.
                        feedFragment.startActivity(Intent(feedFragment.requireActivity(), SplashActivity::class.java))
                        feedFragment.requireActivity().finish()
                    }
                    AccountReload.NoConnection -> {
                        val navController = zt1.g(feedFragment)
                        val currentDestinationId = navController.b.f()?.b?.b
                        // Skips navigation when the no-connection screen is already the current
                        // destination, so repeated NoConnection events do not stack it twice.
                        if (currentDestinationId != R.id.fragment_no_connection) {
                            // runCatching discards any exception thrown by the navigation call.
                            runCatching { navController.c(R.id.action_global_fragment_no_connection, null, null) }
                        }
                    }
                    null -> {}
                }
            }
            1 -> {
                rawValue as String
                // Only premium users get the training details for the key; everyone else gets the
                // premium-required prompt.
                if (UserSession.isPremium()) {
                    feedFragment.openTrainingDetails(rawValue)
                } else {
                    feedFragment.showPremiumRequired()
                }
            }
            2 -> {
                rawValue as BannerItem
                val viewModel = feedFragment.getFeedViewModel()
                // Hide the screening banner for one day
                val tomorrowMs = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
                AppPreferences.putPreference(AppPreferences.preferences, "key_screening_banner_dismissed_until", tomorrowMs)

                // Every banner leaves allItems, while only the first banner found is removed from
                // the visible items list.
                viewModel.allItems.removeAll { it is BannerItem }
                val bannerIndex = viewModel.items.indexOfFirst { it is BannerItem }
                if (bannerIndex != -1) viewModel.items.removeAt(bannerIndex)
                // The index is read before removal and passed to the adapter with a count of 1, so
                // the displayed list follows items; when no banner was shown, nothing is passed.
                if (bannerIndex != -1) {
                    val adapter = feedFragment.adapter
                    adapter.a_2.f(bannerIndex, 1)
                }
            }
            3 -> {
                // Runs on a retry with no payload: it shows the feed content, hides the error
                // view, then reloads.
                rawValue as Unit
                val binding = (feedFragment.binding!!) as FeedBinding
                binding.feedContent.visibility = View.VISIBLE
                val binding2 = (feedFragment.binding!!) as FeedBinding
                binding2.errorView.root.visibility = View.GONE
                feedFragment.refreshFeed()
            }
            4 -> {
                val value = (rawValue as Event<*>).getContentIfNotHandled()
                // Any non-null unhandled content triggers onFeedChanged; the value itself is
                // otherwise ignored.
                if (value != null) {
                    feedFragment.onFeedChanged()
                }
            }
            5 -> {
                val navEvent = (rawValue as Event<*>)
                if ((navEvent.getContentIfNotHandled() as Unit?) != null) {
                    val manager = feedFragment.layoutManager
                    // currentPosition falls back to -1 when the lookup returns null, and that
                    // value still goes to the adapter before the feed is refreshed.
                    val currentPosition = manager.P0(0, manager.v(), true, false)?.let { view ->
                        a43.H(view)
                    } ?: -1
                    val adapter = feedFragment.adapter
                    adapter.f(currentPosition)
                    feedFragment.refreshFeed()
                }
            }
            6 -> {
                val permissions = rawValue as Map<*, *>
                // A single false value in the permission result means at least one permission was
                // refused; an empty map counts as granted.
                val anyUserDisallowed = permissions.containsValue(false)
                AppPreferences.setReminderNotificationEnabled(!anyUserDisallowed)
                if (!anyUserDisallowed) {
                    // On grant, the reminder_user_off flag in the notification_policy preferences
                    // is cleared; on refusal it is left as it was.
                    feedFragment.requireContext().getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("reminder_user_off", false)
                        .apply()
                }

                // The log runs for both outcomes, with the fixed source label try_before.
                feedFragment.analytics.logNotificationPermission(
                    if (anyUserDisallowed) "denied" else "granted",
                    "try_before"
                )
            }
            7 -> {
                rawValue as Event<*>
                // content is cast before the handled check, so it must be a Date even for an event
                // that was already handled.
                val reminderDate = rawValue.content as java.util.Date
                if (!rawValue.handled) {
                    feedFragment.reminderDate = reminderDate
                    feedFragment.onReminderDateChanged()
                    // Marking the event handled after applying the date means a redelivered event
                    // does not set reminderDate again.
                    rawValue.handled = true
                }
            }
            8 -> {
                val offerData = rawValue as OfferData?
                val discountPercent = offerData?.let { offer ->
                    val originalPriceDouble = offer.fullPrice
                    val discountedPriceValue = offer.discountedPrice
                    discountedPriceValue?.let {
                        // A discount counts only when fullPrice is positive and the discounted
                        // price is strictly lower; an equal or higher price yields null.
                        val discountedPrice = if (originalPriceDouble > 0.0 && discountedPriceValue.toDouble() < originalPriceDouble) discountedPriceValue else null
                        // The percent off is rounded: fullPrice 10.0 with discountedPrice 7 gives
                        // round(100 * 0.3) = 30, and 9.99 against 4.99 gives round(50.05) = 50.
                        if (discountedPrice == null) null else Math.round(100 * (1.0 - discountedPrice.toDouble() / originalPriceDouble)).toInt()
                    }
                }
                // The offer is kept only when a percent was computed, so a null offer, a missing
                // discounted price or no real discount all take the hide path.
                val discountedOffer = if (discountPercent != null) offerData else null
                when (discountedOffer) {
                    null -> {
                        val binding3 = (feedFragment.binding!!) as FeedBinding
                        binding3.offerCard.visibility = View.GONE
                    }
                    else -> {
                        // Premium users never see the offer card, even when the discount is valid.
                        if (UserSession.isPremium()) {
                            val binding4 = (feedFragment.binding!!) as FeedBinding
                            binding4.offerCard.visibility = View.GONE
                        } else {
                            val binding5 = (feedFragment.binding!!) as FeedBinding
                            binding5.offerTitle.text = feedFragment.getString(R.string.offer_card_title, discountPercent)
                            val binding6 = (feedFragment.binding!!) as FeedBinding
                            // The line text is picked by subscription type; any type other than
                            // the three listed throws NoWhenBranchMatchedException.
                            binding6.offerLine.text = feedFragment.getString(when (discountedOffer.subscriptionType) {
                                SubscriptionType.MONTHLY -> R.string.offer_line_monthly
                                SubscriptionType.QUARTERLY -> R.string.offer_line_quarterly
                                SubscriptionType.YEARLY -> R.string.offer_line_yearly
                                else -> throw NoWhenBranchMatchedException()
                            }, discountedOffer.displayPrice, discountedOffer.displayFullPrice)
                            val binding7 = (feedFragment.binding!!) as FeedBinding
                            // The card and the button get separate FeedClickListener instances
                            // with indices 7 and 8, both set before the card is made visible.
                            binding7.offerCard.setOnClickListener(FeedClickListener(feedFragment, 7))
                            val binding8 = (feedFragment.binding!!) as FeedBinding
                            binding8.offerButton.setOnClickListener(FeedClickListener(feedFragment, 8))
                            val binding9 = (feedFragment.binding!!) as FeedBinding
                            binding9.offerCard.visibility = View.VISIBLE
                        }
                    }
                }
            }
            9 -> {
                rawValue as Event<*>
                // Only an unhandled false shows the subscription-over snackbar; true, or an event
                // already handled, does nothing.
                val resumed = rawValue.getContentIfNotHandled() as Boolean?
                if (resumed != null) {
                    if (!resumed) {
                        val binding10 = (feedFragment.binding!!) as FeedBinding
                        SnackbarHelper.show(binding10.root, R.string.subscription_is_over_message, 0)
                    }
                }
            }
            10 -> {
                rawValue as Int
                // -1 marks no position and is ignored entirely, including the analytics log.
                if (rawValue != -1) {
                    feedFragment.analytics.logFeedSwipe()
                    val adapter = feedFragment.adapter
                    val itemAtPosition = adapter.itemAt(rawValue)
                    val sharedPreferences = AppPreferences.preferences
                    val swipeRightCount = sharedPreferences.getInt("key_swipe_right_count", -1)
                    // A missing counter reads as the default -1 and starts from 0.
                    var swipeRightCount2 = if (swipeRightCount != -1) swipeRightCount else 0
                    if (itemAtPosition is BannerItem) {
                        // Swiping a banner opens it without touching the swipe counter.
                        feedFragment.openBanner(itemAtPosition.bannerType)
                    } else if (itemAtPosition is TrainingItem) {
                        val trainingKey = itemAtPosition.trainingKey
                        // A non-free training needs premium; otherwise the paywall opens with
                        // source feed and the counter stays unchanged.
                        if (!TrainingType.isFreeTraining(trainingKey) && !UserSession.isPremium()) {
                            feedFragment.openPaywall("feed")
                        } else {
                            feedFragment.startTraining(trainingKey)
                            // The counter grows only when a training actually starts, and is
                            // written back at once.
                            swipeRightCount2++
                            AppPreferences.putPreference(sharedPreferences, "key_swipe_right_count", swipeRightCount2)
                        }
                    } else if (rawValue > 0) {
                        // Otherwise use the training right before the swiped item
                        val adapter2 = feedFragment.adapter
                        // The rawValue > 0 guard keeps rawValue - 1 from going negative; if the
                        // previous item is not a training, nothing further happens.
                        if (adapter2.itemAt(rawValue - 1) is TrainingItem) {
                            val adapter3 = feedFragment.adapter
                            val previousItem = adapter3.itemAt(rawValue - 1) as TrainingItem
                            val trainingKey = previousItem.trainingKey
                            if (!TrainingType.isFreeTraining(trainingKey) && !UserSession.isPremium()) {
                                feedFragment.openPaywall("feed")
                            } else {
                                feedFragment.startTraining(trainingKey)
                                swipeRightCount2++
                                AppPreferences.putPreference(sharedPreferences, "key_swipe_right_count", swipeRightCount2)
                            }
                        }
                    }
                }
            }
            11 -> {
                rawValue as FeedItem
                // Uses the same gating as a swipe, but a tap never updates the swipe counter.
                if (rawValue is BannerItem) {
                    feedFragment.openBanner(rawValue.bannerType)
                } else if (rawValue is TrainingItem) {
                    if (!TrainingType.isFreeTraining(rawValue.trainingKey) && !UserSession.isPremium()) {
                        feedFragment.openPaywall("feed")
                    } else {
                        feedFragment.startTraining(rawValue.trainingKey)
                    }
                }
            }
            else -> {
                // rawValue is the training key handed to the hints dialog.
                rawValue as String
                feedFragment.getView()?.let { view ->
                    if (feedFragment.isAdded && !feedFragment.getParentFragmentManager().P()) {
                        val navController = zt1.f(view)
                        val previousEntry = navController.b.f()
                        // Navigates only when previousEntry is non-null and its f call with the
                        // hints action id returns non-null.
                        if (previousEntry?.f(R.id.action_global_dialog_fragment_hints) != null) {
                            runCatching {
                                navController.c(
                                    R.id.action_global_dialog_fragment_hints,
                                    Bundle().apply {
                                        // The dialog receives the key under training_key and is
                                        // marked cancelable.
                                        putString("training_key", rawValue)
                                        putBoolean("isCancelable", true)
                                    },
                                    null
                                )
                            }
                        }
                    }
                }
                // Logged on every call of this branch, whether or not the dialog was shown.
                feedFragment.analytics.logHintsRequested()
            }
        }
        return unit
    }
}
