package com.dalbenex.eyecareplus

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The start command: runs the app under Robolectric from the manifest's launcher, inside the manifest's
 * Application, then performs the steps given in the system property `steps` (separated by `;;`):
 *   tap:<id or text>   type:<id>=<text>   item:<id>=<position>   back   wait:<ms> (up to 2 s of it real, for network replies)   alarms   work
 *   broadcast:<action or receiver class>[,key=value...]   start:<activity class or action>[,key=value...]   link:<uri>
 *   push:key=value[,key=value...] (a push message from the messaging host)   grant:<permission, e.g. POST_NOTIFICATIONS>   png:<file>
 * After each step it prints the foreground activity, its fragments, the visible texts and the tappable ids.
 * It plays the phone's part only. See the README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRunner {
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var clockOffset = 0L

    @Test
    fun run() {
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
            // A finger presses the view while it clicks (screens tell taps from set values by it).
            "tap" -> find(arg)?.let { it.isPressed = true; it.performClick(); it.isPressed = false } ?: println("!! nothing to tap: $arg")
            "type" -> (find(arg.substringBefore('=')) as? EditText)?.setText(arg.substringAfter('='))
                ?: println("!! no field: $arg")
            "item" -> chooseItem(find(arg.substringBefore('=')), arg.substringAfter('=').toInt())
            "back" -> top()?.let { if (it is ComponentActivity) it.onBackPressedDispatcher.onBackPressed() else it.onBackPressed() }
            "wait" -> { clockOffset += arg.toLong(); Thread.sleep(minOf(arg.toLong(), 2000)); ShadowLooper.idleMainLooper(arg.toLong(), TimeUnit.MILLISECONDS) }
            "alarms" -> fireDueAlarms()
            "work" -> runWork()
            "broadcast" -> { app.sendBroadcast(withExtras(broadcastFor(arg.substringBefore(',')), arg)); idle() }
            "push" -> push(arg)
            "grant" -> shadowOf(app as android.app.Application).grantPermissions("android.permission.$arg")
            "start" -> launch(withExtras(intentFor(arg.substringBefore(',')), arg))
            "link" -> launch(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).setPackage(app.packageName))
            "png" -> screenshot(File(arg))
            else -> println("!! unknown step: $step")
        }
        idle()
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

    private fun launch(intent: Intent) {
        val resolved = if (intent.component != null) intent.component!!.className
        else app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        if (resolved == null) {
            println("!! no activity handles $intent")
            return
        }
        if (intent.component == null) intent.setClassName(app, resolved)
        @Suppress("UNCHECKED_CAST")
        val cls = runCatching { Class.forName(resolved) as Class<Activity> }.getOrElse {
            println("!! $resolved is not in the build yet (build/excluded-sources.txt keeps it out; see the README)")
            return
        }
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(controller)
        // An activity that finishes in onCreate is not started, as on the platform.
        if (!controller.create().get().isFinishing) controller.start().postCreate(null).resume().visible()
        idle()
    }

    /** Starts what the app asked to start and drops finished activities, like the system would. */
    private fun follow() {
        repeat(20) {
            idle()
            val next = shadowOf(app as android.app.Application).nextStartedActivity
            val finished = stack.filter { it.get().isFinishing || it.get().isDestroyed }
            finished.forEach { c ->
                runCatching { c.pause().stop().destroy() }
                stack.remove(c)
            }
            if (next == null) {
                if (finished.isEmpty()) return
                // The activity under the finished one comes back to the foreground.
                stack.lastOrNull()?.let { c ->
                    if ((c.get() as? ComponentActivity)?.lifecycle?.currentState == androidx.lifecycle.Lifecycle.State.CREATED) runCatching { c.restart().resume() }
                }
            } else {
                if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                    stack.toList().forEach { c -> runCatching { c.pause().stop().destroy() } }
                    stack.clear()
                }
                stack.lastOrNull()?.let { runCatching { it.pause().stop() } }
                launch(next)
            }
        }
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun idle() = ShadowLooper.idleMainLooper()

    private fun find(key: String): View? {
        val root = top()?.window?.decorView ?: return null
        val id = app.resources.getIdentifier(key.removePrefix("id/"), "id", app.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return views(root).firstOrNull { it is TextView && it.text.toString() == key && it.isShown }
            ?.let { clickableAncestor(it) }
    }

    private fun clickableAncestor(view: View): View {
        var v: View? = view
        while (v != null) {
            if (v.isClickable) return v
            v = v.parent as? View
        }
        return view
    }

    private fun chooseItem(list: View?, position: Int) {
        when (list) {
            is AdapterView<*> -> list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.getItemIdAtPosition(position))
            is RecyclerView -> {
                list.scrollToPosition(position)
                list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.right, list.bottom)
                list.findViewHolderForAdapterPosition(position)?.itemView?.let { clickableAncestor(it).performClick() }
                    ?: println("!! no item $position")
            }
            else -> println("!! not a list")
        }
    }

    private fun fireDueAlarms() {
        val manager = app.getSystemService(AlarmManager::class.java)
        val shadow = shadowOf(manager)
        val due = shadow.scheduledAlarms.filter {
            val now = if (it.type == AlarmManager.RTC || it.type == AlarmManager.RTC_WAKEUP) System.currentTimeMillis()
            else SystemClock.elapsedRealtime()
            it.triggerAtTime <= now + clockOffset
        }
        println("-- ${due.size} of ${shadow.scheduledAlarms.size} alarms due")
        due.forEach { shadow.fireAlarm(it); idle() }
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
            return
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
        val all = views(activity.window.decorView).filter { it.isShown }
        val texts = all.filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }
        println("-- texts: ${texts.joinToString(" | ")}")
        val ids = all.filter { it.isClickable && it.id != View.NO_ID }
            .mapNotNull { runCatching { app.resources.getResourceEntryName(it.id) }.getOrNull() }
        println("-- tappable: ${ids.joinToString(" ")}")
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TITLE) }
        if (posted.isNotEmpty()) println("-- notifications: ${posted.joinToString(" | ")}")
    }

    private fun screenshot(file: File) {
        val root = top()?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-- saved ${file.absolutePath}")
    }
}
