/*
 * A single public, mutable static int that starts at zero.
 */
package com.dalbenex.eyecareplus.util;

public class AppDefaults {

    public static int defaultCode = 0;
}
