/*
 * Process-wide static state shared between screens: default screen dimensions, a shared bitmap,
 * the media list that MyCreationActivity fills, and the ordered drawable ids the home list shows.
 */
package jig.glowdrawing.birds.Share;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

import jig.glowdrawing.birds.Adapter.VideoData;
import jig.glowdrawing.birds.R;

public class GlobalData {

    public static int screenWidth = 320, screenHeight = 740;
    public static Bitmap bitmapPhoto;
    /**
     * Cleared and refilled by MyCreationActivity.getVideoList; callVideo reads an entry by grid
     * position.
     */
    public static ArrayList<VideoData> videoList=new ArrayList<VideoData>();
    public static Uri editedImageUri;

    /**
     * The home list shows entry i at row i, and HomeActivity adds one list item per element, so
     * this length sets the row count and this order sets which position is passed on as image_id.
     */
    public static Integer[] offline_thumbs = {
            R.drawable.object_1,
            R.drawable.object_2,
            R.drawable.object_3,
            R.drawable.object_4,
            R.drawable.object_5,
            R.drawable.object_6,
            R.drawable.object_7,
            R.drawable.object_8,
            R.drawable.object_9,
            R.drawable.object_10,
            R.drawable.object_11,
            R.drawable.object_12,
            R.drawable.object_13,
            R.drawable.object_14,
            R.drawable.object_15,
            R.drawable.object_16,
            R.drawable.object_17,
            R.drawable.object_18,
            R.drawable.object_19,
            R.drawable.object_20,
            R.drawable.object_21,
            R.drawable.object_22,
            R.drawable.object_23,
            R.drawable.object_24,
            R.drawable.object_25,

    };
}
