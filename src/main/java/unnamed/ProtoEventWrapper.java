/*
 * Passes the given proto object to ProtoHolder and adds no behavior of its own.
 */
package unnamed;

public final class ProtoEventWrapper extends ProtoHolder {

    public ProtoEventWrapper(com.google.protobuf.n proto) {
        super(proto);
    }

}
