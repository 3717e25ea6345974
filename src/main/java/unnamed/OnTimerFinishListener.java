package unnamed;

/**
 * Told when a TimerTextView's countdown reaches zero.
 */
public interface OnTimerFinishListener {
    void onTimerFinish();
}
