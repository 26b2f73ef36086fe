/*
 * Robolectric test that the policy screen loads the bundled HTML asset into its WebView and that
 * the back arrow closes it.
 */
package jig.glowdrawing.birds.activity;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import jig.glowdrawing.birds.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void showsTheBundledPolicyAndTheBackArrowClosesIt() throws Exception {
        PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        WebView web = policy.findViewById(R.id.privacypolicyweb);
        assertEquals("file:///android_asset/html/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        // Reads the asset itself, as UTF-8, to check that the page exists and carries its title.
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open("html/privacypolicy.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Privacy Policy"));
        }

        policy.findViewById(R.id.imageViewBack).performClick();
        assertTrue(policy.isFinishing());
    }
}
