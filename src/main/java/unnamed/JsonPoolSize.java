/*
 * Reads the pool size once at class load from the kotlinx.serialization.json.pool.size system
 * property. It falls back to 2097152 when the property is absent, parses to null, or reading it
 * throws.
 */
package unnamed;

public abstract class JsonPoolSize {
    public static final int poolSize;

    static {
        Object result;
        Object parsed = null;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                parsed = LongParser.parseIntOrNull(property);
            }
            result = kotlin.Result.constructor_impl(parsed);
        } catch (Throwable error) {
            result = kotlin.Result.constructor_impl(kotlin.ResultKt.createFailure(error));
        }
        // A failed result is turned into null, so it takes the same default as a missing property.
        if (kotlin.Result.isFailure_impl(result)) {
            result = null;
        }
        Integer size = (Integer) result;
        poolSize = size != null ? size.intValue() : 2097152;
    }
}
