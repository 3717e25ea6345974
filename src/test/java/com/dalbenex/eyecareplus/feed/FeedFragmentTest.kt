package com.dalbenex.eyecareplus.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.app.AppItemTraining
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.trainings.model.TrainingFilterType
import com.dalbenex.eyecareplus.apiservice.awaitMain
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.user.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedFragmentTest {
    @After
    fun signOut() {
        SessionManager.userInfo = null
    }

    @Test
    fun theFeedListsTheTrainingsOfTheChosenFilter() {
        SessionManager.userInfo = UserInfo(uid = "feed-user", name = "Ann Lee", plan = "basic", hearts = 3)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val feed = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as FeedFragment
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rv_feed)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(list.adapter!!.itemCount > 10)
        assertEquals("3", feed.requireView().findViewById<android.widget.TextView>(R.id.tv_user_hearts).text.toString())
        val filters = feed.requireView().findViewById<RecyclerView>(R.id.rv_filters)
        filters.scrollToPosition(5)
        filters.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        filters.layout(0, 0, 1000, 200)
        filters.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.tv_name).performClick()
        assertEquals(8, list.adapter!!.itemCount)
    }

    @Test
    fun favoritesShowInTheSavedOrderAndOnlyToSubscribers() {
        val viewModel = GlobalContext.get().get<FeedViewModel>()
        SessionManager.userInfo = UserInfo(uid = "fav-user", isSubscribed = true, favoriteTrainings = listOf("palming", "blinking", "gone"))
        viewModel.createFeedAndGetLastWorkoutTime()
        viewModel.filterTrainings(TrainingFilterType.FAVORITES)
        assertEquals(listOf("palming", "blinking"), viewModel.allTrainings.map { (it as AppItemTraining).key })
        SessionManager.userInfo!!.isSubscribed = false
        viewModel.filterTrainings(TrainingFilterType.FAVORITES)
        assertTrue(viewModel.allTrainings.isEmpty())
        viewModel.filterTrainings(TrainingFilterType.ALL)
        assertEquals(viewModel.feedItems, viewModel.allTrainings)
    }
}
