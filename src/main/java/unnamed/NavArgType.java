/*
 * Base for navigation argument types: each reads and writes a value in a Bundle under a key,
 * parses it from text and turns it back into text. The static constants are shared instances of
 * two subclasses, each built with a nullable flag and a kind number. toString returns typeName, so
 * a type prints as its name.
 */
package unnamed;

import android.os.Bundle;

public abstract class NavArgType {
    /**
     * The first argument is false for every ValueArgType here except NULLABLE_VALUE_KIND_5, and
     * true for every ReferenceArgType.
     */
    public static final ValueArgType VALUE_KIND_2 = new ValueArgType(false, 2);
    public static final ValueArgType VALUE_KIND_4 = new ValueArgType(false, 4);
    public static final ReferenceArgType REFERENCE_KIND_4 = new ReferenceArgType(true, 4);
    public static final ReferenceArgType REFERENCE_KIND_5 = new ReferenceArgType(true, 5);
    public static final ValueArgType VALUE_KIND_3 = new ValueArgType(false, 3);
    public static final ReferenceArgType REFERENCE_KIND_6 = new ReferenceArgType(true, 6);
    public static final ReferenceArgType REFERENCE_KIND_7 = new ReferenceArgType(true, 7);
    public static final ValueArgType VALUE_KIND_1 = new ValueArgType(false, 1);
    public static final ReferenceArgType REFERENCE_KIND_2 = new ReferenceArgType(true, 2);
    public static final ReferenceArgType REFERENCE_KIND_3 = new ReferenceArgType(true, 3);
    public static final ValueArgType VALUE_KIND_0 = new ValueArgType(false, 0);
    public static final ReferenceArgType REFERENCE_KIND_0 = new ReferenceArgType(true, 0);
    public static final ReferenceArgType REFERENCE_KIND_1 = new ReferenceArgType(true, 1);
    public static final ValueArgType NULLABLE_VALUE_KIND_5 = new ValueArgType(true, 5);
    public static final ReferenceArgType REFERENCE_KIND_8 = new ReferenceArgType(true, 8);
    public static final ReferenceArgType REFERENCE_KIND_9 = new ReferenceArgType(true, 9);
    public final boolean nullableAllowed;

    public NavArgType(boolean nullableAllowed) {
        this.nullableAllowed = nullableAllowed;
    }

    public abstract Object get(Bundle bundle, String key);

    public abstract String typeName();

    /**
     * By default the previous value is ignored and text is parsed anew; subclasses may override
     * this to combine them.
     */
    public Object parseValueOrDefault(Object value, String text) {
        return parseValue(text);
    }

    public abstract Object parseValue(String text);

    public abstract void put(Bundle bundle, String key, Object value);

    /**
     * String.valueOf turns null into "null" and other values into their toString; for example, 42
     * becomes "42".
     */
    public String serializeValue(Object value) {
        return String.valueOf(value);
    }

    @Override
    public final String toString() {
        return typeName();
    }
}
