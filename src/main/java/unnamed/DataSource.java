/*
 * Reads, writes and watches string values by key; load and store take a Continuation and return
 * Object, and subscribe returns an ObservationHandle.
 */
package unnamed;

public interface DataSource {
    Object load(String key, Continuation continuation);

    ObservationHandle subscribe(String key, GetterContext getterContext, ListenerContext listenerContext);

    Object store(String key, String value, Continuation continuation);
}
