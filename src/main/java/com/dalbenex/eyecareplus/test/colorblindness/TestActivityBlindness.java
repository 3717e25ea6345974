/*
 * Shows the current plate from the shared ColorBlindnessState singleton, with window brightness
 * taken from settings, and opens AnswersActivityBlindness when the user swipes. Launching with the
 * "from_hint" extra shows a loading indicator and loads the config before the layout is set.
 * goToAnswers uses the state's inAnswersScreen flag to open the answers screen once per test pass,
 * and onBackPressed clears that flag again. Both scheduled handlers are cleared through
 * cancelHandlers on back and on destroy.
 */
package com.dalbenex.eyecareplus.test.colorblindness;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalbenex.eyecareplus.test.BaseTestActivity;
import com.dalbenex.eyecareplus.test.TestTimeout;
import com.dalbenex.eyecareplus.test.ConfigLoader;
import com.dalbenex.eyecareplus.util.LoadingHelper;
import com.dalbenex.eyecareplus.util.SwipeListener;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.helper.IntentHelper;
import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.apiservice.AppService;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Shows the drawable of the current ColorBlindnessState item, opens the answers screen on swipe, and
 * schedules TestTimeout twice, after 4 s and after 5 s.
 */
public class TestActivityBlindness extends BaseTestActivity {

    public ImageView testImage;

    public RelativeLayout blindnessLayout;
    public Handler firstHandler;
    public Handler secondHandler;

    @Override
    public AppItem getAppItem() {
        return AppItem.COLOR_BLINDNESS;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        // A missing extra reads as false, so the loader is skipped for a plain launch.
        Boolean fromHint = getIntent().getBooleanExtra("from_hint", false);
        if (fromHint) {
            LoadingHelper.show(this, 0, getResources().getString(R.string.loading));
            try {
                ConfigLoader.loadConfig(this);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

		setContentView(R.layout.activity_test_blindness);

        int loadBrightnessInt = AppService.getInstance().getSettings().getMaxBrightness();

        Window win= getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        float curBrightnessValue = winParams.screenBrightness;
        // screenBrightness takes a 0–1 fraction while the setting is on a 0–255 scale; the int is
        // cast before dividing, so 128 gives about 0.50 rather than the 0 that integer division
        // would give.
        winParams.screenBrightness=(float)loadBrightnessInt/255;
        win.setAttributes(winParams);

        try {
            ArrayList<PlateQuestion> items = ColorBlindnessState.getInstance().questions;

           testImage = (ImageView) findViewById(R.id.testImage);
        } catch (Exception e){
            e.printStackTrace();
        }

       blindnessLayout=(RelativeLayout) findViewById(R.id.testBlindnesLayout);
       // The listener sits on the root layout, so a swipe anywhere on the screen moves on to the
       // answers.
       blindnessLayout.setOnTouchListener(new SwipeListener() {
           @Override
           public void onSwipe() {
               goToAnswers(TestActivityBlindness.this);
           }
       });


        try {
            // questionIndex picks the current plate; a bad index or missing list throws and is
            // caught here, and a null drawable leaves the background as it was.
            Drawable item = ColorBlindnessState.getInstance().questions.get(ColorBlindnessState.getInstance().questionIndex).drawable;
            if (item != null) {
                testImage.setBackground(item);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            firstHandler= new Handler();
            firstHandler.postDelayed(new TestTimeout(this), 4000);

            // TestTimeout is scheduled only when no second handler exists; cancelHandlers sets
            // the field back to null.
            if(secondHandler==null){
                secondHandler= new Handler();
                secondHandler.postDelayed(new TestTimeout(this),5000);
            }
        }  catch (Exception e){
            e.printStackTrace();
        }

	}

    /**
     * Static and given the activity, so other classes can trigger the same move; the flag is set
     * before starting, so a second swipe does nothing until the flag is cleared.
     */
    static public void goToAnswers(TestActivityBlindness ac) {
        try {
            if (!ColorBlindnessState.getInstance().inAnswersScreen) {
                ColorBlindnessState.getInstance().inAnswersScreen = true;
                ac.startActivity(IntentHelper.handOnScreeningSession(ac.getIntent(), new Intent(ac, AnswersActivityBlindness.class)));
                ac.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                // Finishing removes the test screen from the back stack, so back from the answers
                // screen does not return to this plate.
                ac.finish();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Setting the fields to null is what lets onCreate's null check schedule a fresh second
     * handler.
     */
    public final void cancelHandlers(){
    	
    	try {
			if(secondHandler != null){
			    secondHandler.removeMessages(0);
			    secondHandler = null;
			}

            if(firstHandler != null){
                firstHandler.removeMessages(0);
                firstHandler = null;
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onBackPressed(){
        cancelHandlers();
        // Cleared so that a later pass through this screen can open the answers screen again.
        ColorBlindnessState.getInstance().inAnswersScreen = false;
        super.onBackPressed();
    }
    
    @Override
	public void onDestroy(){
		cancelHandlers();
		super.onDestroy();
	}
}
