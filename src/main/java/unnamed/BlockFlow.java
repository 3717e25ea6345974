/*
 * A ChannelFlow whose producer body is the stored two-argument block, run against the producer
 * scope; c rebuilds the flow around the same block with a new context, capacity and overflow
 * policy.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public final class BlockFlow extends ChannelFlow {
   public final ActionFunction2 block;

   public BlockFlow(ActionFunction2 block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.block = block;
   }

   @Override
   public final Object b(ProducerScope producerScope, Continuation2 continuation) {
      Object result = block.invoke(producerScope, continuation);
      // The suspend marker is passed back unchanged so the caller suspends; any other value the
      // block returns is dropped and Unit is reported instead.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }

      return Unit.INSTANCE;
   }

   @Override
   public final ChannelFlow c(CoroutineContext newContext, int capacity, BufferOverflow onBufferOverflow) {
      return new BlockFlow(block, newContext, capacity, onBufferOverflow);
   }

   @Override
   public final String toString() {
      return "block[" + block + "] -> " + super.toString();
   }
}
