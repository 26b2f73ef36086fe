/*
 * Reads the device display size in pixels from the system resources rather than from any activity
 * or its window.
 */
package jig.glowdrawing.birds.Share;

import android.content.res.Resources;

/**
 * The device's screen size in pixels.
 */
public class DisplayMetricsHandler {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
