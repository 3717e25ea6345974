/*
 * Declares the start and stop calls that a lifecycle-managed component implements.
 */
package unnamed;

public interface Lifecycle {
    void start();
    void stop();
}
