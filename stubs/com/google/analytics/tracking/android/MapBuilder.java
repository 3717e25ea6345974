// Stand-in for Google Analytics v3 MapBuilder (discontinued, not served): an event as a plain map, which EasyTracker drops.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {
    private final Map<String, String> map = new HashMap<>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.map.put("category", category);
        builder.map.put("action", action);
        builder.map.put("label", label);
        builder.map.put("value", value == null ? null : value.toString());
        return builder;
    }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
