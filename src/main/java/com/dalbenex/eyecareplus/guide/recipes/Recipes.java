/*
 * Holds one recipe's data through getters and setters, with no constructor logic, so any field
 * never set stays null. CardsAdapter reads name, thumb and description for the card. It reads the
 * remaining fields when building the extras for the detail screen.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import java.util.ArrayList;
import java.util.HashMap;

public class Recipes {

	private String name;
	private String thumb;
	private String banner;
	private String decsription;
	
	/**
	 * Each setter keeps the caller's list itself, so later changes to that list show through the
	 * getter.
	 */
	private ArrayList<String> vitamins;
	private ArrayList<String> steps;
	/**
	 * Lists of string maps. The ingredients list fits IngridientsAdapter's List of Map parameter
	 * directly, and that adapter shows one map per row.
	 */
	private ArrayList<HashMap<String, String>> vitaminShare;
	private ArrayList<HashMap<String, String>> ingridients;
	private ArrayList<HashMap<String, String>> facts;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getThumb() {
		return thumb;
	}
	
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	public String getBanner() {
		return banner;
	}
	
	public ArrayList<HashMap<String, String>> getVitaminShare() {
		return vitaminShare;
	}
	
	public void setVitaminShare(ArrayList<HashMap<String, String>> vitaminShare) {
		this.vitaminShare = vitaminShare;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}
	
	public String getDecsription() {
		return decsription;
	}
	
	public void setDecsription(String decsription) {
		this.decsription = decsription;
	}
	
	public ArrayList<String> getVitamins() {
		return vitamins;
	}

	public void setVitamins(ArrayList<String> vitamins2) {
		this.vitamins = vitamins2;
	}

	public ArrayList<String> getSteps() {
		return steps;
	}

	public void setSteps(ArrayList<String> steps2) {
		this.steps = steps2;
	}

	public ArrayList<HashMap<String, String>> getFacts() {
		return facts;
	}
	
	public void setFacts(ArrayList<HashMap<String, String>> facts) {
		this.facts = facts;
	}
	
	public ArrayList<HashMap<String, String>> getIngridients() {
		return ingridients;
	}

	public void setIngridients(ArrayList<HashMap<String, String>> ingridients) {
		this.ingridients = ingridients;
	} 
	
}
