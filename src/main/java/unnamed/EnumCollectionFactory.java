/*
 * Supplies an empty EnumMap when kind is 0 and an empty EnumSet for any other kind, for a declared
 * generic type such as EnumMap<Color, String>. The enum class comes from the first type argument.
 * A raw type, or a first argument that is not a plain Class such as a wildcard or type variable,
 * makes create throw JsonIOException naming the type.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements InstanceSupplier {
    /**
     * Zero selects EnumMap; every other value, negative included, selects EnumSet.
     */
    public final int kind;
    public final Type type;

    public EnumCollectionFactory(Type type, int i) {
        this.kind = i;
        this.type = type;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                Type type = this.type;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + type.toString());
                }
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (type2 instanceof Class) {
                    return new EnumMap((Class) type2);
                }
                throw new JsonIOException("Invalid EnumMap type: " + type.toString());
            default:
                Type type3 = this.type;
                if (!(type3 instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type3.toString());
                }
                Type type4 = ((ParameterizedType) type3).getActualTypeArguments()[0];
                if (type4 instanceof Class) {
                    return EnumSet.noneOf((Class) type4);
                }
                throw new JsonIOException("Invalid EnumSet type: " + type3.toString());
        }
    }
}
