package unnamed;

/**
 * Gets each stream from the delegate factory and returns it wrapped in a WrappedStream that also
 * holds this factory; getChannel returns the delegate itself.
 */
public final class WrappedCallFactory extends ClientCallFactory {
   public final ActionHandler interceptor;
   public final TransportFactory delegate;

   public WrappedCallFactory(TransportFactory delegate, ActionHandler interceptor) {
      super();
      this.delegate = delegate;
      this.interceptor = interceptor;
   }

   @Override
   public final StreamCall newStream(MethodDescriptor method, RequestHeaders headers, CallOptions callOptions, TimedListener[] timerGroup) {
      // The delegate receives all four arguments unchanged.
      StreamCall stream = this.delegate.newStream(method, headers, callOptions, timerGroup);
      return new WrappedStream(this, stream);
   }

   @Override
   public final TransportFactory getChannel() {
      return this.delegate;
   }
}
