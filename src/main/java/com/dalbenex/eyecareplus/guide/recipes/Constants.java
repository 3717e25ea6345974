/*
 * Holds the Intent extra keys that CardsAdapter writes when it opens a recipe. The reading side
 * has to use these same constants. Each key shares one package-style prefix, which keeps it apart
 * from extras under other names.
 */
package com.dalbenex.eyecareplus.guide.recipes;

public class Constants {

	public static final String EXTRA_KEY_TITLE = "com.dalbenex.eyecareplus.guide.recipes_TITLE";
	public static final String EXTRA_KEY_DESCRIPTION = "com.dalbenex.eyecareplus.guide.recipes_DESCRIPTION";
	public static final String EXTRA_KEY_IMAGE_URL = "com.dalbenex.eyecareplus.guide.recipes_IMAGE_URL";
	public static final String EXTRA_KEY_VITAMIN_SHARE = "com.dalbenex.eyecareplus.guide.recipes_VITAMIN_SHARE";
	public static final String EXTRA_KEY_VITAMINS = "com.dalbenex.eyecareplus.guide.recipes_VITAMINS";
	public static final String EXTRA_KEY_STEPS = "com.dalbenex.eyecareplus.guide.recipes_STEPS";
	public static final String EXTRA_KEY_FACTS = "com.dalbenex.eyecareplus.guide.recipes_FACTS";
	/**
	 * The spelling is part of the key value, so changing it on only one side breaks the lookup.
	 */
	public static final String EXTRA_KEY_INGRIDIENTS = "com.dalbenex.eyecareplus.guide.recipes_INGRIDIENTS";
	
}
