/*
 * Subclass of Base that carries one Handle, and a null handle is rejected at construction.
 */
package unnamed;

public final class HandleWrapper extends Base {
    public final Handle handle;

    public HandleWrapper(Handle handle) {
        super();
        ArgChecks.checkNotNullParameter(handle, "handle");
        this.handle = handle;
    }
}
