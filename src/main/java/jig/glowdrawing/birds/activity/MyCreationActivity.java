/*
 * Lists the app's saved images in a grid with a banner ad, keeping the screen on. onCreate starts
 * loadCursordata, which runs getVideoList to fill GlobalData.videoList from MediaStore and
 * attaches a VideoGridAdapter only when at least one row was found. A tap opens ViewImage with the
 * path stored at that grid position, so the grid and the list must share order. onResume asks the
 * system to rescan the app's storage folder.
 */
package jig.glowdrawing.birds.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import jig.glowdrawing.birds.Adapter.VideoData;
import jig.glowdrawing.birds.Adapter.VideoGridAdapter;
import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.GlobalData;

public class MyCreationActivity extends Activity {
	ImageView creation_back;
	public static GridView gvMyVideo;
	Context ctx;

	int count;
	public static ArrayList<String> pathList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycreation);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		creation_back = (ImageView) findViewById(R.id.backbtn);
		gvMyVideo = (GridView) findViewById(R.id.Image_list);
		gvMyVideo.setOnItemClickListener(ongriditemclick);

		ctx = this;

		creation_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// The grid has no adapter until this task finishes with a non-empty result.
		new loadCursordata().execute();
	}

	AdapterView.OnItemClickListener ongriditemclick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Opens ViewImage on this entry of GlobalData.videoList, then closes this screen.
			callVideo(position);
			finish();
		}
	};

	class loadCursordata extends AsyncTask<Void, Void, Boolean> {

		Cursor ecursor = null;
		ProgressDialog pd = null;

		@Override
		protected void onPreExecute() {
			// Uses ctx, which is set above before this task is started.
			pd = new ProgressDialog(ctx);
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(true);
			pd.show();
			
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			return getVideoList();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The dialog is dismissed only if it is still showing.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			// On false (no matching rows) the grid is left without an adapter and stays empty.
			if(result){
				adapter=new VideoGridAdapter(MyCreationActivity.this);
				gvMyVideo.setAdapter(adapter);
			}
		}

	}
	

	VideoGridAdapter adapter;

	public void callVideo(int position){
		Intent intent = new Intent(this,ViewImage.class);
		// position indexes GlobalData.videoList directly, so it must be below the list's current
		// size.
		intent.putExtra("ImagePath", GlobalData.videoList.get(position).videoPath);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("Resumed", "yes");
		
		try {
			Log.e("try", "yes");
		   // Broadcasts a mounted event for the app's folder under external storage, named by
		   // app_name. If this throws, the catch below sends a scan-file request for the same
		   // folder, and any failure there is ignored.
		   sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
				        Uri.parse("file://" + Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name))));
		} catch (Exception e1) {
			 Log.e("catch", "yes");
			File f = new File(Environment.getExternalStorageDirectory()+"/"+getResources().getString(R.string.app_name));
			try {
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(f);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
			} catch (Exception e) {

			}
		}

	}
	

	private boolean getVideoList()
	{
		Cursor cursor;
		int columnIndex, i, idIndex;
		boolean result=false;
		
		// The list is static and shared, so it is emptied first to avoid duplicating rows on each
		// load.
		if(GlobalData.videoList.size()>0)
			GlobalData.videoList.clear();
		
	
		Uri MEDIA_EXTERNAL_CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		
		String[] proj = {
				   MediaStore.MediaColumns.DATA, 
				   MediaStore.MediaColumns._ID,
				   MediaStore.MediaColumns.DISPLAY_NAME, 
				   MediaStore.Images.Media.DATA
		};
		
		// Matches every image whose file path contains app_name anywhere, newest first.
		// Audio.Media._ID is the same "_id" column, so the sort is by image id, descending.
		cursor = managedQuery( MEDIA_EXTERNAL_CONTENT_URI,proj, MediaStore.MediaColumns.DATA +" like ? ",new String[]{"%" +getResources().getString(R.string.app_name)+"%"}, MediaStore.Audio.Media._ID + " DESC");	
			
		
		count=cursor.getCount();
		Log.e("count in", ""+count);
		// Returns true only when at least one row matched; zero rows leave the list empty and
		// return false.
		if(count>0)
		{
			result=true;
			
			idIndex= cursor.getColumnIndex  (MediaStore.Video.Media._ID);
			cursor.moveToFirst ();
			// The cursor is moved to the first row before the loop and advanced once per pass, so
			// exactly count rows are read in query order.
			for(i=0;i<count;i++)
			{
				VideoData vdata=new VideoData();
				vdata.videoId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
				
	          	columnIndex = cursor.getColumnIndex( MediaStore.MediaColumns.DISPLAY_NAME);
	            vdata.videoName = cursor.getString(columnIndex);
	           
	            columnIndex = cursor.getColumnIndex( MediaStore.MediaColumns.DATA);
	            vdata.videoPath = cursor.getString(columnIndex);
	            
	            // Holds the same DATA path as videoPath.
	            vdata.thvideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
	            
				GlobalData.videoList.add(vdata);
				Log.e("array size", ""+GlobalData.videoList.size());
	            cursor.moveToNext ();
			}

			
		}
		return result;
		
	}

	@Override
	public void	onBackPressed()
	{
		// Uses the clearing flags to go to StartActivity, then closes this screen.
		Intent in = new Intent(getApplicationContext(), StartActivity.class);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(in);
		finish();
	}

}
