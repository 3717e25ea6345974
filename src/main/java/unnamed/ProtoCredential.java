/*
 * Credential type that hands its protobuf message to ProtoHolder unchanged.
 */
package unnamed;

public final class ProtoCredential extends ProtoHolder {
    public ProtoCredential(com.google.protobuf.n message) {
        super(message);
    }
}
