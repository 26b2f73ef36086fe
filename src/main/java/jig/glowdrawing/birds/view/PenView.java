/*
 * Shows the pen bitmap at the view's top-left corner, and PathView moves the view by translation
 * to follow a path. initMyView loads the bitmap and publishes static offsets of half its width and
 * its full height. PathView subtracts bm_offsetY so that the bitmap's bottom edge sits on the
 * traced point.
 */
package jig.glowdrawing.birds.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import jig.glowdrawing.birds.R;

public class PenView extends View {

	Paint paint;
	float pathLength;
	Path animPath;
	Matrix matrix;
	PathMeasure pathMeasure;
	float pos[];
	float tan[];
	Bitmap bm;
	float step;
	float distance;
	int iCurStep = 0;
	/**
	 * These are static, so every PenView shares them and the one initialised last sets them.
	 */
	public static int bm_offsetX, bm_offsetY;

	public PenView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMyView();
	}

	public PenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMyView();
	}

	public PenView(Context context) {
		super(context);
		initMyView();
	}

	public void initMyView() {

		iCurStep = 0;

		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.STROKE);
		bm = BitmapFactory.decodeResource(getResources(), R.drawable.pen);

		bm_offsetX = bm.getWidth() / 2;
		bm_offsetY = bm.getHeight();
		// The minimum size matches the bitmap, so the whole pen fits when the view wraps its
		// content.
		setMinimumHeight(bm.getHeight());
		setMinimumWidth(bm.getWidth());
		animPath = new Path();

		// animPath is empty here, so pathLength starts at 0, and setPhase scales its dash pattern
		// by that value.
		pathMeasure = new PathMeasure(animPath, false);
		pathLength = pathMeasure.getLength();
		step = 1.0f;
		distance = 0.0f;
		pos = new float[2];
		tan = new float[2];
		matrix = new Matrix();
	}

	private static PathEffect createPathEffect(float pathLength, float phase,
			float offset) {
		return new DashPathEffect(new float[] { pathLength, pathLength },
				Math.max(phase * pathLength, offset));
	}

	public void setPhase(float phase) {
		Log.d("pathview", "setPhase called with:" + String.valueOf(phase));

		paint.setPathEffect(createPathEffect(pathLength, phase, 0.0f));
		invalidate(); // will call onDraw
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (canvas == null || bm == null) {
			return;
		}

		// The bitmap is drawn at the origin with no paint, independent of paint and setPhase.
		canvas.drawBitmap(bm, 0, 0, null);
	}
}
