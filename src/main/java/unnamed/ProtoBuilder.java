/*
 * Passes a protobuf message to ProtoHolder's constructor and adds nothing else.
 */
package unnamed;

public final class ProtoBuilder extends ProtoHolder {
    public ProtoBuilder(com.google.protobuf.GeneratedMessageLite message) {
        super(message);
    }
}
