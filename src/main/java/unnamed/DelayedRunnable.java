package unnamed;

public abstract class DelayedRunnable implements Runnable {
    
    public long delayMillis;
    
    public boolean repeating;

    public DelayedRunnable( long pDelayed, boolean pRepeating ) {
        this.delayMillis = pDelayed;
        this.repeating = pRepeating;
    }
}
