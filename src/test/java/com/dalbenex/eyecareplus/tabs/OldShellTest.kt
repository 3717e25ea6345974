/*
 * Robolectric tests that walk the app's older entry paths (splash, drawer home, intro, widget,
 * legacy links, progress and settings screens) and check which screen each one opens and what its
 * lists show. Each test builds an activity, reads the next intent it started from its shadow, and
 * then builds that intent's activity to follow the path one step further. The rows helper binds
 * every adapter position into a new holder and reads the holder's text, so list checks never
 * depend on the list being laid out. State in PatientService and DataService is shared between
 * steps, and two tests clear DataService's singleton so that it serves this test's application.
 */
package com.dalbenex.eyecareplus.tabs

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.graphics.Picture
import android.os.SystemClock
import android.view.MotionEvent
import android.text.format.DateUtils
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.activity.GetStarted
import com.dalbenex.eyecareplus.activity.MainActivity
import com.dalbenex.eyecareplus.activity.SettingsActivity
import com.dalbenex.eyecareplus.activity.actionbar.EyeGuideActionBarActivity
import com.dalbenex.eyecareplus.widget.QuickAccessWidget
import com.dalbenex.eyecareplus.apiservice.AppService
import com.dalbenex.eyecareplus.floatingbutton.FloatingActionMenu
import com.dalbenex.eyecareplus.tabs.progress.ProgressActivity
import com.dalbenex.eyecareplus.tabs.progress.plan.PlanProgressActivity
import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.DataService
import com.dalbenex.eyecareplus.apiservice.awaitMain
import com.dalbenex.eyecareplus.tabs.feed.FeedActivity
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.dalbenex.eyecareplus.apiservice.Workout
import com.dalbenex.eyecareplus.apiservice.WorkoutSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowView
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OldShellTest {

    /**
     * Creates a fresh holder of view type 0 for each position and binds it, with no layout pass,
     * so a list with no size still yields its rows. Every row must be a TextView of that type or
     * the cast fails. For an adapter of 3 items, it returns 3 strings in position order.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        val holder = list.adapter!!.createViewHolder(list, 0)
        // The adapter is typed with a wildcard holder, so bindViewHolder only accepts a plain
        // ViewHolder after this unchecked cast.
        @Suppress("UNCHECKED_CAST")
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, it)
        (holder.itemView as TextView).text.toString()
    }

    @Test
    fun splashOpensTheFiveTabHomeAndItsProfileTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs whatever the splash posted to the main thread, so any start it posts is recorded
        // before the shadow is read.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AHomeActivity::class.java.name, next.component!!.className)

        // Passing the splash's intent gives the home the same extras it would get on a phone;
        // visible() attaches the window so the tabs get views.
        val home = Robolectric.buildActivity(AHomeActivity::class.java, next).setup().visible().get()
        // The tab strip holds one child view per tab.
        assertEquals(5, home.slidingTabs.tabStrip.childCount)
        // Index 4 is the fifth, last tab; idling lets the title update before it is read.
        home.selectTab(4)
        ShadowLooper.idleMainLooper()
        assertEquals(home.getString(R.string.tab_profile), home.toolbarTitle.text)
        // pagerAdapter is reached through the class, not the instance, so it is shared by every
        // built home.
        val profile = AHomeActivity.pagerAdapter.getItemAt(4).requireView() as RecyclerView
        assertEquals(home.getString(R.string.home_profile_edit), rows(profile).last())
    }

    @Test
    fun drawerHomeForwardsToTheFourTabHome() {
        val started = Robolectric.buildActivity(GetStarted::class.java).setup().get()
        started.findViewById<TextView>(R.id.homeScreenSkip).performClick()
        val drawerHome = shadowOf(started).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, drawerHome.component!!.className)
        // Only create() is run, because the test expects the drawer home to start the four-tab
        // home and finish itself while it is being created.
        val forwarding = Robolectric.buildActivity(HomeActivity::class.java, drawerHome).create().get()
        val next = shadowOf(forwarding).nextStartedActivity
        assertEquals(BHomeActivity::class.java.name, next.component!!.className)
        assertTrue(forwarding.isFinishing)

        val home = Robolectric.buildActivity(BHomeActivity::class.java, next).setup().visible().get()
        assertEquals(4, home.tabLayout.tabStrip.childCount)
        val progress = BHomeActivity.pagerAdapter.getItemAt(0).requireView() as RecyclerView
        // single() fails unless the progress tab binds exactly one row.
        assertTrue(rows(progress).single().endsWith("Basic workout"))
    }

    @Test
    fun introStartOpensTheTabHomeWithItsActionMenu() {
        val intro = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        intro.findViewById<TextView>(R.id.mainStartButton).performClick()
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(ViewPagerTabActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(ViewPagerTabActivity::class.java, next).setup().visible().get()
        assertEquals(3, home.findViewById<ViewPager>(R.id.pager).adapter!!.count)
        val menu = home.findViewById<FloatingActionMenu>(R.id.fabMenu)
        // The actions stay closed until the menu icon is clicked.
        menu.menuIconView.performClick()
        assertTrue(menu.isOpened)
        home.findViewById<android.view.View>(R.id.fabShare).performClick()
        // Share is expected to wrap its intent in a chooser rather than start a target directly.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).nextStartedActivity.action)
        // No plan is active yet: Train starts the basic workout's first training.
        home.findViewById<android.view.View>(R.id.fabTrain).performClick()
        // The workout screen receives its session as a serializable extra under this key.
        val session = shadowOf(home).nextStartedActivity.getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA") as WorkoutSession
        assertEquals(AppItem.BASIC_WORKOUT, session.workout.plan)
    }

    @Test
    fun tabHomesFeedTabLoadsTheFeedWhenNoneIsCached() {
        // A data service of this test's application, with no feed in memory or file.
        DataService::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The reflective reset above clears the singleton field, so initialize builds a new
        // instance for this test's application.
        DataService.initialize(ApplicationProvider.getApplicationContext())
        val home = Robolectric.buildActivity(ViewPagerTabActivity::class.java).setup().visible().get()
        // Page 1 is the feed; switching to it makes the pager create the feed fragment.
        home.findViewById<ViewPager>(R.id.pager).currentItem = 1
        val feed = home.supportFragmentManager.fragments.first { it is FeedFragment }.requireView() as RecyclerView
        // The feed loads asynchronously, so the rows are read only once awaitMain's condition on
        // the item count holds.
        awaitMain { feed.adapter!!.itemCount > 0 }
        assertTrue(rows(feed).first().startsWith("New training: Palming"))
    }

    @Test
    fun legacyNotificationLinkOpensTheHomeWhichStartsTheWorkout() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The link uses the id of the first stored workout, so the started session can be matched
        // against it.
        val workout = PatientService.getInstance().workouts.first()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/workout/${workout.id}")).setPackage(app.packageName)
        // Resolution runs through the manifest's intent filters; the test expects AHomeActivity to
        // own the legacy scheme.
        val home = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(AHomeActivity::class.java.name, home)
        // setClassName makes the same link explicit, so the built home sees the workout URI as its
        // data.
        val started = shadowOf(Robolectric.buildActivity(AHomeActivity::class.java, link.setClassName(app, home)).setup().get()).nextStartedActivity
        val session = started.getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA") as WorkoutSession
        assertEquals(workout.id, session.workout.id)
    }

    @Test
    fun legacyWorkoutLinkWithoutAnIdStartsTheFirstWorkout() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A workout path with no id segment is expected to fall back to the first stored workout.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/workout")).setClassName(app, AHomeActivity::class.java.name)
        val started = shadowOf(Robolectric.buildActivity(AHomeActivity::class.java, link).setup().get()).nextStartedActivity
        val session = started.getSerializableExtra("com.dalbenex.eyecareplus.tabs.workout_WORKOUT_TASK_DATA") as WorkoutSession
        assertEquals(PatientService.getInstance().workouts.first().id, session.workout.id)
    }

    @Test
    fun legacyEyeFactNotificationLinkOpensTheEyeFacts() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/guide/eye_fact")).setClassName(app, AHomeActivity::class.java.name)
        val started = shadowOf(Robolectric.buildActivity(AHomeActivity::class.java, link).setup().get()).nextStartedActivity
        assertEquals("com.dalbenex.eyecareplus.guide.eyefacts.EyeFactActivity", started.component!!.className)
        // The default of -1 makes a missing extra fail the check instead of reading as 0.
        assertEquals(1, started.getIntExtra("com.dalbenex.eyecareplus.guide_EYE_FACT_TYPE", -1))
    }

    @Test
    fun legacyScienceLinkWithAnUnknownNameOpensNothing() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("eyecareplus://app/guide/science/unknown")).setClassName(app, AHomeActivity::class.java.name)
        // A science name the home does not know must leave no started activity at all.
        assertEquals(null, shadowOf(Robolectric.buildActivity(AHomeActivity::class.java, link).setup().get()).nextStartedActivity)
    }

    @Test
    fun homeTakesTheActivePlansToolbarColour() {
        val patients = PatientService.getInstance()
        // Marking the night plan active through its settings is what the home reads to pick its
        // toolbar colour.
        patients.save(patients.getAppItemSettings(AppItem.NIGHT_WORKOUT).apply { setString("ACTIVE", "true") })
        val home = Robolectric.buildActivity(AHomeActivity::class.java).setup().get()
        val colour = android.graphics.Color.parseColor(home.getString(R.string.workout_night_workout_toolbar_color))
        // The cast requires the toolbar background to be a plain ColorDrawable.
        assertEquals(colour, (home.toolbar.background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test
    fun progressScreenListsStreakAndPoints() {
        val screen = Robolectric.buildActivity(ProgressActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.scrollable)
        // The points row is the last row, formatted with the all-points label and a count of 0.
        assertEquals(screen.getString(R.string.home_points, screen.getString(R.string.home_points_all), 0), rows(list).last())
    }

    @Test
    fun planProgressListsTheActivePlansWorkouts() {
        val patients = PatientService.getInstance()
        patients.save(patients.getAppItemSettings(AppItem.BASIC_WORKOUT).apply { setString("ACTIVE", "true") })
        // Workout times are stored as whole seconds in an Int. They are multiplied by 1000L
        // further down, because the product in Int arithmetic (about 1.7e12) would overflow.
        val now = (System.currentTimeMillis() / 1000).toInt()
        patients.completeWorkout(Workout().apply { setTitle("Morning"); setItems(listOf(AppItem.WORKOUT)); setTime(now) })
        // This workout belongs to the night plan. With the basic plan active, the expected list
        // holds only Morning.
        patients.completeWorkout(Workout().apply { setTitle("Night"); setItems(listOf(AppItem.WORKOUT)); setPlan(AppItem.NIGHT_WORKOUT); setTime((System.currentTimeMillis() / 1000).toInt()) })
        val list = Robolectric.buildActivity(PlanProgressActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.scrollable)
        // Each row is the formatted date and time, two spaces, the title, and ": done".
        assertEquals(listOf(DateUtils.formatDateTime(list.context, now * 1000L, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME) + "  Morning: done"), rows(list))
    }

    @Test
    fun planProgressWithoutAnActivePlanListsTheBasicWorkouts() {
        val list = Robolectric.buildActivity(PlanProgressActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.scrollable)
        val basic = PatientService.getInstance().workouts.filter { it.plan == AppItem.BASIC_WORKOUT }
        // With no plan active, the screen is expected to list the three stored basic-plan
        // workouts, each still to do.
        assertEquals(3, basic.size)
        assertEquals(basic.map { DateUtils.formatDateTime(list.context, it.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME) + "  Basic workout: to do" }, rows(list))
        assertEquals("Basic workout: your progress", list.rootView.findViewById<TextView>(R.id.toolbarText).text.toString())
    }

    @Test
    fun settingsSoundSwitchStoresTheMutedFlag() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val sound = screen.findViewById<SwitchCompat>(R.id.soundSwitch)
        // A click flips the switch; the stored muted flag must be the opposite of the switch's new
        // checked state.
        sound.performClick()
        assertEquals(!sound.isChecked, AppService.getInstance().settings.isMuted)
    }

    @Test
    fun widgetShowsItsButtonsAndOpensTheIntroAndTheEyeGuideMenu() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creating the widget runs its provider's update, which is expected to wire the guide
        // button's click.
        val id = widgets.createWidget(QuickAccessWidget::class.java, R.layout.widget_layout)
        assertTrue(widgets.getViewFor(id).findViewById<View>(R.id.wOpenGuide).hasOnClickListeners())

        // The widget's actions arrive as broadcasts, so onReceive is called directly with each
        // action string.
        QuickAccessWidget().onReceive(app, Intent("com.dalbenex.eyecareplus.widget_APP"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        QuickAccessWidget().onReceive(app, Intent("com.dalbenex.eyecareplus.widget_GUIDE"))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(EyeGuideActionBarActivity::class.java.name, next.component!!.className)
        val menu = Robolectric.buildActivity(EyeGuideActionBarActivity::class.java, next).setup().get()
        menu.findViewById<View>(R.id.openFirstAid).performClick()
        assertEquals("com.dalbenex.eyecareplus.guide.firstaid.FirstAidListActivity", shadowOf(menu).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun oldFeedLoadsWhenItsListIsPulled() {
        // The phone draws its windows: the spinner moves to its place in drawn frames, and the refresh starts when it gets there.
        ShadowView.setUseRealDrawTraversals(true)
        try {
            val feed = Robolectric.buildActivity(FeedActivity::class.java).setup().visible().get()
            val layout = feed.swipeRefreshLayout
            val down = SystemClock.uptimeMillis()
            // Every event shares the same down time, so the layout treats them as one gesture; x
            // stays at the layout's horizontal centre.
            fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, layout.width / 2f, y, 0))
            touch(MotionEvent.ACTION_DOWN, 0f)
            // Ten moves of 60 px each pull the list down 600 px before it is released.
            for (y in 1..10) touch(MotionEvent.ACTION_MOVE, y * 60f)
            touch(MotionEvent.ACTION_UP, 600f)
            assertTrue(layout.isRefreshing)
            // 60 frames of 16 ms give about 960 ms of looper time. Each frame records a draw of
            // the decor view so the drawn spinner can reach its place and fire the refresh.
            repeat(60) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
                feed.window.decorView.let { Picture().apply { it.draw(beginRecording(it.width, it.height)); endRecording() } }
            }
            // The refresh loads the feed asynchronously; the list is read only after refreshing
            // has turned off.
            awaitMain { !layout.isRefreshing }
            assertTrue(rows(feed.recyclerView).first().startsWith("New training: Palming"))
        } finally {
            // Real draw traversals are turned off again even if an assertion failed, so later
            // tests do not inherit them.
            ShadowView.setUseRealDrawTraversals(false)
        }
    }
}
