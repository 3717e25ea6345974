/*
 * Builds a circular progress button as a frame of stacked image views. The constructor derives a
 * pixel size from the screen area and draws a hairline ring, a filled disk, a check mark and a
 * centered loading icon into square bitmaps. It then assigns those bitmaps to the child views and
 * prepares spin, show, hide and pop animations whose listeners are given this layout. A click
 * calls startFinishAnimation, which acts once: it swaps the ring image for the check mark and
 * plays the hide animation on the progress image. Every view, paint, animation and flag is a
 * public field.
 */
package com.dalbenex.eyecareplus.component.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.common.util.math.ResourceKeyFactory;
import app.shared.main.component.progress.HideListener;
import app.shared.main.component.progress.PopListener;
import app.shared.main.component.progress.ProgressOverlay;
import app.shared.main.component.progress.RotateListener;

import com.dalbenex.eyecareplus.R;

public class MasterLayout extends FrameLayout implements View.OnClickListener {

	public ProgressOverlay overlay;	
	public ImageView progressImage;
	public ImageView centerImage;
	public ImageView doneImage;
	public ImageView trackImage;

	public Paint trackPaint;
	public Paint accentPaint;
	public Paint arcPaint;
	public Paint pathPaint;
	
	public RotateAnimation spinAnimation;
	public AnimationSet showAnimation;
	public AnimationSet hideAnimation;
	
	public ScaleAnimation growAnimation;
	public ScaleAnimation expandAnimation;
	public ScaleAnimation bounceAnimation;
	public AlphaAnimation slowFadeInAnimation;
	public AlphaAnimation slowFadeOutAnimation;
	
	/**
	 * Each bitmap is size by size pixels in ARGB_8888. centerBitmap receives the scaled icon,
	 * checkBitmap the stroked check path, and progressBitmap is not drawn on in the constructor.
	 */
	public Bitmap progressBitmap;
	public Bitmap centerBitmap;
	public Bitmap checkBitmap;
	
	public RectF arcBounds;
	
	public Path playPath;
	public Path paupsePath;
	public Path arrowPath;
	public Path checkPath;
	
	public int size=0;
	public int state=0; // becomes 1 once the views are built; the finish animation only runs then
	
	/**
	 * Set by the first accepted startFinishAnimation call, so the finish sequence runs only once.
	 */
	public boolean started = false;
	
	public MasterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOnClickListener(this);
		
		overlay = new ProgressOverlay(getContext(),this);
		progressImage = new ImageView(getContext());
		trackImage = new ImageView(getContext());
		centerImage = new ImageView(getContext());
		doneImage = new ImageView(getContext());
		
		// The children are made non-clickable and the frame clickable, so taps reach this layout's
		// onClick instead of being taken by a child.
		overlay.setClickable(false);
		progressImage.setClickable(false);
		centerImage.setClickable(false);
		doneImage.setClickable(false);
		overlay.setClickable(false);
		setClickable(true);
		trackImage.setClickable(false);
		
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setAntiAlias(true);
		trackPaint.setColor(Color.WHITE);
		trackPaint.setStrokeWidth(0f);
		trackPaint.setStyle(Paint.Style.STROKE);
		
		accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		accentPaint.setColor(Color.rgb(210, 67, 78));
		accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		accentPaint.setAntiAlias(true);
		
		pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		pathPaint.setColor(Color.WHITE);
		pathPaint.setStrokeWidth(12f);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setAntiAlias(true);
		
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.wp_setting_toolbar_active));
		arcPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		arcPaint.setAntiAlias(true);
		
		spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		spinAnimation.setDuration(1000);
		
		// Passing true makes each set share its own interpolator, so the accelerate-decelerate
		// curve set below drives every animation added to it.
		showAnimation = new AnimationSet(true);
		hideAnimation = new AnimationSet(true);
		hideAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		
		growAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		expandAnimation = new ScaleAnimation(1f, 3f, 1f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		bounceAnimation = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, 0.5f);
		bounceAnimation.setDuration(200);
		
		slowFadeInAnimation = new AlphaAnimation(0, 1);
		slowFadeOutAnimation = new AlphaAnimation(1, 0);
		
		growAnimation.setDuration(150);
		expandAnimation.setDuration(150);
		slowFadeInAnimation.setDuration(150);
		slowFadeOutAnimation.setDuration(150);
		
		showAnimation.addAnimation(growAnimation);
		showAnimation.addAnimation(slowFadeInAnimation);
		hideAnimation.addAnimation(slowFadeOutAnimation);
		hideAnimation.addAnimation(expandAnimation);
		
		spinAnimation.setAnimationListener(new RotateListener(this));
		hideAnimation.setAnimationListener(new HideListener(this));
		bounceAnimation.setAnimationListener(new PopListener(this));
		
	    DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		
		// Square root of 2.17% of the screen area. On 1080x1920 the area times 0.0217 is 44997.12,
		// whose root of about 212.1 truncates to 212.
		size = (int)Math.sqrt((float)(metrics.widthPixels*metrics.heightPixels)*0.0217);
		
		// all coordinates use integer fractions of the size
		playPath = new Path();
		// Multiplying before dividing keeps integer precision: with size 212 the square runs from
		// 8056/100 = 80 to 13144/100 = 131 on both axes.
		playPath.moveTo(size*38/100, size*38/100);
		playPath.lineTo(size*62/100, size*38/100);
		playPath.lineTo(size*62/100, size*62/100);
		playPath.lineTo(size*38/100, size*62/100);
		playPath.close();
		
		arrowPath = new Path();
		// The x values put the three points at 37.5%, 50% and 62.5% of size. The y values go
		// through ResourceKeyFactory with size and the fractions 3/100 and 625/10000.
		arrowPath.moveTo(size*375/1000, ResourceKeyFactory.scaleAndOffset(size, 3, 100, ResourceKeyFactory.scaleAndAdd(size, 625, 10000, size/2)));
		arrowPath.lineTo(size/2, ResourceKeyFactory.scaleAndOffset(size, 3, 100, size*625/10000 + size*625/1000));
		arrowPath.lineTo(size*625/1000, ResourceKeyFactory.scaleAndOffset(size, 3, 100, size*625/10000 + size/2));
		arrowPath.close();
		
		paupsePath = new Path();
		// The corners sit at 43.75% and 56.25% of size in x. Their y values use the same helper
		// calls as arrowPath, with size/2 or size*375/1000 as the innermost argument.
		paupsePath.moveTo(size*4375/10000, ResourceKeyFactory.scaleAndOffset(size, 3, 100, ResourceKeyFactory.scaleAndAdd(size, 625, 10000, size/2)));
		paupsePath.lineTo(size*5625/10000, ResourceKeyFactory.scaleAndOffset(size, 3, 100, ResourceKeyFactory.scaleAndAdd(size, 625, 10000, size/2)));
		paupsePath.lineTo(size*5625/10000, ResourceKeyFactory.scaleAndOffset(size, 3, 100, ResourceKeyFactory.scaleAndAdd(size, 625, 10000, size*375/1000)));
		paupsePath.lineTo(size*4375/10000, ResourceKeyFactory.scaleAndOffset(size, 3, 100, ResourceKeyFactory.scaleAndAdd(size, 625, 10000, size*375/1000)));
		paupsePath.close();
		
		checkPath = new Path();
		// An open two-segment stroke: with size 212 it goes (63,106) to (95,132) to (137,74),
		// drawn 12 px wide by pathPaint.
		checkPath.moveTo(size*30/100, size*50/100);
		checkPath.lineTo(size*45/100, size*625/1000);
		checkPath.lineTo(size*65/100, size*350/1000);
		
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(10,10,10,10);
		
		trackImage.setVisibility(View.GONE);

		Bitmap ringBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Bitmap doneBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Bitmap trackBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		progressBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		centerBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		checkBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		
		Canvas centerCanvas = new Canvas(centerBitmap);
		Canvas checkCanvas = new Canvas(checkBitmap);
		Canvas trackCanvas = new Canvas(trackBitmap);
		Canvas ringCanvas = new Canvas(ringBitmap);
		new Canvas(doneBitmap);
		
		// margin is 5% and arcSize 95% of size, so for size 212 the arc bounds run from 10.6 to
		// 201.4 on both axes.
		float margin = (float) (size * 0.05);
		float arcSize = (float) (size * 0.95);
		
		arcBounds = new RectF(margin, margin, arcSize, arcSize);

		int iconId = R.drawable.workout_loading;
		
		Bitmap bmpIcon = BitmapFactory.decodeResource(getResources(), iconId);
		DisplayMetrics metrics2 = getResources().getDisplayMetrics();
		float iconWidth;
		float iconHeight;
		// Fixed icon pixel sizes per density bucket. Any density not listed, such as
		// DENSITY_XXXHIGH or an intermediate value like 420, falls to the 100-pixel default.
		switch (metrics2.densityDpi) {
	        case DisplayMetrics.DENSITY_LOW:
	        	iconWidth = 50;
	        	iconHeight = 50;
	            break;
	        case DisplayMetrics.DENSITY_MEDIUM:
	        	iconWidth = 50;
	        	iconHeight = 50;
	            break;
	        case DisplayMetrics.DENSITY_TV:
	        	iconWidth = 100;
	        	iconHeight = 100;
	            break;
	        case DisplayMetrics.DENSITY_HIGH:
	        	iconWidth = 70;
	        	iconHeight = 70;
	            break;
	        case DisplayMetrics.DENSITY_XHIGH:
	        	iconWidth = 90;
	        	iconHeight = 90;
	            break;
	        case DisplayMetrics.DENSITY_XXHIGH:
	        	iconWidth = 90;
	        	iconHeight = 90;
	            break;
	        default:
	        	iconWidth = 100;
	        	iconHeight = 100;
	    }
		
		bmpIcon = Bitmap.createScaledBitmap(bmpIcon, (int)iconWidth, (int)iconHeight, false);
		// ringCanvas has the same size by size dimensions as centerCanvas, so this centers the
		// icon: size 212 and a 90-pixel icon give an offset of (212-90)/2 = 61.
		centerCanvas.drawBitmap(bmpIcon,(ringCanvas.getWidth() - bmpIcon.getWidth()) / 2, (ringCanvas.getHeight() - bmpIcon.getHeight()) / 2, null);
		
		checkCanvas.drawPath(checkPath, pathPaint);
		
		// A 360-degree sweep draws a full circle. With trackPaint it is a hairline ring, while
		// arcPaint's fill style turns the same sweep into a solid disk.
		ringCanvas.drawArc(arcBounds, 0, 360, false, trackPaint);
		trackCanvas.drawArc(arcBounds, 0, 360, false, arcPaint);
		
		progressImage.setImageBitmap(progressBitmap);
		state=1;
		
		trackImage.setImageBitmap(trackBitmap);
		centerImage.setImageBitmap(ringBitmap);
		doneImage.setImageBitmap(checkBitmap);
		
		overlay.setVisibility(View.GONE);
		
		// FrameLayout draws later children over earlier ones, so overlay ends on top and
		// centerImage at the bottom. All of them share the same WRAP_CONTENT params with 10 px
		// margins.
		addView(centerImage, params);
		addView(doneImage, params);
		addView(trackImage, params);
		addView(progressImage, params);
		addView(overlay, params);
			
	}

	public void startFinishAnimation() {
		// Proceeds only if the sequence has not started and the constructor has set state to 1.
		// Clicks after the first do nothing.
		if (!started && state==1) {
			started = true;
			// Hides the ring image and reveals the check mark before the progress image plays
			// hideAnimation, a 150 ms fade-out while scaling to three times its size. Its
			// HideListener holds this layout.
			centerImage.setVisibility(GONE);
			doneImage.setVisibility(View.VISIBLE);
			progressImage.startAnimation(hideAnimation);		
		}
	}
	
	@Override
	public void onClick(View v) {
		startFinishAnimation();
	}
	
}
