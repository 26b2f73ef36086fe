package jig.glowdrawing.birds.svgandroid;

import android.graphics.Path;
import android.support.v4.graphics.PathParser;

/**
 * Turns SVG path data into an android.graphics.Path.
 */
public class SVGParser {

    /**
     * Parses path data s. The offsets are the zoomable view's left and top: PathView adds them to
     * the path's centre itself, so the path stays in the view's own coordinates and they are not
     * applied here. A parse failure is thrown as SVGParseException.
     */
    public static Path doPath(String s, int offsetX, int offsetY) {
        try {
            return PathParser.createPathFromPathData(s);
        } catch (RuntimeException e) {
            throw new SVGParseException(e);
        }
    }
}
