/*
 * Subclass that only passes its protobuf message to the ProtoHolder constructor.
 */
package unnamed;

public final class ProtoAdapter extends ProtoHolder
{
    public ProtoAdapter(final com.google.protobuf.n n) {
        super(n);
    }
}
