/*
 * Loads typefaces from the app's assets and caches each one by file name, so repeated requests
 * return the same Typeface object. The static instance is set from outside and stays null until
 * then. preload can fill the cache with all seven bundled files ahead of time. Most getters name a
 * text role and load one fixed file through load. getTypeface(String) takes a font name instead
 * and falls back to the regular file when that name cannot be loaded.
 */
package com.dalbenex.eyecareplus.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's typefaces from assets, each loaded once. Screens ask for a role (title, body, ...);
 * every role maps to one of the bundled font files.
 */
public class FontManager {

    /**
     * These asset file names also serve as cache keys, and their extensions and letter case must
     * match the files in assets exactly.
     */
    private static final String REGULAR = "OpenSans-Regular.ttf";
    private static final String BOLD = "helvetica-neue-bold.ttf";
    private static final String LIGHT = "opensans-light.ttf";
    private static final String SEMIBOLD = "opensans-semibold.ttf";
    private static final String SCRIPT = "Pacifico.ttf";
    private static final String HANDWRITTEN = "DHFHappyBirthdayRyan.ttf";
    private static final String THIN = "ProximaNova-Light.otf";

    public static FontManager instance;

    private final Context context;
    /**
     * load fills this map lazily, and nothing ever clears it.
     */
    private final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Keeps only the application context, so holding the manager in the static instance does not
     * retain an activity.
     */
    public FontManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FontManager getInstance() {
        return instance;
    }

    /**
     * Loads all seven files up front, so a missing asset throws here rather than on first use.
     */
    public void preload() {
        for (String asset : new String[]{REGULAR, BOLD, LIGHT, SEMIBOLD, SCRIPT, HANDWRITTEN, THIN}) {
            load(asset);
        }
    }

    /**
     * The asset font of that name (".ttf" added); a name not in the assets gives the regular font.
     */
    public Typeface getTypeface(String name) {
        // For example, "Pacifico" loads Pacifico.ttf. A font whose file is not .ttf, such as the
        // THIN file, is looked up as .ttf and falls back to regular unless such an asset exists.
        try {
            return load(name + ".ttf");
        } catch (RuntimeException e) {
            // createFromAsset throws a RuntimeException for a missing asset. The failed name is
            // not cached, so each later call with it searches the assets again.
            return load(REGULAR);
        }
    }

    private Typeface load(String asset) {
        Typeface typeface = typefaces.get(asset);
        // Only successful loads reach the map, because createFromAsset throws before put when it
        // fails.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), asset);
            typefaces.put(asset, typeface);
        }
        return typeface;
    }

    /**
     * Each role getter returns the cached typeface of one fixed file, so changing a constant above
     * changes every role that uses it.
     */
    public Typeface getTypeface() { return load(REGULAR); }
    public Typeface getRegularTypeface() { return load(REGULAR); }
    public Typeface getRegularFont() { return load(REGULAR); }
    public Typeface getDefaultTypeface() { return load(REGULAR); }
    public Typeface getBaseFont() { return load(REGULAR); }
    public Typeface getBodyTypeface() { return load(REGULAR); }
    public Typeface getTextTypeface() { return load(REGULAR); }
    public Typeface getDescTypeface() { return load(REGULAR); }
    public Typeface getDescriptionTypeface() { return load(REGULAR); }
    public Typeface getSecondaryTypeface() { return load(REGULAR); }
    public Typeface getCaptionTypeface() { return load(REGULAR); }
    public Typeface getDialogTypeface() { return load(REGULAR); }
    public Typeface getAnswerTypeface() { return load(REGULAR); }
    public Typeface getQuestionTypeface() { return load(REGULAR); }
    public Typeface getPrimaryTypeface() { return load(REGULAR); }
    public Typeface getMainTypeface() { return load(REGULAR); }
    public Typeface getMainFont() { return load(REGULAR); }
    public Typeface getRecentFont() { return load(REGULAR); }
    public Typeface getSubtitleTypeface() { return load(REGULAR); }
    public Typeface getTitleTypeface() { return load(BOLD); }
    public Typeface getTitleFont() { return load(BOLD); }
    public Typeface getToolbarFont() { return load(BOLD); }
    public Typeface getHeaderTypeface() { return load(BOLD); }
    public Typeface getHeadingTypeface() { return load(BOLD); }
    public Typeface getBoldTypeface() { return load(BOLD); }
    public Typeface getBoldFont() { return load(BOLD); }
    public Typeface getHighlightTypeface() { return load(BOLD); }
    public Typeface getAccentTypeface() { return load(BOLD); }
    public Typeface getEmphasisTypeface() { return load(BOLD); }
    public Typeface getNumberTypeface() { return load(BOLD); }
    public Typeface getHpTypeface() { return load(BOLD); }
    public Typeface getConstansFont() { return load(BOLD); }
    public Typeface getButtonTypeface() { return load(SEMIBOLD); }
    public Typeface getTestTypeface() { return load(BOLD); }
    public Typeface getMediumTypeface() { return load(SEMIBOLD); }
    public Typeface getLightTypeface() { return load(LIGHT); }
    public Typeface getBonAppetitTextTypeface() { return load(THIN); }
    public Typeface getBonAppetitTypeface() { return load(SCRIPT); }
    public Typeface getDecorativeTypeface() { return load(HANDWRITTEN); }
}
