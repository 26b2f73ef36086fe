package jig.glowdrawing.birds.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jig.glowdrawing.birds.R;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScaleChildFrameLayoutTest {

    /** The zoomed drawing; it records each event that the frame hands it as action, x, y. */
    static class Drawing extends RelativeLayout {
        final List<float[]> events = new ArrayList<>();

        Drawing(Context context) {
            super(context);
            setId(R.id.ll_zoom_contain);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            events.add(new float[]{event.getAction(), event.getX(), event.getY()});
            return true;
        }
    }

    private ScaleChildFrameLayout frame;
    private Drawing drawing;

    @Before
    public void placeTheDrawingAwayFromTheFramesOrigin() {
        frame = new ScaleChildFrameLayout(RuntimeEnvironment.getApplication());
        drawing = new Drawing(RuntimeEnvironment.getApplication());
        frame.addView(drawing);
        frame.layout(0, 0, 400, 400);
        drawing.layout(100, 50, 300, 250);
    }

    private void touch(int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        frame.onTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aOneFingerDragReachesTheZoomedDrawingInItsOwnPointsUntilTheFingerLifts() {
        drawing.setScaleX(2);
        drawing.setScaleY(2);
        drawing.setTranslationX(20);
        touch(MotionEvent.ACTION_DOWN, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 210, 150);
        touch(MotionEvent.ACTION_MOVE, 220, 150);
        touch(MotionEvent.ACTION_UP, 220, 150);

        // Window x 200 lies 20 px left of the drawing's centre at 220, which is 10 of its own px
        // at 2x: its own x is 100 - 10 = 90.
        float[][] expected = {
                {MotionEvent.ACTION_DOWN, 90, 100},
                {MotionEvent.ACTION_MOVE, 95, 100},
                {MotionEvent.ACTION_MOVE, 100, 100},
                {MotionEvent.ACTION_UP, 100, 100}};
        assertEquals(expected.length, drawing.events.size());
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], drawing.events.get(i), 0.001f);
        }
    }

    @Test
    public void aPinchKeepsThePointOfTheDrawingBetweenTheFingersUnderThem() {
        touch(MotionEvent.ACTION_DOWN, 110, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 150, 210, 150);
        touch(MotionEvent.ACTION_MOVE, 110, 150, 210, 150);
        touch(MotionEvent.ACTION_MOVE, 60, 150, 260, 150);

        assertEquals(2f, drawing.getScaleX(), 0);
        // Between the fingers at (160, 150) lies the drawing's own point (60, 100), 40 px left of
        // its centre. At 2x that point is 80 px left of the centre, so the drawing moves 40 px
        // right to keep it at 160; the centre row stays where it is.
        assertEquals(40f, drawing.getTranslationX(), 0.001);
        assertEquals(0f, drawing.getTranslationY(), 0.001);
    }
}
