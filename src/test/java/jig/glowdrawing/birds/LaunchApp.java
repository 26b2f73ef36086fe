/*
 * Prints rather than asserts, so it reports which screen the app reaches instead of failing on it.
 * The launcher class comes from the package manager's launch intent, and the screen started after
 * the splash comes from the application's queue of started intents.
 */
package jig.glowdrawing.birds;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.providers.media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, the host here (mvn -B -q test -Dtest=LaunchApp): launches the
 * manifest's launcher activity, answers the storage permission request as a user tapping Allow
 * would, lets the splash's 3 s pass, and prints which screen is then in front.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a MediaStore provider under the "media" authority before any activity starts,
        // so media queries made during startup have a provider to reach.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("Launched: " + splash.getClass().getSimpleName());

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Allowed: " + String.join(", ", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // A fresh int array is all zeros and PERMISSION_GRANTED is 0, so every requested
            // permission reads as granted; the shadow grant above makes later permission checks
            // agree with it.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent started = null;
        // Drains the queue and keeps the last intent that names a component.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                started = next;
            }
        }
        // The started screen is built only when the splash is finishing; otherwise the splash
        // counts as still in front.
        Activity front = started == null || !splash.isFinishing() ? splash : Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        System.out.println("In front after 3 s: " + front.getClass().getSimpleName());
    }
}
