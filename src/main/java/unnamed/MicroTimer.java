/*
 * Records two timestamps in microseconds and measures durations on the elapsed-realtime clock,
 * which wall-clock changes do not affect.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Pair of a wall-clock and an elapsed-realtime timestamp, both in microseconds.
 * Durations are measured on the elapsed-realtime clock.
 */
public final class MicroTimer implements Parcelable {
    
    /**
     * Reading from a Parcel must consume the two longs in the order writeToParcel writes them:
     * wall, then elapsed.
     */
    public static final Creator<MicroTimer> CREATOR = new TypedParcelCreator(8);
    
    public long wallMicros;
    public long elapsedMicros;
    
    public MicroTimer() {
        this(currentTimeMicros(), elapsedRealtimeMicros());
    }
    
    public MicroTimer(long wallMicros, long elapsedMicros) {
        this.wallMicros = wallMicros;
        this.elapsedMicros = elapsedMicros;
    }
    
    public static long elapsedRealtimeMicros() {
        long nanos = SystemClock.elapsedRealtimeNanos();
        return TimeUnit.NANOSECONDS.toMicros(nanos);
    }
    
    public static long currentTimeMicros() {
        long millis = System.currentTimeMillis();
        return TimeUnit.MILLISECONDS.toMicros(millis);
    }
    
    public final long getElapsedMicros() {
        MicroTimer current$ = new MicroTimer();
        // Takes a fresh sample and subtracts the stored elapsed time.
        return current$.elapsedMicros - this.elapsedMicros;
    }
    
    public final long elapsedBetween(MicroTimer otherTimer) {
        // Positive when otherTimer was taken later. For example, 1,000,000 and 1,250,000 give
        // 250,000 µs.
        return otherTimer.elapsedMicros - this.elapsedMicros;
    }
    
    public final void restart() {
        // Both clocks are sampled again, so later durations start from this call.
        this.wallMicros = currentTimeMicros();
        this.elapsedMicros = elapsedRealtimeMicros();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.wallMicros);
        parcel.writeLong(this.elapsedMicros);
    }
}
