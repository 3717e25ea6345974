/*
 * Base for a statement tied to a connection and its SQL text; close and reset only check the
 * closed flag, which nothing here sets.
 */
package unnamed;

public abstract class ClosableStatement implements ResettableCloseable {

    public final ConnectionHandle connection;

    public final String sql;

    public boolean closed;

    public ClosableStatement(ConnectionHandle connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        // Fails with code 21 once closed is true.
        if (closed) { FragmentResultRegistry.fail(21, "statement is closed"); throw null; }
    }

    @Override
    public void close() {
        checkNotClosed();
    }

    @Override
    public void reset() {
        checkNotClosed();
    }
}
