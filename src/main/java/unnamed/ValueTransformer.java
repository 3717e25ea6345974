/*
 * Declares two value operations; only transform also receives a Continuation2.
 */
package unnamed;

public interface ValueTransformer {
    Object transform(Continuation2 continuation, Object value);

    Object extract(Object value);
}
