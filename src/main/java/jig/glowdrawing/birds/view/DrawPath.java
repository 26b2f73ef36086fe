/*
 * Holds one recorded stroke, made of a Path, its Paint and a brush type, and draws it on a canvas
 * in the style the type selects. Linedraw.refresh replays every stored stroke through draw,
 * passing each stroke's own brush_Type. Its onTouch creates type 1 for the eraser and type 3 for
 * the glow stroke. Most cases change the stroke's own Paint in place, so a mask filter or a raised
 * width stays with the stroke for later redraws.
 */
package jig.glowdrawing.birds.view;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

public final class DrawPath {

	float strokeWidth;
	private Path path;
	/**
	 * Blur filters picked by brush type; the first argument is the blur radius in pixels.
	 */
	BlurMaskFilter blurmask1 = new BlurMaskFilter(18, BlurMaskFilter.Blur.NORMAL);
	BlurMaskFilter blurmask2 = new BlurMaskFilter(18, BlurMaskFilter.Blur.OUTER);
	BlurMaskFilter blurmask3 = new BlurMaskFilter(18, BlurMaskFilter.Blur.SOLID);
	BlurMaskFilter blurmask4 = new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL);

	DashPathEffect dashpathEffect= new DashPathEffect( new float[]{4, 4, 10}, 0);
	EmbossMaskFilter embossMask = new EmbossMaskFilter(new float[] {1f, 1f, 1f}, 0f, 0f, 10);

	public Boolean is_eraser;
	private Paint paint;
	public int brush_Type;

    Paint paint1 = new Paint();
    Paint paint2 = new Paint();

    public DrawPath(Path path, Paint paint, int type, boolean eraser) {
		this.path = path;
		this.is_eraser = eraser;
		this.paint = paint;
		this.brush_Type = type;
	}

    protected final void draw(Canvas canvas ,Boolean eraser ,int brush_type) {

        Log.i("draw", "draw paths using ondraw" + brush_Type);

		// Only types 1 to 7 draw anything; any other value leaves the canvas untouched.
		switch (brush_type) {
		case 1:
			paint.setColor(Color.TRANSPARENT);
			paint.setAntiAlias(true);
			paint.setDither(true);
			// CLEAR turns the canvas pixels under the stroke transparent, which is how the eraser
			// removes earlier strokes from the buffer bitmap.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			paint.setStrokeWidth(this.paint.getStrokeWidth());
            canvas.drawPath(path, paint);
			break;

        case 2:
            paint.setMaskFilter(blurmask3);
            canvas.drawPath(path, paint);
            break;
		case 3:
            // Type 3 paints a 3 px white core, then a glow in the stroke's color and width blurred
            // by a radius equal to that width, then the white core again so it sits on top of the
            // glow.
            paint1.setAntiAlias(true);
            paint1.setDither(true);
            paint1.setColor(Color.WHITE);
            paint1.setStrokeWidth(3);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setStrokeJoin(Paint.Join.ROUND);
            paint1.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawPath(path,paint1);

            paint2.set(paint1);
            paint2.setColor(paint.getColor());
            paint2.setStrokeWidth(paint.getStrokeWidth());
            paint2.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth(), BlurMaskFilter.Blur.NORMAL));
            canvas.drawPath(path, paint2);
            canvas.drawPath(path, paint1);
			break;

		case 4:
			paint.setStrokeWidth(this.paint.getStrokeWidth());
			canvas.drawPath(path, paint);
			break;
		case 5:
			paint.setMaskFilter(blurmask4);
			// Raises thin strokes to a 20 px minimum: a width of 8 gives 8 + 20 - 8 = 20, while 25
			// stays 25. The paint is changed in place, so the new width is kept.
			if (paint.getStrokeWidth()<20) {
				strokeWidth = paint.getStrokeWidth();
				strokeWidth = paint.getStrokeWidth() + 20 - strokeWidth;
			}else{
				strokeWidth = paint.getStrokeWidth();
			}
			paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
			break;
        case 6:
            paint.setMaskFilter(blurmask1);
            // Same minimum rule with 12: a width of 5 becomes 12.
            if (paint.getStrokeWidth()<12) {
                strokeWidth = paint.getStrokeWidth();
                strokeWidth = paint.getStrokeWidth() + 12 - strokeWidth;
            }else{
                strokeWidth = paint.getStrokeWidth();
            }
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
            break;

        case 7:
            paint.setMaskFilter(blurmask2);
            canvas.drawPath(path, paint);
            break;

		}

		
	}
	


}
