/*
 * Adds nothing to its base request stub; both constructor arguments pass straight up.
 */
package unnamed;

public final class ForwardingSubclass extends BaseRequestStub {
    public ForwardingSubclass(RequestContext entryPoint, RequestOptions requestOptions) {
        super(entryPoint, requestOptions);
    }
}
