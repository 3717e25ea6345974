/*
 * Pairs one AppItem with a string-to-string settings map, storing ints and booleans as their
 * string forms so every value shares the one map; equality and hashing cover both the item and the
 * map.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.util.HashMap;
import java.util.Map;

public class AppItemSettings {
	
	private AppItem appItem = null;
	
	private Map<String, String> settings = new HashMap<String, String>();

	
	public AppItemSettings() {}
	
	/**
	 * Copies the entries into this object's own map, so later changes to either map stay separate,
	 * while the AppItem reference is shared.
	 */
	public AppItemSettings(AppItemSettings appItemSettings) {
		this.appItem = appItemSettings.getAppItem();
		this.settings.putAll(appItemSettings.getSettings());
	}

	public AppItem getAppItem() {
		return appItem;
	}

	public void setAppItem(AppItem appItem) {
		this.appItem = appItem;
	}
	
	/**
	 * Returns the live map rather than a copy, so changes made through it show up in getString and
	 * equals.
	 */
	public Map<String, String> getSettings() {
		return settings;
	}

	public void setSettings(Map<String, String> settings) {
		this.settings = settings;
	}

	public String getString(String key) {
		return settings.get(key);
	}
	
	public void setString(String key, String value) {
		settings.put(key, value);
	}
	
	/**
	 * Returns 0 when the key is missing or its value does not parse as an int, so a stored "0" and
	 * a missing key read the same.
	 */
	public int getInt(String key) {
		try {
			return Integer.parseInt(settings.get(key));
		} catch (Exception ex) {
			return 0;
		}
	}
	
	public void setInt(String key, int value) {
		setString(key, String.valueOf(value));
	}
			
	/**
	 * True only when the stored value is "true" ignoring case; a missing key or any other value
	 * gives false.
	 */
	public boolean getBoolean(String key) {
		return new Boolean(settings.get(key));
	}
	
	public void setBoolean(String key, boolean value) {
		setString(key, String.valueOf(value));
	}
		
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AppItemSettings that = (AppItemSettings) o;

		if (appItem != that.appItem) return false;
		if (!settings.equals(that.settings)) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = appItem != null ? appItem.hashCode() : 0;
		result = 31 * result + settings.hashCode();
		return result;
	}	
	
}
