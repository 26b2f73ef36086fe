/*
 * Splash screen that starts loading an interstitial ad and checks storage permissions. If the
 * check passes, StartActivity is opened after 3 seconds and the ad is shown if it has loaded by
 * then. Otherwise the system permission dialog is shown; granting both permissions opens
 * StartActivity at once, without the delay or the ad, and refusing shows a toast and stays here.
 */
package jig.glowdrawing.birds.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import jig.glowdrawing.birds.R;

public class SplashActivity extends Activity {

    InterstitialAd mInterstitialAd;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_mainsplash_screen);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // The delayed start is posted only when the check passes; on a fresh permission request
        // the flow continues in onRequestPermissionsResult.
        if (checkWritePermission()) {
            Log.e("check1","yes");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Back during the delay has already closed the splash: the app stays closed.
                    if (isFinishing()) return;
                    Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                    startActivity(intent);
                    // The ad is shown only if it has loaded within the 3-second delay, and
                    // otherwise it is skipped.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    finish();
                }
            }, 3000);
            Log.e("check2","yes");
        }
    }

    public boolean checkWritePermission() {

        boolean result1 = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A request is made only when both permissions are missing; if either one is granted
            // the check returns true and no dialog appears.
            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                result1 = false;
            } else result1 = true;
        } else {
            result1 = true;
        }
        return result1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                    Intent newIntent = new Intent(this, StartActivity.class);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(newIntent);
                } else {
                    // On refusal the splash stays open with no delayed start, so the user must
                    // back out or restart.
                    Toast.makeText(this, "Permission not granted...", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here also cancels the delayed start, through the isFinishing check in the
        // posted runnable.
        finish();
    }
}
