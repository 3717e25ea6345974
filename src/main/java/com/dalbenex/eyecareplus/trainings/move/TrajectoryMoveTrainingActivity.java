/*
 * Supplies a full-screen move training whose path is a random run of straight 1.5 s segments, 60 s
 * in all.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbenex.eyecareplus.trainings.BaseMoveTrainingActivity;

import com.dalbenex.eyecareplus.apiservice.AppItem;

import java.util.ArrayList;
import java.util.Random;

public class TrajectoryMoveTrainingActivity extends BaseMoveTrainingActivity {

	@Override
	public boolean isFullScreen() {
		return true;
	}
	
	@Override
	public AppItem getAppItem() {
		return AppItem.TRAJECTORY_MOVE;
	}

	// Chains 40 moves between random points, each starting where the previous one ended.
	@Override
	public Animation[] createAnimations() {
		
		Random rand = new Random();
		// x lies in [30, screenWidth - 70) and the second value, the y delta, in (-(screenHeight -
		// 70), -30], so every point is above the laid-out position. With a 1080 px wide screen x
		// runs from 30 to just under 1010.
		float startXBegin=rand.nextFloat()*(screenWidth-100)+30.0F;
		float startXEnd=-(rand.nextFloat()*(screenHeight-100)+30.0F);

        ArrayList<TranslateAnimation> tempList= new ArrayList<TranslateAnimation>(40);
        for (int i=0; i<40;i++)
        {
            float endXBegin=rand.nextFloat()*(screenWidth-100)+30.0F;
            float endXEnd=-(rand.nextFloat()*(screenHeight-100)+30.0F);
            TranslateAnimation tempAanimation=new TranslateAnimation(startXBegin, endXBegin, startXEnd, endXEnd);

            tempAanimation.setDuration(1500);
            tempList.add(tempAanimation);
            startXBegin=endXBegin;
            startXEnd=endXEnd;
        }
		// The array passed has exactly 40 slots, so toArray fills and returns it.
		return tempList.toArray(new Animation[40]);
	}
}
