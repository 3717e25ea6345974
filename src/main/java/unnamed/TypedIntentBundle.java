package unnamed;

import android.os.Bundle;

public class TypedIntentBundle extends ca {
    public TypedIntentBundle(String str, Bundle data) {
        qq1.l(data, "data");
        super(str, data);
        // An empty type is rejected only after the superclass constructor has already run.
        if (str.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
