/*
 * Runs one of many unrelated deferred actions through a single Runnable type. The kind code chosen
 * at construction decides how target is cast and what is done with it. The cases cover a
 * connectivity timeout, app lifecycle pause and stop dispatch, an overlay-rebuild migration over
 * SQL tables, and saving a queue to SharedPreferences. They also cover side sheet settling, a
 * key-value flush to a file store, and several UI or task callbacks. A target whose type does not
 * match its kind fails with a ClassCastException when run.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.splash.SplashActivity
import com.dalbenex.eyecareplus.trainings.StartTrainingFragment
import com.dalbenex.eyecareplus.workout.ui.WorkoutActivity
import com.dalbenex.eyecareplus.workout.ui.WorkoutSummaryFragment
import com.google.android.gms.tasks.Task
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.core.OnlineState
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.FunctionReferenceImpl

// kind selects which action is run on target
class DispatchRunnable2 : Runnable {
    /**
     * Kinds 0 through 20 each have their own branch. Any other value falls through to the workout
     * summary branch.
     */
    @JvmField
    val kind: Int

    /**
     * This is the object the chosen branch casts and acts on, so its runtime type must match kind.
     */
    @JvmField
    val target: Any?

    constructor(callback: FunctionCallback) {
        // The callback constructor always uses kind 9, whose branch casts target back to
        // FunctionReferenceImpl and FunctionCallback. The cast here therefore requires callback to
        // be a FunctionReferenceImpl.
        kind = 9
        target = callback as FunctionReferenceImpl
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun run() {
        when (kind) {
            // The connectivity timer has fired. The branch clears the tracker's timer and asserts
            // the state is still UNKNOWN, since any state change should have canceled the timer.
            // It then logs the reason and marks the state OFFLINE.
            0 -> {
                val tracker = target as ConnectivityStateTracker
                tracker.timer = null
                Assertions.hardAssert(
                    tracker.state == OnlineState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )
                val locale = Locale.ENGLISH
                tracker.logOfflineReason("Backend didn't respond within 10 seconds\n")
                tracker.updateState(OnlineState.OFFLINE)
            }
            1 -> {
                (target as DeferredAction).perform()
            }
            // ON_PAUSE is sent only when no activity is resumed. ON_STOP is sent only when none is
            // started and a pause was already sent, so a stop is never dispatched before its
            // pause.
            2 -> {
                val owner = target as AppLifecycleOwner
                val d = owner.registry
                if (owner.resumedCount == 0) {
                    owner.pauseSent = true
                    d.handleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCount == 0 && owner.pauseSent) {
                    d.handleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            3 -> {
                (target as UnitCallback).invoke()
            }
            4 -> {
                (target as PendingUpdate).applyUpdate()
            }
            // The work is handed to the runner's executor instead of running on this thread.
            5 -> {
                val runner = (target as TaskHolder).runner
                runner.executor.execute(IndexedRunnable(runner, 27))
            }
            // The migration names are read first. needsToCreateOverlays is a one-element array so
            // that RowFlagReader can write the flag, which is then read at index 0.
            6 -> {
                val migration = target as OverlayMigration
                val needsToCreateOverlays = arrayOf(false)
                val persistence = migration.persistence as SqlStore
                persistence.query("SELECT migration_name FROM data_migrations")
                    .forEach(RowFlagReader(needsToCreateOverlays, 1))

                // When the flag is set, the branch gathers every distinct user id from
                // mutation_queues and rebuilds each user's overlays. It then deletes the
                // BUILD_OVERLAYS row so the rebuild is not repeated.
                if (needsToCreateOverlays[0]) {
                    val uids = HashSet<String>()
                    val cursor = persistence.query("SELECT DISTINCT uid FROM mutation_queues").startCursor()
                    // If reading fails, the cursor is closed, any close error is attached as
                    // suppressed, and the original error is rethrown. On success the cursor is
                    // closed after the loop.
                    try {
                        while (cursor.moveToNext()) {
                            uids.add(cursor.getString(0))
                        }
                    } catch (e: Throwable) {
                        if (cursor != null) {
                            try {
                                cursor.close()
                            } catch (e1: Throwable) {
                                e.addSuppressed(e1)
                            }
                        }
                        throw e
                    }
                    cursor.close()

                    val pathIndex = persistence.documentCache

                    for (uid in uids) {
                        val user = UserKey(uid)
                        val batches = persistence.mutationQueueFor(user, persistence.indexManagerFor(user))
                        // Keys from all of this user's batches are gathered, so overlays are
                        // recalculated only for documents with local changes.
                        val docsWithLocalChanges = HashSet<Any?>()
                        for (batch in batches.allBatches() as ArrayList<PendingWriteBatch>) {
                            docsWithLocalChanges.addAll(batch.keys())
                        }
                        val overlays = persistence.overlayCacheFor(user)

                        OverlayRebuilder(pathIndex, batches, overlays, persistence.indexManagerFor(user))
                            .recalculateOverlays(pathIndex.c(docsWithLocalChanges))
                    }

                    val level = MigrationDefaults.level
                    persistence.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }
            // The queue is joined with the separator after every element, including the last one.
            // For example, [a, b] with "," gives "a,b,". Holding the queue's lock keeps its
            // contents fixed during the loop, and commit writes synchronously.
            7 -> {
                val store = target as PersistedQueue
                synchronized(store.queue as ArrayDeque<*>) {
                    val editor = (store.preferences as SharedPreferences).edit()
                    val key = store.key as String
                    val builder = StringBuilder()
                    for (s in store.queue as ArrayDeque<String>) {
                        builder.append(s)
                        builder.append(store.separator as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            // Clearing posted lets a new settle be scheduled. While the drag helper is still
            // settling, settleTo is called again with the same target state. Otherwise, when
            // behavior.h is 2, behavior.w receives the target state.
            8 -> {
                val settler = target as SideSheetSettler
                settler.posted = false
                val behavior = settler.behavior as SideSheetBehavior<*>
                val dragHelper: DragHelper? = behavior.i
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settler.settleTo(settler.targetState)
                } else if (behavior.h == 2) {
                    behavior.w(settler.targetState)
                }
            }
            9 -> {
                val reference = target as FunctionReferenceImpl
                val flag = SplashActivity.stateFlag
                (reference as FunctionCallback).invoke()
            }
            // compareAndSet on done lets perform run at most once, even if this runnable runs
            // repeatedly or on several threads.
            10 -> {
                val task = target as OneShotTask
                if (task.done.compareAndSet(false, true)) {
                    task.perform()
                }
            }
            11 -> {
                AppHelpers.navControllerOf(target as StartTrainingFragment).navigateBack()
            }
            12 -> {
                AppLifecycleOwner.instance.registry.addObserver(target as LifecycleWatcher)
            }
            13 -> {
                // The view is detached only when its parent is a ViewGroup. A view with no parent
                // is left alone.
                val removeThisView: View = (target as ViewWrapper).view
                val exParent: ViewParent? = removeThisView.parent
                if (exParent is ViewGroup) {
                    exParent.removeView(removeThisView)
                }
            }
            14 -> {
                (target as TextInputLayout).e.requestLayout()
            }
            // The params are built from the source's current value. The step's function is applied
            // to them, and the resulting Task completes into a kind-19 SelectorCompleteListener on
            // the step's executor.
            15 -> {
                val step = target as TaskChainStep
                val source = step.source
                val params = RequestParams(source.value)
                (step.function.apply(params) as Task<Any?>).addOnCompleteListener(
                    step.executorHolder.executor,
                    SelectorCompleteListener(19, step, params)
                )
            }
            // pendingTask is cleared first so that a later change can schedule a new flush.
            16 -> {
                val store = target as KeyValueStore
                (store.pendingTask as AtomicReference<Any?>).set(null)
                var arrayToSend: Map<*, *>? = null
                // Under the store lock, a set mark means there are unsaved changes. The map is
                // then copied into an unmodifiable snapshot and the mark is cleared.
                synchronized(store) {
                    if ((store.entries as AtomicMarkableReference<*>).isMarked) {
                        val property = (store.entries as AtomicMarkableReference<*>).reference as KeyValueMap
                        synchronized(property) {
                            arrayToSend = Collections.unmodifiableMap(HashMap(property.values))
                        }
                        val entries = store.entries as AtomicMarkableReference<KeyValueMap>
                        entries.set(entries.reference, false)
                    }
                }

                // The file write happens outside the store lock, and only when a snapshot was
                // taken.
                if (arrayToSend != null) {
                    val writer = store.writer as MetadataWriter
                    (writer.fileStore as MetadataFileStore).writeKeyData(writer.sessionId as String, arrayToSend, store.internal)
                }
            }
            // tracker.h is added to the registry's listeners before the current root views are
            // walked. The root view list is copied with toList, and each view is then passed to
            // tracker.a.
            17 -> {
                val tracker = target as com.amplitude.android.internal.gestures.b
                tracker.f = true
                val rootViews = curtains.a.a_2
                ((rootViews as LazyRef).value as RootViewRegistry).listeners.add(tracker.h)
                for (view in CollectionOps.toList((rootViews.value as RootViewRegistry).rootViews)) {
                    tracker.a(view as View)
                }
            }
            // A warning is logged, then the work's task is completed with null. trySetResult
            // leaves an already completed task unchanged.
            18 -> {
                val work = target as PendingIntentWork
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " +
                            work.intent.action +
                            " finishing."
                )
                work.completion.trySetResult(null)
            }
            // A kind-8 WorkerRunnable is queued on the worker's executor instead of running here.
            19 -> {
                val worker = target as ScheduledWorker
                val executor = worker.executor as TaskExecutor
                val runnable = WorkerRunnable(worker, 8)
                (executor as SerialExecutor).submit(runnable)
            }
            20 -> {
                val activity: BaseActivity = target as WorkoutActivity
                val flag = WorkoutActivity.stateFlag
                activity.onBackAction()
            }
            else -> {
                // This runs only while the fragment is attached, because requireContext throws
                // otherwise. It records the workout_count_gate counter and uses the application
                // context, falling back to the fragment's context when that is null. The feedback
                // request's result goes to a kind-23 SelectorCompleteListener.
                val fragment: Fragment = target as WorkoutSummaryFragment
                if (fragment.isAdded) {
                    val app = EyeCarePlusApplication.instance
                    AppHelpers.appComponent().counters.record("workout_count_gate")
                    val context = fragment.requireContext()
                    val applicationContext = context.applicationContext
                    val appContext: Context = applicationContext ?: context
                    val manager = FeedbackManager(FeedbackClient(appContext))
                    manager.requestFlow().addOnCompleteListener(SelectorCompleteListener(23, fragment, manager))
                }
            }
        }
    }
}
