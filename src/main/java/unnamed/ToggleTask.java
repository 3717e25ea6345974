/*
 * An ApiResponse subtype, built with 4, that switches its target's in-use state on in activate and
 * off in deactivate, choosing the mechanism by kind. Kind 0 updates the in-use tracker of the
 * channel that owns a managed transport. Kind 1 calls U on activate and W on deactivate. Any other
 * kind notifies the channel state's listener.
 */
package unnamed;

public final class ToggleTask extends ApiResponse {
    public final int kind;
    public final InUseOwner target;

    public ToggleTask(InUseOwner target, int kind) {
        super(4);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void activate() {
        // kind decides how the target is cast, so a target of the wrong class for its kind throws
        // ClassCastException.
        int i = this.kind;
        InUseOwner owner = this.target;
        switch (i) {
            case 0:
                ManagedTransport transport = (ManagedTransport) owner;
                ((TransportHost) transport.parent.host).channel.inUseState.updateInUse(transport, true);
                return;
            case 1:
                ((io.grpc.internal.e) owner).U();
                return;
            default:
                ((ChannelState) owner).listener.onInUseChanged(true);
                return;
        }
    }

    @Override
    public final void deactivate() {
        int i = this.kind;
        InUseOwner owner = this.target;
        switch (i) {
            case 0:
                ManagedTransport transport = (ManagedTransport) owner;
                ((TransportHost) transport.parent.host).channel.inUseState.updateInUse(transport, false);
                return;
            case 1:
                io.grpc.internal.e channel = (io.grpc.internal.e) owner;
                // W is called only while the owner's P flag reads false. Otherwise deactivate does
                // nothing for kind 1.
                if (!channel.P.get()) {
                    channel.W();
                    return;
                }
                return;
            default:
                ((ChannelState) owner).listener.onInUseChanged(false);
                return;
        }
    }
}
