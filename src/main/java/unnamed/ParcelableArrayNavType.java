/*
 * Argument type for an array of Parcelable objects of one element class, stored in and read from a
 * Bundle under a key. The constructor checks the element class and derives the matching array
 * class, which then drives the type name, the cast on put and equality. Parsing a default value
 * from a string is not supported.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public final class ParcelableArrayNavType extends ArgumentType {

    public final Class arrayType;

    /**
     * A class that does not implement Parcelable is rejected with IllegalArgumentException before
     * any array class is looked up.
     */
    public ParcelableArrayNavType(Class elementClass) {
        super(true);
        if (!Parcelable.class.isAssignableFrom(elementClass)) {
            StringBuilder sb = new StringBuilder();
            sb.append(elementClass);
            sb.append(" does not implement Parcelable.");
            throw new IllegalArgumentException(sb.toString());
        }
        try {
            // Array class of the element type, e.g. "[Lcom.example.Item;"
            this.arrayType = Class.forName("[L" + elementClass.getName() + ';');
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object getValue(Bundle bundle, String key) {
        ChecksKt.checkParameterNotNull(bundle, "bundle");
        // A missing key gives null, and a stored value that is not a Parcelable array throws
        // ClassCastException.
        return (Parcelable[]) bundle.get(key);
    }

    @Override
    public final String getTypeName() {
        return this.arrayType.getName();
    }

    @Override
    public final Object parseValue(String value) {
        ChecksKt.checkParameterNotNull(value, "value");
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public final void putValue(Bundle bundle, String key, Object value) {
        Parcelable[] array = (Parcelable[]) value;
        ChecksKt.checkParameterNotNull(key, "key");
        // Checks only the runtime type: an array of another element type throws ClassCastException
        // before anything is stored, while null passes.
        this.arrayType.cast(array);
        bundle.putParcelableArray(key, array);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !ParcelableArrayNavType.class.equals(other.getClass())) {
            return false;
        }
        // Two instances are equal exactly when their array classes are equal, which matches
        // hashCode.
        return ChecksKt.areEqual(this.arrayType, ((ParcelableArrayNavType) other).arrayType);
    }

    @Override
    public final int hashCode() {
        return this.arrayType.hashCode();
    }
}
