/*
 * Runs one of three shutdown actions against a channel's owner, chosen by the selector fixed at
 * construction. Selector 0 acts only when the owner's K collection is null. Selector 1 cancels
 * every pending call and every tracked stream with the o0 status. Any other selector hands off to
 * the owner's U().
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

public final class ChannelShutdownTask implements Runnable {
  /**
   * Fixed for the life of the task; only 0 and 1 have their own branches, and every other value
   * falls to the default branch.
   */
  public final int selector;
  public final ChannelDelegate channel;

  public ChannelShutdownTask(ChannelDelegate channel, int selector) {
    this.selector = selector;
    this.channel = channel;
  }

  @Override
  public final void run() {
    switch (selector) {

      case 0: {
        ChannelDelegate delegate = this.channel;
        io.grpc.internal.e owner = delegate.owner;
        AtomicReference selectorRef = delegate.selectorRef;
        // Only shut down here when there are no pending calls
        if (owner.K == null) {
          // The reference is cleared only when it still holds the s0 marker, so any other value
          // stored there is left as it is.
          if (selectorRef.get() == io.grpc.internal.e.s0) {
            selectorRef.set(null);
          }
          ActionHandler handler = delegate.owner.O;
          StatusBuilder shutdownStatus = io.grpc.internal.e.p0;
          handler.onShutdown(shutdownStatus);
        }
        break;
      }

      case 1: {
        if (this.channel.selectorRef.get() == io.grpc.internal.e.s0) {
          this.channel.selectorRef.set(null);
        }
        Collection pendingCalls = this.channel.owner.K;
        if (pendingCalls != null) {
          for (PendingCall clientCallImpl : (Collection<PendingCall>) pendingCalls) {
            // Each pending call is cancelled with the same fixed message and a null cause before
            // the handler is told of the shutdown.
            clientCallImpl.cancel("Channel is forcefully shutdown", null);
          }
        }
        ActionHandler handler = this.channel.owner.O;
        StatusBuilder shutdownStatus = io.grpc.internal.e.o0;
        handler.onShutdown(shutdownStatus);

        // Cancel a snapshot of the tracked streams outside the lock
        ArrayList streamsSnapshot;
        synchronized (handler.lock) {
          // The copy is taken while holding the lock, so the cancel loop below iterates a list
          // that later changes to the live set cannot disturb.
          streamsSnapshot = new ArrayList<>((HashSet) handler.streams);
        }
        for (RetriableStream delayedStream : (ArrayList<RetriableStream>) streamsSnapshot) {
          delayedStream.cancel(shutdownStatus);
        }
        ((io.grpc.internal.e) handler.owner).N.a(shutdownStatus);
        break;
      }

      default: {
        // Reached for every selector other than 0 and 1, for example 2 or -1.
        this.channel.owner.U();
        break;
      }

    }
  }
}
