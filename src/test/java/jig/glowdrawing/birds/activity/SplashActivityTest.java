/*
 * Robolectric tests of the splash screen's two paths to StartActivity: with storage already
 * granted it moves on after a 3 s delay, and otherwise it asks for both storage permissions and
 * moves on only when both results are grants.
 */
package jig.glowdrawing.birds.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The two storage permissions, in the order passed to the callbacks below.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void grantedStorageOpensStartScreenAfterThreeSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        // At 2.9 s nothing has started yet; 200 ms more passes the 3 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void askedPermissionOpensStartScreenOnlyWhenBothAreAllowed() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Request code 201 is the one the callbacks below reply to.
        assertEquals(201, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // Drains anything setup started, so the null check below sees only what the callback
        // starts.
        shadowOf(splash).getNextStartedActivity();

        splash.onRequestPermissionsResult(201, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // One denial: even after 5 s of looper time only a toast appears and the splash stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Permission not granted...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // With both granted, StartActivity starts at once, without waiting out the 3 s.
        splash.onRequestPermissionsResult(201, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
