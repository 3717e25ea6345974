/*
 * Lazily created single shared instance that stores one Context, set and read by callers. It stays
 * null until setCurrentContext is called.
 */
package com.dalbenex.eyecareplus.utils;

import android.content.Context;

public class ViewTracker {

	private Context currentContext = null;
	private static ViewTracker viewContext = null;

	private ViewTracker() {
	}

	public static ViewTracker getInstance() {
		if (viewContext == null) {
			viewContext = new ViewTracker();
		}
		return viewContext;
	}

	public Context getCurrentContext() {
		return currentContext;
	}

	public void setCurrentContext(Context currentContext) {
		this.currentContext = currentContext;
	}

}
