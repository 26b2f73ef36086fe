/*
 * Lets the user draw freehand strokes or erase with a finger. Each stroke is kept as a DrawPath in
 * static lists that all instances share. A touch down starts a new Path and Paint, appends it to
 * path_list and clears the redo list, and moves extend it with smoothed curves. refresh() clears
 * an offscreen bitmap, copies baseBitmap into it and replays every stored stroke in order, and
 * draw() then paints the background layer and that bitmap. undo() and redo() move the newest
 * stroke between the two lists and replay.
 */
package jig.glowdrawing.birds.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.Utils;
import jig.glowdrawing.birds.activity.MainActivity1;

public class Linedraw1 extends View implements View.OnTouchListener {
	private int[] color_Ids = { Color.CYAN, Color.BLUE, Color.RED, Color.YELLOW,
			Color.GREEN, Color.MAGENTA };

	private Bitmap bitmap = null;
	public Path mPath;
	private float touchX;
	private float touchY;
	private float height = 200, width = 200;
	private Context ctx;

	static ArrayList<DrawPath> path_list;
	static ArrayList<DrawPath> undonepath_list;
	public static boolean is_Eraser = false;
	protected static boolean ispath_available;

	public Linedraw1(Context ctx) {
		super(ctx);
		init(ctx);
	}

	public Linedraw1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	static ArrayList<Paint> paint_list;

	private Bitmap displayBitmap, baseBitmap, strokeBitmap;

	private Paint mPaint;
	public static boolean is_bg_color = true;

	public void setBackground(Bitmap bitmap) {
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {

		ctx = context;
		// These lists are static, so constructing any Linedraw1 discards the stroke and redo
		// history of every other instance.
		path_list = new ArrayList<DrawPath>();
		paint_list = new ArrayList<Paint>();
		undonepath_list = new ArrayList<DrawPath>();
		Log.d("Check", "Transparent bitmap size " + getWidth() + " , "
				+ getHeight());

		// The context must be an Activity, or the cast throws ClassCastException. The sizes come
		// from the display because the view's own width and height are still 0 during
		// construction.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();

		displayBitmap = Bitmap.createBitmap(display.getWidth(), display
				.getHeight(), Bitmap.Config.ARGB_8888);

		baseBitmap = Bitmap.createBitmap(display.getWidth(), display
				.getHeight(), Bitmap.Config.ARGB_8888);

		strokeBitmap = Bitmap.createBitmap(display.getWidth(), display
				.getHeight(), Bitmap.Config.ARGB_8888);

		setOnTouchListener(this);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Log.d("check", event.getX() + " " + event.getY());
		Log.d("action", "action" + event.getAction());
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			mPath = new Path();
			mPath.reset();
			mPath.moveTo(event.getX(), event.getY());
			// lineTo to the start point gives a zero-length segment, which the ROUND cap set below
			// turns into a dot.
			mPath.lineTo(event.getX(), event.getY());

			// touchX and touchY hold the last accepted point. ACTION_MOVE measures against it and
			// uses it as the control point of the next curve.
			touchX = event.getX();
			touchY = event.getY();

			mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setStrokeWidth(Utils.strokeWidth);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeJoin(Paint.Join.ROUND);
			mPaint.setStrokeCap(Paint.Cap.ROUND);

			mPaint.setColor(Color.parseColor(Utils.BG_COLOR));

			if (is_Eraser) {
				Log.e("selected erase mode", "selected erase mode");
				// the eraser reuses the stroke paint built above
				Paint erase_paint = mPaint;
				erase_paint.setColor(Color.TRANSPARENT);
				// CLEAR zeroes every pixel the stroke covers on the canvas it is drawn to, so on
				// strokeBitmap it also removes what was copied from baseBitmap.
				erase_paint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.CLEAR));
				erase_paint.setStrokeWidth(Utils.eraseWidth + 3);
				path_list.add(new DrawPath(mPath, erase_paint, 1, true));
			} else {

				Log.e("selected stroke mode", "selected erase mode");

				path_list.add(new DrawPath(mPath, mPaint, 4, false));
			}
			// A new stroke ends the redo history, and the refresh shows a plain tap's dot.
			undonepath_list.clear();
			refresh();
			return true;
		case MotionEvent.ACTION_MOVE:
			// While PathView.is_last is set and the next button exists, each move event starts a
			// one-second zoom of ll_zoom_container to 1.5 on both axes.
			if (MainActivity1.btn_next_step!=null && PathView.is_last) {

				Log.e("last path", "last path");

				ObjectAnimator scaleX = ObjectAnimator.ofFloat(
						MainActivity1.ll_zoom_container, "scaleX", 1.5f);
				ObjectAnimator scaleY = ObjectAnimator.ofFloat(
						MainActivity1.ll_zoom_container, "scaleY", 1.5f);
				AnimatorSet scaleSetXY = new AnimatorSet();
				scaleSetXY.playTogether(scaleX, scaleY);
				scaleSetXY.setDuration(1000);
				scaleSetXY.start();

				scaleSetXY.addListener(new Animate());

			}
			if (MainActivity1.btn_next_step!=null) {
				MainActivity1.btn_next_step.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.next_btn));
				MainActivity1.btn_next_step.setEnabled(true);
			}

			float dx = Math.abs(event.getX() - touchX);
			float dy = Math.abs(event.getY() - touchY);
			// Moves under 4 px on both axes are dropped. Example: last point (10,10) and event
			// (20,14) give dx 10, so a curve runs to the midpoint (15,12) with (10,10) as control,
			// and (20,14) becomes the last point. An event at (12,11) leaves the path unchanged.
			if (dx >= 4 || dy >= 4) {
				mPath.quadTo(touchX, touchY, (event.getX() + touchX) / 2,
						(event.getY() + touchY) / 2);
				touchX = event.getX();
				touchY = event.getY();
			}

			refresh();
			break;
		case MotionEvent.ACTION_UP:
			Log.i("check", "Path added "+path_list.size());
			break;
		default:
			break;

		}

		// Only ACTION_DOWN returns true. Claiming the down event is what keeps the later MOVE and
		// UP events arriving here.
		return false;
	}

	/**
	 * The image is rebuilt from scratch on each call. An undone stroke disappears only because it
	 * is no longer in path_list.
	 */
	private void refresh() {

		Canvas canvas = new Canvas(strokeBitmap);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(baseBitmap, 0, 0, null);

		for (int i = 0; i < path_list.size(); i++) {
			path_list.get(i).draw(canvas, path_list.get(i).is_eraser,
					path_list.get(i).brush_Type);
		}

		// After this assignment both names refer to the same bitmap, so draw() shows the latest
		// replay without a copy.
		displayBitmap = strokeBitmap;

		invalidate();

	}

	class Animate implements Animator.AnimatorListener {

		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}

		@Override
		public void onAnimationStart(Animator animation) {

		}

	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Log.i("draw", "draw paths "+path_list.size());
		if (is_bg_color) {
			canvas.drawColor(Color.TRANSPARENT);
		}

		else if (bitmap != null) {

			canvas.drawBitmap(bitmap, 0, 0, null);

		}

		ispath_available = true;
		canvas.drawBitmap(displayBitmap, 0, 0, null);

	}

	/**
	 * Moves the newest stroke onto the redo stack. Drawing a new stroke empties that stack.
	 */
	public final void undo() {
		Log.i("see", "click for undo " + path_list.size());
		if (path_list.size() > 0) {
			// Taking from the end makes both lists stacks. Example: strokes A, B, C and two undos
			// leave path_list [A] and undonepath_list [C, B]. One redo then restores B.
			undonepath_list.add(path_list.remove(path_list.size() - 1));
		} else {
			Toast.makeText(ctx, "No stroke to make undo", Toast.LENGTH_SHORT)
					.show();
		}
		refresh();
		System.gc();
	}

	public final void redo() {
		if (undonepath_list.size() > 0) {
			path_list.add(undonepath_list.remove(undonepath_list.size() - 1));
		} else {
			Toast.makeText(ctx, "No stroke to make redo", Toast.LENGTH_SHORT)
					.show();
		}
		refresh();
	}

	/**
	 * The flag is static and public, so it applies to every instance and stays set until is_Eraser
	 * is assigned false. Only the next ACTION_DOWN reads it, so a stroke already in progress keeps
	 * its mode.
	 */
	public static void setEraseMode() {
		is_Eraser = true;
	}

}
