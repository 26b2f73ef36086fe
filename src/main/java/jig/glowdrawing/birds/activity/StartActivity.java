package jig.glowdrawing.birds.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jig.glowdrawing.birds.R;

/**
 * Start screen that Splash, Home, ViewImage and MyCreation go back to. It opens the picture list,
 * the saved creations and the privacy policy; back closes it.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.btn_start).setOnClickListener(new Open(HomeActivity.class));
        findViewById(R.id.btn_creation).setOnClickListener(new Open(MyCreationActivity.class));
        findViewById(R.id.btn_privacy).setOnClickListener(new Open(PrivacyPolicyActivity.class));
    }

    class Open implements View.OnClickListener {
        final Class<? extends Activity> screen;

        Open(Class<? extends Activity> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(StartActivity.this, screen));
        }
    }
}
