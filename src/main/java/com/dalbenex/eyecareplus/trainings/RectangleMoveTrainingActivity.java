/*
 * Builds a rectangular path for the animated training from eight 4000 ms TranslateAnimation legs
 * and returns one of two four-leg loops chosen at random. Corners lie at x 10 and screenWidth -
 * screenWidth / 10, and at y -10 and -(screenHeight - screenWidth / 10), where negative y moves
 * the view upward. One loop goes up the left edge, right along the top, down the right edge and
 * left along the bottom; the other goes right along the bottom, up the right edge, left along the
 * top and down the left edge.
 */
package com.dalbenex.eyecareplus.trainings;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.Random;

public class RectangleMoveTrainingActivity extends AnimatedTrainingActivity {

  @Override
	public AppItem getAppItem() {
		return AppItem.RECTANGLE_MOVE;
	}

 private static Random random = new Random();

  @Override
  protected Animation[] createAnimations() {

	    // Both far insets use screenWidth / 10; on a 1080 by 1920 screen the far corners are at x
	    // 972 and y -1812.
	    TranslateAnimation aniLeftUpVertical = new TranslateAnimation(10, screenWidth - screenWidth / 10, -(screenHeight - screenWidth / 10), -(screenHeight - screenWidth / 10));
	    aniLeftUpVertical.setDuration(4000);

	    TranslateAnimation aniRightUpVertical = new TranslateAnimation(10, 10, -10, -(screenHeight - screenWidth / 10));
	    aniRightUpVertical.setDuration(4000);

        TranslateAnimation aniRightUpHorizontal = new TranslateAnimation(screenWidth - screenWidth / 10, 10,-10, -10);
        aniRightUpHorizontal.setDuration(4000);

        TranslateAnimation aniLeftUpHorizontal = new TranslateAnimation(screenWidth - screenWidth / 10, screenWidth - screenWidth / 10, -(screenHeight - screenWidth / 10), -10);
        aniLeftUpHorizontal.setDuration(4000);


	    TranslateAnimation aniLeftDownVertical = new TranslateAnimation(10, screenWidth - screenWidth / 10, -10, -10);
	    aniLeftDownVertical.setDuration(4000);

	    TranslateAnimation aniRightDownVertical = new TranslateAnimation(screenWidth - screenWidth / 10, screenWidth - screenWidth / 10, -10, -(screenHeight - screenWidth / 10));
	    aniRightDownVertical.setDuration(4000);

	    TranslateAnimation aniLeftDownHorizontal = new TranslateAnimation(screenWidth - screenWidth / 10, 10, -(screenHeight - screenWidth / 10), -(screenHeight - screenWidth / 10));
	    aniLeftDownHorizontal.setDuration(4000);

	    TranslateAnimation aniRightDownHorizontal = new TranslateAnimation(10, 10, -(screenHeight - screenWidth / 10), -10);
	    aniRightDownHorizontal.setDuration(4000);


        Animation[] list = new Animation[] { aniLeftDownVertical, aniRightDownVertical, aniLeftDownHorizontal, aniRightDownHorizontal };
        Random random = new Random();
        // nextInt(2) yields only 0 or 1, so one case always replaces the initial array, and case 1
        // builds the same loop as that initial array.
        switch (random.nextInt(2)) {
            case 0 :
                list = new Animation[] { aniRightUpVertical, aniLeftUpVertical, aniLeftUpHorizontal, aniRightUpHorizontal };
                break;
            case 1:
                list = new Animation[] { aniLeftDownVertical, aniRightDownVertical, aniLeftDownHorizontal, aniRightDownHorizontal };
                break;
        }
        return list;
  }
}
