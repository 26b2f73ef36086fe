/*
 * Animates one page of a traced outline. It parses the page's path string and pans the container
 * so the path's centre meets the zoomable view's centre. It then reveals the path with a
 * dash-phase animation while the pen view slides along it. initAction(id) parses and centres, then
 * calls setXY, which starts a 600 ms pan and schedules Animate at 550 ms and AnimateUpdate at 600
 * ms. When the reveal ends, AnimateRun merges the path into Utils.bitmap, advances Utils.pageIndex
 * and may click the next button to chain the following page. init() must run first, since it
 * creates the paint every later step uses.
 */
package jig.glowdrawing.birds.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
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
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.Utils;
import jig.glowdrawing.birds.activity.MainActivity1;
import jig.glowdrawing.birds.svgandroid.SVGParser;

public class PathView extends View {

	private Path path;
	private Paint paint;
	private float length;

	Context cntx;
	private ObjectAnimator animator;
	/**
	 * Holds the raw path strings for the current id. Utils.pageIndex selects the one that is
	 * parsed and drawn.
	 */
	public ArrayList<String> path_list = new ArrayList<String>();

	PathMeasure updateMeasure = null, lengthMeasure = null;
	private final RectF rect = new RectF();
	public static boolean is_last = false;

	public PathView(Context context) {
		super(context);
		cntx = context;
	}

	public PathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cntx = context;
	}

	public PathView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		cntx = context;
	}

	public void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(3);

		initAction(null);
	}

	public void initAction(String id) {

		path = new Path();
		if (id != null) {
			Log.e("initid", id);
			path_list = ObjPath.getPathData(id);

			if (path_list.size() >= Utils.pageIndex) {
				path = SVGParser.doPath(path_list.get(Utils.pageIndex),
						Utils.zoom_left, Utils.zoom_top);
				Log.e("Zoom Left", "" + Utils.zoom_left);
				Log.e("Zoom Top", "" + Utils.zoom_top);
				RectF mRectF = new RectF();
				path.computeBounds(mRectF, true);
				// The start point is the centre of the parsed path's bounds plus zoom_left and
				// zoom_top. Animate later places the pen there.
				Utils.start_y = mRectF.centerY() + Utils.zoom_top;
				Utils.start_x = mRectF.centerX() + Utils.zoom_left;

				// offsets that bring the path's centre to the centre of the zoomable view
				int setX = 0, setY = 0;

				// Both branches give zoom_left + centre - start. E.g. zoom_left 0, centre 160,
				// start_x 100 gives 60. When start equals the centre, the offset is zoom_left.
				if (Utils.start_x < Utils.zoomable_view_centerx) {

					setX = (int) (Utils.zoom_left
							+ Utils.zoomable_view_centerx - Utils.start_x);

				} else {
					setX = (int) (Utils.zoom_left - ((Utils.start_x) - Utils.zoomable_view_centerx));
				}

				if (Utils.start_y < Utils.zoomable_view_centery) {

					setY = (int) (Utils.zoom_top
							+ Utils.zoomable_view_centery - Utils.start_y);

				} else {
					setY = (int) (Utils.zoom_top - ((Utils.start_y) - Utils.zoomable_view_centery));
				}

				setXY(setX, setY);

			} else {
				if (path_list.size() >= Utils.pageIndex) {
				}
			}
		}
	}

	private void setXY(float setX, float setY) {
		Log.e("image id", "image id settttt");

		// The view's width cancels, leaving scaleX × setX cut to int: scale 1.5 and setX 60 give
		// 90. x and y are then reduced by half of view size minus 320 and 400; for example,
		// view_width 400 lowers x by 40.
		float x = (int) (MainActivity1.top_layer_pathview.getScaleX()
				* MainActivity1.top_layer_pathview.getWidth() * setX
				/ MainActivity1.top_layer_pathview.getWidth());
		x = x - (Utils.view_width - 320) / 2;
		float y = setY;
		y = y - (Utils.view_height - 400) / 2;

		ObjectAnimator animX = ObjectAnimator.ofFloat(
				MainActivity1.view_container, "x", x);
		ObjectAnimator animY = ObjectAnimator.ofFloat(
				MainActivity1.view_container, "y", y);
		AnimatorSet animSetXY = new AnimatorSet();
		animSetXY.setDuration(600);
		animSetXY.playTogether(animX, animY);
		animSetXY.start();

		// lengthMeasure must be set before the two posted Runnables run, because both read its
		// length for their durations. Animate fires at 550 ms, just before the 600 ms pan ends, so
		// the reveal starts 50 ms before the pen moves.
		lengthMeasure = new PathMeasure(path, false);
		new Handler().postDelayed(new AnimateUpdate(), 600);
		new Handler().postDelayed(new Animate(), 550);

	}

	/**
	 * The result takes bmp1's size and config, and bmp2 is drawn over it at the origin. Any part
	 * of bmp2 beyond bmp1's bounds is cut off, and neither input is changed.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1
				.getHeight(), bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, new Matrix(), null);
		canvas.drawBitmap(bmp2, 0, 0, null);
		return bmOverlay;
	}

	/**
	 * ObjectAnimator reaches this method through the property name "phase". The dash pattern is
	 * length on, then length off, shifted by phase × length. At 1 the path starts in the gap and
	 * nothing shows; at 0 the whole path is drawn. Example: length 300 and phase 0.5 give offset
	 * 150, so the first 150 px appear.
	 */
	public void setPhase(float phase) {
		Log.d("pathview", "setPhase called with:" + String.valueOf(phase));
		paint.setPathEffect(createPathEffect(length, phase, 0.0f));
		invalidate(); // will call onDraw
	}

	private static PathEffect createPathEffect(float pathLength, float phase,
			float offset) {
		return new DashPathEffect(new float[] { pathLength, pathLength },
				Math.max(phase * pathLength, offset));
	}

	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		if (c == null || path == null)
			return;

		// On page 0 or lower the path is always drawn. On later pages it is drawn only while the
		// phase animator runs.
		if (Utils.pageIndex <= 0) {

			c.drawPath(path, paint);

		} else if (animator != null && animator.isRunning()) {
			c.drawPath(path, paint);
		}
	}

	class AnimateUpdate implements Runnable {

		public void run() {

			updateMeasure = null;

			float pos[] = { 0f, 0f };

			// The listener reads updateMeasure, which is assigned below before start. pos is
			// reused each frame and receives the point at fraction × path length. Subtracting
			// bm_offsetY, the pen bitmap's height, puts the bitmap's bottom edge on that point.
			ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {

				@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
				public void onAnimationUpdate(ValueAnimator animation) {
					MainActivity1.iv_full_img.setVisibility(View.GONE);
					updateMeasure.getPosTan(updateMeasure.getLength()
							* animation.getAnimatedFraction(), pos, null);

					MainActivity1.penView.setTranslationX(pos[0]);

					MainActivity1.penView
							.setTranslationY(pos[1] - PenView.bm_offsetY);
				}
			};

			updateMeasure = new PathMeasure(path, false);

			ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
			// The duration is length × 8.2505 ms minus 100, or 100 ms when that is not positive.
			// Example: length 200 gives 1550 ms here against 1650 ms in Animate; since this starts
			// 50 ms later, the pen stops 50 ms before the reveal ends. Length 10 gives a negative
			// value, so 100 ms.
			long time = (long) (lengthMeasure.getLength() * .0082505 * 1000 - 100);
			if (time > 0) {
				valueAnimator.setDuration(time);
			} else {
				valueAnimator.setDuration(100);
			}

			valueAnimator.addUpdateListener(animatorUpdateListener);
			valueAnimator.start();
		}

	}

	class Animate implements Runnable {

		public void run() {
			MainActivity1.bottom_layer_pathview.init(false);
			PathMeasure pathMeasure = new PathMeasure(path, false);
			// length feeds setPhase's dash pattern, so it must be set before the animator's first
			// update.
			length = pathMeasure.getLength();

			animator = ObjectAnimator.ofFloat(PathView.this, "phase", 1.0f, 0.0f);

			animator.setDuration((long) (lengthMeasure.getLength() * .0082505 * 1000));
			// The pen is placed on initAction's start point and shown before AnimateUpdate begins
			// moving it.
			float pos[] = { Utils.start_x, Utils.start_y };

			MainActivity1.penView.setTranslationX(pos[0]);

			MainActivity1.penView.setTranslationY(pos[1] - PenView.bm_offsetY);
			MainActivity1.penView.setVisibility(View.VISIBLE);
			animator.start();

			Bitmap rotateBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hightlighter_draw);
			Matrix matrix = new Matrix();
			matrix.postRotate(180);
			Bitmap rotated = Bitmap.createBitmap(rotateBitmap, 0, 0,
					rotateBitmap.getWidth(), rotateBitmap.getHeight(), matrix,
					true);
			if (animator != null)
				animator.addListener(new AnimateRun());
		}

		class AnimateRun implements Animator.AnimatorListener {

			@Override
			public void onAnimationStart(Animator arg0) {
				MainActivity1.penView.setVisibility(View.GONE);
				MainActivity1.paintView.setEnabled(false);

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				// Ends a page: it re-enables the controls, merges the path into Utils.bitmap,
				// hides this view and shows paintView.
				MainActivity1.iv_save.setEnabled(true);
				MainActivity1.iv_back.setEnabled(true);
				MainActivity1.btn_undo.setEnabled(true);
				MainActivity1.btn_redo.setEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(320, 400,
						Bitmap.Config.ARGB_8888);

				// The path is drawn straight onto the bitmap: onDraw skips it here on later pages,
				// since the animator no longer counts as running inside its own end.
				Canvas canvas = new Canvas(bitmap);
				canvas.drawPath(path, paint);
				// The first finished page becomes Utils.bitmap itself. Each later page is layered
				// over it by overlay, which builds a new bitmap each time.
				if (Utils.bitmap != null && bitmap != null)
					Utils.bitmap = overlay(Utils.bitmap, bitmap);
				else if (bitmap != null) {
					Utils.bitmap = bitmap;
				}
				MainActivity1.iv_background.setImageBitmap(Utils.bitmap);

				MainActivity1.paintView.setEnabled(true);
				MainActivity1.bottom_layer_pathview.setFocusableInTouchMode(false);
				PathView.this.setVisibility(View.GONE);
				Utils.background = true;
				MainActivity1.paintView.setVisibility(View.VISIBLE);

				MainActivity1.penView.setVisibility(View.GONE);
				// With path cleared, onDraw returns early until initAction builds another path.
				path = null;

				// This check runs before pageIndex advances, so it holds when the page just drawn
				// is the last entry in path_list.
				if (path_list.size() - 1 == Utils.pageIndex) {
					MainActivity1.btn_next_step.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.next_btn));
				}
				Utils.pageIndex = Utils.pageIndex + 1;

				Utils.cnt = Utils.cnt - 1;

				// While cnt stays positive after the decrement, clicking the next button chains
				// another page. For example, cnt 3 drops to 2 and continues, while 1 drops to 0
				// and stops.
				if (Utils.cnt > 0) {
					MainActivity1.btn_next_step.performClick();
				}
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}

		}

	}

}
