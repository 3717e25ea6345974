/*
 * Acts as a job node that reports itself as never cancellable.
 */
package unnamed;

public final class ThrowingCompletionNode extends JobNodeBase {
    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final void failWith(Throwable th) {
        throw null;
    }
}
