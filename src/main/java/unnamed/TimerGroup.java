package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a fixed array of listeners and advances each to the same barrier time in array order;
 * advanceAll does not read closed.
 */
public final class TimerGroup {
   public final AtomicBoolean closed = new AtomicBoolean(false);
   public final TimedListener[] members;

   static {
      // Builds an empty group when the class loads and discards it.
      new TimerGroup(new TimedListener[0]);
   }

   public TimerGroup(TimedListener[] members) {
      super();
      this.members = members;
   }

   public final void advanceAll(long barrierMs) {
      TimedListener[] listeners = this.members;
      int i = 0;

      for (int count = listeners.length; i < count; ++i) {
         TimedListener listener = listeners[i];
         listener.advance(barrierMs);
      }

   }
}
