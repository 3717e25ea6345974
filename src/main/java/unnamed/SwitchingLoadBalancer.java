/*
 * Load balancer that forwards calls to a current delegate and can swap in a new one built from a
 * BalancerFactory. switchToBalancer builds a pending delegate, and promotePendingDelegate
 * publishes the saved state and picker through the helper, shuts down the old current delegate and
 * makes the pending one current. nopDelegate fills a slot that has no real delegate. While paused
 * is set, a new delegate stays pending instead of being promoted at once.
 */
package unnamed;

import io.grpc.ConnectivityState;

public final class SwitchingLoadBalancer extends LoadBalancer {
    /**
     * Picker reported together with CONNECTING whenever a switch starts.
     */
    public static final FixedResultPicker INITIAL_PICKER = new FixedResultPicker(1);
    public final NopLoadBalancer nopDelegate = new NopLoadBalancer(this);
    public LoadBalancer currentDelegate = this.nopDelegate;
    public ConnectivityState connectivityState;
    public SubchannelPicker picker;
    public boolean paused;
    public BalancerFactory previousFactory;
    public LoadBalancer pendingDelegate = this.nopDelegate;
    public BalancerFactory pendingFactory;
    public final ChannelHelper helper;

    public SwitchingLoadBalancer(ChannelHelper channelHelper) {
        this.helper = channelHelper;
    }

    /**
     * A real pending delegate takes priority; otherwise calls go to the current one.
     */
    public final LoadBalancer delegate() {
        LoadBalancer loadBalancer = this.pendingDelegate;
        NopLoadBalancer nopLoadBalancer = this.nopDelegate;
        return loadBalancer == nopLoadBalancer ? this.currentDelegate : loadBalancer;
    }

    @Override
    public final boolean isReady() {
        return delegate().isReady();
    }

    @Override
    public final void handleError(ResolutionError resolutionError) {
        delegate().handleError(resolutionError);
    }

    @Override
    public final void handleResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        delegate().handleResolvedAddresses(resolvedAddresses);
    }

    /**
     * Both slots are shut down, and either of them may hold nopDelegate.
     */
    @Override
    public final void shutdown() {
        this.pendingDelegate.shutdown();
        this.currentDelegate.shutdown();
    }

    @Override
    public final void requestConnection() {
        this.pendingDelegate.requestConnection();
        this.currentDelegate.requestConnection();
    }

    /**
     * The helper gets the saved state before the old delegate is shut down; then the pending
     * delegate and its factory move into the current slots, and the pending slots reset.
     */
    public final void promotePendingDelegate() {
        ConnectivityState connectivityState = this.connectivityState;
        SubchannelPicker subchannelPicker = this.picker;
        this.helper.updateBalancingState(connectivityState, subchannelPicker);
        this.currentDelegate.shutdown();
        this.currentDelegate = this.pendingDelegate;
        this.previousFactory = this.pendingFactory;
        this.pendingDelegate = this.nopDelegate;
        this.pendingFactory = null;
    }

    public final void switchToBalancer(BalancerFactory balancerFactory) {
        Checks.checkNotNull(balancerFactory, "newBalancerFactory");
        // Switching to the factory that is already pending changes nothing.
        if (balancerFactory.equals(this.pendingFactory)) {
            return;
        }
        // Any other pending delegate is discarded, and the reported state resets to CONNECTING
        // with the initial picker.
        this.pendingDelegate.shutdown();
        this.pendingDelegate = this.nopDelegate;
        this.pendingFactory = null;
        this.connectivityState = ConnectivityState.CONNECTING;
        this.picker = INITIAL_PICKER;
        // previousFactory is the factory behind the current delegate, so asking for it again
        // builds no new balancer and the current delegate keeps serving.
        if (balancerFactory.equals(this.previousFactory)) {
            return;
        }
        // The helper is created before the balancer because the factory needs it, and it learns
        // its balancer right after.
        DelegateHelper delegateHelper = new DelegateHelper(this);
        LoadBalancer newBalancer = balancerFactory.newLoadBalancer(delegateHelper);
        delegateHelper.balancer = newBalancer;
        this.pendingDelegate = newBalancer;
        this.pendingFactory = balancerFactory;
        // While paused, the new balancer is not promoted here; delegate() still routes calls to it
        // as the pending delegate.
        if (this.paused) {
            return;
        }
        promotePendingDelegate();
    }

    @Override
    public final String toString() {
        ToStringHelper stringHelper = ToStringKt.toStringHelper(this);
        stringHelper.add(delegate(), "delegate");
        return stringHelper.toString();
    }
}
