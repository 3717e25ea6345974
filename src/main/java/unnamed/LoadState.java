/*
 * An immutable pair of an enabled flag and a count; IDLE is disabled with a count of zero.
 */
package unnamed;

public final class LoadState {
   public static final LoadState IDLE = new LoadState(false, 0);
   public final boolean enabled;
   public final int count;

   public LoadState(boolean enabled, int count) {
      this.enabled = enabled;
      this.count = count;
   }
}
