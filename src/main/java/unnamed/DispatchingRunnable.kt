/*
 * Packs many unrelated jobs into one Runnable. run() switches on taskType and casts payload to the
 * type that branch expects, so a payload that does not fit its taskType fails with
 * ClassCastException when it runs, not when it is built. Most branches finish in one pass. Types
 * 22 and 26 enqueue a new instance with the same payload and type on the payload's task queue,
 * which forms a repeating timer. Type 1 posts a frame callback while animations remain, which
 * keeps a per-frame spring loop going. Type 2 always throws.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Choreographer
import android.view.View

import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.feed.FeedFragment
import com.dalbenex.eyecareplus.paywall.data.BillingRepository
import com.dalbenex.eyecareplus.ui.MainActivity
import com.dalbenex.eyecareplus.ui.component.recyclerview.MarqueeRecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.firestore.remote.Stream.State
import com.google.firebase.firestore.util.AsyncQueue.TimerId

import java.io.ByteArrayInputStream
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref.ObjectRef

class DispatchingRunnable(
  val payload: Any,
  val taskType: Int
) : Runnable {
  override fun run() {
    when (taskType) {
      0 -> {
        val a = payload as StreamObserver
        val b = a.stream as com.google.firebase.firestore.remote.a

        // The identity hash is printed in hex so that log lines from different stream instances
        // can be told apart.
        Logger.debug(b.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(b));

        b.i = State.Open;

        b.m.a();

        // f.b's result is stored only while a_2 is null, so opening the stream again keeps the
        // existing value instead of replacing it.
        if (b.a_2 == null) {
          b.a_2 = b.f.b(b.h, com.google.firebase.firestore.remote.a.q, IndexedTask(b, 1));
        }
      }

      1 -> {
        val o = payload as FrameAnimationHandler
        val choreographerWrapper = o.owner.handler as FrameAnimationHandler

        // frameStartTimeMs becomes the animations' frame time. currentTime is only compared
        // against delayed start times.
        val frameStartTimeMs = SystemClock.uptimeMillis();
        val animations = choreographerWrapper.callbacks;
        val currentTime = SystemClock.uptimeMillis();

        var i = 0;

        // The loop walks by index because finished animations null out their slot instead of being
        // removed. The list therefore does not shift mid-loop, and null slots are swept after the
        // loop when listDirty is set.
        while (i < animations.size) {
          val animation = animations[i] as SpringValueAnimation?;

          if (animation == null) {
            i++;
            continue;
          }

          val nextFrame = choreographerWrapper.delayedStartTimes.get(animation) as Long?;
          // The comparison is strict. A start time of 1000 is still skipped at currentTime 1000
          // and runs from 1001 on, at which point its entry is removed so it is not checked again.
          if (nextFrame != null) {
            if (nextFrame < currentTime) {
              choreographerWrapper.delayedStartTimes.remove(animation);
            } else {
              i++;
              continue;
            }
          }

          val lastFrameTime = animation.lastFrameTime
          // A lastFrameTime of 0 marks the first frame. The time is only recorded and the current
          // value applied, without stepping the spring, because no time has elapsed yet.
          if (lastFrameTime == 0L) {
            animation.lastFrameTime = frameStartTimeMs;
            animation.applyValue(animation.value);
          } else {
            animation.lastFrameTime = frameStartTimeMs;
            val timeSinceLastFrame = frameStartTimeMs - lastFrameTime;
            val durationScale = SpringValueAnimation.getHandler().durationScale
            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5 becomes 32 ms.
            // A scale of 0 would divide by zero, so it maps to Int.MAX_VALUE, and a single update
            // then covers a huge interval.
            val scaledupdateDurationMs =
              if (durationScale == 0.0f) Int.MAX_VALUE.toLong() else (timeSinceLastFrame / durationScale).toLong()

            val finished: Boolean
            // On an end request, any pending target (Float.MAX_VALUE means none) becomes the final
            // position. The value then snaps to it with zero velocity, and the rest test is
            // skipped.
            if (animation.endRequested) {
              val pendingPosition = animation.pendingPosition
              if (pendingPosition != Float.MAX_VALUE) {
                animation.spring.finalPosition = pendingPosition.toDouble()
                animation.pendingPosition = Float.MAX_VALUE
              }
              animation.value = animation.spring.finalPosition.toFloat()
              animation.velocity = 0.0f
              animation.endRequested = false
              finished = true
            } else {
              if (animation.pendingPosition != Float.MAX_VALUE) {
                // Run half of the frame towards the old target, then the rest towards the pending one.
                val spring = animation.spring
                // This is integer division, so a 33 ms frame gives two 16 ms halves. pendingSpring
                // is the same object as spring, so changing its final position retargets the
                // spring for the second half.
                val halfDuration = scaledupdateDurationMs / 2L
                val state = spring.update(animation.value, animation.velocity, halfDuration)
                val pendingSpring = animation.spring
                pendingSpring.finalPosition = animation.pendingPosition.toDouble()
                animation.pendingPosition = Float.MAX_VALUE
                val pendingState = pendingSpring.update(state.value, state.velocity, halfDuration)
                animation.value = pendingState.value
                animation.velocity = pendingState.velocity
              } else {
                val state = animation.spring.update(animation.value, animation.velocity, scaledupdateDurationMs)
                animation.value = state.value
                animation.velocity = state.velocity
              }
              // The value is clamped into [minValue, maxValue] before the rest test, so a spring
              // overshooting a bound is measured from the bound.
              animation.value = Math.max(animation.value, animation.minValue)
              animation.value = Math.min(animation.value, animation.maxValue)
              val value = animation.value
              val velocity = animation.velocity
              val spring = animation.spring
              // The animation settles only when both the speed and the distance to the target are
              // under their thresholds. It then snaps exactly onto the target with zero velocity.
              if (Math.abs(velocity) < spring.velocityThreshold &&
                Math.abs(value - spring.finalPosition.toFloat()) < spring.valueThreshold
              ) {
                animation.value = animation.spring.finalPosition.toFloat()
                animation.velocity = 0.0f
                finished = true
              } else {
                finished = false
              }
            }

            // The value is clamped again and written back, which also bounds the end-request path;
            // that path sets the final position without clamping.
            animation.applyValue(Math.max(
              Math.min(animation.value, animation.maxValue), animation.minValue
            ).also { animation.value = it });

            // On finishing, the animation is dropped from the delayed-start map and its callback
            // slot is nulled. listDirty is set so that the sweep after the loop compacts the list.
            if (finished) {
              val endListeners = animation.endListeners;
              animation.running = false;
              val handler = SpringValueAnimation.getHandler();

              handler.delayedStartTimes.remove(animation);

              val handlerCallbacks = handler.callbacks;
              val indexOf = handlerCallbacks.indexOf(animation);
              if (indexOf >= 0) {
                handlerCallbacks[indexOf] = null;
                handler.listDirty = true;
              }

              // lastFrameTime is reset to 0 so that a restarted animation takes the first-frame
              // path again.
              animation.lastFrameTime = 0L;
              animation.startValueSet = false;
              // This inner i shadows the outer loop index, so the outer counter is unaffected.
              var i = 0;
              while (i < endListeners.size) {
                if (endListeners[i] == null) {
                  i++;
                  continue;
                }
                val collapsibleHeaderAnimator = endListeners[i] as CollapsibleHeaderAnimator;

                val value = animation.value
                val currentCascadeAnimationUpdateListener = collapsibleHeaderAnimator.seekController;
                val coordinator =
                  CascadeAnimationUpdateListener.COORDINATOR;

                val targetState = currentCascadeAnimationUpdateListener.group;

                // Below 1 the group is seeked from its current play time to its full duration and
                // then reset. Its first child's parentBehavior is detached before the seeks and
                // notified with true afterwards through the saved reference. At 1 or above, only
                // the group is notified, with false.
                if (value < 1f) {
                  val totalDuration = targetState.totalDuration;
                  val firstBehavior = targetState.childAt(0)
                  val sourceState: FrameLayoutBehavior? = firstBehavior.parentBehavior;

                  firstBehavior.parentBehavior = null;
                  targetState.seekTo(-1L, currentCascadeAnimationUpdateListener.playTime);
                  targetState.seekTo(totalDuration, -1L);
                  currentCascadeAnimationUpdateListener.playTime = totalDuration;

                  val onReset = currentCascadeAnimationUpdateListener.onReset
                  if (onReset != null) {
                    onReset.run()
                  }
                  targetState.runningAnimators.clear();

                  if (sourceState != null) {
                    sourceState.notifyListeners(
                      sourceState,
                      coordinator,
                      true,
                    );
                  }
                } else {
                  targetState.notifyListeners(
                    targetState,
                    coordinator,
                    false,
                  );
                }

                i++;
              }

              // Null listeners are removed from the end backwards, so removals do not shift
              // entries that are still to be checked.
              for (i in endListeners.size - 1 downTo 0) {
                if (endListeners[i] == null) {
                  endListeners.removeAt(i);
                }
              }
            }
          }
          i++;
        }
        // Null slots are removed backwards. On API 33 and above, an empty list also unregisters
        // the duration-scale listener and clears its holder.
        if (choreographerWrapper.listDirty) {
          for (i in animations.size - 1 downTo 0) {
            if (animations[i] == null) {
              animations.removeAt(i);
            }
          }
          if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
            val listenerHolder = choreographerWrapper.scaleListenerHolder;
            PlatformHelper.unregisterListener(listenerHolder.value as DurationScaleListener?)
            listenerHolder.value = null;
          }
          choreographerWrapper.listDirty = false;
        }
        // The next frame is requested only while animations remain, so the loop stops by itself
        // once the last one finishes.
        if (animations.size > 0) {
          val schedulerHolder = choreographerWrapper.schedulerHolder;
          val frameRunnable = choreographerWrapper.frameRunnable;
          (schedulerHolder.value as Choreographer).postFrameCallback(IndexedFrameCallback(frameRunnable, 0))
        }
      }

      2 -> {
        val a = payload as Throwable

        // An OutOfMemoryError is rewrapped as a new OutOfMemoryError with the original as its
        // cause, so it remains an Error. Every other throwable is wrapped in a RuntimeException.
        if (a is OutOfMemoryError) {
          val error =
            OutOfMemoryError(
              "Firestore (26.2.0) ran out of memory. Check your queries to make sure they are not loading an excessive amount of data."
            );
          error.initCause(a);
          throw error;
        } else {
          throw RuntimeException("Internal error in Cloud Firestore (26.2.0).", a);
        }
      }

      3 -> {
        val a = payload as DelayedTask

        with(a.queue as TaskQueue) { verifyIsCurrentThread() }

        // The task runs only when scheduledFuture is set, and markDone is called before the task
        // itself runs.
        if (a.scheduledFuture != null) {
          with(a) { markDone() }
          with(a.task as Runnable) { run() }
        }
      }

      4 -> {
        val a = payload as PendingJobHolder
        val b = a.job

        // Only a job that is neither cancelled nor completed is cancelled. pending is cleared in
        // every case, including when job is null.
        if (b != null) {
          val state = b.state as JobState
          if (!state.cancelled && !state.completed) {
            b.cancel()
          }
        }

        a.pending = null
      }

      5 -> {
        val a = payload as AuthActivity

        val coordinator = ActivityCoordinator(a)
        // The coordinator is stored on the activity before attach is called.
        a.coordinator = coordinator
        val callback = IndexedCallback(a, 3)
        coordinator.attach(a, ObserverAdapter(callback, 0))
      }

      6 -> {
        val a = payload as AtomicBoolean

        // The default event is submitted only while the flag is still false.
        if (!a.get()) {
          val event = EventDefaults.DEFAULT
          ServiceLocator.getInstance().service.submit(
            event.first,
            event.second,
            event.third,
            null
          )
        }
      }

      7 -> {
        with(payload as CarouselLayoutManager) { n0() }
      }

      8 -> {
        val a = payload as RefreshController

        a.refresh(true)
      }

      // pending is cleared only after it runs, so later runs are no-ops. If run() throws, pending
      // stays set.
      9 -> {
        val a = payload as RunOnceHolder
        val runnable = a.pending

        if (runnable != null) {
          with(runnable) { run() }
          a.pending = null
        }
      }

      10 -> {
        val a = payload as DeferredAction

        DeferredAction.execute(a)
      }

      11 -> {
        val a = payload as ActivityCoordinator

        // The coordinator is enabled exactly when it holds at least one item.
        a.setEnabled(a.items.size > 0)
      }

      // This branch never attempts a launch and always reports GetCredentialUnknownException to
      // the callback. Type 13 does the same for a CredentialSelector.
      12 -> {
        val a = payload as CredentialController
        val b = a.callback()

        val error =
          GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.");

        with(b as ResultCallback) { onError(error) };
      }

      13 -> {
        val a = payload as CredentialSelector
        val b = a.callback()

        val error =
          GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.");

        with(b as ResultCallback) { onError(error) };
      }

      14 -> {
        val a = payload as ObjectRef<*>
        (a.element as (() -> Any?)?)?.invoke()
      }

      15 -> {
        val a = payload as ArrayList<*>

        BatchDispatcher.dispatch(a, 4)
      }

      16 -> {
        val a = payload as androidx.fragment.app.g

        if (androidx.fragment.app.z.L(2)) {
          Log.v("FragmentManager", "Transition for all operations has completed");
        }

        for (info in a.c as ArrayList<OperationInfo>) {
          info.operation.c(a)
        }
      }

      17 -> {
        val a = payload as FetchScheduler

        // The failure listener is attached to the task returned by onSuccessTask, so it sees
        // failures of the fetch and of the success continuation alike. Each callback runs on a
        // different executor.
        a.client.fetcher.fetch()
          .onSuccessTask(a.client.executor, TaskCallback(a.client, 20))
          .addOnFailureListener(a.executor, TaskCallback(a, 21))
      }

      18 -> {
        val a = payload as DropdownMenuHelper

        // The popup state is read once. onPopupStateChanged runs before popupShowing is updated,
        // so during the callback the field still holds the previous state.
        val b = a.textView.isPopupShowing

        a.onPopupStateChanged(b);

        a.popupShowing = b;
      }

      19 -> {
        val feedFragment = payload as FeedFragment
        val manager: LinearLayoutManager = feedFragment.layoutManager
        val top = manager.P0(
          0,
          manager.v(),
          true,
          false
        )
        val position =
          if (top == null) -1 else ViewPositionHelper.getPosition(top)
        val item = feedFragment.adapter.getItem(position) as AppItemTraining
        val training = item.training

        feedFragment.onTrainingSelected(training)
      }

      20 -> {
        val a = payload as FontLoader

        synchronized(a.lock) {
          // A null callback ends the job before any font work starts.
          if (a.callback == null) return
        }

        try {
          val b = a.retrieveFontInfo()
          val c = b.resultCode
          if (c == 2) {
            synchronized(a.lock) {
            }
          }
          // Any result code other than 0 throws here, and the catch below turns it into onFailed.
          if (c != 0) {
            throw RuntimeException("fetchFonts result is not OK. ($c)")
          }

          val hVar: EmojiMetadataRepo
          // The two trace sections nest, and their finally blocks close the inner one first and
          // the outer one last, even when building the repo throws.
          try {
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val context: Context = a.context
            val typeface: Typeface? = TypefaceHelper.createFromFonts(context, arrayOf(b), 0)
            val buffer: MappedByteBuffer? = FileHelper.mapFile(a.context, b.uri)

            // A missing typeface or buffer throws, which likewise ends in onFailed.
            if (buffer == null || typeface == null) {
              throw RuntimeException("Unable to open file.")
            }

            try {
              Trace.beginSection("EmojiCompat.MetadataRepo.create")
              hVar = EmojiMetadataRepo(typeface, MetadataParser.read(buffer))
            } finally {
              Trace.endSection()
            }
          } finally {
            Trace.endSection();
          }

          // The callback is read again under the lock, so a callback that was cleared during
          // loading gets neither onLoaded nor onFailed. cleanUp runs on both paths.
          synchronized(a.lock) {
            val gVar = a.callback;
            if (gVar != null) {
              gVar.onLoaded(hVar);
            }
          }

          a.cleanUp()
        } catch(t: Throwable) {
          synchronized(a.lock) {
            val gVar = a.callback;
            if (gVar != null) {
              gVar.onFailed(t);
            }
          }
          a.cleanUp();
        }
      }

      21 -> {
        for (listener in (payload as androidx.fragment.app.z).o as ArrayList<ChangeListener>) {
          listener.javaClass
        }
      }

      22 -> {
        val a = payload as BackfillScheduler

        val result =
          a.backfiller as IndexBackfiller

        // The transaction's result is cast to Int, the number of documents written, which is then
        // logged.
        val documentsBackfilled = result.persistence.runTransaction(
          "Backfill Indexes",
          IndexedSupplier(result, 5)
        ) as Int;

        Logger.debug(
          "IndexBackfiller",
          "Documents written: %s", documentsBackfilled
        );

        // Reschedule so that the index backfill runs again.
        val g = IndexBackfiller.BACKFILL_DELAY_MS;
        // The new runnable carries the same payload and type 22, so each run schedules the next.
        // An exception thrown earlier in this branch ends the chain.
        with(
          a.queue as TaskQueue
        ) {
          enqueueAfterDelay(
            TimerId.INDEX_BACKFILL,
            g,
            DispatchingRunnable(
              a, 22
            )
          )
        }
      }

      23 -> {
        val stream = payload as ByteArrayInputStream

        Closeables.closeQuietly(stream)
      }

      24 -> {
        val a = payload as LottieDrawable

        val semaphore: Semaphore = a.X

        a.z?.also {
          try {
            // setProgress runs while holding a permit of the drawable's semaphore, and the permit
            // is returned in finally.
            semaphore.acquire()
            with(it) { setProgress(a.b.b()) }
          } catch (e: InterruptedException) {
          } finally {
            semaphore.release()
          }
        }
      }

      25 -> {
        with(payload as LottieTask<*>) { c() }
      }

      26 -> {
        val progressObserver = payload as GarbageCollectionScheduler
        val asynchronousFirestore = progressObserver.store as DataStore
        val localStore = progressObserver.collector as GarbageCollector

        asynchronousFirestore.persistence.runTransaction(
          "Collect garbage",
          TaskSupplier(
            14,
            asynchronousFirestore,
            localStore
          )
        ) as CollectionResults

        // hasRun is set only after the transaction returns without throwing.
        progressObserver.hasRun = true

        val duration = GarbageCollector.INTERVAL_MS

        // This reschedules itself with type 26 after the interval, as type 22 does, so collection
        // repeats for as long as each run completes.
        with(progressObserver.queue as TaskQueue) {
          enqueueAfterDelay(
            TimerId.GARBAGE_COLLECTION,
            duration,
            DispatchingRunnable(progressObserver, 26)
          )
        }
      }

      27 -> {
        with(payload as MainActivity) {
          with(bottomNavigationView) {
            // GONE removes the view from the layout as well as hiding it.
            visibility = View.GONE
          }
        }
      }

      28 -> {
        with(payload as MarqueeRecyclerView) {
          j0(
            scrollStep * 2,
            0,
            false
          )
        }
      }

      else -> {
        // Every taskType not matched above reaches this branch, including negative values and
        // values over 28. Such a type needs a MaterialButton payload, or the cast throws.
        val materialButton = payload as MaterialButton
        MaterialButton.a(materialButton)
      }
    }
  }

  /**
   * This shorthand pairs the flag with taskType 6, the branch that submits the default event while
   * the flag is false.
   */
  constructor(flag: AtomicBoolean, repository: BillingRepository) : this(flag, 6);
}
