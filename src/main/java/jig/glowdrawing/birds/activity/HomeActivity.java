/*
 * Shows the home list of drawings with a banner ad. It fills Utils.all_list with one entry per
 * drawable in GlobalData.offline_thumbs and hands that list to HomeAdapter. A tap resets shared
 * drawing state in Utils and opens MainActivity1 with the tapped position as a string extra. Back
 * returns to StartActivity.
 */
package jig.glowdrawing.birds.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jig.glowdrawing.birds.Adapter.HomeAdapter;
import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.GlobalData;
import jig.glowdrawing.birds.Share.Utils;

public class HomeActivity extends Activity {

    private RecyclerView recyclerViewHome;
    private HomeAdapter homeAdapter;
    ImageView iv_back;

    private void go2MainActivity(String image_id) {


        // The position travels as a String extra named "image_id", not as an int.
        Intent go2Main = new Intent(HomeActivity.this, MainActivity1.class);
        go2Main.putExtra("image_id",image_id);
        go2Main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(go2Main);
        // This screen closes after the launch, so it is gone once the next screen is up.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);




        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);


        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerViewHome = (RecyclerView) findViewById(R.id.recyclerViewHome);

        // all_list is static and outlives this activity, so clearing it first keeps a re-created
        // screen at 25 rows instead of 50.
        Utils.all_list.clear();
        for (int i=0; i<GlobalData.offline_thumbs.length; i++){
            // Each iteration adds the same array reference; only the count of entries matters to
            // the adapter.
            Utils.all_list.add(GlobalData.offline_thumbs);
            Log.e("share.all",""+Utils.all_list.size());
        }

        recyclerViewHome.setVisibility(View.VISIBLE);
        recyclerViewHome.setLayoutManager(new LinearLayoutManager(HomeActivity.this,LinearLayoutManager.VERTICAL,false));
        homeAdapter = new HomeAdapter(HomeActivity.this, Utils.all_list,new AdapterItem());
        recyclerViewHome.setAdapter(homeAdapter);
        homeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onBackPressed() {
        // Both back paths, the hardware key and iv_back, end here and go to StartActivity instead
        // of the previous screen.
        Intent i = new Intent(HomeActivity.this, StartActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }


    class AdapterItem implements HomeAdapter.OnItemClickListener{
        @Override
        public void onItemClick(View view, int position) {
            // The shared bitmap and page index are reset and the tapped row is stored in
            // Utils.clicked_pos before the next screen is started.
            Utils.bitmap = null;
            Utils.pageIndex = 0;
            Utils.clicked_pos = position;
            Log.e("share.clickepos",""+Utils.clicked_pos);
            Log.e("pos",""+position);
            go2MainActivity(String.valueOf(Utils.clicked_pos));
        }
    }
}
