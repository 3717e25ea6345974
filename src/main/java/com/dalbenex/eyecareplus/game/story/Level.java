/*
 * Each constant holds the games of one story level as a list, with order and repeats kept. LEVEL3
 * holds three entries, two of them HUE_ARRANGEMENT.
 */
package com.dalbenex.eyecareplus.game.story;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Arrays;
import java.util.List;

/**
 * Games played at each story level.
 *
 */
public enum Level {
	LEVEL1(AppItem.MOVING_OBJECT),
	LEVEL2(AppItem.HUE_ARRANGEMENT,
	       AppItem.MOVING_OBJECT),
	LEVEL3(AppItem.MOVING_OBJECT,
	       AppItem.HUE_ARRANGEMENT,
	       AppItem.HUE_ARRANGEMENT),
	LEVEL4(AppItem.HUE_ARRANGEMENT,
	       AppItem.MOVING_OBJECT),
	LEVEL5(AppItem.MOVING_OBJECT),
	LEVEL6(AppItem.MOVING_OBJECT,
	       AppItem.HUE_ARRANGEMENT,
	       AppItem.HUE_ARRANGEMENT),
	LEVEL7(AppItem.MOVING_OBJECT);
	
	private final List<AppItem> games;
	
	/**
	 * Arrays.asList gives a fixed-size list backed by the varargs array, so add or remove throws.
	 */
	Level(AppItem... items){
		this.games = Arrays.asList(items);
	}

	public List<AppItem> getGames() {
		return games;
	}
}
