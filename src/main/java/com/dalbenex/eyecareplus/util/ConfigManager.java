package com.dalbenex.eyecareplus.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.larvalabs.svgandroid.SVGParser;

/**
 * The trainings' pictures from the app resources: picture n is the raw SVG "shape" + n.
 */
public class ConfigManager {

    private final Context context;

    private ConfigManager(Context context) {
        this.context = context;
    }

    public static ConfigManager getInstance() {
        return new ConfigManager(AppContextManager.instance.context);
    }

    /**
     * Training picture n as a PictureDrawable, its black parts drawn in the colour given.
     */
    public Drawable getTrainingPicture(int image, int color) {
        int id = context.getResources().getIdentifier("shape" + image, "raw", context.getPackageName());
        return SVGParser.getSVGFromResource(context.getResources(), id, 0xff000000, color).createPictureDrawable();
    }
}
