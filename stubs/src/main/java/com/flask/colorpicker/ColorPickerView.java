// Stand-in for the colour picker library's ColorPickerView (com.flask.colorpicker), which is not
// served: a circle of colours, `density` hue steps round it and `density` saturation rings
// outwards; a touch picks the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * Only CIRCLE is here; the library's enum also has FLOWER.
     */
    public enum WHEEL_TYPE { CIRCLE }

    private final int density;
    private final OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(int ring, int step) {
        return Color.HSVToColor(new float[]{step * 360f / density, (ring + 1f) / density, 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, cell = radius() / density;
        // Outer rings first, so that each inner ring covers the middle of the one before.
        for (int ring = density - 1; ring >= 0; ring--) {
            float r = (ring + 1) * cell;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            for (int step = 0; step < density; step++) {
                paint.setColor(colorAt(ring, step));
                canvas.drawArc(oval, step * 360f / density, 360f / density, true, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        if (distance > radius()) {
            return true;
        }
        int ring = Math.min(density - 1, (int) (distance / (radius() / density)));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int step = (int) (angle / (360.0 / density)) % density;
        selectedColor = colorAt(ring, step);
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        invalidate();
        return true;
    }
}
