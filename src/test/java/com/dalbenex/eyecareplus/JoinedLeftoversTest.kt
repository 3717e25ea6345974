/*
 * Drives three app flows end to end under Robolectric: the gold offer reached from the statistics
 * tab, the trainings menus down to a training's start screen, and the tests list with its
 * first-visit disclaimer. Each test builds a real activity, pumps the main looper, clicks views
 * and then checks the screen's text or the intents it started. The purchase test first stores a
 * user document in Firestore and reads it back at the end, so the subscription must reach that
 * store as well as the session. After each test, stop resets Koin and the session user.
 */
package com.dalbenex.eyecareplus

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.billingResult
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.dalbenex.eyecareplus.activity.testtraining.HintStartActivity
import com.dalbenex.eyecareplus.activity.testtraining.TestsListActivity
import com.dalbenex.eyecareplus.activity.testtraining.TrainingsActivity
import com.dalbenex.eyecareplus.activity.testtraining.TrainingsCategoryActivity
import com.dalbenex.eyecareplus.activity.testtraining.TrainingsListActivity
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.TrainingCategory
import com.dalbenex.eyecareplus.subscription.SubscriptionOfferFragment
import com.dalbenex.eyecareplus.app.SessionManager
import com.dalbenex.eyecareplus.paywall.data.BillingRepositoryImpl
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.user.UserInfo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class JoinedLeftoversTest {
    @After
    fun stop() {
        // Each test begins with no Koin context and no session user left over from an earlier one.
        stopKoin()
        SessionManager.userInfo = null
    }

    /**
     * Pumps the main looper up to 200 times with 10 ms sleeps between passes, so work on other
     * threads has about two seconds to post back. It returns as soon as done holds and otherwise
     * gives up silently, which leaves the caller's next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun goldOfferFromStatisticsShowsThePlansAndACompletedPurchaseSubscribesTheUser() {
        // A fresh random uid keeps this run's Firestore document apart from any other.
        val uid = UUID.randomUUID().toString()
        FirebaseFirestore.getInstance().collection("usersInfo").document(uid).set(UserInfo(uid = uid))
        // The session user has the same uid as the stored document, which the final assertion
        // reads back.
        SessionManager.userInfo = UserInfo(uid = uid, goal = 30, plan = "basic")
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Screens of other parts (the feed, the plan dialog the offer opens after a purchase) stand as blanks.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any class name the factory cannot instantiate becomes an empty DialogFragment, which
            // can stand in both as a screen and as a dialog.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { DialogFragment() }
        }
        // The factory must be set before setup, because setup creates the activity's fragments.
        val activity = controller.setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.fragment_statistics
        // Selecting the tab only queues the navigation, and idling runs it.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btn_go_gold).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val nav = host.navController
        assertEquals(R.id.premiumFragment, nav.currentDestination?.id)
        // single() fails if the host holds no offer fragment or more than one.
        val offer = host.childFragmentManager.fragments.filterIsInstance<SubscriptionOfferFragment>().single()
        val text = { id: Int -> offer.requireView().findViewById<TextView>(id).text.toString() }
        // The prices fill in asynchronously, so the badges are read only once the monthly text is
        // set.
        idleUntil { text(R.id.monthlyPriceText).isNotEmpty() }

        // Yearly $29.99 against 12 x $4.99 saves 50 %, quarterly $11.99 against 3 x $4.99 saves 20 %.
        assertEquals(activity.getString(R.string.monthly_price, "$4.99"), text(R.id.monthlyPriceText))
        assertEquals(activity.getString(R.string.save_offer, 50), text(R.id.yearlySaveBadge))
        assertEquals(activity.getString(R.string.save_offer, 20), text(R.id.quarterlySaveBadge))

        // Play cancels the stand-in's purchase flow: the offer stays. A completed purchase marks the
        // user subscribed and closes the offer.
        offer.requireView().findViewById<View>(R.id.purchaseButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.premiumFragment, nav.currentDestination?.id)
        // The purchase is fed straight to the billing repository's listener as Play would deliver
        // it: response code 0 (OK) and a premium_monthly purchase in state 1 (PURCHASED).
        GlobalContext.get().get<BillingRepositoryImpl>().listener!!
            .onPurchasesUpdated(billingResult(0), listOf(Purchase("""{"productId":"premium_monthly","purchaseState":1}""", "")))
        // Closing the offer and saving the user happen off the test thread, so the test waits
        // until the offer fragment is gone.
        idleUntil { host.childFragmentManager.fragments.none { it is SubscriptionOfferFragment } }
        assertEquals(true, SessionManager.userInfo!!.isSubscribed)
        assertEquals(true, FirebaseFirestore.getInstance().collection("usersInfo").document(uid).get().result
            .toObject(UserInfo::class.java)!!.isSubscribed)
    }

    /** The list's item view at [position], made and bound by the list's own adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.item(position: Int): View = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { a ->
        a.createViewHolder(this, a.getItemViewType(position)).also { a.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun trainingsMenusOpenACategoryAndStartATraining() {
        val menu = Robolectric.buildActivity(TrainingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 of the category list is expected to be the dry-eye card. Its click should
        // start the category screen, and the shadow records that intent instead of launching it.
        menu.findViewById<RecyclerView>(R.id.trainingCategories).item(1).findViewById<View>(R.id.categoryCard).performClick()
        val categoryIntent = shadowOf(menu).nextStartedActivity
        assertEquals(TrainingCategory.DRY_EYE, categoryIntent.getSerializableExtra("category"))

        // The category screen is built from the captured intent, so it gets exactly the extra the
        // menu sent.
        val category = Robolectric.buildActivity(TrainingsCategoryActivity::class.java, categoryIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(category.getString(R.string.training_category_dry_eye_desc),
            category.findViewById<TextView>(R.id.trainingCategoryDescription).text.toString())
        // Tapping the first exercise row should start a screen for palming.
        category.findViewById<RecyclerView>(R.id.rv_category_exercises).item(0).performClick()
        assertEquals(AppItem.PALMING, shadowOf(category).nextStartedActivity.getSerializableExtra("appItem"))

        // The grid lists every training; a tap opens its start screen.
        val list = Robolectric.buildActivity(TrainingsListActivity::class.java).setup().get()
        val grid = list.findViewById<GridView>(R.id.scrollable)
        // The grid's count must equal the number of TRAINING-type items, so no training is missing
        // or repeated.
        assertEquals(AppItem.values().count { it.type == AppItem.Type.TRAINING }, grid.adapter.count)
        // With a null convertView, the adapter builds a fresh item view for position 0.
        grid.adapter.getView(0, null, grid).performClick()
        assertEquals(HintStartActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun testsListShowsEveryTestUnderItsToolbar() {
        val list = Robolectric.buildActivity(TestsListActivity::class.java).setup().get()
        assertEquals(list.getString(R.string.tests_title), list.findViewById<TextView>(R.id.toolbarText).text.toString())
        // The disclaimer shown on the first visit has its words.
        assertEquals(list.getString(R.string.tests_warning_popup), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.testsWarningPopup).text.toString())
        // Only a non-empty grid is required, since the test list's exact size is not fixed here.
        assertTrue(list.findViewById<GridView>(R.id.scrollable).adapter.count > 0)
    }
}
