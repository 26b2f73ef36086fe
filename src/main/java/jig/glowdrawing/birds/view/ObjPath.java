package jig.glowdrawing.birds.view;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Outline paths of the pictures, as SVG path data in PathView's 320x400 coordinates. The pictures'
 * art is not here: each picture gets one placeholder shape, a flower of 2 to 6 petals round the
 * middle of the area, cut into one arc a step.
 */
public class ObjPath {

    /**
     * Returns picture id's paths, one a step, as many as ObjCount.getStepCount(id) has entries.
     */
    public static ArrayList<String> getPathData(String id) {
        int steps = ObjCount.getStepCount(id).size();
        int petals = 2 + ObjCount.intid % 5;
        int radius = 80 + 8 * (ObjCount.intid / 5);
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < steps; i++) {
            StringBuilder data = new StringBuilder();
            for (int k = 0; k <= 4; k++) {
                double t = 2 * Math.PI * (i + k / 4.0) / steps;
                double r = radius + 40 * Math.cos(petals * t);
                data.append(k == 0 ? "M" : " L").append(String.format(Locale.US, "%.1f %.1f",
                        160 + r * Math.cos(t), 200 + r * Math.sin(t)));
            }
            paths.add(data.toString());
        }
        return paths;
    }
}
