/*
 * Bundles a case code with two values as a Runnable, so any executor or handler can queue the work
 * and run it later. Secondary constructors fix the code for three pairings. run() casts both
 * values to the types its case expects, so a wrong pairing fails with ClassCastException only when
 * it runs, not when it is built. The cases cover stream header and close logging, future
 * propagation, queued and semaphore-guarded tasks, crash-reporting keys and non-fatal events,
 * credential result routing, per-thread priority setup, a persisted debug secret and view
 * rectangle updates.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.collect.ImmutableCollection
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.firestore.remote.AbstractStream
import com.google.firebase.firestore.remote.Stream.State
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.skydoves.balloon.Balloon
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, selected by [type], on the two captured values.
 */
class TaskDispatcher2(val type: Int, val value0: Any?, val value1: Any?) : Runnable {

    /**
     * Maps to case 16, which records the throwable as a non-fatal event.
     */
    constructor(reporter: CrashReporter, throwable: Throwable) : this(16, reporter, throwable)

    /**
     * Maps to case 29. The helper argument is not stored, because the static
     * ViewRectHelper.applyRect is used instead.
     */
    constructor(helper: ViewRectHelper, view: View, rect: Rect) : this(29, view, rect)

    /**
     * Maps to case 2, with the output future first and the source future second. The index is not
     * kept.
     */
    constructor(value0: com.google.common.util.concurrent.e, value1: ListenableFuture<*>, index: Int) : this(2, value0, value1)

    override fun run() {
        when (type) {
            0 -> {

                // Case 0 logs the allow-listed response headers of a stream. It builds the header
                // map only while debug logging is on, so no work is done when logging is off.
                val stream = value0 as StreamEventHandler
                val headers = value1 as RequestHeaders

                val streamCall = stream.stream as AbstractStream
                if (StreamLog.isDebugEnabled()) {
                    fun from(headers: RequestHeaders): Map<String, String?> {
                        val result = HashMap<String, String?>()
                        val keys: Set<String> =
                            if (headers.keyCount == 0) emptySet()
                            else {
                                HashSet<String>(headers.keyCount).apply {
                                    for (index in 0 until headers.keyCount) {
                                        // Header keys arrive as raw bytes and are decoded as
                                        // ISO-8859-1, so each byte maps to exactly one character.
                                        add(String(headers.keyBytes(index), Charsets.ISO_8859_1))
                                    }
                                }.let { Collections.unmodifiableSet(it) }
                            }

                        for (key in keys) {
                            // The allow-list is checked with the lowercased key, but the map keeps
                            // the original spelling. For example, "Content-Type" is checked as
                            // "content-type" and logged as "Content-Type". The fixed ENGLISH
                            // locale keeps lowercasing the same on every device locale.
                            val loggableKey = key.lowercase(Locale.ENGLISH)
                            if (HeaderAllowList.LOGGABLE_HEADERS.contains(loggableKey)) {
                                val value = headers.get(AsciiHeaderKey(key, RequestHeaders.ASCII_MARSHALLER)) as String?
                                result[key] = value
                            }
                        }
                        return result
                    }

                    val result = from(headers)
                    // Nothing is logged when no header passes the allow-list.
                    if (result.isNotEmpty()) {
                        StreamLog.debug(
                            streamCall.javaClass.simpleName,
                            "(%x) Stream received headers: %s",
                            System.identityHashCode(streamCall),
                            result
                        )
                    }
                }
            }

            1 -> {
                // Case 1 handles the server closing the stream. It logs at debug level for an OK
                // status and at warn level otherwise, then moves the stream to State.Error
                // whatever the status is.
                val stream = value0 as StreamEventHandler
                val status = value1 as StatusBuilder

                val streamCall = stream.stream as AbstractStream

                if (status.isOk()) {
                    StreamLog.debug(
                        streamCall.javaClass.simpleName,
                        "(%x) Stream closed.", System.identityHashCode(streamCall)
                    )
                } else {
                    StreamLog.warn(
                        streamCall.javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(streamCall), status
                    )
                }

                // The hard assertion runs before a(State.Error, status), so a failed d() check
                // stops the state change from happening.
                Assertions.hardAssert(streamCall.d(), "Can't handle server close on non-started stream!")
                streamCall.a(State.Error, status)
            }

            2 -> {

                // Case 2 copies the outcome of one future onto another. A cancelled source cancels
                // the output without interruption, after clearing its e field. Otherwise the
                // source's value is read through j.b, and any failure is passed to i.
                val outputFuture = value0 as com.google.common.util.concurrent.e
                val futureToPropagateFrom = value1 as ListenableFuture<*>

                try {
                    if (futureToPropagateFrom.isCancelled()) {
                        outputFuture.e = null
                        outputFuture.cancel(false);
                    } else {
                        try {
                            com.google.common.util.concurrent.j.b(futureToPropagateFrom)
                        } catch (e: ExecutionException) {
                            // An ExecutionException is unwrapped, so i receives the original cause
                            // rather than the wrapper.
                            outputFuture.i(e.getCause())
                        } catch (e: RuntimeException) {
                            outputFuture.i(e)
                        } catch (e: Error) {
                            outputFuture.i(e)
                        }
                    }
                } finally {
                    // Runs on every path, including cancellation and each caught failure, so
                    // h(null) always follows.
                    outputFuture.h(null);
                }
            }

            3 -> {
                (value0 as com.google.common.util.concurrent.e).h(value1 as ImmutableCollection<*>?)
            }

            4 -> {
                // Case 4 runs one queued task. scheduleNext sits in finally, so the queue keeps
                // advancing even when the task throws.
                val executor = value0 as TaskQueueExecutor
                val runnable = value1 as Runnable

                try {
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
            }

            5 -> {
                // Case 5 builds the startup trace metric from the holder and passes it on with
                // process state FOREGROUND_BACKGROUND.
                val variable = value0 as AppStartTrace
                val holder = value1 as StartupTraceBuilder
                variable.b.c(holder.build() as StartupTraceMetric, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }

            6 -> {
                // Case 6 completes the task source with the callable's result. On failure, the
                // exception is set on the source and also rethrown wrapped in RuntimeException, so
                // it escapes run() as well.
                val target = value0 as TaskCompletionSource<Any?>
                val callee = value1 as Callable<Any?>

                try {
                    val result = callee.call()
                    target.setResult(result)
                } catch (value: Exception) {
                    target.setException(value)
                    throw RuntimeException(value)
                }
            }

            7 -> {
                // Case 7 runs the command and then releases one semaphore permit in finally, so
                // the permit is returned even if the command throws.
                val command = value0 as Runnable
                val releasable = value1 as Releasable

                try {
                    command.run()
                } finally {
                    (releasable as SemaphoreReleasable).semaphore.release();
                }
            }

            8 -> {
                Balloon.f(value0 as Balloon, value1 as View);
            }

            9 -> {
                // Case 9 starts the activity. Any exception from startActivity is swallowed, so a
                // missing target activity leaves no trace.
                val context = value0 as Context
                val intent = value1 as Intent

                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
            }

            10 -> {
                // Case 10 adds an observer, built with code 0, to the host's lifecycle.
                val subscriber = value0 as ActivityHost
                val observer = value1 as BackPressedDispatcher

                subscriber.getLifecycle().addObserver(LifecycleCallbackObserver(0, observer, subscriber))
            }

            11 -> {
                // Case 11 sets the deferred value exactly once. A second call finds the value no
                // longer equal to UNSET_SENTINEL and throws.
                val supplier = value0 as DeferredValue
                val newDelegate = value1 as Supplier<Any>

                if (supplier.value !== DeferredValue.UNSET_SENTINEL) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Taking the observers and setting the value happen together under the lock. The
                // handler is then called outside the lock, so handling does not block other
                // threads on the supplier.
                val handler = synchronized(supplier) {
                    val current = supplier.observers
                    supplier.observers = null
                    supplier.value = newDelegate
                    current
                }
                handler.handle(newDelegate)
            }

            12 -> {
                // Case 12 adds a supplier to a lazily built set. If values is already built, the
                // supplier's value is stored. Otherwise the supplier itself is queued in suppliers
                // for later.
                val supplier = value0 as LazySetProvider
                val newDelegate = value1 as Supplier<Any>

                synchronized(supplier) {
                    supplier.let {
                        // The elvis branch runs only when values is null. add returning false for
                        // a duplicate is not null, so a duplicate is simply dropped and not
                        // queued.
                        it.values?.add(newDelegate.get()) ?: it.suppliers.add(newDelegate)
                    }
                }
            }

            13 -> {
                (value0 as CrashlyticsController).c(value1 as String?,
                    false
                )
            }

            14 -> {
                // Case 14 stores the given value under a fixed custom key. An
                // IllegalArgumentException is rethrown in debuggable apps, where flag bit 2 of
                // ApplicationInfo.flags is set. Otherwise it is logged and ignored.
                val model = value0 as CrashReporter
                val value = value1 as String?

                val controller = model.controller
                try {
                    (controller.d.e as CustomKeyStore).setKey("wall_offer_used", value)
                } catch (e: IllegalArgumentException) {
                    val context = controller.context
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }

            15 -> {
                // Case 15 merges the map into the custom key store. It re-stores the same map with
                // its mark set to true inside the lock, and schedules the save only after the lock
                // is released.
                val model = value0 as CrashReporter
                val map = value1 as Map<String, String>
                val store = model.controller.d.e as CustomKeyStore
                synchronized(store) {
                    (store.keysReference.reference as KeyValueMap).putAll(map)
                    val reference = store.keysReference
                    reference.set(reference.reference as KeyValueMap, true)
                }
                store.scheduleSave()
            }

            16 -> {
                // Case 16 writes a non-fatal event, with no custom values, for the current thread.
                val model = value0 as CrashReporter
                val throwable = value1 as Throwable?
                val values = Collections.emptyMap<String, String>()

                val app = model.controller
                val thread = Thread.currentThread()
                val timestamp = System.currentTimeMillis()
                val crashHandler = app.n
                // The write is skipped while the crash handler is already handling an exception.
                // The event is also skipped when no session is open.
                if (crashHandler == null || !crashHandler.handlingException.get()) {
                    // Integer division drops the milliseconds, so for example 1500 ms becomes 1
                    // second.
                    val currentTimeSeconds = timestamp / 1000
                    val sessionId = app.e()
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val report = EventDetails(sessionId, currentTimeSeconds, values)
                        val coordinator = app.m
                        val message = "Persisting non-fatal event for session " + sessionId
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        coordinator.persistEvent(throwable, thread, "error", report, false)
                    }
                }
            }

            // Cases 17 to 26 route credential outcomes to a callback adapter. Cases 18 and 22
            // unwrap the value held in a Ref.ObjectRef before passing it on, and case 20 passes
            // value1 unchanged.
            17 -> ((value0 as CredentialRequestController).callback() as CredentialCallbackAdapter).onResult(value1 as CredentialResult)
            18 -> ((value0 as CredentialRequestController).callback() as CredentialCallbackAdapter).onCredentialError((value1 as Ref.ObjectRef<*>).element)
            19 -> ((value0 as CredentialRequestController).callback() as CredentialCallbackAdapter).onCredentialError(value1 as GetCredentialUnknownException)
            20 -> (value0 as CredentialCallbackAdapter).onCredentialError(value1)
            21 -> ((value0 as SignInRequestController).callback() as CredentialCallbackAdapter).onResult(value1 as CredentialResult)
            22 -> ((value0 as SignInRequestController).callback() as CredentialCallbackAdapter).onCredentialError((value1 as Ref.ObjectRef<*>).element)
            23 -> ((value0 as SignInRequestController).callback() as CredentialCallbackAdapter).onCredentialError(value1 as GetCredentialUnknownException)
            24 -> ((value0 as SignInRequestController).callback() as CredentialCallbackAdapter).onCredentialError(value1 as GetCredentialUnsupportedException)
            // Cases 25 and 26 hand the callback and the exception or reference to static helpers
            // on CredentialProviderPlayServicesImpl.
            25 -> CredentialProviderPlayServicesImpl.`$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg`(value0 as CredentialCallback, value1 as Exception)
            26 -> CredentialProviderPlayServicesImpl.`$r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI`(value0 as CredentialCallback, value1 as Ref.ObjectRef<*>)

            27 -> {
                // Case 27 sets the thread priority, and the StrictMode policy when one is given,
                // on the thread that is running this task, then runs the wrapped task on it.
                val task = value0 as PriorityThreadFactory
                val toRun = value1 as Runnable

                android.os.Process.setThreadPriority(task.threadPriority)
                val policy = task.threadPolicy
                if (policy != null) StrictMode.setThreadPolicy(policy)
                toRun.run()
            }

            28 -> {
                // Case 28 returns a debug secret kept per app in its own preferences file named by
                // the persistence key. The checks throw when the context is null or the name is
                // empty.
                val generator = value0 as AppHandle
                val taskCompletionSource = value1 as TaskCompletionSource<String?>

                generator.checkNotDeleted();
                val context = generator.applicationContext
                val appName = generator.getPersistenceKey()

                Preconditions.checkNotNull(context)
                Preconditions.checkNotEmpty(appName)

                val preferences =
                    context.getSharedPreferences("com.google.firebase.appcheck.debug.store.$appName", Context.MODE_PRIVATE)

                var secret = preferences.getString("com.google.firebase.appcheck.debug.DEBUG_SECRET", null)

                // The secret is generated only on first use and then reused, so later calls log
                // and return the same value.
                if (secret == null) {
                    secret = UUID.randomUUID().toString()
                    preferences.edit()
                        .putString("com.google.firebase.appcheck.debug.DEBUG_SECRET", secret)
                        .apply()
                }

                Log.d(
                    "xf0",
                    "Enter this debug secret into the allow list in the Firebase Console for your project: $secret"
                )
                taskCompletionSource.setResult(secret)
            }

            else/*29*/ -> {
                // Every code not matched above, including 29, lands here and applies the rectangle
                // to the view.
                val view = value0 as View
                val rect = value1 as Rect

                ViewRectHelper.applyRect(view, rect)
            }
        }
    }
}
