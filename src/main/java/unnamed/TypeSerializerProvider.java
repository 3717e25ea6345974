/*
 * Provides the shared TypeSerializer instance through serializer().
 */
package unnamed;

public final class TypeSerializerProvider {
    public final Serializer serializer() {
        return TypeSerializer.INSTANCE;
    }
}
