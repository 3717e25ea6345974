/*
 * Shows two black dots that slide apart and back in an endless loop. startSession builds two
 * mirrored translate animations of a sixth of the screen width and starts them on the two image
 * views. It then paints one circle bitmap for both views and runs a MoveAnimationTask on the UI
 * thread.
 */
package com.dalbenex.eyecareplus.trainings.relax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dalbenex.eyecareplus.trainings.BaseTrainingActivity;
import com.dalbenex.eyecareplus.trainings.relax.MoveAnimationTask;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.apiservice.AppItem;

public class TwoObjectsTrainingActivity extends BaseTrainingActivity implements Animation.AnimationListener {

    public static final int startOffset = 0;
    public ImageView moveRightView, moveLeftView;

    public TranslateAnimation slideAnimation;

    @Override
    public AppItem getAppItem() {
        return AppItem.TWO_OBJECTS;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Views
        moveRightView = findViewById(R.id.moveRight);
        moveLeftView = findViewById(R.id.moveLeft);
    }

    @Override
    public void inflateLayout() {
        setContentView(R.layout.activity_training_two_object);
    }


    @Override
    public void startSession() {
        super.startSession();

        // Right moving ball translation: - leftward, + rightward
        TranslateAnimation ta1 = new TranslateAnimation(0, screenWidth / 6, 0, 0);
        ta1.setDuration(8000);
        ta1.setRepeatCount(Animation.INFINITE);
        // REVERSE with INFINITE makes each dot go out over 8 s and back over 8 s, with no end.
        ta1.setRepeatMode(Animation.REVERSE);

        // Left moving ball translation: - leftward, + rightward
        TranslateAnimation ta2 = new TranslateAnimation(0, -screenWidth / 6, 0, 0);
        ta2.setDuration(8000);
        ta2.setRepeatCount(Animation.INFINITE);
        ta2.setRepeatMode(Animation.REVERSE);

        // Apply animations
        moveRightView.startAnimation(ta1);
        moveLeftView.startAnimation(ta2);


        // A circle of radius 60 centred at 70, 70 spans 10..130 px, which lies inside the 150 px
        // bitmap.
        int diameterPx = 150;
        Bitmap bitmap = Bitmap.createBitmap(diameterPx, diameterPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(70.0F, 70.0F, 60.0F, paint);

        moveLeftView.setImageBitmap(bitmap);
        // Both views share this one bitmap.
        moveRightView.setImageBitmap(bitmap);

        // The Thread serves only as a Runnable here: runOnUiThread calls its run(), which runs the
        // task on the UI thread without starting a separate thread.
        runOnUiThread(new Thread(new MoveAnimationTask(this)));

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
