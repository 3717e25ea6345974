package unnamed;

/**
 * Supplies a value on demand.
 *
 * @param <T> the type of the provided data
 */
public interface ValueProvider<T> {
    /**
     * This interface sets no rule on null results or repeated calls; each implementation decides.
     */
    T get();
}
