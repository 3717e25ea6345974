/*
 * Publishes values through the base subject and keeps the latest one. Each new observer is handed
 * the latest non-null value under the same lock that publish holds.
 */
package unnamed;

public final class ReplayValueSubject extends ValueSubject {
    public volatile Object latestValue;

    @Override
    public final void observe(SubjectObserver observer) {
        synchronized (this) {
            super.observe(observer);
            if (this.latestValue != null) {
                observer.onValue(this.latestValue);
            }
        }
    }

    @Override
    public final synchronized void publish(Object value) {
        super.publish(value);
        this.latestValue = value;
    }
}
