/*
 * Runnable that asks the layer to create an item from the stored timer and appends a non-null
 * result to the layer's items list; both type branches do the same.
 */
package unnamed;

public final class DeferredAdder implements Runnable {

    public final int type;
    public final AsyncLayer layer;
    public final MicroTimer timer;

    public DeferredAdder(AsyncLayer asyncLayerItem, MicroTimer task, int i) {
        type = i;
        layer = asyncLayerItem;
        timer = task;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                final LayerItem result = layer.createItem(timer);
                // A null result is skipped, so this task adds no null entries.
                if (result != null) {
                    layer.items.add(result);
                }
                break;
            }
            default: {
                final LayerItem result = layer.createItem(timer);
                if (result != null) {
                    layer.items.add(result);
                }
                break;
            }
        }
    }
}
