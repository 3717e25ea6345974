package com.dalbenex.eyecareplus.app

/**
 * Content delivered once through LiveData: the first getContentIfNotHandled gives it, later calls
 * give null.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
