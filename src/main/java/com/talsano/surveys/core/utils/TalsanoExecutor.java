/*
 * Sets up an executor that, when constructed, stores a fixed exception callback, creates an event
 * channel, and launches its initialization coroutine. The coroutine runs in a new scope built from
 * a default context element plus the given dispatcher.
 */
package com.talsano.surveys.core.utils;

import unnamed.AppUtils;
import unnamed.Assertions;
import unnamed.CoroutineDispatcher;
import unnamed.FirestoreProvider;
import unnamed.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OverlayState;
import unnamed.Preconditions3;

public final class TalsanoExecutor {

   
    public final kotlinx.coroutines.channels.a eventChannel;

    public TalsanoExecutor(CoroutineDispatcher dispatcher) {
        Intrinsics.checkNotNullParameter(dispatcher, "dispatcher");
        this.exceptionHandler = TalsanoExecutor$onException$1.INSTANCE;
        this.eventChannel = Assertions.createChannel(Integer.MAX_VALUE, 6, null);
        // Runs last, so both fields are already assigned when the launched block, which receives
        // this, starts.
        FirestoreProvider.launch(AppUtils.newCoroutineScope(Preconditions3.plus(OverlayState.getDefault(), dispatcher)), null, null, new TalsanoExecutor$initialize$1(this, null), 3);
    }

    public final Function1 exceptionHandler;
}
