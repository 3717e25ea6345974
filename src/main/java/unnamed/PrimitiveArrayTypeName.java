/*
 * Type name for an array of a primitive, formed by appending "Array" to the primitive's type name;
 * for example, Int gives IntArray.
 */
package unnamed;

public final class PrimitiveArrayTypeName extends TypeName {
    public final String arrayName;

    public PrimitiveArrayTypeName(PrimitiveType primitiveType) {
        super(primitiveType);
        Intrinsics.checkNotNullParameter(primitiveType, "primitive");
        this.arrayName = primitiveType.getTypeName() + "Array";
    }

    @Override
    public final String getName() {
        return this.arrayName;
    }
}
