/*
 * Serializable row model shared by the plan list and the details screen. Its type marks a row as a
 * plan card, info text or label, and a card carries its AppItem and the canBuy flag that the list
 * computes before sending it as an intent extra.
 */
package com.dalbenex.eyecareplus.plan;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.io.Serializable;

public class Plan implements Serializable {
	private AppItem appItem;
	private Type type;
	private int count = 0;
	private String title;
	public boolean canBuy;

	public enum Type {
		WORKOUT_PLAN_CARD,
		WP_INFO_TEXT,
		WP_LABEL
	}

	public Plan(int count){
		this.count = count;
	}

	public void setAppItem(AppItem appItem) {
		this.appItem = appItem;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public int getCount() {
		// Count is set only by the constructor, and a zero or negative value fails here with a
		// NullPointerException.
		if(count <= 0)
			throw new NullPointerException("Count should be positive number");
		return count;
	}

	public String getTitle() {
		return title;
	}

	public Type getType() {
		return type;
	}

	public AppItem getAppItem() {
		return appItem;
	}

	public boolean isCanBuy() {
		return canBuy;
	}

	public void setCanBuy(boolean canBuy) {
		this.canBuy = canBuy;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
