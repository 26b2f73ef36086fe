/*
 * Shows one saved image file whose path arrives as the "ImagePath" intent extra. It also loads a
 * banner ad and an interstitial ad, and offers buttons to go back, share the file, or delete it
 * after a YES/NO dialog. The back button, a finished delete and the system back key all end in
 * onBackPressed. That method reads the static flag MainActivity1.isfromCreation to choose the next
 * screen: StartActivity when the flag is set, which also clears it, and otherwise
 * MyCreationActivity followed by the interstitial if it has loaded.
 */
package jig.glowdrawing.birds.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import jig.glowdrawing.birds.R;

public class ViewImage extends Activity {
    ImageView back, share, delete,img;
    /**
     * File path read once in onCreate; the share and delete handlers both build their File from
     * it.
     */
    String path;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(bannerAdRequest);

        // The interstitial is requested here so it has the whole viewing time to load;
        // onBackPressed shows it only if it is ready by then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        back = (ImageView) findViewById(R.id.back);
        share = (ImageView) findViewById(R.id.share);
        delete = (ImageView) findViewById(R.id.delete);
        img = (ImageView) findViewById(R.id.displayimage);
        Intent i = getIntent();
        // getExtras() returns null when the intent carries no extras, so the launching intent has
        // to supply the "ImagePath" string.
        path= i.getExtras().getString("ImagePath");

        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // decodeFile returns null for a file it cannot decode, which leaves the view empty;
            // the catch covers only exceptions thrown while decoding.
            Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
            img.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Unable to Load Image", Toast.LENGTH_SHORT).show();
        }

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String appnameString = getResources().getString(R.string.app_name);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appnameString);
                // The image is shared as a file URI built from the stored path, typed image/png,
                // with the app name as subject, through a chooser.
                Uri screenshotUri = Uri.fromFile(new File(path));

                sharingIntent.setType("image/png");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sharingIntent, "Share Image"));

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewImage.this, R.style.AppDialogTheme);
                alertDialog.setMessage("Are You Sure To Delete ?");

                alertDialog.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    File fdelete = new File(path);
                                    // File.delete() signals failure by returning false instead of
                                    // throwing, hence the toast here; the media scan and the
                                    // return to the previous screen run either way.
                                    if (!fdelete.delete()) {
                                        Toast.makeText(getApplicationContext(), "Unable To delete Image", Toast.LENGTH_SHORT).show();
                                    }
                                    File file = new File(path);
                                    // Both the scanFile call and the
                                    // ACTION_MEDIA_SCANNER_SCAN_FILE broadcast ask the media store
                                    // to rescan the path, so a deleted file drops out of media
                                    // listings.
                                    MediaScannerConnection.scanFile(getApplicationContext(),
                                            new String[]{file.getAbsolutePath()}, null,
                                            null);
                                    getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(), "Unable To delete Image", Toast.LENGTH_SHORT).show();
                                }
                                onBackPressed();
                            }

                        });

                alertDialog.setNegativeButton("NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the flag is set, this viewer returns to StartActivity and resets the flag, so a
        // later exit takes the else branch unless something sets it again.
        if (MainActivity1.isfromCreation) {
            Log.e("inStart","yes");
            Intent i = new Intent(ViewImage.this, StartActivity.class);
            // NEW_TASK with CLEAR_TASK replaces the whole current task, so the target becomes its
            // root and back from there does not lead here.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            MainActivity1.isfromCreation = false;
            finish();
        } else {
            Log.e("inCreation","yes");
            Intent i = new Intent(ViewImage.this, MyCreationActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

            // The ad is shown only if loading has finished; one still loading or one that failed
            // is skipped without waiting.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            finish();
        }
    }
}
