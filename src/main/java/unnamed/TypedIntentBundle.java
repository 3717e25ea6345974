/*
 * Hands type and data to ca, then rejects an empty type; a null type throws NullPointerException
 * at length.
 */
package unnamed;

import android.os.Bundle;

public class TypedIntentBundle extends ca {
    public TypedIntentBundle(String type, Bundle data) {
        super(type, data);
        qq1.l(data, "data");
        if (type.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
