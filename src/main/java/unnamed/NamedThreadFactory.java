/*
 * Creates named threads, and the constructor used decides the naming scheme. The no-argument form
 * owns its own AtomicInteger and names plain threads with a rising suffix. The other form shares a
 * caller's AtomicLong, wraps each task in ContinuationRunnable and builds the thread through the
 * default factory.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    // 0: disk I/O threads, 1: continuation executor threads
    public final int kind;
    /**
     * Either an AtomicInteger or an AtomicLong, depending on kind; newThread casts it back, so
     * kind and counter must stay paired.
     */
    public final Number counter;

    public NamedThreadFactory() {
        this.kind = 0;
        this.counter = new AtomicInteger(0);
    }

    public NamedThreadFactory(AtomicLong atomicLong) {
        this.kind = 1;
        this.counter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread thread = new Thread(runnable);
                // getAndIncrement numbers threads from 0: the first is arch_disk_io_0, the next
                // arch_disk_io_1.
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.counter).getAndIncrement());
                return thread;
            default:
                AtomicLong atomicLong = (AtomicLong) this.counter;
                Thread newThread = Executors.defaultThreadFactory().newThread(new ContinuationRunnable(runnable));
                StringBuilder sb = new StringBuilder("awaitEvenIfOnMainThread task continuation executor");
                long current = atomicLong.get();
                // Claims the current value and moves the shared counter up by one; if another
                // thread changed it in between, the value is read again and the step repeats. With
                // the counter at 3, the name ends in 3 with no separator and the counter becomes
                // 4.
                while (true) {
                    long next = 1 + current;
                    if (atomicLong.compareAndSet(current, next)) {
                        sb.append(current);
                        newThread.setName(sb.toString());
                        return newThread;
                    }
                    current = atomicLong.get();
                }
        }
    }
}
