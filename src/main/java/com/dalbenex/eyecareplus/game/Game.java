/*
 * Describes one row of the game list: a type, an optional app item and title, and a locked flag
 * that starts true, so among the constructors only the three-argument one can produce an unlocked
 * entry.
 */
package com.dalbenex.eyecareplus.game;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.io.Serializable;

public class Game implements Serializable {

	/**
	 * GAME rows carry an app item, LABEL rows carry only a title, and COMING_SOON and BONUS_GAME
	 * rows carry neither.
	 */
	public static enum Type {
		GAME, COMING_SOON, LABEL, BONUS_GAME
	}

	private Type type;
	private AppItem appItem;
	private String title;
	private boolean locked = true;

	public Game(Type type, AppItem appItem) {
		this(type, appItem, true);
	}

	public AppItem getAppItem() {
		return appItem;
	}

	public String getTitle() {
		return title;
	}

	public Type getType() {
		return type;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setAppItem(AppItem appItem) {
		this.appItem = appItem;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Game(Type type, AppItem appItem, boolean locked) {
		super();
		this.type = type;
		this.appItem = appItem;
		this.locked = locked;
	}

	public Game(String title) {
		super();
		this.type = Type.LABEL;
		this.title = title;
	}

	public Game(Type type) {
		super();
		this.type = type;
	}

}
