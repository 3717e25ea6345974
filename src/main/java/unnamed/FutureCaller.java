/*
 * Single-method interface that starts an operation and returns its ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureCaller {
    ListenableFuture call();
}
