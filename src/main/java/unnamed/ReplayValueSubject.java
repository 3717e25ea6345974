package unnamed;

public final class ReplayValueSubject extends ValueSubject {
    public volatile Object latestValue;

    @Override
    public final void observe(SubjectObserver observer) {
        // The new observer is registered first, then receives the latest non-null value, if one
        // exists.
        super.observe(observer);
        synchronized (this) {
            if (this.latestValue != null) {
                observer.onValue(this.latestValue);
            }
        }
    }

    @Override
    public final void publish(Object value) {
        super.publish(value);
        this.latestValue = value;
    }
}
