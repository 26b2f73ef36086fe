/*
 * Checks that ScaleView.isOutsideView tests a touch against the view's box as drawn, after scale
 * and translation, rather than its layout box.
 */
package jig.glowdrawing.birds.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScaleViewTest {

    private static boolean outside(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return ScaleView.isOutsideView(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void aTouchIsTestedAgainstTheViewAsDrawnScaledAndMoved() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(100, 100, 200, 200);
        assertFalse(outside(view, 150, 150));
        assertTrue(outside(view, 60, 150));

        view.setScaleX(2);
        view.setScaleY(2);
        // At 2x about the default centre pivot (150, 150) the 100 px box spans 50 to 250, so 60 is
        // inside and 40 outside.
        assertFalse(outside(view, 60, 60));
        assertTrue(outside(view, 40, 150));

        view.setTranslationX(100);
        // Moving 100 px right shifts the box to 150 to 350.
        assertTrue(outside(view, 60, 150));
        assertFalse(outside(view, 340, 150));
    }
}
