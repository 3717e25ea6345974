/*
 * Exposes a Map through getValues; INSTANCE is one shared MapHolder built once around
 * MapDefaults.DEFAULT.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {
    public static final MapHolder INSTANCE = createInstance();

    static MapHolder createInstance() {
        Object value = MapDefaults.DEFAULT;
        Map map = MapDefaults.DEFAULT;
        return new MapHolder(map);
    }

    Map getValues();
}
