/*
 * Static fields hold drawing and navigation state that persists across screens for the life of the
 * process. HomeActivity clears bitmap, resets pageIndex and sets clicked_pos before it opens the
 * drawing screen.
 */
package jig.glowdrawing.birds.Share;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;

import java.util.ArrayList;

public class Utils {

    public static Bitmap mBitmap;
    public static Bitmap bitmap;
    public static Bitmap prevBitmap;
    public static ArrayList<Pair<Path, Paint>> prevPath = new ArrayList<Pair<Path, Paint>>();
    public static float start_x, start_y;
    public static String name = "Flower";
    public static float centerx;
    public static float centery;
    public static int view_height = 600;
    public static int view_width = 480;
    public static Bitmap resultant_bitmap;
    public static int zoom_left;
    public static int zoom_top;
    public static int zoomable_view_centerx;
    public static int zoomable_view_centery;

    public static String BG_COLOR = "#d50000";
    public static int COLOR_POS = 0;


    /**
     * Backs the home list: HomeActivity clears and refills it on each onCreate and passes this
     * same instance to HomeAdapter, so its size is the adapter's item count.
     */
    public static ArrayList<Integer[]> all_list = new ArrayList<>();


    public static boolean background = false;
    public static int clicked_pos = 0;
    public static Integer cnt = 1;
    public static int count = 0;
    public static int eraseWidth = 15;
    public static int pageIndex = 0;


    public static double opacity = 29;
    public static ArrayList<String> pathdata = new ArrayList<String>();
    public static ArrayList<Integer> step_counts = new ArrayList<Integer>();
    public static float strokeWidth = 6;
}
