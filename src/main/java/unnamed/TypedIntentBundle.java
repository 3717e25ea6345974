package unnamed;

import android.os.Bundle;

public class TypedIntentBundle extends ca {
    public TypedIntentBundle(String type, Bundle data) {
        qq1.l(data, "data");
        super(type, data);
        // An empty type is rejected only after the superclass constructor has already run.
        if (type.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
