/*
 * Context element built from a ContextKey, exposing a shared AnalyticsContextKey as INSTANCE.
 */
package unnamed;

public final class DefaultAnalytics extends BaseContextElement {

    public static final AnalyticsContextKey INSTANCE = new AnalyticsContextKey();

    public DefaultAnalytics(ContextKey env) {
        super(env);
    }
}
