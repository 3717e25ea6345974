/*
 * Holds a single login event name, separate from the main Events list.
 */
package com.dalbenex.eyecareplus.analytics

object FBEvents {
    const val LOGIN_EVENT = "login"
}
