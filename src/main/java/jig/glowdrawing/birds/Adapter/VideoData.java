/*
 * Holds one media entry's id, name and paths; MyCreationActivity fills it from MediaStore rows.
 */
package jig.glowdrawing.birds.Adapter;

import android.graphics.Bitmap;
import android.net.Uri;

public class VideoData {

	public long videoId;
	public String videoName;
	public String videoPath;
	public String thvideoPath;
	public Uri videouri;
	public Bitmap bmp;

}
