/*
 * Holds a single global, mutable developer-mode switch that starts out false.
 */
package com.dalbenex.eyecareplus.developer;

public class DeveloperConstants {
	
	public static boolean DEVELOPER_MODE = false;

}
