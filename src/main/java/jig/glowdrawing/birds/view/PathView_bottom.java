/*
 * Holds a white, slightly blurred stroke paint and renders every path in Utils.prevPath into a
 * bitmap kept between calls. That bitmap is handed out as a Drawable and through Utils.mBitmap.
 * init() must run before getBitmapTransparent(), because it creates the paint. onDraw renders no
 * paths itself.
 */
package jig.glowdrawing.birds.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import jig.glowdrawing.birds.Share.Utils;

public class PathView_bottom extends View {

	private Path path;
	private Paint paint;
	private float length;
	private Bitmap mBitmap;

	private int background = 0;
	private int pathIndex = 0;
	private Boolean flag = false;
	private final RectF rect = new RectF();

	public PathView_bottom(Context context) {
		super(context);
	}

	public PathView_bottom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PathView_bottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * screen_flag is only stored. Rebuilding the paint on each call drops any dash phase set
	 * through setPhase.
	 */
	public void init(Boolean screen_flag) {
		flag = screen_flag;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(Color.WHITE);
		paint.setMaskFilter(new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL));
		paint.setFakeBoldText(false);
		// LIGHTEN keeps the lighter value per channel, so overlapping white strokes stay white
		// instead of building up.
		paint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.LIGHTEN));
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(createPathEffect(length, 0.0f, 0.0f));
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(5);

		initAction();
	}

	public void initAction() {

		path = new Path();

		invalidate();

	}

	public void setPhase(float phase) {
		Log.d("pathview", "setPhase called with:" + String.valueOf(phase));
		// This uses the same dash scheme as PathView.setPhase: phase 1 hides the path and 0 shows
		// it whole, both scaled by length.
		paint.setPathEffect(createPathEffect(length, phase, 0.0f));
		invalidate(); // will call onDraw
	}

	private static PathEffect createPathEffect(float pathLength, float phase,
			float offset) {
		return new DashPathEffect(new float[] { pathLength, pathLength },
				Math.max(phase * pathLength, offset));
	}

	public Drawable getBitmapTransparent() {
		BitmapDrawable bitmapDrawable = null;
		// Returns null when there are no stored paths. The bitmap is made once at the view's
		// current size, so the view must already be laid out, since createBitmap rejects zero
		// width or height. Because the bitmap is kept, each call draws all paths again over what
		// earlier calls left.
		if (Utils.prevPath.size() != 0) {
			if (mBitmap == null) {
				mBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
						Bitmap.Config.ARGB_8888);
				mBitmap.eraseColor(background);
			}
			Canvas canvas = new Canvas(mBitmap);
			canvas.drawColor(Color.TRANSPARENT);
			if (mBitmap != null)
				canvas.drawBitmap(mBitmap, 0, 0, null);
			for (int i = 0; i < Utils.prevPath.size(); i++) {
				canvas.drawPath(Utils.prevPath.get(i).first, paint);
			}
			bitmapDrawable = new BitmapDrawable(getResources(), mBitmap);

			Utils.mBitmap = mBitmap;
		}
		return bitmapDrawable;

	}

	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);

		// Without stored paths the pass ends right after the superclass draw.
		if (c == null || Utils.prevPath.size() <= 0)
			return;
		Log.e("draw method", "draw method");
		for (int i = 0; i < Utils.prevPath.size(); i++) {
		}

	}

}
