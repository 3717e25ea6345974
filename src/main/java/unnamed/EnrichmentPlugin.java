/*
 * A plugin of Enrichment type that passes events through: setup does nothing and process returns
 * the same event unchanged.
 */
package unnamed;

import com.amplitude.core.platform.Plugin;

public final class EnrichmentPlugin implements EventPlugin {
    public final Plugin.Type type = Plugin.Type.Enrichment;

    @Override
    public final Plugin.Type getType() {
        return this.type;
    }

    @Override
    public final void setup(com.amplitude.core.a amplitude) {
    }

    @Override
    public final AmplitudeEvent process(AmplitudeEvent amplitudeEvent) {
        return amplitudeEvent;
    }
}
