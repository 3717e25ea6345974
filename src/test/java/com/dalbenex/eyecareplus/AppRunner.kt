package com.dalbenex.eyecareplus

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.graphics.PointF
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.CalendarContract
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.DragEvent
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.android.material.snackbar.Snackbar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowWindowManagerGlobal
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.TimeUnit

/**
 * The start command: runs the app under Robolectric from the manifest's launcher, inside the manifest's
 * Application, then performs the steps given in the system property `steps` (separated by `;;`):
 *   tap:<id or text>[#n] (an options-menu item too) or tap:#n   type:<id>=<text>   ime:<id> (the keyboard's action key)   item:<id>=<position>   seek:<id>=<value>
 *   swipe:left|right|down (down pulls to refresh)   drag:<id>[#n]=<id>[#m]   back
 *   wait:<ms> (the app's wall clock too; its first 3 s and 1 s at its end real as well, for threads and network replies)   alarms   work
 *   broadcast:<action or receiver class>[,key=value...]   start:<activity class or action>[,key=value...]   link:<uri>
 *   push:key=value[,key=value...] (a push message from the messaging host)   grant:<permission, e.g. POST_NOTIFICATIONS>   png:<file>
 *   referrer:<install referrer> (first: installed from the Play Store with it)
 * After each step it prints the foreground activity, its fragments, the windows it shows (topmost first) with their
 * texts, web pages, tappable views and menu items, and the toasts, snackbars and notifications the app showed.
 * It plays the phone's part only: an online phone, which starts what the app asks to start. See the README.
 */
@RunWith(PhoneClock.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner {
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val stopped = HashSet<ActivityController<out Activity>>()
    /** Covered activities that are paused, and the time (uptime ns) they stop at: once the activity over them is shown. */
    private val stopping = HashMap<ActivityController<out Activity>, Long>()
    /** The activities started for a result: the one that asked and the intent it asked with. */
    private val requests = HashMap<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Intent>>()
    /** Results waiting for their activity to come back to the front. */
    private val results = HashMap<ActivityController<out Activity>, MutableList<() -> Unit>>()
    private val services = HashMap<String, ServiceController<out Service>>()
    private val seen: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private val snackbars = ArrayList<String>()
    private var toasts = 0

    @Test
    fun run() {
        // Frames come as the clock moves, so running animations do not push the clock.
        ShadowChoreographer.setPaused(true)
        // The phone draws its windows into real surfaces (a drag needs the window's surface).
        ShadowView.setUseRealDrawTraversals(true)
        // As on an SDK 34 device (the app targets 34): a receiver registered without an export flag is refused.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        online()
        playableSounds()
        Robolectric.setupContentProvider(PhoneCalendar::class.java, CalendarContract.AUTHORITY)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = System.currentTimeMillis()
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        ).firstOrNull()
        if (launcher == null) {
            println("No launcher activity is declared in the manifest.")
            return
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, launcher.activityInfo.name)
        println("== start ${launcher.activityInfo.name} in ${app.javaClass.name}")
        guarded("start") { launch(intent) }
        report()
        val steps = (System.getProperty("steps") ?: "").split(";;").map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            println("== $step")
            guarded(step) { perform(step) }
            report()
        }
    }

    private fun guarded(step: String, block: () -> Unit) {
        try {
            block()
            follow()
            // A step other than a wait takes the frames it asked for (a few ms), so the screen is laid out.
            if (!step.startsWith("wait:")) repeat(3) { frame() }
        } catch (e: Throwable) {
            var cause: Throwable = e
            while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
            println("!! step '$step' stopped: ${cause.javaClass.name}: ${cause.message}")
            cause.stackTrace.take(6).forEach { println("!!    at $it") }
        }
    }

    private fun perform(step: String) {
        val name = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (name) {
            "tap" -> tap(arg)
            "type" -> (find(arg.substringBefore('=')) as? EditText)?.takeIf { it.isShown && it.isEnabled && it.rootView in reachable() }?.setText(arg.substringAfter('='))
                ?: println("!! no field: $arg")
            "item" -> chooseItem(find(arg.substringBefore('=')), arg.substringAfter('=').toInt())
            "seek" -> seek(find(arg.substringBefore('=')), arg.substringAfter('=').toInt())
            "back" -> back()
            "swipe" -> if (arg == "down") pull() else when (val pager = shown().lastOrNull { (it is ViewPager || it is ViewPager2) && onScreen(it) }) {
                // A page of a pager is swiped away: left shows the next page, right the one before.
                is ViewPager -> pager.setCurrentItem(pager.currentItem + if (arg == "left") 1 else -1, false)
                is ViewPager2 -> pager.setCurrentItem(pager.currentItem + if (arg == "left") 1 else -1, false)
                else -> println("!! no pager to swipe")
            }
            "wait" -> pass(arg.toLong())
            "alarms" -> fireDueAlarms()
            "work" -> runWork()
            "notification" -> openNotification(arg)
            "broadcast" -> { app.sendBroadcast(withExtras(broadcastFor(arg.substringBefore(',')), arg)); idle() }
            "push" -> push(arg)
            "ime" -> keyboardAction(find(arg))
            "drag" -> drag(find(arg.substringBefore('=')), find(arg.substringAfter('=')))
            "grant" -> {
                shadowOf(app as Application).grantPermissions("android.permission.$arg")
                // Exact alarms are allowed in the phone's settings (Alarms & reminders), not by a permission dialog.
                if (arg == "SCHEDULE_EXACT_ALARM") ShadowAlarmManager.setCanScheduleExactAlarms(true)
            }
            "start" -> launch(withExtras(intentFor(arg.substringBefore(',')), arg))
            "link" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName))
            "png" -> { frame(); screenshot(File(arg)) }
            "referrer" -> println("-- installed from the Play Store with this referrer (set before the start)")
            else -> println("!! unknown step: $step")
        }
        idle()
    }

    /** The phone is online: its active network is a validated Wi-Fi network with internet, as on a connected phone. */
    private fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * The app's sounds (its res/raw wav files) play on the host's media player (`MediaPlayer.create` finds them) for their
     * length: the wav's data chunk over its byte rate.
     */
    private fun playableSounds() = R.raw::class.java.fields.forEach { field ->
        val id = field.getInt(null)
        val wav = app.resources.openRawResource(id).use { it.readBytes() }
        val data = String(wav, Charsets.ISO_8859_1).indexOf("data", 12)
        if (String(wav, 8, 4, Charsets.ISO_8859_1) != "WAVE" || data < 0) return@forEach
        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/$id"),
            ShadowMediaPlayer.MediaInfo((header.getInt(data + 4) * 1000L / header.getInt(28)).toInt(), 0))
    }

    /** Tells each network callback that the app registers of the network, as the system does on registering. */
    private fun tellNetworkCallbacks() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork ?: return
        shadowOf(manager).networkCallbacks.filter { seen.add(it) }.forEach { callback: NetworkCallback ->
            callback.onAvailable(network)
            manager.getNetworkCapabilities(network)?.let { callback.onCapabilitiesChanged(network, it) }
        }
    }

    /** Starts the app's services that the app asked to start, as the system does, and ends those stopped. */
    private fun runServices() {
        val shadow = shadowOf(app as Application)
        while (true) {
            val intent = shadow.nextStartedService ?: break
            val name = app.packageManager.resolveService(intent, 0)?.serviceInfo?.takeIf { it.packageName == app.packageName }?.name ?: continue
            @Suppress("UNCHECKED_CAST")
            val controller = services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
            println("-- service started: $name")
            controller.withIntent(intent).startCommand(0, 1)
            if (shadowOf(controller.get()).isStoppedBySelf) services.remove(name)?.destroy()
        }
        while (true) {
            val intent = shadow.nextStoppedService ?: break
            intent.component?.className?.let { services.remove(it)?.destroy() }
        }
    }

    private fun intentFor(target: String): Intent =
        if (target.contains('.') && runCatching { Class.forName(target) }.isSuccess) Intent().setClassName(app, target)
        else Intent(target).setPackage(app.packageName)

    private fun broadcastFor(target: String): Intent =
        if (runCatching { Class.forName(target) }.isSuccess) Intent().setClassName(app, target) else Intent(target)

    /** Delivers a push message to the app's messaging service, as the messaging host does. */
    private fun push(arg: String) {
        val service = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0
        ).firstOrNull()?.serviceInfo?.name ?: return println("!! no messaging service is declared")
        val bundle = Bundle()
        arg.split(',').filter { it.contains('=') }.forEach { bundle.putString(it.substringBefore('='), it.substringAfter('=')) }
        @Suppress("UNCHECKED_CAST")
        val messaging = Robolectric.buildService(Class.forName(service) as Class<FirebaseMessagingService>).create().get()
        messaging.onMessageReceived(RemoteMessage(bundle))
    }

    private fun withExtras(intent: Intent, arg: String): Intent {
        arg.split(',').drop(1).filter { it.contains('=') }.forEach {
            val key = it.substringBefore('=')
            val value = it.substringAfter('=')
            when {
                value == "true" || value == "false" -> intent.putExtra(key, value.toBoolean())
                value.toIntOrNull() != null -> intent.putExtra(key, value.toInt())
                value.toLongOrNull() != null -> intent.putExtra(key, value.toLong())
                else -> intent.putExtra(key, value)
            }
        }
        return intent
    }

    /** The activity class that handles the intent, or null (said why). */
    private fun resolve(intent: Intent): Class<Activity>? {
        val resolved = if (intent.component != null) intent.component!!.className
        else app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (resolved == null) {
            println("!! no activity handles ${intent.toInsecureString()}")
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return runCatching { Class.forName(resolved) as Class<Activity> }.getOrElse {
            println("!! $resolved is not in the build yet (build/excluded-sources.txt keeps it out; see the README)")
            null
        }
    }

    private fun launch(intent: Intent): ActivityController<out Activity>? {
        val activity = resolve(intent) ?: return null
        val controller = Robolectric.buildActivity(activity, Intent(intent).setClassName(app, activity.name))
        // The activity under it is paused first; it stops once the new one is shown, after the platform's opening
        // transition (450 ms, res/anim/activity_open_enter), as the system stops it when the new one is drawn and idle.
        stack.lastOrNull()?.takeIf { it !in stopping && it !in stopped }?.let {
            runCatching { it.pause() }
            stopping[it] = SystemClock.uptimeNanos() + TimeUnit.MILLISECONDS.toNanos(450)
        }
        stack.add(controller)
        // An activity that finishes in onCreate is not started, as on the platform.
        if (!controller.create().get().isFinishing) controller.start().postCreate(null).resume().visible() else stopped.add(controller)
        idle()
        return controller
    }

    /** Starts what the app asked to start and drops finished activities, like the system would. */
    private fun follow() {
        repeat(20) {
            idle()
            // The activities started since, in the order the app started them (the shadow hands the last first).
            val started = generateSequence { shadowOf(app as Application).nextStartedActivityForResult }.toList().asReversed()
            shadowOf(app as Application).clearNextStartedActivities()
            val caller = stack.lastOrNull()
            stopping.filterValues { it <= SystemClock.uptimeNanos() }.keys.forEach { stopping.remove(it); stopped.add(it); runCatching { it.stop() }
                // One the manifest declares noHistory leaves the task once it is no longer seen, as on the platform.
                if (app.packageManager.getActivityInfo(it.get().componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0) it.get().finish() }
            val finished = stack.filter { it.get().isFinishing || it.get().isDestroyed }
            // A finished activity pauses, the one under it comes back to the front (with its result), then it stops and goes.
            finished.forEach { c -> if (c !in stopping && c !in stopped) runCatching { c.pause() }; stack.remove(c) }
            if (started.isEmpty()) {
                if (finished.isEmpty()) return
                stack.lastOrNull()?.let { front(it, finished) }
            }
            finished.forEach { end(it) }
            for ((next, requestCode) in started.map { it.intent to it.requestCode }) if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                // The permission dialog: the user allows what a grant step allowed, and denies the rest.
                val names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: emptyArray()
                val results = names.map { app.checkSelfPermission(it) }.toIntArray()
                println("-- permissions asked: ${names.indices.joinToString { names[it] + if (results[it] == 0) " allowed" else " denied" }}")
                top()?.let { shadowOf(it).receiveResult(next, Activity.RESULT_OK, Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)) }
            } else resolve(next)?.let { activity ->
                // As the platform does: CLEAR_TASK ends the whole task; CLEAR_TOP ends the running instance of the activity
                // and those above it (the activity is made anew).
                val from = if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) 0
                else if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) stack.size
                else stack.indexOfLast { it.get().javaClass == activity }.let { if (it < 0) stack.size else it }
                stack.subList(from, stack.size).toList().forEach { c ->
                    c.get().finish()
                    if (c !in stopping && c !in stopped) runCatching { c.pause() }
                    stack.remove(c)
                    end(c)
                }
                // One started for a result hands it back to the activity that started it (unless that one is gone).
                launch(next)?.let { if (requestCode >= 0 && caller in stack) requests[it] = caller!! to next }
            }
        }
    }

    /**
     * The activity comes back to the front: restarted if it had stopped, handed the results of the activities it
     * started for one (as the platform does, before it resumes), then resumed.
     */
    private fun front(c: ActivityController<out Activity>, finished: List<ActivityController<out Activity>>) {
        if (c !in stopping && c !in stopped) return
        finished.forEach { f -> requests[f]?.takeIf { it.first === c }?.let { handBack(f) } }
        stopping.remove(c)
        runCatching {
            if (stopped.remove(c)) c.restart()
            results.remove(c)?.forEach { it() }
            c.resume()
        }
    }

    /** The result (resultCode and data set by setResult) of an activity started for one goes to the activity that started it. */
    private fun handBack(c: ActivityController<out Activity>) {
        val (caller, intent) = requests.remove(c) ?: return
        if (caller !in stack) return
        val result = shadowOf(c.get())
        results.getOrPut(caller) { ArrayList() }.add { shadowOf(caller.get()).receiveResult(intent, result.resultCode, result.resultIntent) }
    }

    /** A finished (or cleared) activity stops and is destroyed; a result it was started for waits for its caller. */
    private fun end(c: ActivityController<out Activity>) {
        handBack(c)
        runCatching { if (!stopped.remove(c)) c.stop(); c.destroy() }
        stopping.remove(c)
        results.remove(c)
        requests.values.removeIf { it.first === c }
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun idle() {
        ShadowLooper.idleMainLooper()
        tellNetworkCallbacks()
        runServices()
        ShadowLooper.idleMainLooper()
    }

    /** Moves the clock to the next frame that the app asked for (at most one frame's time), and draws it. */
    private fun frame() {
        val due = ShadowChoreographer.getNextVsyncTimeNanos() - SystemClock.uptimeNanos()
        if (due > 0) ShadowLooper.idleMainLooper(due, TimeUnit.NANOSECONDS)
        draw()
        follow()
    }

    /** Draws the windows that changed, as the screen does each frame (so scrolls and drawn animations move on); notes new snackbars. */
    private fun draw() = windows().forEach { window ->
        if (window.isDirty && window.width > 0) Picture().apply { window.draw(beginRecording(window.width, window.height)); endRecording() }
        views(window).filter { it is Snackbar.SnackbarLayout && it.isShown && seen.add(it) }
            .forEach { bar -> snackbars += views(bar).filterIsInstance<TextView>().joinToString(" | ") { it.text } }
    }

    /**
     * Lets exactly [ms] pass: the clock moves from task to task and, while the app asks for frames, from frame to
     * frame (past 40000 frames in one wait, frames come only with tasks). Its first 3 s pass in real time as well,
     * in step with the clock (in steps of 20 ms at most), and 1 s more at its end, for the app's threads and network replies
     * (they come at the present clock); so does all the time while a `java.util.Timer` of the app waits for its next task
     * (its thread counts real time).
     */
    private fun pass(ms: Long) {
        val start = SystemClock.uptimeNanos()
        val end = start + TimeUnit.MILLISECONDS.toNanos(ms)
        val real = start + TimeUnit.MILLISECONDS.toNanos(3000)
        var frames = 0
        var mark = System.nanoTime()
        while (true) {
            follow()
            val now = SystemClock.uptimeNanos()
            if (now >= end) return repeat(50) { Thread.sleep(20); follow() }
            var to = end
            val inRealTime = now < real || timerWaiting()
            if (inRealTime) to = minOf(to, now + TimeUnit.MILLISECONDS.toNanos(20))
            stopping.values.filter { it > now }.minOrNull()?.let { to = minOf(to, it) }
            val vsync = ShadowChoreographer.getNextVsyncTimeNanos()
            if (vsync > now && frames++ < 40_000) to = minOf(to, vsync)
            val task = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toNanos()
            // A task already due (one another thread posted just now) runs before the clock moves on.
            if (task > 0) to = minOf(to, maxOf(task, now))
            if (inRealTime) TimeUnit.NANOSECONDS.sleep(to - now - (System.nanoTime() - mark))
            mark = System.nanoTime()
            // The phone's wall clock moves with it (in real time it moves by itself).
            if (!inRealTime) PhoneClock.advance(to - now)
            ShadowLooper.idleMainLooper(to - now, TimeUnit.NANOSECONDS)
            if (vsync in (now + 1)..to) draw()
        }
    }

    /** The windows of the foreground activity (its own, its dialogs, sheets and popups), topmost first. */
    private fun windows(): List<View> {
        val activity = top() ?: return emptyList()
        fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { owner(it.baseContext) }
        return WindowManagerGlobal.getInstance().windowViews.withIndex()
            .filter { it.value.visibility == View.VISIBLE && (it.value === activity.window.decorView || owner(it.value.context) === activity) }
            .sortedWith(compareBy({ (it.value.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }, { it.index }))
            .map { it.value }.reversed().ifEmpty { listOf(activity.window.decorView) }
    }

    private fun shown(): List<View> = windows().flatMap { views(it) }.filter { it.isShown }

    /** On the screen now (not scrolled out, not on another page of a pager); a window not laid out yet counts whole. */
    private fun onScreen(v: View) = v.isShown && (v.rootView.width == 0 || v.getGlobalVisibleRect(Rect()))

    /**
     * The windows a finger reaches: down to the first that takes every touch (a dialog or sheet keeps them from those under it;
     * a window that takes no focus lets touches outside it through, as the platform does).
     */
    private fun reachable(): List<View> = windows().let { all ->
        val modal = all.indexOfFirst { ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and
            (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 }
        if (modal < 0) all else all.take(modal + 1)
    }

    /** The views a finger can tap (those on the screen first), in the order the report numbers them (`tap:#n`). */
    private fun tappables(): List<View> = reachable().flatMap { w -> views(w).filter { it.isShown && it.isClickable }.sortedBy { !onScreen(it) } }

    /**
     * A view by `#n` (the n-th tappable), by id (`<id>#n`: the n-th with that id), or by its text; views on the screen
     * come first, then those scrolled out of it.
     */
    private fun find(key: String): View? {
        val name = key.substringBefore('#')
        val n = key.substringAfter('#', "").toIntOrNull()
        if (name.isEmpty() && n != null) return tappables().getOrNull(n)
        val all = windows().flatMap { views(it) }.sortedBy { if (onScreen(it)) 0 else if (it.isShown) 1 else 2 }
        // The report names the platform's ids (text1, list) as it names the app's.
        val id = app.resources.getIdentifier(name.removePrefix("id/"), "id", app.packageName).takeIf { it != 0 }
            ?: app.resources.getIdentifier(name.removePrefix("id/"), "id", "android")
        if (id != 0) all.filter { it.id == id }.getOrNull(n ?: 0)?.let { return it }
        // The text that a tap reaches (in a view that takes taps) comes before the same text elsewhere.
        val texts = all.filter { it is TextView && it.isShown && it.text.toString() == key }
        return texts.firstNotNullOfOrNull { clickableAncestor(it) } ?: texts.firstOrNull()
    }

    private fun clickableAncestor(view: View): View? {
        var v: View? = view
        while (v != null) {
            if (v.isClickable || v.parent is AdapterView<*>) return v
            v = v.parent as? View
        }
        return null
    }

    /** A finger taps: a link inside a text, or a view that is shown, enabled and clickable (or a list row). */
    private fun tap(arg: String) {
        for (tv in reachable().flatMap { views(it) }.filterIsInstance<TextView>()) {
            val text = tv.text as? Spanned ?: continue
            if (!tv.isShown || !tv.isEnabled || tv.movementMethod !is LinkMovementMethod) continue
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .firstOrNull { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString().trim() == arg }
                ?.let { tv.requestRectangleOnScreen(Rect(0, 0, tv.width, tv.height), true); it.onClick(tv); return }
        }
        press(find(arg) ?: return chooseMenuItem(arg), arg)
    }

    private fun entryName(id: Int) = if (id == View.NO_ID || id ushr 24 == 0) null else runCatching { app.resources.getResourceEntryName(id) }.getOrNull()

    /** The items that show in the window's options menus (its action bar's or toolbars', those in the overflow too). */
    private fun menuItems(window: View): List<Pair<Menu, MenuItem>> = views(window).filter { it.isShown }.mapNotNull { (it as? ActionMenuView)?.peekMenu() }
        .flatMap { menu -> (0 until menu.size()).map { menu to menu.getItem(it) }.filter { it.second.isVisible } }

    /** A finger on an options menu's item (by id or title, in the overflow too): its click listener, else the activity's onOptionsItemSelected. */
    private fun chooseMenuItem(arg: String) {
        val (menu, item) = reachable().flatMap { menuItems(it) }.firstOrNull { (_, item) -> entryName(item.itemId) == arg || item.title?.toString() == arg }
            ?: return println("!! nothing to tap: $arg")
        if (item.isEnabled) menu.performIdentifierAction(item.itemId, 0) else println("!! $arg is disabled")
    }

    private fun press(view: View, arg: String) {
        val list = view.parent as? AdapterView<*>
        // A view scrolled out of the screen is scrolled to first, as a user does.
        if (view.isShown && !onScreen(view)) view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        when {
            !view.isShown -> println("!! $arg is not shown")
            view.rootView !in reachable() -> println("!! $arg is under another window")
            !view.isEnabled -> println("!! $arg is disabled")
            list != null && !view.isClickable -> list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
            !view.isClickable -> println("!! $arg is not clickable")
            // A finger presses the view while it clicks (screens tell taps from set values by it).
            else -> { view.isPressed = true; view.performClick(); view.isPressed = false }
        }
    }

    /** Drags a SeekBar's thumb to a value: the listener hears the start, the change from the user, and the stop. */
    private fun seek(view: View?, value: Int) {
        val bar = view as? SeekBar ?: return println("!! not a slider")
        if (!bar.isShown || !bar.isEnabled || bar.rootView !in reachable()) return println("!! the slider is not shown, is disabled or is under another window")
        fun call(name: String, vararg args: Any) = (if (args.isEmpty()) SeekBar::class.java.getDeclaredMethod(name)
            else ProgressBar::class.java.getDeclaredMethod(name, Int::class.java, Boolean::class.java, Boolean::class.java))
            .apply { isAccessible = true }.invoke(bar, *args)
        call("onStartTrackingTouch")
        call("setProgressInternal", value, true, false)
        call("onStopTrackingTouch")
    }

    /** The back key goes to the topmost window: a dialog, sheet or popup closes; else the activity hears it (onBackPressed, its back callbacks). */
    private fun back() = windows().firstOrNull()?.let { key(it, KeyEvent.KEYCODE_BACK) }

    /** A key pressed and let go on a window. */
    private fun key(root: View, code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { root.dispatchKeyEvent(KeyEvent(it, code)) }

    /** One touch of a finger that came down at [down] (uptime ms). */
    private fun touch(view: View, down: Long, action: Int, x: Float, y: Float) =
        MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let { view.dispatchTouchEvent(it); it.recycle() }

    /** The keyboard's action key on a text field (done, search, go...), as the keyboard sends it; Enter where the field has no action. */
    private fun keyboardAction(view: View?) {
        val field = (view as? EditText)?.takeIf { it.isShown && it.isEnabled && it.rootView in reachable() } ?: return println("!! no field")
        field.requestFocus()
        val info = EditorInfo()
        val connection = field.onCreateInputConnection(info) ?: return println("!! the field takes no keyboard")
        val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
        if (action == EditorInfo.IME_ACTION_NONE || info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
            key(field.rootView, KeyEvent.KEYCODE_ENTER)
        } else connection.performEditorAction(action)
    }

    /** A finger pulls the refresh layout on the screen down from its top, past the distance that starts a refresh. */
    private fun pull() {
        val layout = shown().lastOrNull { it is SwipeRefreshLayout && onScreen(it) && it.rootView in reachable() } ?: return println("!! nothing to pull")
        val down = SystemClock.uptimeMillis()
        val far = 300 * layout.resources.displayMetrics.density
        touch(layout, down, MotionEvent.ACTION_DOWN, layout.width / 2f, 0f)
        for (i in 1..10) touch(layout, down, MotionEvent.ACTION_MOVE, layout.width / 2f, far * i / 10)
        touch(layout, down, MotionEvent.ACTION_UP, layout.width / 2f, far)
    }

    /**
     * A finger drags one view onto another: it touches the first, and if the app starts a drag there, the views hear the
     * drag events as the platform sends them (started, the location over the second, the drop on it, ended).
     */
    private fun drag(from: View?, to: View?) {
        if (from == null || to == null || !from.isShown || from.rootView !in reachable()) return println("!! nothing to drag")
        val root = from.rootView
        fun centre(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { PointF(it[0] + v.width / 2f, it[1] + v.height / 2f) }
        val (start, end) = centre(from) to centre(to)
        ShadowWindowManagerGlobal.clearLastDragClipData()
        val down = SystemClock.uptimeMillis()
        touch(root, down, MotionEvent.ACTION_DOWN, start.x, start.y)
        idle()
        val clip = ShadowWindowManagerGlobal.getLastDragClipData() ?: return println("!! the app started no drag")
        // The platform takes the touch for the drag.
        touch(root, down, MotionEvent.ACTION_CANCEL, start.x, start.y)
        fun send(action: Int, at: PointF, result: Boolean = false) = root.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
            .setX(at.x).setY(at.y).setClipDescription(clip.description).setClipData(if (action == DragEvent.ACTION_DROP) clip else null).setResult(result).build())
        send(DragEvent.ACTION_DRAG_STARTED, start)
        send(DragEvent.ACTION_DRAG_LOCATION, start)
        send(DragEvent.ACTION_DRAG_LOCATION, end)
        val dropped = send(DragEvent.ACTION_DROP, end)
        send(DragEvent.ACTION_DRAG_ENDED, end, dropped)
    }

    private fun chooseItem(list: View?, position: Int) {
        val item = when (list) {
            is AdapterView<*> -> {
                if (position !in list.firstVisiblePosition..list.lastVisiblePosition) { list.setSelection(position); frame() }
                list.getChildAt(position - list.firstVisiblePosition)
            }
            is RecyclerView -> { list.scrollToPosition(position); frame(); list.findViewHolderForAdapterPosition(position)?.itemView }
            else -> return println("!! not a list")
        } ?: return println("!! no item $position")
        // The finger lands on the middle of the item: on the innermost view there that takes taps (else the list hears the item's click).
        val at = Rect().also { item.getGlobalVisibleRect(it) }
        press(views(item).lastOrNull { v -> v.isClickable && Rect().also { v.getGlobalVisibleRect(it) }.contains(at.centerX(), at.centerY()) } ?: item, "item $position")
    }

    private fun fireDueAlarms() {
        val manager = app.getSystemService(AlarmManager::class.java)
        val shadow = shadowOf(manager)
        val due = shadow.scheduledAlarms.filter {
            it.triggerAtTime <= if (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) PhoneClock.currentTimeMillis()
            else SystemClock.elapsedRealtime()
        }
        println("-- ${due.size} of ${shadow.scheduledAlarms.size} alarms due")
        due.forEach { shadow.fireAlarm(it); idle() }
    }

    /** Whether a `java.util.Timer` has a task coming (its thread waits with a timeout, on real time). */
    private fun timerWaiting(): Boolean {
        val threads = arrayOfNulls<Thread>(Thread.activeCount() + 16)
        return threads.take(Thread.enumerate(threads)).any { it?.javaClass?.name == "java.util.TimerThread" && it.state == Thread.State.TIMED_WAITING }
    }

    /** A tap on a posted notification in the shade (by position or title): sends its content intent; an auto-cancel one goes. */
    private fun openNotification(arg: String) {
        val manager = app.getSystemService(NotificationManager::class.java)
        val all = manager.activeNotifications
        val posted = all.getOrNull(arg.toIntOrNull() ?: -1) ?: all.firstOrNull { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == arg }
            ?: return println("!! no notification: $arg")
        posted.notification.contentIntent?.send() ?: return println("!! the notification opens nothing")
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(posted.tag, posted.id)
    }

    private fun runWork() {
        val manager = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)
        val infos = manager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        println("-- ${infos.size} enqueued work requests")
        infos.forEach {
            driver?.setAllConstraintsMet(it.id)
            driver?.setInitialDelayMet(it.id)
            if (it.periodicityInfo != null) driver?.setPeriodDelayMet(it.id)
        }
        idle()
    }

    private fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun report() {
        val activity = top()
        if (activity == null) {
            println("-- no activity in the foreground")
            return news()
        }
        println("-- activity: ${activity.javaClass.name}")
        if (activity is FragmentActivity) {
            fun list(fragments: List<Fragment>, depth: Int) {
                fragments.filter { it.isAdded }.forEach {
                    println("-- ${"  ".repeat(depth)}fragment: ${it.javaClass.name}")
                    list(it.childFragmentManager.fragments, depth + 1)
                }
            }
            list(activity.supportFragmentManager.fragments, 0)
        }
        val tappables = tappables()
        val reachable = reachable()
        for (window in windows()) {
            val (all, off) = views(window).filter { it.isShown }.partition { onScreen(it) }
            if (window !== activity.window.decorView) println("-- window: " + (ShadowDialog.getShownDialogs()
                .firstOrNull { it.window?.decorView === window }?.javaClass?.name ?: window.javaClass.name))
            fun texts(views: List<View>) = views.filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }.joinToString(" | ")
            println("-- texts: ${texts(all)}")
            texts(off).takeIf { it.isNotEmpty() }?.let { println("-- off the screen (scrolled out, other pages): $it") }
            (all + off).filterIsInstance<WebView>().forEach { println("-- web page: ${shadowOf(it).lastLoadedUrl ?: "(none loaded)"}") }
            if (window !in reachable) continue
            val ids = (all + off).filter { it.isClickable }.map { v -> (entryName(v.id) ?: "#${tappables.indexOf(v)}") +
                (if (v.isEnabled) "" else "(disabled)") + if ((v as? Checkable)?.isChecked == true) "(on)" else "" }
            // The menu's items, less those the action bar shows as buttons (listed above).
            val items = menuItems(window).filter { (_, item) -> (all + off).none { it.id == item.itemId } }.map { (_, item) -> (entryName(item.itemId) ?: item.title.toString()) + "(menu)" + if (item.isEnabled) "" else "(disabled)" }
            println("-- tappable: ${(ids + items).joinToString(" ")}")
            (all + off).filterIsInstance<SeekBar>().takeIf { it.isNotEmpty() }?.let { bars ->
                println("-- sliders: ${bars.joinToString(" ") { "${entryName(it.id) ?: "?"}=${it.progress} (${it.min}..${it.max})" + if (it.isEnabled) "" else "(disabled)" }}")
            }
        }
        news()
    }

    /** The toasts, snackbars and notifications the app showed (with no activity in front too). */
    private fun news() {
        val shownToasts = shadowOf(app as Application).shownToasts
        shownToasts.drop(toasts).forEach { println("-- toast: ${toastText(it)}") }
        toasts = shownToasts.size
        draw()
        snackbars.forEach { println("-- snackbar: $it") }
        snackbars.clear()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { listOfNotNull(it.extras.getCharSequence(Notification.EXTRA_TITLE), it.extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(": ") }
        if (posted.isNotEmpty()) println("-- notifications: ${posted.joinToString(" | ")}")
    }

    /** The phone's calendar app's provider, in memory: one visible primary calendar, its events and reminders (calendar permissions asked). */
    class PhoneCalendar : ContentProvider() {
        private val db by lazy { SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, visible INTEGER, isPrimary INTEGER)")
            execSQL("INSERT INTO calendars VALUES (1, 'Phone', 1, 1)")
            execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id, eventTimezone, title, description, dtstart, dtend, rrule, duration)")
            execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id, minutes, method)")
        } }
        private fun allowed(permission: String) = db.also { if (context!!.checkCallingOrSelfPermission(permission) != 0) throw SecurityException("no $permission") }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            allowed(Manifest.permission.READ_CALENDAR).query(uri.pathSegments[0], projection, selection, args, null, null, order)
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, allowed(Manifest.permission.WRITE_CALENDAR).insert(uri.pathSegments[0], null, values))
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
            allowed(Manifest.permission.WRITE_CALENDAR).delete(uri.pathSegments[0], "_id = ?", arrayOf(uri.lastPathSegment))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Before the app starts (the test Application calls it): a `referrer:<install referrer>` step means the app was
         * installed from the Play Store with that referrer, so the phone has the Play Store and its referrer service.
         */
        @JvmStatic
        fun installFromPlayStore(app: Application) {
            val referrer = (System.getProperty("steps") ?: "").split(";;").firstOrNull { it.startsWith("referrer:") }?.substringAfter(':') ?: return
            val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
            val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(store)
            shadowOf(app.packageManager).apply {
                installPackage(PackageInfo().apply { packageName = store.packageName; longVersionCode = 80837300 })
                addServiceIfNotPresent(store)
                addIntentFilterForService(store, IntentFilter(bind.action))
            }
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, object : IGetInstallReferrerService.Stub() {
                override fun c(request: Bundle?) = Bundle().apply { putString("install_referrer", referrer) }
            })
        }
    }

    private fun toastText(toast: Toast): String =
        ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract(toast)) as String?
            ?: toast.view?.let { v -> views(v).filterIsInstance<TextView>().joinToString(" | ") { it.text } } ?: ""

    /** Saves the windows of the screen, bottom to top, each at its place. */
    private fun screenshot(file: File) {
        val root = top()?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows().reversed()) {
            val params = window.layoutParams as? WindowManager.LayoutParams ?: continue
            val at = Rect().also { Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, root.width, root.height), params.x, params.y, it) }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-- saved ${file.absolutePath}")
    }
}
