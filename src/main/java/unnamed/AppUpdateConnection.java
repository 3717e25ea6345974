/*
 * Completes a pending bind to the app-update service. The received binder becomes the manager's
 * service interface, and a death recipient is linked to it. Tasks queued while binding are then
 * run in order and discarded.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class AppUpdateConnection extends BaseServiceConnection {
   public final IBinder binder;
   public final UpdateManagerHolder owner;

   public AppUpdateConnection(UpdateManagerHolder owner, IBinder binder) {
      super();
      this.owner = owner;
      this.binder = binder;
   }

   @Override
   public final void onServiceConnected() {
      ServiceConnectionManager manager = (ServiceConnectionManager) this.owner.manager;
      int stubMarker = AppUpdateServiceStub.marker;
      IBinder binder = this.binder;
      AppUpdateService service;
      if (binder == null) {
         service = null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
         // A binder from the same process yields its local object directly; otherwise calls go
         // through a proxy wrapping the binder.
         service = localInterface instanceof AppUpdateService ? (AppUpdateService) localInterface : new AppUpdateServiceProxy(binder);
      }
      manager.service = service;
      PlayCoreLogger logger = manager.logger;
      logger.info("linkToDeath");
      try {
         manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
      } catch (RemoteException e) {
         // A failed link is only logged; the queued tasks still run.
         logger.error(e, "linkToDeath failed");
      }
      // Cleared after the service is assigned and before the queue runs, so each task sees the
      // manager with its service set and binding finished.
      manager.bindingInProgress = false;
      // Run the work that was queued while the service was not yet bound.
      for (Runnable task : (ArrayList<Runnable>) manager.pendingTasks) {
         task.run();
      }
      manager.pendingTasks.clear();
   }
}
