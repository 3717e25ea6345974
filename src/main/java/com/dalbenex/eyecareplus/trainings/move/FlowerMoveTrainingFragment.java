/*
 * Animates a ball along a rose-like curve around the screen centre. Its distance from the centre
 * swings with sin over 5000 of elapsed time, while its angle turns once every 4000. The radius can
 * go negative, which puts the ball on the opposite side of the angle, so the path keeps passing
 * back through the centre. The direction is fixed at random on construction, and setupCanvasView
 * must run first to create and size the ball.
 */
package com.dalbenex.eyecareplus.trainings.move;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment;

import java.util.Random;

import com.dalbenex.eyecareplus.databinding.FragmentTrainingCanvasAnimationBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FlowerMoveTrainingFragment extends CanvasAnimationTrainingFragment {
    public Bitmap animationObject;
    public Bitmap bitmap;
    public float centerX;
    public float centerY;
    public final boolean reversed;

    public FlowerMoveTrainingFragment() {
        new Paint().setColor(-1);
        this.reversed = new Random().nextBoolean();
    }

    // The radius swings with a 5 s period while the angle turns with a 4 s period
    @Override
    public final void drawFrame(Canvas canvas, int elapsedTime) {
        float xCoord;
        // The radius peaks at centerX - 20 at an elapsed time of 1250, is 0 at 2500 and is most
        // negative at 3750. The two periods realign every 20000, so the whole pattern repeats on
        // that cycle.
        float radiusX = ((float) Math.sin((((double) elapsedTime) / 5000.0d) * 2.0d * Math.PI)) * (this.centerX - ((float) 20));
        double centerY = (double) this.centerY;
        double angle = (((double) elapsedTime) / 4000.0d) * 2.0d * Math.PI;
        double cos = Math.cos(angle);
        double radius = (double) radiusX;
        // Angle 0 points straight up from the centre, because y subtracts cos times the radius.
        float yCoord = (float) (centerY - (cos * radius));
        // reversed adds sin and the other branch subtracts it. At an elapsed time of 1000 the
        // angle is π/2 and the radius factor about 0.95, so the ball is about 0.95 × (centerX -
        // 20) to the right or left of the centre.
        if (this.reversed) {
            double centerX = (double) this.centerX;
            xCoord = (float) (Math.sin(angle) * radius + centerX);
        } else {
            xCoord = (float) (this.centerX - Math.sin(angle) * radius);
        }
        Bitmap animationObject = this.animationObject;
        if (animationObject != null) {
            // A null Paint draws the bitmap with default settings.
            canvas.drawBitmap(animationObject, xCoord, yCoord, null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("animationObject");
            throw null;
        }
    }

    @Override
    public final void setupCanvasView(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        super.setupCanvasView(savedInstanceState, arguments, viewBinding);
        Bitmap objectBitmap = createObjectBitmap();
        this.animationObject = objectBitmap;
        int objectSize = this.screenHeight / 20;
        this.animationObject = Bitmap.createScaledBitmap(objectBitmap, objectSize, objectSize, true);
        this.centerX = ((float) (this.screenWidth - this.animationObject.getWidth())) / 2.0f;
        Bitmap animationObject = this.animationObject;
        if (animationObject == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationObject");
            throw null;
        }
        this.centerY = ((float) (this.screenHeight - animationObject.getHeight())) / 2.0f;
        // ARGB_8888 uses 4 bytes per pixel, so on a 1080 x 1920 screen this bitmap takes 8,294,400
        // bytes.
        Bitmap createBitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        this.bitmap = createBitmap;
        if (createBitmap != null) {
            new Canvas(createBitmap);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bitmap");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState, Bundle arguments, FragmentTrainingCanvasAnimationBinding viewBinding) {
        setupCanvasView(savedInstanceState, arguments, viewBinding);
    }
}
