package unnamed;

/**
 * Pairs a stored throwable with a delegate context. fold, get, minusKey and plus each pass
 * straight through to the delegate, so lookups and combinations give exactly the delegate's
 * results, and none of them reads the throwable.
 */
public final class ExceptionContext implements CoroutineContext {
   public final Throwable failure;
   public final CoroutineContext delegate;

   public ExceptionContext(CoroutineContext delegate, Throwable failure) {
      this.delegate = delegate;
      this.failure = failure;
   }

   @Override
   public final Object fold(Object initial, ActionFunction2 operation) {
      return this.delegate.fold(initial, operation);
   }

   @Override
   public final ContextElement get(ContextKey k) {
      return this.delegate.get(k);
   }

   @Override
   public final CoroutineContext minusKey(ContextKey k) {
      return this.delegate.minusKey(k);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext ctx) {
      return this.delegate.plus(ctx);
   }
}
