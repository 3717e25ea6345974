/*
 * Adapts a ValueTransformer to FlowCollector so that each emitted value is handed to transform
 * along with the caller's continuation.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowEmitterAdapter implements FlowCollector {
   public final ValueTransformer delegate;

   public FlowEmitterAdapter(ValueTransformerScope delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final Object emit(Object value, Continuation completion) {
      Object result = this.delegate.transform(completion, value);
      // The suspension marker is passed back so the caller suspends; any other transformer result
      // is replaced by Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
