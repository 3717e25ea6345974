/*
 * Sealed unchecked exception root; subclasses must share this package and module.
 */
package com.dalbenex.eyecareplus.util

sealed class VisionUpException(message: String) : RuntimeException(message)
