/*
 * Gson factory that returns a DefaultDateTypeAdapter built with DateType.DATE and arguments 2 and
 * 2 only for raw type java.util.Date, and null for every other type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class DefaultDateTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        if (type.rawType != Date.class) {
            return null;
        }
        return new DefaultDateTypeAdapter(DateType.DATE, 2, 2);
    }

    @Override
    public final String toString() {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
