package jig.glowdrawing.birds.view;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hit test for a view that its parent scales and moves.
 */
public class ScaleView {

    /**
     * Whether the touch, in the parent's coordinates, lies outside the view as drawn: its place,
     * translation and scale.
     */
    public static boolean isOutsideView(View view, MotionEvent event) {
        RectF drawn = new RectF(0, 0, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(drawn);
        drawn.offset(view.getLeft(), view.getTop());
        return !drawn.contains(event.getX(), event.getY());
    }
}
