package com.dalbenex.eyecareplus.component;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

/**
 * Turns system brightness to manual mode, then sets this activity's window brightness.
 */
public class Brightness 
{
	private ContentResolver cResolver;
	private Window window;
	private int brightness;
	
	Context context;

	public void setBrightness(Context ctx,Activity activityReference)
	{	
		context = ctx;
		
		
		//get the content resolver
		cResolver = context.getContentResolver();

		//get the current window
		window = activityReference.getWindow();

		// If the read fails, brightness keeps its previous value, which is 0 on a first call, and
		// that value is written back below.
		try
		{
			//switch the system brightness mode to manual
			Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			//get the current system brightness
			brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
		}
		catch (Settings.SettingNotFoundException e) 
		{
			//log an error in case it couldn't be retrieved
			Log.e("Error", "Cannot access system brightness");
			e.printStackTrace();
		}
		System.out.println("currentbrightness " +brightness);
		
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,brightness);
        
        WindowManager.LayoutParams lp =activityReference.getWindow().getAttributes();
        // This window-level value runs from 0 to 1 and affects only this activity's window.
        lp.screenBrightness = 0.8f;
        activityReference.getWindow().setAttributes(lp);
        
 	}
}
