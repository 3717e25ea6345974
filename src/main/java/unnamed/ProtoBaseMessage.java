/*
 * Wraps a protobuf message by passing it to the ProtoHolder constructor.
 */
package unnamed;

public final class ProtoBaseMessage extends ProtoHolder {

    public ProtoBaseMessage(com.google.protobuf.n message) {
        super(message);
    }
}
