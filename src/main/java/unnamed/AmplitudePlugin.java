/*
 * Declares a plugin's type, its setup call, and an event transform that by default returns the
 * event unchanged.
 */
package unnamed;

import com.amplitude.core.platform.Plugin$Type;

public interface AmplitudePlugin {
    Plugin$Type getType();

    void setup(com.amplitude.core.a amplitude);

    default AnalyticsEvent transform(AnalyticsEvent event) {
        return event;
    }
}
