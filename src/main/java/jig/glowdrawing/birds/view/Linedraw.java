/*
 * Records finger strokes as DrawPath objects and renders them into a bitmap the size of the
 * display. Each gesture starts a new Path on ACTION_DOWN and grows it with quadratic segments on
 * ACTION_MOVE. Each of those events calls refresh, which rebuilds the buffer from Utils.prevBitmap
 * plus all strokes in order. Refresh then updates the undo and redo buttons held statically by
 * MainActivity1 and invalidates, so draw blits the result. Undo and redo move the last stroke
 * between path_list and undonepath_list.
 */
package jig.glowdrawing.birds.view;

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

/**
 * Touch drawing surface. Stroke lists are static, so they are shared by every instance. clearAll
 * empties both, and each new stroke empties the redo list.
 */
public class Linedraw extends View implements View.OnTouchListener {

    /**
     * Static, so switching to erase mode applies to the next stroke started in any instance.
     */
    public static boolean is_Eraser = false;
    private Bitmap bitmap = null;
    private Context ctx;
    static ArrayList<Paint> paint_list = new ArrayList<Paint>();
    public Path mPath;
    private Paint mPaint;
    public static ArrayList<DrawPath> path_list = new ArrayList<DrawPath>();
    public static ArrayList<DrawPath> undonepath_list = new ArrayList<DrawPath>();
    /**
     * Set on every draw pass and reset by clearAll.
     */
    protected static boolean ispath_available = false;
    private Bitmap bufferBitmap;
    private Bitmap displayBitmap, previousBitmap;
    /**
     * When true, draw skips the bitmap field; when false, that bitmap, if set, goes under the
     * strokes.
     */
    public static boolean is_bg_color = true;
    private float height = 200, width = 200;
    private float touchX, touchY;
    private int[] color_Ids = {Color.CYAN, Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN, Color.MAGENTA};
    Display defaultDisplay;

    public Linedraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Linedraw(Context context) {
        super(context);
        init(context);
    }

    public void setBackground(Bitmap bitmap) {

    }

    public void init(Context context)  {
        this.ctx = context;
        Log.d("Check", "Transparent bitmap size " + this.getWidth() + " , " + this.getHeight());

        // The context must be an Activity, since its window manager supplies the display size for
        // the three working bitmaps.
        defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        displayBitmap = Bitmap.createBitmap(defaultDisplay.getWidth(), defaultDisplay.getHeight(),
                Bitmap.Config.ARGB_8888);
        previousBitmap = Bitmap.createBitmap(defaultDisplay.getWidth(), defaultDisplay.getHeight(),
                Bitmap.Config.ARGB_8888);
        bufferBitmap = Bitmap.createBitmap(defaultDisplay.getWidth(), defaultDisplay.getHeight(),
                Bitmap.Config.ARGB_8888);
        setOnTouchListener(this);
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d("check", motionEvent.getX() + " " + motionEvent.getY());
        Log.d("action", "action" + motionEvent.getPointerCount());

        if (motionEvent.getPointerCount() == 1) {
            // With one finger the parent may not intercept, so it cannot take over a one-finger
            // drag; with more fingers, interception is allowed again on MainActivity1.paintView.
            getParent().requestDisallowInterceptTouchEvent(true);
            this.invalidate();
            if (MainActivity1.btn_redo != null && MainActivity1.btn_undo != null) {
                MainActivity1.btn_undo.setEnabled(true);
                MainActivity1.btn_undo.setBackgroundDrawable(getResources().getDrawable(R.drawable.undo_btn));
            }
        } else {
            if (MainActivity1.paintView != null) {
                MainActivity1.paintView.getParent().requestDisallowInterceptTouchEvent(false);
                MainActivity1.paintView.invalidate();
            }
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath = new Path();

                mPath.reset();
                mPath.moveTo(motionEvent.getX(), motionEvent.getY());
                // The zero-length segment gives the round cap something to draw before any move
                // arrives.
                mPath.lineTo(motionEvent.getX(), motionEvent.getY());

                touchX = motionEvent.getX();
                touchY = motionEvent.getY();

                mPaint = new Paint();

                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
                mPaint.setStrokeWidth(Utils.strokeWidth);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeJoin(Paint.Join.ROUND);
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                // Color.parseColor throws IllegalArgumentException if Utils.BG_COLOR is not a
                // valid color string.
                mPaint.setColor(Color.parseColor(Utils.BG_COLOR));

                // Eraser strokes are type 1 with a CLEAR transfer mode and Utils.eraseWidth;
                // others are type 3, the glow style in DrawPath.
                if (is_Eraser) {
                    Log.e("selected erase mode", "selected erase mode");
                    mPaint.setColor(Color.TRANSPARENT);
                    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    mPaint.setStrokeWidth(Utils.eraseWidth);

                    path_list.add(new DrawPath(mPath, mPaint, 1, true));

                } else {
                    Log.e("selected stroke mode", "selected erase mode");
                    path_list.add(new DrawPath(mPath, mPaint, 3, false));
                }
                // A new stroke ends the redo history, and the refresh shows a plain tap's dot.
                undonepath_list.clear();
                refresh();
                // Returning true for ACTION_DOWN is what keeps the following move and up events
                // coming to this listener.
                return true;

            case MotionEvent.ACTION_MOVE: {
                if (MainActivity1.btn_next_step != null) {

                }
                if (MainActivity1.btn_next_step != null) {
                    MainActivity1.btn_next_step.setBackgroundDrawable(getResources().getDrawable(R.drawable.next_btn));
                    MainActivity1.btn_next_step.setEnabled(true);
                }
                float dx = Math.abs(motionEvent.getX() - touchX);
                float dy = Math.abs(motionEvent.getY() - touchY);
                // Moves under 4 px on both axes are ignored without updating the anchor, so small
                // steps add up until one axis reaches 4. Example: with the anchor at (100,100), a
                // touch at (110,104) gives quadTo(100,100,105,102), and the anchor becomes
                // (110,104).
                if (dx >= 4 || dy >= 4) {
                    mPath.quadTo(touchX, touchY, (motionEvent.getX() + touchX) / 2, (motionEvent.getY() + touchY) / 2);
                    touchX = motionEvent.getX();
                    touchY = motionEvent.getY();
                }

                refresh();
                break;
            }
            case MotionEvent.ACTION_UP:
                Log.i("check", "Path added " + path_list.size());
                break;
        }
        return false;
    }

    public void refresh() {
        // Every refresh redraws from scratch, so its work grows with stroke count and repeats on
        // each move event.
        Canvas canvas = new Canvas(bufferBitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        previousBitmap = Utils.prevBitmap;
        if (previousBitmap != null) {
            // The base image goes under the strokes, so eraser strokes cut through it too, and
            // undoing an eraser stroke brings those pixels back.
            canvas.drawBitmap(previousBitmap, 0, 0, null);
        }

        for (int i = 0; i < path_list.size(); i++) {
            path_list.get(i).draw(canvas, path_list.get(i).is_eraser, path_list.get(i).brush_Type);
        }

        // After the first refresh, displayBitmap and bufferBitmap are the same object; before
        // that, displayBitmap is the blank bitmap from init.
        displayBitmap = bufferBitmap;

        if (MainActivity1.btn_redo != null && MainActivity1.btn_undo != null) {
            // Undo is enabled only while strokes exist, and redo only while undone strokes exist;
            // the drawable is the same in both states.
            if (path_list.size() > 0) {
                MainActivity1.btn_undo.setBackgroundDrawable(getResources().getDrawable(R.drawable.undo_btn));
                MainActivity1.btn_undo.setEnabled(true);
            } else {
                MainActivity1.btn_undo.setBackgroundDrawable(getResources().getDrawable(R.drawable.undo_btn));
                MainActivity1.btn_undo.setEnabled(false);
            }

            if (undonepath_list.size() > 0) {
                MainActivity1.btn_redo.setBackgroundDrawable(getResources().getDrawable(R.drawable.redo_btn));
                MainActivity1.btn_redo.setEnabled(true);
            } else {
                MainActivity1.btn_redo.setBackgroundDrawable(getResources().getDrawable(R.drawable.redo_btn));
                MainActivity1.btn_redo.setEnabled(false);
            }
        }
        invalidate();
    }

    @Override
    public void draw(Canvas _canvas) {
        super.draw(_canvas);

        Log.i("draw", "draw paths " + path_list.size());

        if (is_bg_color) {
            // drawColor with TRANSPARENT uses source-over blending and so leaves the canvas as it
            // is.
            _canvas.drawColor(Color.TRANSPARENT);
        } else {
            if (bitmap != null) {
                _canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }

        ispath_available = true;

        _canvas.drawBitmap(displayBitmap, 0, 0, null);
    }

    public final void undo() {

        Log.i("see", "click for undo " + path_list.size());

        if (path_list.size() > 0) {
            // Both lists act as stacks: with strokes a, b, c, two undos leave undone [c, b], and a
            // redo restores b first.
            undonepath_list.add(path_list.remove(path_list.size() - 1));
        } else {
            // The empty case still calls refresh, which also resyncs the buttons.
            Toast.makeText(ctx, "No stroke to make undo", Toast.LENGTH_SHORT).show();
        }

        refresh();

        System.gc();
    }

    public final void redo() {

        if (undonepath_list.size() > 0) {
            path_list.add(undonepath_list.remove(undonepath_list.size() - 1));
        } else {
            Toast.makeText(ctx, "No stroke to make redo", Toast.LENGTH_SHORT).show();
        }

        refresh();
    }

    public static void setEraseMode() {
        is_Eraser = true;
    }


    public final void clearAll() {
        ispath_available = false;
        path_list.clear();
        undonepath_list.clear();
        // Besides the strokes, the page index returns to 0; Utils.prevBitmap is left as it is, so
        // a base image set there still shows after the refresh.
        Utils.pageIndex = 0;
        refresh();
    }
}
