/*
 * Feeds a grid from the shared GlobalData.videoList, so count, items and ids follow whatever that
 * list holds when the grid asks. getView reuses the recycled cell view and caches each entry's
 * decoded image on the entry itself, so a successful decode happens once per entry.
 */
package jig.glowdrawing.birds.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.GlobalData;

/**
 * Creations grid over GlobalData.videoList: one cell a saved image, decoded scaled down from its
 * videoPath and kept in its bmp.
 */
public class VideoGridAdapter extends BaseAdapter {

    /**
     * Decoded images are kept at least this wide: the sample size doubles only while the halved
     * width still reaches 300 px.
     */
    private static final int CELL_SIZE = 300;
    Context mContext;

    public VideoGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return GlobalData.videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return GlobalData.videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return GlobalData.videoList.get(position).videoId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.creation_item, parent, false);
        }
        VideoData data = GlobalData.videoList.get(position);
        if (data.bmp == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(data.videoPath, options);
            options.inSampleSize = 1;
            // For a 1200 px wide file, 1200/2 = 600 and 1200/4 = 300 both reach 300 but 1200/8 =
            // 150 does not, so inSampleSize ends at 4; a 500 px file stays at 1.
            while (options.outWidth / (options.inSampleSize * 2) >= CELL_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            data.bmp = BitmapFactory.decodeFile(data.videoPath, options);
        }
        imageView.setImageBitmap(data.bmp);
        return imageView;
    }
}
