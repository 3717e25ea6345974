/*
 * Handles fragment results for the feed screen, with the constructor's arity value choosing which
 * of eight handlers runs on each call. Every branch casts its first argument to String and its
 * second to Bundle, reads the bundle, and calls back into the held FeedFragment. Depending on the
 * branch, that call opens a training, shows the paywall, navigates, shows a tooltip, refreshes
 * adapter items or reloads the feed. The largest branch handles a finished workout: it raises the
 * stored workout count, may show the paywall or fire survey events, and moves the last workout
 * header just below the first visible row.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.feed.FeedFragment
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.showAlignTop
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import java.util.Date

/**
 * arity is fixed for each instance, so one instance always runs the same branch; any value outside
 * 0 to 6 falls into the reset branch at the end.
 */
class FeedResultCallback(
    val feedFragment: FeedFragment,
    val arity: Int
) : ActionFunction2 {

    /**
     * If p1 is not a String or p2 is not a Bundle, a ClassCastException is thrown before any
     * branch logic runs; p1 is never read beyond that cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (arity) {
            0 -> (p1 as String).let { _ ->
                val result = p2 as Bundle
                // Only a positive dialog result acts; any other or missing result string does
                // nothing.
                if (result.getString("key_bundle_dialog_result") == "dialog_result_positive") {
                    // The !! makes a positive result that lacks a training key throw
                    // NullPointerException.
                    val trainingKey = result.getString("key_bundle_training_key")!!
                    // Non-premium users can still open trainings whose key passes isValid;
                    // otherwise they get the paywall with source feed.
                    if (trainingKey.isValid() || UserSession.isPremium()) {
                        feedFragment.openTraining(trainingKey)
                    } else {
                        feedFragment.showPaywall("feed")
                    }
                }
            }
            1 -> (p1 as String).let { _ ->
                val result = p2 as Bundle
                // The argument bundle is built from an empty map, so navigation receives a bundle
                // with no entries.
                val argsMap = emptyMap<String, Any?>()
                val args =
                    bundleOf(*argsMap.map { it.key to it.value }.toTypedArray())
                with(feedFragment) {
                    // The NavController is looked up only while the fragment has a view, is added,
                    // and its fragment manager has not saved state; otherwise this branch does
                    // nothing.
                    val navController =
                        if (view != null && isAdded && !parentFragmentManager.isStateSaved) {
                            view!!.findNavController()
                        } else null
                    navController?.run {
                        // Navigation runs only when the current destination declares this action,
                        // and runCatching keeps any exception from navigate from leaving invoke.
                        if (currentDestination?.getAction(R.id.action_global_dialog_fragment_workout_plan) != null) {
                            kotlin.runCatching {
                                navigate(R.id.action_global_dialog_fragment_workout_plan, args)
                            }
                        }
                    }
                }
            }
            2 -> (p1 as String).let { _ ->
                val result = p2 as Bundle
                // The paywall appears only after the intro is passed; if the source key is
                // missing, the !! throws.
                if (AppPreferences.isIntroPassed) {
                    feedFragment.showPaywall(result.getString("key_bundle_source")!!)
                }
            }
            3 -> (p1 as String).let { _ ->
                val result = p2 as Bundle
                // The tooltip is offered only while no workout has been completed.
                if (AppPreferences.workoutDoneCount == 0) {
                    // The Balloon is built once and cached on the fragment; later calls reuse it
                    // and show it again only when it is not already showing.
                    if (feedFragment.tooltip == null) {
                        feedFragment.tooltip = with(Balloon.Builder(feedFragment.requireContext())) {
                            setTextResource(R.string.workout_button_tooltip)
                            setTextSize(15f)
                            setPadding(12)
                            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                            setBackgroundColorResource(R.color.secondary_purple)
                            setIsVisibleOverlay(true)
                            setOverlayColorResource(R.color.black_opacity_50)
                            setOverlayShape(BalloonOverlayRoundRect(100f, 100f))
                            // The tooltip dismisses itself after 8000 ms, and any dismissal sets
                            // the stored dismissed flag.
                            setAutoDismissDuration(8000L)
                            setOnBalloonDismissListener {
                                AppPreferences.isWorkoutTooltipDismissed = true
                            }
                            setLifecycleOwner(feedFragment.viewLifecycleOwner)
                            build()
                        }
                        (feedFragment.binding as FeedBinding).k.showAlignTop(feedFragment.tooltip!!)
                    } else if (feedFragment.tooltip?.isShowing == false) {
                        (feedFragment.binding as FeedBinding).k.showAlignTop(feedFragment.tooltip!!)
                    }
                    // updateTooltip runs on every pass through this branch, including when the
                    // tooltip is already visible.
                    feedFragment.updateTooltip()
                }
            }
            4 -> (p1 as String).let { _ ->
                val result = p2 as Bundle
                with(feedFragment.binding as FeedBinding) {
                    // Posting defers the removal and the item refresh to a later pass of the main
                    // thread's queue.
                    n.post {
                        feedFragment.adapter.removeUntracked()
                        feedFragment.adapter.notifyItemChanged(feedFragment.adapter.items.indexOfFirst { item -> item is WorkoutItem })
                    }
                }
            }
            5 -> (p1 as String).let { _ ->
                val result = p2 as Bundle
                feedFragment.reloadFeed()
            }
            6 -> (p1 as String).let { _ ->
                val bundle = p2 as Bundle
                // Workout handling runs only when a finish date is present; the subscription and
                // favourites checks below run in any case.
                if (bundle.containsKey("key_bundle_workout_finish_date")) {
                    val key = bundle.getString("key_bundle_workout_training")
                    val finishDate = bundle.getLong("key_bundle_workout_finish_date", 0)
                    val isMyWorkout = bundle.getBoolean("key_is_my_workout", false)
                    val layoutManager = feedFragment.layoutManager
                    val firstVisiblePosition = layoutManager.M0()
                    val items = feedFragment.adapter.items
                    // Index of the last WorkoutHeaderItem, kept only if it lies after
                    // firstVisiblePosition, otherwise -1. Example: with headers at 2 and 9,
                    // firstVisiblePosition 4 gives 9, while firstVisiblePosition 10 gives -1.
                    val firstWorkoutAfterScreenPos =
                        items.findLast { it is WorkoutHeaderItem }?.let(items::indexOf)?.let {
                            if (it > firstVisiblePosition) it else -1
                        } ?: -1
                    // The count is raised and saved before the paywall and survey checks, so those
                    // checks see the new count.
                    val workDoneCount = AppPreferences.workoutDoneCount + 1

                    AppPreferences.workoutDoneCount = workDoneCount
                    // Only the first completed workout shows the paywall with source
                    // first_workout, and only to non-premium users.
                    if (workDoneCount == 1) {
                        if (!UserSession.isPremium()) {
                            feedFragment.showPaywall("first_workout")
                        }
                    }
                    val lastSurveyDate = AppPreferences.lastSurveyDate
                    val formatter = DateFormats.timeFormat
                    // Whole days since first launch, found by passing now minus the stored
                    // first-launch timestamp to millisToDays.
                    val daysSinceFirstLaunch =
                        DateFormats.millisToDays(Date().time - AppPreferences.firstLaunchDate)


                    // Survey events fire on every third workout once at least 7 days have passed
                    // since first launch, and at most once a day: -1 means no survey was recorded,
                    // otherwise a survey today blocks it. Example: count 6 on day 10 with the last
                    // survey yesterday fires; count 4 does not.
                    if (workDoneCount % 3 == 0 && daysSinceFirstLaunch >= 7 && (lastSurveyDate == -1L || !DateFormats.isToday(
                            Date(lastSurveyDate)
                        ))
                    ) {
                        // Premium users get a separate event name.
                        val eventName =
                            if (UserSession.isPremium()) "after_workout_gold" else "after_workout"
                        // The SDK instance is read again before each of the two calls; when it is
                        // null, only an error is logged and that call is skipped.
                        val sdk = TalsanoSdk.instance
                        if (sdk != null) {
                            sdk.checkInitialized()
                            (sdk.targeting as com.talsano.surveys.targeting.b).e(eventName)
                        } else {
                            Log.e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                        }
                        val sdkAgain = TalsanoSdk.instance
                        if (sdkAgain != null) {
                            sdkAgain.checkInitialized()
                            (sdkAgain.targeting as com.talsano.surveys.targeting.b).f(eventName)
                        } else {
                            Log.e("TalsanoSDK/7.1.1", "You need to initialize the SDK before using its methods.")
                        }
                        // The date is stored even when both SDK calls were skipped, and it is what
                        // limits the check above to once a day.
                        AppPreferences.lastSurveyDate = Date().time
                    }

                    // do not update for premium users
                    if (!UserSession.isPremium())
                        // When user info is missing, the heart count defaults to 5.
                        feedFragment.updateHearts(UserSession.getUserInfo()?.hearts ?: 5)

                    // Both paths move the header to the row right after firstVisiblePosition and
                    // store that row as pendingPosition, but they differ in their guards.
                    if (key != null) {
                        // This path needs a known firstVisiblePosition that is not the last item,
                        // and it passes firstVisiblePosition + 1 to the layout manager even when
                        // no header moved.
                        if (firstVisiblePosition != -1 && firstVisiblePosition < items.size - 1) {
                            if (firstWorkoutAfterScreenPos != -1) {
                                // Example: with firstVisiblePosition 4 and the header at 9, the
                                // header is removed from 9 and inserted at 5, and the rows that
                                // were at 5 to 8 move down by one.
                                val newPosition = firstVisiblePosition + 1
                                val header = items[firstWorkoutAfterScreenPos]
                                items.removeAt(firstWorkoutAfterScreenPos)
                                items.add(newPosition, header)
                                feedFragment.pendingPosition = newPosition
                            }
                            layoutManager.p0(firstVisiblePosition + 1)
                        }
                    } else {
                        // Update my workout
                        if (!isMyWorkout) {
                            // Only workouts that are not the user's own update lastWorkoutDate
                            // from the finish date before the dates are refreshed.
                            feedFragment.lastWorkoutDate = Date(finishDate)
                            feedFragment.refreshDates()
                        }
                        // Unlike the keyed path, this one does not check firstVisiblePosition, and
                        // it passes a position to the layout manager only when a header moved.
                        if (firstWorkoutAfterScreenPos != -1) {
                            val newPosition = firstVisiblePosition + 1
                            val header = items[firstWorkoutAfterScreenPos]
                            items.removeAt(firstWorkoutAfterScreenPos)
                            items.add(newPosition, header)
                            feedFragment.pendingPosition = newPosition
                            layoutManager.p0(newPosition)
                        }
                    }
                }

                // The presence of the key alone triggers a reload; its value is not read.
                if (bundle.containsKey("key_request_user_subscribed"))
                    feedFragment.reloadFeed()

                if (bundle.containsKey("key_bundle_workout_changed_favorites")) {
                    // The changed favourites go as the payload of a change notice covering every
                    // item, posted to run later on the main thread; a missing or non-array value
                    // gives a null payload.
                    val changedFavorites =
                        bundle.getStringArray(
                            "key_bundle_workout_changed_favorites"
                        )
                    (feedFragment.binding as FeedBinding).n.post {
                        feedFragment.adapter.notifyItemRangeChanged(
                            0,
                            feedFragment.adapter.items.size,
                            changedFavorites
                        )
                    }
                }
            }
            else -> (p1 as String).let { _ ->
                val result = p2 as Bundle
                // Any other arity resets the workout helper and then refreshes the dates.
                feedFragment.workoutLogicHelper.reset()
                feedFragment.refreshDates()
            }
        }
        return Unit
    }
}
