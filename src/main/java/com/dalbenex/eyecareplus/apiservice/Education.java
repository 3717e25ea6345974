/*
 * Declares an enum with no constants, so it has no values.
 */
package com.dalbenex.eyecareplus.apiservice;

public enum Education {
}
