/*
 * Drives the image viewer on one saved JPEG, each test building it afresh through open(): it
 * checks the shown bitmap, sharing through a chooser, a confirmed delete that empties the
 * creations grid, and where back leads as the static MainActivity1.isfromCreation flag varies.
 */
package jig.glowdrawing.birds.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.providers.media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import jig.glowdrawing.birds.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewImageTest {

    private File image;

    @Before
    public void saveAnImage() throws Exception {
        // Registered under the "media" authority before any screen queries it, which the delete
        // test relies on when it opens the creations list.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The flag is static and outlives a test, so it is reset here and a value set by one test
        // cannot leak into the next.
        MainActivity1.isfromCreation = false;
        image = MyCreationActivityTest.saveImage("GlowBirds", "Bird_7.jpeg", 1_000_000L);
    }

    private ViewImage open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImage.class).putExtra("ImagePath", image.getPath());
        return Robolectric.buildActivity(ViewImage.class, intent).setup().get();
    }

    private static String started(ViewImage viewer) {
        // Robolectric hands out each started intent once, so every call returns the next start not
        // yet read.
        return shadowOf(viewer).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheImageAndSharesItThroughAChooser() {
        ViewImage viewer = open();
        ImageView shown = viewer.findViewById(R.id.displayimage);
        assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        viewer.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenRemovesTheImageWhichLeavesTheCreationsList() throws Exception {
        ViewImage viewer = open();
        viewer.findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure To Delete ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the click posted, so the checks below see the finished
        // deletion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertEquals(MyCreationActivity.class.getName(), started(viewer));

        MyCreationActivity creations = MyCreationActivityTest.openCreations();
        assertNull(((GridView) creations.findViewById(R.id.Image_list)).getAdapter());
    }

    @Test
    public void backGoesToTheStartScreenRightAfterASaveElseToTheCreations() {
        // True stands for arriving right after a save: back should then lead to the start screen
        // and clear the flag.
        MainActivity1.isfromCreation = true;
        ViewImage viewer = open();
        viewer.findViewById(R.id.back).performClick();
        assertEquals(StartActivity.class.getName(), started(viewer));
        assertFalse(MainActivity1.isfromCreation);

        // This viewer starts with the flag already cleared, so the system back press leads to the
        // creations and finishes the viewer.
        viewer = open();
        viewer.onBackPressed();
        assertEquals(MyCreationActivity.class.getName(), started(viewer));
        assertTrue(viewer.isFinishing());
    }
}
