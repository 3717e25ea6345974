/*
 * Marker interface with no members; the intro, native ad and training items implement it.
 */
package com.dalbenex.eyecareplus.app

interface AppItem
