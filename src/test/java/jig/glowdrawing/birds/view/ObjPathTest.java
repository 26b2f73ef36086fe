/*
 * Checks the bird drawings' path data: for each of 25 pictures there is one path per step, each
 * parsing to a shape that is not a single point and lies inside a 320 by 400 box; and that
 * SVGParser.doPath keeps coordinates as given and rejects a command that lacks its y.
 */
package jig.glowdrawing.birds.view;

import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import jig.glowdrawing.birds.svgandroid.SVGParseException;
import jig.glowdrawing.birds.svgandroid.SVGParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ObjPathTest {

    @Test
    public void everyPictureHasOneVisiblePathPerStep() {
        for (int picture = 0; picture < 25; picture++) {
            String id = String.valueOf(picture);
            ArrayList<String> paths = ObjPath.getPathData(id);
            assertEquals(ObjCount.getStepCount(id).size(), paths.size());
            for (String data : paths) {
                RectF bounds = new RectF();
                SVGParser.doPath(data, 40, 12).computeBounds(bounds, true);
                // Width plus height above 1 rejects a path that collapses to a point, while a
                // straight line still passes.
                assertTrue(data, bounds.width() + bounds.height() > 1);
                assertTrue(data, new RectF(0, 0, 320, 400).contains(bounds));
            }
        }
    }

    @Test
    public void pathDataParsesInTheViewsOwnCoordinatesAndBadDataThrowsAParseError() {
        RectF bounds = new RectF();
        Path path = SVGParser.doPath("M10 20 L30 60", 40, 12);
        path.computeBounds(bounds, true);
        assertEquals(new RectF(10, 20, 30, 60), bounds);
        try {
            // The L command lacks its y value, so parsing must throw SVGParseException; reaching
            // fail() means it did not.
            SVGParser.doPath("M10 20 L30", 40, 12);
            fail();
        } catch (SVGParseException expected) {
        }
    }
}
