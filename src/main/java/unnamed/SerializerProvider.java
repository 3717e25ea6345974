/*
 * Returns the single shared DefaultSerializer instance on every call.
 */
package unnamed;

public final class SerializerProvider
{
    public final FieldDescriptor serializer() {
        return DefaultSerializer.INSTANCE;
    }
}
