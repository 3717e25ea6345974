/*
 * Singleton serializer for String values. serialize and deserialize hand the value straight to the
 * encoder's or decoder's string method, and a shared primitive descriptor of kind STRING describes
 * the type.
 */
package unnamed;

public final class StringSerializer implements Serializer<String> {

    public static final StringSerializer INSTANCE = new StringSerializer();

    @Override
    public final String deserialize(Decoder decoder) {
        return decoder.decodeString();
    }

    @Override
    public final PrimitiveType getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, String value) {
        encoder.encodeString(value);
    }

    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKind.STRING);
}
