/*
 * Returns a fallback for null; the String form also treats blank text as missing unless
 * includeBlank is false.
 */
package com.dalbenex.eyecareplus.util

fun String?.orDefault(default: String = "--", includeBlank: Boolean = true): String =
    if (this == null || (includeBlank && this.isBlank())) default else this

fun Int?.orDefault(default: Int = 0): Int =
    if (this != null) this else default
