/*
 * A single Runnable class serves many unrelated deferred jobs, selected by an integer type;
 * payload and target hold case-specific objects that run casts back. The typed constructors fix
 * the type at 6, 7 or 11, while the generic ones let callers choose it. Cases 1 and 2 form a
 * hedging loop: case 2 creates a substream and queues case 1 on the call executor, and case 1 may
 * schedule a new case-2 task after the hedging delay. Cases 6 and 7 repost themselves on a Handler
 * to alternate two values with a shrinking delay. Cases 8, 10, 12 and 13 handle asynchronous
 * timeouts.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.trainings.relax.TrafficLightsTrainingFragment;
import com.dalbenex.eyecareplus.trainings.relax.YinYangFlickerTrainingFragment;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzca;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object payload;
    public final Object target;

    public TaskRunnable(int type, Object payload, Object target) {
        this.type = type;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same fields as the first constructor, with target first in the argument list; cases 1 and 2
     * build their follow-up tasks with this form.
     */
    public TaskRunnable(Object target, int type, Object payload, boolean unused) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    public TaskRunnable(TokenRefresher refresher, String appName) {
        this.type = 11;
        this.target = refresher;
        // checkNotEmpty rejects a null or empty app name here, so case 11 always has a name to
        // look up.
        this.payload = Preconditions.checkNotEmpty(appName);
    }

    public TaskRunnable(YinYangFlickerTrainingFragment yinYangFlickerTrainingFragment, ValuePair yinYangFlickerColor) {
        Intrinsics.checkNotNullParameter(yinYangFlickerColor, "yinYangFlickerColor");
        this.type = 7;
        this.target = yinYangFlickerTrainingFragment;
        this.payload = yinYangFlickerColor;
    }

    public TaskRunnable(TrafficLightsTrainingFragment trafficLightsTrainingFragment, ValuePair trafficLightColor) {
        Intrinsics.checkNotNullParameter(trafficLightColor, "trafficLightColor");
        this.type = 6;
        this.target = trafficLightsTrainingFragment;
        this.payload = trafficLightColor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ((TaskHost) this.target).handle((HostEvent) this.payload);
                return;
            case 1: {
                // Runs a new hedged attempt unless the scheduled hedging was cancelled meanwhile.
                boolean cancelled = true;
                // canceller stays null unless another hedge is to be scheduled; cancelled stays
                // true only if the pending hedge was cancelled before this ran.
                HedgingCanceller canceller = null;
                // Here target is the case-2 task, whose target is the stream and whose payload is
                // the canceller; the stream lock guards the state, the throttle check and
                // scheduledHedging together.
                synchronized (((RetriableStream) ((TaskRunnable) this.target).target).lock) {
                    TaskRunnable hedgingTask = (TaskRunnable) this.target;
                    if (!((HedgingCanceller) hedgingTask.payload).cancelled) {
                        RetriableStream stream = (RetriableStream) hedgingTask.target;
                        // The new substream is counted as an active hedge before deciding whether
                        // another hedge may follow.
                        stream.state = stream.state.addActiveHedge((Substream) this.payload);
                        RetryThrottle throttle = stream.throttle;
                        // Another hedge needs the state to allow hedging and either no throttle or
                        // more tokens than the threshold; for example, with threshold 5, a token
                        // count of 5 freezes hedging.
                        if (stream.hasPotentialHedging(stream.state)
                                && (throttle == null || throttle.tokenCount.get() > throttle.threshold)) {
                            canceller = new HedgingCanceller(stream.lock);
                            stream.scheduledHedging = canceller;
                        } else {
                            HedgingState state = stream.state;
                            // Freezes hedging by copying the state with the frozen flag set and
                            // every other field kept; a state that is already frozen is left
                            // unchanged.
                            if (!state.hedgingFrozen) {
                                stream.state = new HedgingState(state.buffer, state.drainedSubstreams, state.activeHedges, state.winningSubstream, state.cancelled, state.passThrough, true, state.hedgingAttemptCount);
                            }
                            stream.scheduledHedging = null;
                        }
                        cancelled = false;
                    }
                }
                // A cancelled hedge still starts the substream with a listener, then cancels it at
                // once with the Unneeded hedging description.
                if (cancelled) {
                    Substream substream = (Substream) this.payload;
                    substream.stream.start(new SubstreamListener((RetriableStream) ((TaskRunnable) this.target).target, substream));
                    ((Substream) this.payload).stream.cancel(CallStatus.CANCELLED.withDescription("Unneeded hedging"));
                } else {
                    // Scheduling happens outside the lock: the new case-2 task runs on the
                    // scheduled executor after hedgingDelayNanos, and its future goes to the
                    // canceller before the substream is drained.
                    if (canceller != null) {
                        RetriableStream stream = (RetriableStream) ((TaskRunnable) this.target).target;
                        canceller.setFuture(stream.scheduledExecutor.schedule(new TaskRunnable(stream, 2, canceller, false), stream.hedgingPolicy.hedgingDelayNanos, TimeUnit.NANOSECONDS));
                    }
                    ((RetriableStream) ((TaskRunnable) this.target).target).drain((Substream) this.payload);
                }
                return;
            }
            case 2: {
                RetriableStream stream = (RetriableStream) this.target;
                // Uses the current hedging attempt count; a null substream means nothing is
                // queued.
                Substream substream = stream.createSubstream(stream.state.hedgingAttemptCount, false);
                if (substream == null) {
                    return;
                }
                ((RetriableStream) this.target).callExecutor.execute(new TaskRunnable(this, 1, substream, false));
                return;
            }
            // Cases 3 and 4 forward a substream listener's headers or messages to the owning
            // stream's master listener.
            case 3:
                ((RetriableStream) ((SubstreamListener) this.target).owner).masterListener.onHeaders((Headers) this.payload);
                return;
            case 4:
                ((RetriableStream) ((SubstreamListener) this.target).owner).masterListener.onMessages((MessageProducer) this.payload);
                return;
            case 5: {
                RunTracker tracker = (RunTracker) this.payload;
                // finish is in a finally block, so it is called even when the wrapped runnable
                // throws.
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    tracker.finish();
                }
            }
            case 6: {
                ValuePair colors = (ValuePair) this.payload;
                TrafficLightsTrainingFragment trafficLightsTrainingFragment = (TrafficLightsTrainingFragment) this.target;
                // Phase 0 shows the first colour and phase 1 the second; the phase flips through 1
                // - phase at the end of each run.
                if (trafficLightsTrainingFragment.phase == 0) {
                    ScreenBinding binding = trafficLightsTrainingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View view = ((TrafficLightsBinding) binding).lightView;
                    Object first = colors.first;
                    Intrinsics.checkNotNullExpressionValue(first, "first");
                    view.setBackgroundColor(((Number) first).intValue());
                } else {
                    ScreenBinding binding = trafficLightsTrainingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    View view = ((TrafficLightsBinding) binding).lightView;
                    Object second = colors.second;
                    Intrinsics.checkNotNullExpressionValue(second, "second");
                    view.setBackgroundColor(((Number) second).intValue());
                }
                Handler handler = trafficLightsTrainingFragment.handler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
                // Reposts itself before shrinking the delay, so the next tick uses the current
                // delay. The delay then drops by 50 ms per tick to a floor of 100: 230 becomes
                // 180, then 130, then 100 (80 clamped up), and stays at 100.
                handler.postDelayed(this, trafficLightsTrainingFragment.delay);
                if (trafficLightsTrainingFragment.delay > 100) {
                    trafficLightsTrainingFragment.delay -= 50;
                    trafficLightsTrainingFragment.delay = Math.max(trafficLightsTrainingFragment.delay, 100);
                }
                trafficLightsTrainingFragment.phase = 1 - trafficLightsTrainingFragment.phase;
                return;
            }
            // Same reposting flicker as case 6, but it swaps the image resource on the image view
            // instead of a background colour.
            case 7: {
                ValuePair images = (ValuePair) this.payload;
                YinYangFlickerTrainingFragment yinYangFlickerTrainingFragment = (YinYangFlickerTrainingFragment) this.target;
                if (yinYangFlickerTrainingFragment.phase == 0) {
                    ScreenBinding binding = yinYangFlickerTrainingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ImageView imageView = ((YinYangFlickerBinding) binding).imageView;
                    Object first = images.first;
                    Intrinsics.checkNotNullExpressionValue(first, "first");
                    imageView.setImageResource(((Number) first).intValue());
                } else {
                    ScreenBinding binding = yinYangFlickerTrainingFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ImageView imageView = ((YinYangFlickerBinding) binding).imageView;
                    Object second = images.second;
                    Intrinsics.checkNotNullExpressionValue(second, "second");
                    imageView.setImageResource(((Number) second).intValue());
                }
                Handler handler = yinYangFlickerTrainingFragment.handler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
                handler.postDelayed(this, yinYangFlickerTrainingFragment.delay);
                if (yinYangFlickerTrainingFragment.delay > 100) {
                    yinYangFlickerTrainingFragment.delay -= 50;
                    yinYangFlickerTrainingFragment.delay = Math.max(yinYangFlickerTrainingFragment.delay, 100);
                }
                yinYangFlickerTrainingFragment.phase = 1 - yinYangFlickerTrainingFragment.phase;
                return;
            }
            case 8: {
                BillingClientCore client = (BillingClientCore) this.payload;
                ListResultListener listener = (ListResultListener) this.target;
                // Cases 8, 10 and 13 report an async timeout. Each logs the timeout response under
                // its own code (9, 3 or 7), then gives its listener or deferred the timeout; cases
                // 8 and 13 also pass the value from zzca.zzk().
                zzjs reason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                BillingResponse timeout = BillingResponses.ASYNC_TIMEOUT;
                client.logResult(9, timeout, reason);
                listener.onResult(timeout, zzca.zzk());
                return;
            }
            case 9: {
                BillingClientCore client = (BillingClientCore) this.payload;
                BillingResponse response = (BillingResponse) this.target;
                // With no listener on the broadcast manager, the response goes nowhere and only an
                // error is logged.
                if (client.broadcastManager.listener != null) {
                    ((PurchasesListener) client.broadcastManager.listener).onPurchasesUpdated(response, null);
                    return;
                } else {
                    zzc.zzn("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            }
            case 10: {
                BillingClientCore client = (BillingClientCore) this.payload;
                ResultListener listener = (ResultListener) this.target;
                zzjs reason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                BillingResponse timeout = BillingResponses.ASYNC_TIMEOUT;
                client.logResult(3, timeout, reason);
                listener.onResult(timeout);
                return;
            }
            case 11: {
                // Resolves the auth instance for the stored app name; nothing happens when its f
                // field is null.
                FirebaseAuth auth = FirebaseAuth.getInstance(FirebaseAppRegistry.getInstance((String) this.payload));
                if (auth.f != null) {
                    Task task = auth.b(true);
                    TokenRefresher.LOGGER.v("Token refreshing started");
                    // Only a failure listener is attached; a successful task triggers nothing in
                    // this class.
                    task.addOnFailureListener(new TokenRefreshFailureListener(this));
                    return;
                }
                return;
            }
            case 12: {
                Future future = (Future) this.payload;
                // A finished or cancelled future is left alone. Otherwise it is cancelled with
                // interruption, a warning is logged, and the fallback runnable runs on this thread
                // if it is non-null.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                Runnable runnable = (Runnable) this.target;
                future.cancel(true);
                zzc.zzn("BillingClient", "Async task is taking too long, cancel it!");
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 13: {
                BillingClientCore client = (BillingClientCore) this.payload;
                DeferredResultHolder holder = (DeferredResultHolder) this.target;
                zzjs reason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                BillingResponse timeout = BillingResponses.ASYNC_TIMEOUT;
                client.logResult(7, timeout, reason);
                zzca items = zzca.zzk();
                zzca.zzk();
                // The timeout response and items are wrapped in a BillingListResult and passed to
                // D on the holder's deferred.
                kotlinx.coroutines.d deferred = (kotlinx.coroutines.b) holder.deferred;
                Intrinsics.checkNotNull(timeout);
                deferred.D(new BillingListResult(timeout, items));
                return;
            }
            default: {
                // Any other type passes the uid from the default info of the auth object's f user
                // to the watcher callback, or null when f is null.
                AuthStateWatcher watcher = (AuthStateWatcher) this.payload;
                FirebaseAuth it = (FirebaseAuth) this.target;
                UserIdConsumer callback = watcher.callback;
                Intrinsics.checkNotNullParameter(it, "it");
                AuthUser user = it.f;
                callback.invoke(user != null ? ((AuthUserImpl) user).defaultInfo.uid : null);
                return;
            }
        }
    }
}
