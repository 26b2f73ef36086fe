/*
 * Shows a vertical list of full-width drawing previews, one per entry of the list passed in. Each
 * row's image comes from GlobalData.offline_thumbs at the same index, so the list must not be
 * longer than that array. A thumbnail strip is revealed for positions saved under "clickpos" keys
 * in the "mypref" preferences. ItemClick records each row's position and forwards taps to the
 * caller's OnItemClickListener.
 */
package jig.glowdrawing.birds.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.DisplayMetricsHandler;
import jig.glowdrawing.birds.Share.GlobalData;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<Integer[]> al_commons = new ArrayList<>();
    SharedPreferences sharedpreferences;
    public boolean isFirst;
    /**
     * Never assigned, so it stays 0, and a missing "clickpos" key reads as position 0.
     */
    int defaultClickPos ;

    private OnItemClickListener mOnItemClickListener;

    public HomeAdapter(Context context, ArrayList commons, OnItemClickListener itemClickListener){

        this.mContext = context;
        this.al_commons = commons;
        this.mOnItemClickListener=itemClickListener;
        sharedpreferences=mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);

        isFirst = sharedpreferences.getBoolean("isFirst",false);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is never handed to a different
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

             // The bind below only ever sets ll_thumb to VISIBLE and never hides it, so a holder
             // must not carry one position's visibility over to another.
             holder.setIsRecyclable(false);

            MenuItemViewHolder holder1 = (MenuItemViewHolder) holder;


        // The preview spans the screen width and 30% of its height; with a height of 740 that is
        // (int) 222.0 = 222 pixels.
        holder1.iv_full_img.setLayoutParams(new LinearLayout.LayoutParams(DisplayMetricsHandler.getScreenWidth(), (int) ((DisplayMetricsHandler.getScreenHeight())*0.3)));
        // The thumbnail is a square of 8% of the screen height, for example (int)(740 * 0.08) = 59
        // pixels per side.
        holder1.iv_thumb.getLayoutParams().height= (int)((DisplayMetricsHandler.getScreenHeight()) * 0.08) ;
        holder1.iv_thumb.getLayoutParams().width= (int)((DisplayMetricsHandler.getScreenHeight()) * 0.08) ;



        holder1.iv_full_img.setImageDrawable(mContext.getResources().getDrawable(GlobalData.offline_thumbs[position]));
        if(isFirst == true) {

            // Checked only when isFirst is true; with no stored "clickpos0", the default 0 matches
            // position 0, so the first row shows its strip.
            if (position==sharedpreferences.getInt("clickpos" + 0, defaultClickPos)) {
                holder1.ll_thumb.setVisibility(View.VISIBLE);
            }

        }

        // Keys "clickpos1" up to "clickpos" + (size - 1) are compared; position 0 is skipped, so
        // the default 0 from a missing key cannot match here.
        if (position != 0) {
            for (int j = 1; j <= al_commons.size() - 1; j++) {
                if (position == sharedpreferences.getInt("clickpos" + j, defaultClickPos)) {
                    holder1.ll_thumb.setVisibility(View.VISIBLE);
                }
            }
        }
        holder1.itemView.setOnClickListener(new ItemClick(position));
    }

    @Override
    public int getItemCount() {
        return al_commons.size();
    }

    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }


    class ItemClick implements View.OnClickListener{
        final int position;
        ItemClick(int position){
            this.position=position;
        }

        @Override
        public void onClick(View view) {
            Log.e("position","position"+position);
            mOnItemClickListener.onItemClick(view,position);
        }
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_thumb;
        public ImageView iv_full_img;
        public LinearLayout ll_thumb;
        public MenuItemViewHolder(View itemView) {
            super(itemView);
            iv_thumb = (ImageView) itemView.findViewById(R.id.iv_thumb);
            iv_full_img = (ImageView) itemView.findViewById(R.id.iv_full_image);
            ll_thumb = (LinearLayout) itemView.findViewById(R.id.ll_thumb);

        }
    }




}
