package com.dalbenex.eyecareplus.component;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets one screen's brightness, on the system's 0 to 255 scale, without touching the system
 * setting.
 */
public class BrightnessController {

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }
}
