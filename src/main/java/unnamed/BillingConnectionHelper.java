/*
 * Packs eight unrelated roles into one class, chosen by the constructor and recorded in type, with
 * primary, secondary, tertiary and status holding different objects per role. The roles are: a
 * Play Billing connection listener with exponential reconnect backoff (0), a holder of nine
 * SparseIntArray slots (1), an install referrer service client (2), three parallel arrays (3), a
 * saved back stack entry (4), a destination graph's child index (5), connection and stream
 * flow-control windows (6), and a billing override lookup callback (7). Most methods cast the
 * fields to the types their role's constructor stored, so calling one on a helper built for
 * another role can throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseIntArray;

import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.paywall.data.BillingRepository;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzdd;
import com.google.android.gms.internal.play_billing.zzjs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

public final class BillingConnectionHelper implements zzdd {
    /**
     * Role tag set once by the constructor; only toString reads it, printing the int list for role
     * 3 and using Object.toString otherwise.
     */
    public final int type;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    /**
     * Per-role int: reconnect attempt count (0), connection state, where getInstallReferrer needs
     * 2 and disconnect sets 3 (2), entry count printed by toString (3), destination id (4), start
     * destination id (5), initial window 65535 (6), API code passed to logResult (7).
     */
    public int status;

    public static Handler handler;
    public static HandlerThread handlerThread;

    /**
     * Role 2 starts at state 0 with no service or connection, so getInstallReferrer throws until
     * status is 2 and secondary and tertiary are filled.
     */
    public BillingConnectionHelper(EyeCarePlusApplication app) {
        this.type = 2;
        this.status = 0;
        this.primary = app.getApplicationContext();
    }

    /**
     * Role 7: zzb hands a positive override to listener and logs it under apiCode; zza, and zzb
     * with a non-positive override, run fallback instead.
     */
    public BillingConnectionHelper(TestingBillingClient billing, int apiCode, MultiWindowModeListener listener, Runnable fallback) {
        this.type = 7;
        this.status = apiCode;
        this.primary = listener;
        this.secondary = fallback;
        this.tertiary = billing;
    }

    public BillingConnectionHelper(BackStackEntry entry, int destinationId) {
        this.type = 4;
        this.primary = entry.id;
        this.status = destinationId;
        EntryState state = entry.state;
        this.secondary = state.getArguments();
        Map map = kotlin.collections.a.K();
        Pair[] pairs;
        // An empty map skips the copy loop, giving an empty Bundle to save into.
        if (map.isEmpty()) {
            pairs = new Pair[0];
        } else {
            Collection collection = new ArrayList<>(map.size());
            for (Map.Entry mapEntry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) mapEntry.getKey();
                Object value = mapEntry.getValue();
                collection.add(new Pair<>(key, value));
            }
            pairs = (Pair[]) collection.toArray(new Pair[0]);
        }
        Bundle savedState = CoreUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
        this.tertiary = savedState;
        ((StateSaver) state.savedStateController).save(savedState);
    }

    /**
     * Role 5: secondary maps destination ids to child destinations for findNavDestination; status
     * later holds the start destination set by setStartDestination.
     */
    public BillingConnectionHelper(DestinationGraph navigator) {
        this.type = 5;
        this.primary = navigator;
        this.secondary = new IntSparseArray(0);
    }

    /**
     * Role 4 restored from a Bundle written under the nav-entry-state keys; the id, args and
     * saved-state entries are all required. When one is absent, keyNotFound is called and, should
     * it return, throw null raises NullPointerException, so no half-filled helper is produced.
     */
    public BillingConnectionHelper(Bundle nav) {
        this.type = 4;
        String id = nav.getString("nav-entry-state:id");
        if (id == null) {
            Preconditions3.keyNotFound("nav-entry-state:id");
            throw null;
        }
        this.primary = id;
        this.status = AbstractCompositeDecoder.getIntOrThrow(nav, "nav-entry-state:destination-id");
        Bundle bundle = nav.getBundle("nav-entry-state:args");
        if (bundle == null) {
            Preconditions3.keyNotFound("nav-entry-state:args");
            throw null;
        }
        this.secondary = bundle;
        Bundle bundle2 = nav.getBundle("nav-entry-state:saved-state");
        if (bundle2 == null) {
            Preconditions3.keyNotFound("nav-entry-state:saved-state");
            throw null;
        }
        this.tertiary = bundle2;
    }

    /**
     * Role 6: tertiary is the connection-wide FlowState, built with this helper as its controller
     * and a 65535-byte window; writeData and updateWindow cap each stream's sends by both its own
     * window and this one.
     */
    public BillingConnectionHelper(FlowTransport transport, io.grpc.okhttp.a frameWriter) {
        this.type = 6;
        this.primary = transport;
        this.secondary = frameWriter;
        this.status = 65535;
        this.tertiary = new FlowState(this, 0, 65535, null);
    }

    /**
     * Role 1: nine empty SparseIntArray slots, a list, and a FrameMetricsListener given this
     * helper.
     */
    public BillingConnectionHelper() {
        this.type = 1;
        this.primary = new SparseIntArray[9];
        this.secondary = new ArrayList<>();
        this.tertiary = new FrameMetricsListener(this);
        this.status = 1;
    }

    /**
     * Role 0: completed is set by both onDisconnected and onBillingSetupFinished; retryCount
     * numbers this attempt; onConnected runs only after a successful setup.
     */
    public BillingConnectionHelper(AtomicBoolean completed, int retryCount, BillingRepository repository, Callback onConnected) {
        this.type = 0;
        this.primary = completed;
        this.status = retryCount;
        this.secondary = repository;
        this.tertiary = onConnected;
    }

    /**
     * Sends stream data under the tighter of the stream and connection windows. If nothing is
     * queued and the whole source fits, one frame carries it with outFinished. Otherwise a frame
     * of window bytes goes out without end-of-stream, and the rest joins pendingBuffer with
     * outFinished kept for later. Example: window 100, source 250, empty queue: a 100-byte frame
     * is sent, then source.size is read again, so only what writeFrame left in source is queued.
     */
    public void writeData(boolean outFinished, FlowState stream, DataBuffer source, boolean flush) {
        ArgChecks.checkNotNull(source, "source");
        int window = Math.min(stream.window, ((FlowState) stream.controller.tertiary).window);
        DataBuffer pending = stream.pendingBuffer;
        boolean buffered = pending.size > 0L;
        int dataSize = (int) source.size;
        if (!buffered && window >= dataSize) {
            stream.writeFrame(dataSize, source, outFinished);
        } else {
            // With data already queued nothing is sent now, so new bytes cannot overtake older
            // ones; a zero window also sends nothing.
            if (!buffered && window > 0) {
                stream.writeFrame(window, source, false);
            }
            pending.write((int) source.size, source);
            stream.pendingEndOfStream |= outFinished;
        }
        // An IOException from flush surfaces as a RuntimeException.
        if (flush) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                ((io.grpc.okhttp.a) this.secondary).flush();
                return;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Moves to state 3 and drops the service, so getInstallReferrer throws afterwards; clearing
     * tertiary keeps a second call from unbinding again.
     */
    public void disconnect() {
        this.status = 3;
        if (((ReferrerServiceConnection) this.tertiary) != null) {
            CoreUtils.logVerbose("Unbinding from service.");
            ((Context) this.primary).unbindService((ReferrerServiceConnection) this.tertiary);
            this.tertiary = null;
        }
        this.secondary = null;
    }

    /**
     * Looks up resId among this graph's children. With a neighbor, a hit counts only if it equals
     * neighbor and shares its parent; otherwise it is discarded and the search goes on. When
     * searchParent is true, child graphs other than lastVisited are searched, each told this graph
     * is lastVisited so it does not climb back. Failing that, the parent graph is asked unless it
     * is lastVisited, again passing this graph to block the way back down. Returns null when the
     * reachable tree has no match.
     */
    public Destination findNavDestination(int resId, Destination lastVisited, Destination neighbor, boolean searchParent) {
        DestinationGraph parent = (DestinationGraph) this.primary;
        IntSparseArray nodes = (IntSparseArray) this.secondary;
        Destination navDestination = (Destination) nodes.get(resId);
        if (neighbor != null) {
            if (CoreUtils.areEqual(navDestination, neighbor) && CoreUtils.areEqual(navDestination.parent, neighbor.parent)) {
                return navDestination;
            }
            navDestination = null;
        } else if (navDestination != null) {
            return navDestination;
        }
        if (searchParent) {
            // The do-while stops at the first child graph that returns a match; running out of
            // children leaves null.
            Iterator it = ((IterableSequence) SequenceUtils.asSequence(new ArrayIterable(nodes, 3))).iterator();
            do {
                if (!it.hasNext()) {
                    navDestination = null;
                    break;
                }
                Destination childGraph = (Destination) it.next();
                if ((childGraph instanceof DestinationGraph) && !childGraph.equals(lastVisited)) {
                    navDestination = ((DestinationGraph) childGraph).nodeIndex.findNavDestination(resId, parent, neighbor, true);
                } else {
                    navDestination = null;
                }
            } while (navDestination == null);
        }
        if (navDestination == null) {
            DestinationGraph navGraph = parent.parent;
            return (navGraph == null || navGraph.equals(lastVisited)) ? null : parent.parent.nodeIndex.findNavDestination(resId, parent, neighbor, searchParent);
        }
        return navDestination;
    }

    /**
     * Asks the bound referrer service for this app's data, sending the package name under
     * package_name. A RemoteException drops the state to 0 before being rethrown, so later calls
     * fail the connection check until status is 2 again.
     */
    public ResourceHolder2 getInstallReferrer() throws RemoteException {
        if (this.status != 2 || ((ReferrerService) this.secondary) == null || ((ReferrerServiceConnection) this.tertiary) == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle bundle = new Bundle();
        bundle.putString("package_name", ((Context) this.primary).getPackageName());
        try {
            return new ResourceHolder2(((ReferrerServiceProxy) ((ReferrerService) this.secondary)).fetchReferrer(bundle), 28);
        } catch (RemoteException e) {
            CoreUtils.logWarning("RemoteException getting install referrer information");
            this.status = 0;
            throw e;
        }
    }

    /**
     * Returns the largest, by LinkMatch ordering, of three candidates: best from the caller, the
     * top match among this graph's children except lastVisited, and, when searchChildren is set
     * and the parent is not lastVisited, the parent's match with this graph excluded. Null
     * candidates are dropped, and maxOrNull gives null when none remain.
     */
    public LinkMatch computeResult(LinkMatch best, SqlStatement match, boolean searchChildren, Destination lastVisited) {
        DestinationGraph graph = (DestinationGraph) this.primary;
        ArrayList<LinkMatch> results = new ArrayList<>();
        Iterator iterator = graph.iterator();
        while (iterator.hasNext()) {
            Destination child = (Destination) iterator.next();
            LinkMatch candidate = null;
            if (!CoreUtils.areEqual(child, lastVisited)) {
                candidate = child.matchLink(match);
            }
            if (candidate != null) {
                results.add(candidate);
            }
        }
        LinkMatch bestChild = (LinkMatch) CollectionOps.maxOrNull(results);
        DestinationGraph parent = graph.parent;
        LinkMatch bestParent = null;
        if (parent != null && searchChildren && !parent.equals(lastVisited)) {
            bestParent = parent.matchLinkExcluding(match, graph);
        }
        return (LinkMatch) CollectionOps.maxOrNull(ArrayOps.filterNotNull(new LinkMatch[]{best, bestChild, bestParent}));
    }

    /**
     * Handles a lost billing connection: marks completed, collects device diagnostics into a
     * PlayBillingInfo, logs a disconnected analytics event, then schedules a reconnect on the main
     * thread. The event carries the delay read before doubling, which is the wait used for the
     * reconnect posted here.
     */
    public void onDisconnected() {
        ((AtomicBoolean) this.primary).set(true);
        EyeCarePlusApplication app = EyeCarePlusApplication.instance;
        Context context = AppProvider.getApp();
        int retryCount = this.status;
        long retryDelay = ((BillingRepository) this.secondary).retryDelayMs;
        PackageManager packageManager = context.getPackageManager();
        // isGooglePlayServicesAvailable returns 0 (ConnectionResult.SUCCESS) when Play services is
        // usable.
        boolean playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
        Integer playServicesVersion = null;
        // Each package lookup below swallows NameNotFoundException, leaving the version null, the
        // store flag false or the installer null.
        try {
            playServicesVersion = Integer.valueOf((int) packageManager.getPackageInfo("com.google.android.gms", 0).getLongVersionCode());
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        boolean playStoreInstalled = false;
        try {
            packageManager.getPackageInfo("com.android.vending", 0);
            playStoreInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String installerPackage = null;
        try {
            // API 30 and later read the installer from InstallSourceInfo; older releases use
            // getInstallerPackageName.
            installerPackage = Build.VERSION.SDK_INT >= 30
                    ? AnimationHelperCompat.getInstallingPackageName(AnimationHelperCompat.getInstallSourceInfo(packageManager, context.getPackageName()))
                    : packageManager.getInstallerPackageName(context.getPackageName());
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ConnectivityManager connectivityManager = null;
        Object systemService = context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        }
        // With no ConnectivityManager or no active network, capabilities stay null, reporting not
        // validated and type none.
        Network activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetwork();
        NetworkCapabilities definition;
        if (activeNetwork != null) {
            definition = connectivityManager.getNetworkCapabilities(activeNetwork);
        } else {
            definition = null;
        }
        // Internet capability plus validated connection
        boolean networkCapabilities = definition != null && definition.hasCapability(12) && definition.hasCapability(16);
        String networkPortType;
        // Transports 1, 0 and 3 are Wi-Fi, cellular and ethernet, tested in that order, so a
        // network with both Wi-Fi and cellular reports wifi.
        if (definition == null) {
            networkPortType = "none";
        } else if (definition.hasTransport(1)) {
            networkPortType = "wifi";
        } else if (definition.hasTransport(0)) {
            networkPortType = "cellular";
        } else if (definition.hasTransport(3)) {
            networkPortType = "ethernet";
        } else {
            networkPortType = "other";
        }
        PlayBillingInfo playBillingInfo = new PlayBillingInfo(playServicesAvailable, playServicesVersion, playStoreInstalled, installerPackage, networkCapabilities, networkPortType, retryCount, retryDelay);
        EyeCarePlusApplication app2 = EyeCarePlusApplication.instance;
        AppProvider.getApp().analytics.logEvent("disconnected", null, null, playBillingInfo);
        BillingRepository billingRepository = (BillingRepository) this.secondary;
        Callback callback = (Callback) this.tertiary;
        // The reconnect carries the next attempt number with the same repository and callback.
        // Example: starting at 1000 ms, if each attempt disconnects again, retries wait 1000,
        // 2000, then 4000 ms, until onBillingSetupFinished sees response 0 and resets the delay to
        // 1000.
        int nextRetryCount = this.status + 1;
        Handler handler = new Handler(Looper.getMainLooper());
        // Retry with exponential backoff
        handler.postDelayed(new DelayedReconnect(billingRepository, callback, nextRetryCount), billingRepository.retryDelayMs);
        billingRepository.retryDelayMs *= 2;
    }

    /**
     * Sets completed whatever the outcome. Response code 0 (BillingResponseCode.OK) resets the
     * backoff to 1000 ms and runs the callback; any other code is logged as a non_ok_setup event
     * with its code and debug message, and no retry is scheduled here.
     */
    public void onBillingSetupFinished(BillingOutcome billingResult) {
        BillingRepository repository = (BillingRepository) this.secondary;
        AtomicBoolean completed = (AtomicBoolean) this.primary;
        completed.set(true);
        int i = billingResult.responseCode;
        if (i == 0) {
            repository.retryDelayMs = 1000L;
            ((Callback) this.tertiary).invoke();
            return;
        }
        BillingErrorEvent errorType = BillingErrorEvents.DEFAULT;
        BillingErrorEvent billingSetupResult = i == 0 ? null : new BillingErrorEvent("non_ok_setup", i, billingResult.debugMessage);
        if (billingSetupResult == null) {
            return;
        }
        EyeCarePlusApplication app = EyeCarePlusApplication.instance;
        AppProvider.getApp().analytics.logEvent(billingSetupResult.type, billingSetupResult.code, billingSetupResult.message, null);
    }

    /**
     * Rejects a start destination equal to the graph's own id; otherwise records it in status and
     * clears tertiary.
     */
    public void setStartDestination(int startDestId) {
        Destination graph = (DestinationGraph) this.primary;
        if (startDestId == graph.info.id) {
            throw new IllegalArgumentException(("Start destination " + startDestId + " cannot use the same id as the graph " + graph).toString());
        }
        this.status = startDestId;
        this.tertiary = null;
    }

    /**
     * A null stream means the connection window grew, so flushWindows shares the new room among
     * streams. For one stream, its window grows and it writes up to the smaller of its window and
     * the connection window; flush runs only when a write happened.
     */
    public void updateWindow(FlowState inputStream, int bytes) {
        if (inputStream == null) {
            ((FlowState) this.tertiary).incrementWindow(bytes);
            flushWindows();
            return;
        }
        inputStream.incrementWindow(bytes);
        WriteCounter data = new WriteCounter();
        inputStream.writeBytes(Math.min(inputStream.window, ((FlowState) inputStream.controller.tertiary).window), data);
        if (data.numWrites > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                ((io.grpc.okhttp.a) this.secondary).flush();
                return;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Shares the connection window among active streams, then writes each stream's share.
     * Shuffling the list that Arrays.asList wraps reorders active itself, so the stream that goes
     * first, and gains from rounding up, changes between calls.
     */
    public void flushWindows() {
        FlowTransport connection = (FlowTransport) this.primary;
        FlowState[] active = connection.getActiveStreams();
        Collections.shuffle(Arrays.asList(active));
        int index = ((FlowState) this.tertiary).window;
        // Spread the connection window evenly over streams that still have pending data
        for (int uwl = active.length; uwl > 0 && index > 0; ) {
            // Each round offers every stream still wanting data ceil(remaining / streams) bytes,
            // capped by what it can send, the smaller of its window and pending bytes less what it
            // already got. Example: 10 bytes, three streams wanting 8 each: count 4, shares 4, 4
            // and 2, leaving 0.
            int count = (int) Math.ceil(((float) index) / ((float) uwl));
            int lwl = 0;
            for (int i = 0; i < uwl && index > 0; ++i) {
                FlowState stream = active[i];
                int bytesToAllocate = Math.min(index, Math.min(Math.max(0, Math.min(stream.window, (int) stream.pendingBuffer.size)) - stream.allocatedBytes, count));
                if (bytesToAllocate > 0) {
                    stream.allocatedBytes += bytesToAllocate;
                    index -= bytesToAllocate;
                }
                // Streams that still want bytes are packed to the front of active and uwl becomes
                // their count for the next round; the loop ends when none want more or the window
                // is spent.
                if (Math.max(0, Math.min(stream.window, (int) stream.pendingBuffer.size)) - stream.allocatedBytes > 0) {
                    active[lwl++] = stream;
                }
            }
            uwl = lwl;
        }
        WriteCounter data = new WriteCounter();
        // Each stream's allocation is written and reset to 0, so the next distribution starts from
        // nothing.
        for (FlowState st : connection.getActiveStreams()) {
            st.writeBytes(st.allocatedBytes, data);
            st.allocatedBytes = 0;
        }
        if (data.numWrites > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                ((io.grpc.okhttp.a) this.secondary).flush();
                return;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Role 3: three parallel arrays of initialCapacity; status stays 0 here, so toString prints {}
     * until it grows.
     */
    public BillingConnectionHelper(int initialCapacity) {
        this.type = 3;
        this.tertiary = new int[initialCapacity];
        this.secondary = new int[initialCapacity];
        this.primary = new Slot[initialCapacity];
    }

    /**
     * Role 3 prints the first status values of secondary, e.g. status 2 with values 5 and 9 gives
     * {5, 9}; other roles use Object.toString.
     */
    @Override
    public String toString() {
        int i;
        switch (this.type) {
        case 3:
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            for (i = 0; i < this.status; ++i) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(((int[]) this.secondary)[i]);
            }
            sb.append('}');
            return sb.toString();
        }
        return super.toString();
    }

    /**
     * Failure of the billing override lookup: timeouts and other exceptions are logged with
     * different reasons, and in both cases fallback runs.
     */
    @Override
    public void zza(Throwable exception) {
        if (exception instanceof TimeoutException) {
            TestingBillingClient billing = (TestingBillingClient) this.tertiary;
            billing.logResult(28, BillingOutcomes.serviceError, zzjs.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT);
            zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", exception);
        } else {
            TestingBillingClient billing2 = (TestingBillingClient) this.tertiary;
            billing2.logResult(28, BillingOutcomes.serviceError, zzjs.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
            zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", exception);
        }
        ((Runnable) this.secondary).run();
    }

    /**
     * Result of the override lookup, an Integer. A positive value becomes the response code of an
     * outcome that is logged under status and passed to listener; 0 or negative means no override,
     * so fallback runs.
     */
    @Override
    public void zzb(Object result) {
        int billingOverrideValue = ((Integer) result).intValue();
        if (billingOverrideValue > 0) {
            TestingBillingClient billing = (TestingBillingClient) this.tertiary;
            int billingResponseCode = (Integer) result;
            BillingOutcome validBillingResult = BillingOutcomes.create(
                billingResponseCode,
                "Billing override value was set by a license tester."
            );
            billing.logResult(this.status, validBillingResult, zzjs.LICENSE_TESTER_BILLING_OVERRIDE);
            MultiWindowModeListener listener = (MultiWindowModeListener) this.primary;
            listener.accept(validBillingResult);
        } else {
            ((Runnable) this.secondary).run();
        }
    }

}
