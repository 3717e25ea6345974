package com.dalbenex.eyecareplus.app

import androidx.lifecycle.Observer

/**
 * An observer for events wrapped in a [com.dalbenex.eyecareplus.app.Event].
 *
 * [onEventUnhandledContent] is  *only* called if the [com.dalbenex.eyecareplus.app.Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<com.dalbenex.eyecareplus.app.Event<T>> {
    override fun onChanged(event: com.dalbenex.eyecareplus.app.Event<T>) {
        // An event whose getContentIfNotHandled returns null is skipped.
        event.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
