/*
 * Callback pair notified with the Connection when one opens and when it closes.
 */
package unnamed;

public interface ConnectionListener {

    public void onOpened(Connection connection);

    public void onClosed(Connection connection);
}
