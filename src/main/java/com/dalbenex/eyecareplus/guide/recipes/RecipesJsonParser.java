/*
 * Turns the recipes feed JSON, a top-level array of recipe objects, into a list of Recipes. Each
 * recipe's vitamins and cooking directions become string lists, and each ingredient and
 * vitamin-share object becomes a string-to-string map. Minutes, portions and calories go into a
 * single map wrapped in a one-element list. These are the shapes RecipesActivity later reads from
 * intent extras. The key constants are package-visible, so the detail screen can look up the same
 * fact keys.
 */
package com.dalbenex.eyecareplus.guide.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipesJsonParser {
	
	// json names for recipes
	static String KEY_NAME="name";
	static String KEY_BANNER="banner";
	static String KEY_THUMB="thumb";
	static String KEY_VITAMINS="vitamins";
	static String KEY_DECS="desc";
	static String KEY_FACTS="facts";
	static String KEY_INGRIDIENTS="ingredients";
	static String KEY_COOKING_DIRECTIONS="cooking-directions";
	static String KEY_VITAMIN_SHARE="vitamin-share";
	static String KEY_CALORIES="calories";
	static String KEY_MINUTES="minutes";
	static String KEY_PORTIONS="portions";
	
	/**
	 * Static, and replaced by a fresh list on each parse call, so it holds only the most recent
	 * result.
	 */
	static ArrayList<Recipes> ricipesAllData = null;
	
	// method for parsing recipes into Recipes.java
	public static ArrayList<Recipes> parseRecipis(String response) {
		// On any JSONException the stack trace is printed and the recipes parsed before the
		// failing one are still returned. A recipe missing a required field is therefore dropped,
		// together with every recipe after it.
		ricipesAllData = new ArrayList<Recipes>();
		try {
			JSONArray content = new JSONArray(response);
				   if(content.length() != 0){
					   for (int i = 0; i < content.length(); i++) {
						 // Each array element must be a JSON object; any other type fails with
						 // ClassCastException, which is not caught here.
						 JSONObject recipeJson = (JSONObject) content.get(i);
						 Recipes recipe = new Recipes();
						 ArrayList<String> vitamins= new ArrayList<String>();
						 ArrayList<String> steps= new ArrayList<String>();
						 ArrayList<HashMap<String, String>> factsList= new ArrayList<HashMap<String, String>>();
						 ArrayList<HashMap<String, String>> ingridients= new ArrayList<HashMap<String, String>>();
						 ArrayList<HashMap<String, String>> vitaminsShare= new ArrayList<HashMap<String, String>>();
						 
						// get json array objects
						 JSONArray vitaminsArray = recipeJson.getJSONArray(KEY_VITAMINS);
						 JSONArray stepsArray = recipeJson.getJSONArray(KEY_COOKING_DIRECTIONS);
						 JSONArray ingredientsArray = recipeJson.getJSONArray(KEY_INGRIDIENTS);
						 
						// get json objects
						 JSONObject facts = recipeJson.getJSONObject(KEY_FACTS);
						 
						// get strings data
						 String name = recipeJson.getString(KEY_NAME);
						 String banner = recipeJson.getString(KEY_BANNER);
						 String thumb = recipeJson.getString(KEY_THUMB);
						 String desc = recipeJson.getString(KEY_DECS);
						 
						// add items to vitamins ArrayList  
						 for(int j=0;j<vitaminsArray.length();j++){
							 vitamins.add(vitaminsArray.get(j).toString());
						 }
						// add items to steps ArrayList
						 for(int j=0;j<stepsArray.length();j++){
							 steps.add(stepsArray.get(j).toString());
						 }
						 
						 // add items to ingredients ArrayList
						 for(int j=0;j<ingredientsArray.length();j++){
							    JSONObject ingredientJson = (JSONObject) ingredientsArray.get(j);
							    HashMap<String, String> ingredientMap = new HashMap<String, String>();
							    // Every key of the ingredient object is copied, whatever its name.
							    // getString converts numbers and booleans to text, so a value like
							    // 200 becomes "200".
							    Iterator<String> iter = ingredientJson.keys();
							    while(iter.hasNext()){
							        String key = iter.next();
							        String value = ingredientJson.getString(key);
							        ingredientMap.put(key, value); 
							    }
							    ingridients.add(ingredientMap);
						 }
						 HashMap<String, String> factMap = new HashMap<String, String>();
						 
						 // get vitamins share object array
						 JSONArray vitaminsShareArray = facts.getJSONArray(KEY_VITAMIN_SHARE);
						 
						
						// add items to vitamins share ArrayList
						 for(int j=0;j<vitaminsShareArray.length();j++){
							    JSONObject shareJson = (JSONObject) vitaminsShareArray.get(j);
							    HashMap<String, String> shareMap = new HashMap<String, String>();
							    Iterator<String> iter = shareJson.keys();
							    while(iter.hasNext()){
							        String key = iter.next();
							        String value = shareJson.getString(key);
							        shareMap.put(key, value);
							    }
							    vitaminsShare.add(shareMap);
						 }
						 // put data to facts map
						 String minutes = facts.getString(KEY_MINUTES);
						 String portions = facts.getString(KEY_PORTIONS);
						 String calories = facts.getString(KEY_CALORIES);
						 factMap.put(KEY_MINUTES, minutes);
						 factMap.put(KEY_PORTIONS, portions);
						 factMap.put(KEY_CALORIES, calories);
						 // factsList holds exactly one map per recipe, which is why
						 // RecipesActivity reads only index 0.
						 factsList.add(factMap);
						 
						//putting all stuff to json model class; 
						 recipe.setName(name);
						 recipe.setVitaminShare(vitaminsShare);
						 recipe.setBanner(banner);
						 recipe.setThumb(thumb);
						 recipe.setDecsription(desc);
						 recipe.setVitamins(vitamins);
						 recipe.setIngridients(ingridients);
						 recipe.setSteps(steps);
						 recipe.setFacts(factsList);
						 ricipesAllData.add(recipe);
				            }
				        }
				    } catch (JSONException e) {
					e.printStackTrace();
				    }
				    return ricipesAllData;
				}
}
