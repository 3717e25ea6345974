/*
 * Walks the view and all its descendants, gives each one a listener holder stored under a view tag
 * if it has none, and throws when any holder already has entries.
 */
package unnamed

import android.view.View
import androidx.core.view.allViews

object PoolingContainerUtils {
    @JvmField
    val poolingContainerListenerHolderTag: Int = unnamed.ResourceIds.pooling_container_listener_holder_tag
    @JvmField
    val isPoolingContainerTag: Int = unnamed.ResourceIds.is_pooling_container_tag

    @JvmStatic
    fun releasePoolingContainers(view: View) {
        for (descendant in view.allViews) {
            var holder = descendant.getTag(poolingContainerListenerHolderTag) as ListenerHolder?
            if (holder == null) {
                // The holder is created lazily and stored on the view, so later lookups on the
                // same view reuse it.
                holder = ListenerHolder()
                descendant.setTag(poolingContainerListenerHolderTag, holder)
            }
            val listeners = holder.listeners
            val lastIndex = listeners.lastIndex
            if (-1 < lastIndex) {
                // Any stored entry fails the cast to a release listener.
                listeners[lastIndex]!!.javaClass
                throw ClassCastException()
            }
        }
    }
}
