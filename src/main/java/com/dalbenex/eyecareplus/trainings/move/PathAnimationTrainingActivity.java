/*
 * Builds the animation for a trajectory-following eye training: it parses a fixed SVG path string
 * into path data, then drives this activity's object location along it for 20 seconds at constant
 * speed. The base activity receives the animator from createAnimator and the training identity
 * from getAppItem.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.TrainingBaseActivity;
import com.dalbenex.eyecareplus.trainings.move.path.PathBuilder;
import com.dalbenex.eyecareplus.trainings.move.path.PathData;
import com.dalbenex.eyecareplus.trainings.move.path.PathEvaluator;

public class PathAnimationTrainingActivity extends TrainingBaseActivity {

    private float startX = 200f, startY = -600;

    @Override
    protected Animator createAnimator() {
        // Trajectory given as SVG path data
        PathData pathData = new PathBuilder(1024.0F, 1928.0F).parse("M144.477,5.269c-12.987-0.564-28.325,3.258-38.891,7.361C67.814,29.081,47.018,67.089,47.018,67.089l-27.955,0.845L5.466,81.531c0,0,0,0,24.703,5.87c3.848,0.55,4.686,2.499,4.256,4.695c-1.415,2.517-4.679,7.72-4.679,7.72c1.71-1.695,6.189-4.148,7.463-4.935c3.776-0.726,4.656,3.119,4.656,3.119l6.123,26.646l13.344-13.344c0,0,0.845-1.521,0.76-29.137c31.113-20.127,46.856-41,54.749-58.278C144.423,25.842,144.732,8.758,144.477,5.269z");
        // ObjectAnimator resolves "objectLocation" to a setter named setObjectLocation on this
        // activity, passing each value PathEvaluator computes between the points from getPath.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(this, "objectLocation", new PathEvaluator(), pathData.getPath());
        objectAnimator.setDuration(20000L);
        // Linear interpolation keeps progress proportional to elapsed time, with no ease-in or
        // ease-out, so motion along the path runs at an even pace.
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    @Override
    public AppItem getAppItem() {
        // Reports this training as the trajectory-move item.
        return AppItem.TRAJECTORY_MOVE;
    }
}
