/*
 * Serializer that exposes the serializers of its child elements and, by default, an empty array of
 * type-parameter serializers.
 */
package unnamed;

public interface GeneratedSerializer extends Serializer {
    /**
     * Serializers of the child elements.
     */
    Serializer[] childSerializers();

    default Serializer[] typeParametersSerializers() {
        return AbstractCompositeDecoder.EMPTY_FIELDS;
    }
}
