/*
 * Exercises the feed screen inside MainActivity, and its FeedViewModel, under Robolectric. Most
 * tests put a UserInfo into the global SessionManager before building the activity, find
 * FeedFragment as the nav host's primary fragment, and wait for the list adapter to fill before
 * reading or tapping rows. RecyclerViews are measured and laid out by hand so that view holders
 * exist for the tapped positions. Time-dependent tests either shift the default time zone so the
 * clock reads 10 o'clock or advance the main looper by set amounts. @After clears the session user
 * and signs out of Firebase.
 */
package com.dalbenex.eyecareplus.feed

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.AppItemTraining
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType
import com.dalbenex.eyecareplus.apiservice.awaitMain
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.user.UserInfo
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.HeartsRepository
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {
    @After
    fun signOut() {
        SessionManager.userInfo = null
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun theFeedListsTheTrainingsOfTheChosenFilter() {
        SessionManager.userInfo = UserInfo(uid = "feed-user", name = "Ann Lee", plan = "basic", hearts = 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast fails unless the feed is the screen shown after setup().
        val feed = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as FeedFragment
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rv_feed)
        // The list fills asynchronously, so awaitMain is given the condition that the adapter has
        // items.
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(list.adapter!!.itemCount > 10)
        // The heart count shown comes from the session user's hearts.
        assertEquals("3", feed.requireView().findViewById<android.widget.TextView>(R.id.tv_user_hearts).text.toString())
        val filters = feed.requireView().findViewById<RecyclerView>(R.id.rv_filters)
        // Without this manual measure and layout, no view holder exists for position 5 and the !!
        // throws; scrolling first brings that position into the laid-out range.
        filters.scrollToPosition(5)
        filters.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        filters.layout(0, 0, 1000, 200)
        filters.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.tv_name).performClick()
        // The filter at position 5 narrows the feed to 8 items.
        assertEquals(8, list.adapter!!.itemCount)
    }

    @Test
    fun aTrainingCostsAHeartAndWithoutOneTheFeedOpensTheHeartsScreen() {
        SessionManager.userInfo = UserInfo(uid = "heart-user", plan = "basic", hearts = 1)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.navHostFragment
        val feed = host.childFragmentManager.primaryNavigationFragment as FeedFragment
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rv_feed)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        // A 4000-pixel-tall layout binds enough rows for the first training to have a view holder.
        // The feed can hold rows that are not trainings, hence indexOfFirst.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        val name = list.findViewHolderForAdapterPosition(feed.viewModel.filteredTrainings.indexOfFirst { it is AppItemTraining })!!.itemView.findViewById<View>(R.id.tv_name)
        // With one heart, the tap spends it, leaving 0, and starts WorkoutActivity.
        name.performClick()
        assertEquals(0, SessionManager.userInfo!!.hearts)
        assertEquals("com.dalbenex.eyecareplus.workout.ui.WorkoutActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // The second tap finds no heart, so the feed navigates to the start-training screen
        // instead. nextStartedActivity consumed the first intent, so null here shows that no new
        // activity was started.
        name.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.startTrainingFragment, host.navController.currentDestination!!.id)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /** Runs [test] while the phone's clock reads 10 o'clock: within the basic plan's morning workout time. */
    private fun atTenOClock(test: () -> Unit) {
        val zone = java.util.TimeZone.getDefault()
        // Picks the whole-hour GMT offset that turns the current UTC hour into 10. At 03 UTC, (10
        // - 3 + 36) % 24 - 12 = 7 gives GMT+7; at 20 UTC, (10 - 20 + 36) % 24 - 12 = -10 gives
        // GMT-10. Adding 36 keeps the left side positive before %, and the result stays within
        // -12..11. Minutes are not shifted, so local time is 10:xx.
        val offset = (10 - java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY) + 36) % 24 - 12
        // A negative offset already carries its minus sign, so only positive ones need the plus.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(if (offset < 0) "GMT$offset" else "GMT+$offset"))
        try {
            test()
        } finally {
            // The default zone is process-wide, so the previous zone is restored even when the
            // test throws.
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun workoutTimesSavedInTheSettingsReachTheFeedsWorkoutCard() = atTenOClock {
        SessionManager.userInfo = UserInfo(uid = "times-user", plan = "basic", hearts = 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.navHostFragment
        ShadowLooper.idleMainLooper()
        // Before any times are saved, the workout timer is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_workout_timer).visibility)
        host.navController.navigate(R.id.fragment_settings)
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.view_training_times).performClick()
        ShadowLooper.idleMainLooper()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_time_settings)
        // Measuring with 0 specs (UNSPECIFIED) and laying out creates the rows, so getChildAt(0)
        // is the first time row.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // The morning workout now starts at 11.
        rows.getChildAt(0).findViewById<SeekBar>(R.id.seekbar_time).progress = 11 - 5
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save).performClick()
        ShadowLooper.idleMainLooper()
        // With the morning workout moved to 11, the feed seen at 10 o'clock now shows the workout
        // timer.
        host.navController.popBackStack()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.fragment_feed, host.navController.currentDestination!!.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_workout_timer).visibility)
    }

    @Test
    fun aFinishedWorkoutReachesTheFeedsHeartsAndWorkoutCard() = atTenOClock {
        SessionManager.userInfo = UserInfo(uid = "workout-user", plan = "basic", hearts = 4)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.layout_workout).performClick()
        // The tap starts WorkoutActivity for a result, which receiveResult below answers.
        val workout = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.dalbenex.eyecareplus.workout.ui.WorkoutActivity", workout.intent.component!!.className)
        // The workout ends with a heart won back, and hands on its finish date.
        SessionManager.userInfo = SessionManager.userInfo!!.copy(hearts = 5)
        // Delivers RESULT_OK with the finish date as if the workout returned; the session already
        // holds the 5 hearts the workout left.
        shadowOf(activity).receiveResult(workout.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("key_bundle_workout_finish_date", System.currentTimeMillis()))
        ShadowLooper.idleMainLooper()
        // The first workout opens the gold offer; back from it builds the feed's view again.
        val nav = activity.navHostFragment.navController
        assertEquals(R.id.fragment_feed, nav.previousBackStackEntry!!.destination.id)
        nav.popBackStack()
        ShadowLooper.idleMainLooper()
        // The rebuilt feed reads 5 hearts from the session and shows the workout timer.
        assertEquals("5", activity.findViewById<android.widget.TextView>(R.id.tv_user_hearts).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_workout_timer).visibility)
    }

    @Test
    fun theFreeGoldOfferShowsOnceWhenSwitchedOn() {
        // The remote config default switches the offer on, and finally switches it off so other
        // tests land on the feed.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("open_gold_features" to true))
        try {
            val host = Robolectric.buildActivity(MainActivity::class.java).setup().get().navHostFragment
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.freeGoldFragment, host.navController.currentDestination!!.id)
            host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.img_close).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.fragment_feed, host.navController.currentDestination!!.id)
            // A second activity skips the offer, so once closed it is not shown again.
            val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().navHostFragment
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.fragment_feed, again.navController.currentDestination!!.id)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("open_gold_features" to false))
        }
    }

    @Test
    fun favoritesShowInTheSavedOrderAndOnlyToSubscribers() {
        val viewModel = GlobalContext.get().get<FeedViewModel>()
        // "gone" matches no training, so the favourites list drops it and keeps palming before
        // blinking, the saved order.
        SessionManager.userInfo = UserInfo(uid = signInPremium(), favoriteTrainings = listOf("palming", "blinking", "gone"))
        viewModel.createFeedAndGetLastWorkoutTime()
        viewModel.filterTrainings(TrainingFilterType.FAVORITES)
        assertEquals(listOf("palming", "blinking"), viewModel.filteredTrainings.map { (it as AppItemTraining).key })
        // Once signed out, the favourites filter yields nothing even though the session still
        // lists favourites; ALL then restores the full list.
        FirebaseAuth.getInstance().signOut()
        viewModel.filterTrainings(TrainingFilterType.FAVORITES)
        assertTrue(viewModel.filteredTrainings.isEmpty())
        viewModel.filterTrainings(TrainingFilterType.ALL)
        assertEquals(viewModel.allTrainings, viewModel.filteredTrainings)
    }

    @Test
    fun theSessionStartsAfterFiveSecondsOnTheFeed() {
        // The flag is static, so it is reset before the ViewModel is created.
        FeedViewModel.sessionStarted = false
        GlobalContext.get().get<FeedViewModel>()
        // At 4 900 ms the session has not started; the next 100 ms reach 5 000 ms and start it.
        ShadowLooper.idleMainLooper(4_900, TimeUnit.MILLISECONDS)
        assertFalse(FeedViewModel.sessionStarted)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(FeedViewModel.sessionStarted)
    }

    @Test
    fun aNonSubscribersStarOpensTheFavouritesInfo() {
        SessionManager.userInfo = UserInfo(uid = "star-user", plan = "basic", hearts = 3)
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get().navHostFragment
        val feed = host.childFragmentManager.primaryNavigationFragment as FeedFragment
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rv_feed)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        // The star ignores taps within its first 200 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val position = feed.viewModel.filteredTrainings.indexOfFirst { it is AppItemTraining }
        // A basic-plan user taps the star of the first training, and the favourites info screen
        // opens.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.img_favorite).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.favoritesInfoFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun everyThirdOpenOfTheFeedAsksForTheSurveyAtMostOnceADay() {
        SessionManager.userInfo = UserInfo(uid = "survey-user", plan = "basic", hearts = 3)
        val prefs = HeartsRepository.prefs
        // The preferences object outlives a test: no opens and no survey yet.
        HeartsRepository.putPreference(prefs, "key_app_open_count", null)
        HeartsRepository.putPreference(prefs, "key_last_survey_date", null)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // No survey has been asked yet, so getLastSurveyDate reports -1.
        assertEquals(-1L, HeartsRepository.getLastSurveyDate())
        // With two opens counted, the next launch is the third and records the survey date, which
        // must be no earlier than before.
        HeartsRepository.putPreference(prefs, "key_app_open_count", 2)
        val before = System.currentTimeMillis()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val asked = HeartsRepository.getLastSurveyDate()
        assertTrue(asked >= before)
        // Five counted opens make the next launch the sixth, again a multiple of three, but the
        // survey was already asked today, so the date stays.
        HeartsRepository.putPreference(prefs, "key_app_open_count", 5)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(asked, HeartsRepository.getLastSurveyDate())
    }
}
