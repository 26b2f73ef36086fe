/*
 * Shows a banner ad and loads the bundled privacypolicy.html from the app's assets folder into a
 * WebView with JavaScript enabled. The back image calls onBackPressed, which is not overridden
 * here, so it takes the default Activity behavior.
 */
package jig.glowdrawing.birds.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jig.glowdrawing.birds.R;

public class PrivacyPolicyActivity extends Activity {

	WebView wbPrivacyPolicy;
	ImageView imageViewBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);

		wbPrivacyPolicy = (WebView) findViewById(R.id.privacypolicyweb);
		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);

		wbPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
		wbPrivacyPolicy.loadUrl("file:///android_asset/html/privacypolicy.html");



		imageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

	}

}
