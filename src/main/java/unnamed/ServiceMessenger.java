/*
 * Sends a named action, with a new empty Bundle, to a remote service on behalf of one callback.
 * Sends are serialized on a private lock. A RemoteException is swallowed, so sendToService reports
 * neither success nor failure to its caller.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class ServiceMessenger {
    public final ServiceCallback callback;
    public final ComponentName componentName;
    public final Object lock = new Object();
    public final IRemoteService service;

    public ServiceMessenger(IRemoteService iRemoteService, ServiceCallback serviceCallback, ComponentName componentName) {
        this.service = iRemoteService;
        this.callback = serviceCallback;
        this.componentName = componentName;
    }

    public final void sendToService(String actionName) {
        Bundle bundle = new Bundle();
        try {
            // service must be a RemoteServiceProxy, or the cast throws ClassCastException, which
            // the catch does not handle.
            synchronized (this.lock) {
                ((RemoteServiceProxy) this.service).sendMessage(this.callback, actionName, bundle);
            }
        } catch (RemoteException e) {
        }
    }
}
