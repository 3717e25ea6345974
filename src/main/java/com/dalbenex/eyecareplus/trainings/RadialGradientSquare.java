/*
 * Paints one checkerboard cell: a flat background fill with a radial-gradient disc centred on it.
 * The constructor flags pick the colour set. The three-argument constructor supplies the colour
 * index and the palette. The XML constructors leave these at 0 and false, which gives a red disc
 * on the rgb(157,97,0) background.
 */
package com.dalbenex.eyecareplus.trainings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class RadialGradientSquare extends View {
	Context MyContext;
	int shaderColor0;
	int shaderColor1;

	Paint BackPaint = new Paint();
	/**
	 * Only its parity matters: even gives blue or red, and odd gives yellow or green.
	 */
	int color;
	/**
	 * Selects the palette: true for blue/yellow on rgb(120,120,134), false for red/green on
	 * rgb(157,97,0).
	 */
	boolean YB;

	public RadialGradientSquare(Context context, int col,
			boolean YorB) {
		super(context);
		init(context);
		color = col;
		YB = YorB;
	}

	public RadialGradientSquare(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RadialGradientSquare(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context ctx) {
		MyContext = ctx;
		BackPaint.setStyle(Paint.Style.FILL);
		BackPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the full spec size whatever the mode, so the cell fills the bounds set by its
		// layout params.
		int w = View.MeasureSpec.getSize(widthMeasureSpec);
		int h = View.MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		float w = getWidth();
		float h = getHeight();
		System.out.println("height = " + h + ", width = " + w);
		float cx, cy, radius;

		cx = w / 2;
		cy = h / 2;
		radius = w > h ? (float) (h / 2.0) : (float) (w / 2.0);

		canvas.drawRect(0, 0, w, h, BackPaint);
		Paint MyPaint = new Paint();
		MyPaint.setStyle(Paint.Style.FILL);

		// Draw background gradient rectangle

		cx = 0;
		cy = 0;
		radius = w;
		if (YB) {
			shaderColor0 = Color.rgb(120, 120, 134);

			shaderColor1 = Color.rgb(120, 120, 134);

		} else {

			shaderColor0 = Color.rgb(157, 97, 0);

			shaderColor1 = Color.rgb(157, 97, 0);

		}

		MyPaint.setAntiAlias(true);
		// Both gradient stops are the same colour, so this rect becomes a flat fill in the
		// palette's background colour.
		Shader radialGradientShader = new RadialGradient(cx, cy, radius,
				shaderColor0, shaderColor1, Shader.TileMode.CLAMP);

		MyPaint.setShader(radialGradientShader);
		canvas.drawRect(0, 0, w, h, MyPaint);

		// Draw center color circle gradient
		cx = w / 2;
		cy = h / 2;
		// The disc radius is half the shorter side; for example, a 360x384 cell gives 180. The
		// gradient fades from the chosen colour at the centre to the background colour at the rim.
		radius = w > h ? (float) (h / 2.0) : (float) (w / 2.0);
		if (YB) {
			// Draw blue and yellow
			if (color % 2 == 0) {
				shaderColor0 = Color.BLUE;

			} else {
				shaderColor0 = Color.YELLOW;

			}
			shaderColor1 = Color.rgb(120, 120, 134);
		} else {

			if (color % 2 == 0) {
				shaderColor0 = Color.RED;

			} else {
				shaderColor0 = Color.GREEN;

			}

			shaderColor1 = Color.rgb(157, 97, 0);

		}

		Shader radialGradientShader1 = new RadialGradient(cx, cy, radius,
				shaderColor0, shaderColor1, Shader.TileMode.CLAMP);

		MyPaint.setShader(radialGradientShader1);
		canvas.drawCircle(w / 2, h / 2, radius, MyPaint);
	}
}
