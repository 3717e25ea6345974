package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public final class ParcelableArrayNavType extends ArgumentType {

    public final Class arrayType;

    public ParcelableArrayNavType(Class cls) {
        super(true);
        // Rejects element classes that are not Parcelable before their array class is looked up.
        if (!Parcelable.class.isAssignableFrom(cls)) {
            StringBuilder sb = new StringBuilder();
            sb.append(cls);
            sb.append(" does not implement Parcelable.");
            throw new IllegalArgumentException(sb.toString().toString());
        }
        try {
            // Array class of the element type, e.g. "[Lcom.example.Item;"
            Class<?> arrayClass = Class.forName("[L" + cls.getName() + ';');
            this.arrayType = arrayClass;
        } catch (ClassNotFoundException e) {
            // Construction fails outright rather than leaving arrayType unset.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object getValue(Bundle bundle, String str) {
        ChecksKt.checkParameterNotNull(bundle, "bundle");
        // A missing key yields null, and a stored value that is not a Parcelable array throws
        // ClassCastException.
        return (Parcelable[]) bundle.get(str);
    }

    @Override
    public final String getTypeName() {
        return this.arrayType.getName();
    }

    @Override
    public final Object parseValue(String str) {
        ChecksKt.checkParameterNotNull(str, "value");
        // Arrays have no string form, so every parse fails once the null check passes.
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public final void putValue(Bundle bundle, String str, Object obj) {
        Parcelable[] parcelableArr = (Parcelable[]) obj;
        ChecksKt.checkParameterNotNull(str, "key");
        // Throws ClassCastException unless the array's runtime type is the element's array type,
        // e.g. a plain Parcelable[] for a subtype. The return value is discarded.
        this.arrayType.cast(parcelableArr);
        bundle.putParcelableArray(str, parcelableArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match keeps equals symmetric, and equality rests only on arrayType, as
        // hashCode does.
        if (obj == null || !ParcelableArrayNavType.class.equals(obj.getClass())) {
            return false;
        }
        return ChecksKt.areEqual(this.arrayType, ((ParcelableArrayNavType) obj).arrayType);
    }

    @Override
    public final int hashCode() {
        return this.arrayType.hashCode();
    }
}
