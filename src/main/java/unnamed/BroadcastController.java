/*
 * Abstract base whose two untyped fields, receiver and host, take different roles depending on the
 * constructor and method used. In the broadcast path, host must be a CompatDelegate whose context
 * registers a FilterReceiver that is built lazily into receiver. In the menu path, receiver holds
 * a Context, and host lazily becomes an ItemMap that caches one wrapper per support menu item. As
 * a LoaderFactory, receiver is a Context and host a Class, and both are used to build a
 * media-store loader.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import java.io.File;

public abstract class BroadcastController implements LoaderFactory {

    public abstract int getRequestCode();

    public abstract IntentFilter createIntentFilter();

    /**
     * Unregisters first so repeated calls cannot stack registrations; if the subclass filter has
     * no actions, nothing is registered and receiver is left null.
     */
    public void register() {
        unregister();
        IntentFilter intentFilter = createIntentFilter();
        if (intentFilter.countActions() == 0) {
            return;
        }

        if (receiver == null) {
            receiver = new FilterReceiver(this, 1);
        }

        ((CompatDelegate) host).context.registerReceiver((FilterReceiver) receiver, intentFilter);
    }

    public void unregister() {
        FilterReceiver broadcastReceiver = (FilterReceiver) receiver;
        if (broadcastReceiver != null) {
            try {
                ((CompatDelegate) host).context.unregisterReceiver(broadcastReceiver);
            } catch (IllegalArgumentException e) {
                // Receiver was not registered.
            }
            // Cleared even when unregistering threw, so the next register builds a fresh receiver.
            receiver = null;
        }
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (!(menuItem instanceof CompatMenuItem)) {
            return menuItem;
        }
        CompatMenuItem supportMenuItem = (CompatMenuItem) menuItem;
        // Host is reused as the cache map, so on this path host must be null or already an
        // ItemMap.
        if (host == null) {
            host = new ItemMap(0);
        }
        MenuItem wrappedItem = (MenuItem) ((ItemMap) host).get(supportMenuItem);
        if (wrappedItem == null) {
            wrappedItem = new MenuItemWrapper((Context) receiver, supportMenuItem);
            ((ItemMap) host).put(supportMenuItem, wrappedItem);
        }
        return wrappedItem;
    }

    public abstract void onBroadcastReceived();
    public Object receiver;
    public Object host;

    public BroadcastController(String name, Bundle data) {
        Intrinsics.checkNotNullParameter(data, "data");
        receiver = name;
        host = data;
    }

    public BroadcastController(Context paramContext) {
        receiver = paramContext;
    }

    public BroadcastController(Context paramContext, Class modelClass) {
        receiver = paramContext;
        host = modelClass;
    }

    public BroadcastController(CompatDelegate delegate) {
        host = delegate;
    }

    @Override
    public DataLoader createAdapter(LoaderRegistry registry) {
        Class paramClass = (Class) host;
        return new MediaStoreDataLoader((Context) receiver, registry.build(File.class, paramClass), registry.build(Uri.class, paramClass), paramClass);
    }
}
