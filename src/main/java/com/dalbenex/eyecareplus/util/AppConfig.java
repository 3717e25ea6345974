package com.dalbenex.eyecareplus.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dalbenex.eyecareplus.apiservice.AppItem;

/**
 * Per-item texts, numbers, pictures and sounds from the app resources. An item's value for a key
 * is the resource named after the item's path and the key: TEST_PAGE's "hint_title" is the string
 * "home_test_page_hint_title". Missing values give "", 0 or null.
 */
public class AppConfig {

    public static AppConfig instance;

    private final Context context;

    public AppConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppConfig getInstance() {
        return instance;
    }

    private static String name(AppItem item, String key) {
        return item.getPath().substring(1).replace('/', '_') + "_" + key;
    }

    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public String getString(String key) {
        int id = id(key, "string");
        return id == 0 ? "" : context.getString(id);
    }

    public String getString(AppItem item, String key) { return getString(name(item, key)); }
    public String getItemString(AppItem item, String key) { return getString(name(item, key)); }
    public String getAppString(AppItem item, String key) { return getString(name(item, key)); }
    public String getItemText(AppItem item, String key) { return getString(name(item, key)); }
    public String getText(AppItem item, String key) { return getString(name(item, key)); }
    public String getConfigValue(AppItem item, String key) { return getString(name(item, key)); }
    public String getQuestion(AppItem item, String key) { return getString(name(item, key)); }
    public String translate(String key) { return getString(key); }

    public Drawable getDrawable(String name) {
        int id = id(name, "drawable");
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    public Drawable getDrawable(AppItem item, String key) {
        return getDrawable(name(item, key));
    }

    public Drawable getItemDrawable(AppItem item, String key) {
        return getDrawable(item, key);
    }

    /**
     * The item's drawable tinted with the first colour (the second is the category's, kept for
     * callers that pass both); null when the item has none.
     */
    public Drawable getColoredDrawable(AppItem item, String key, int color, int categoryColor) {
        Drawable drawable = getDrawable(item, key);
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    /**
     * The colour resource of that name; 0 when there is none.
     */
    public int getColor(String key) {
        int id = id(key, "color");
        return id == 0 ? 0 : ContextCompat.getColor(context, id);
    }

    public Integer getNumber(AppItem item, String key) {
        int id = id(name(item, key), "integer");
        return id == 0 ? 0 : context.getResources().getInteger(id);
    }

    public int getInt(AppItem item, String key) { return getNumber(item, key); }
    public int getAppInt(AppItem item, String key) { return getNumber(item, key); }
    public int getQuestionIndex(AppItem item, String key) { return getNumber(item, key); }
    public int findQuestionIndex(AppItem item, String key) { return getNumber(item, key); }

    /**
     * Id of the item's sound, question file, picture or text of that key, in this order; 0 when
     * there is none.
     */
    public int getResourceId(AppItem item, String key) {
        for (String type : new String[]{"raw", "drawable", "string"}) {
            int id = id(name(item, key), type);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public int getQuestionResourceId(AppItem item, String key) {
        return getResourceId(item, key);
    }

    /**
     * The item's colour as "#AARRGGBB", for Color.parseColor.
     */
    public String getColorValue(AppItem item, String key) {
        int id = id(name(item, key), "color");
        return String.format("#%08X", id == 0 ? 0 : ContextCompat.getColor(context, id));
    }
}
