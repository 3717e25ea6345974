/*
 * Callable that starts suspending work with a continuation and accepts the result it is resumed
 * with.
 */
package unnamed;

public interface SuspendCallable {
    Object invokeSuspend(Continuation2 continuation);

    void resumeWith(Object result);
}
