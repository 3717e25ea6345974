package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Maps an input to a ListenableFuture, so the step can finish asynchronously.
 */
public interface FutureFunction {
    ListenableFuture apply(Object input);
}
