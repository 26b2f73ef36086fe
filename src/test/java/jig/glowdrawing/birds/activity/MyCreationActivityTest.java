/*
 * Robolectric tests of the saved-creations screen. Images are written straight into external
 * storage with chosen modification times, a MediaStore provider is registered so the screen's
 * media query has something to answer it, and openCreations waits for the loading dialog to close
 * before the grid and GlobalData.videoList are inspected.
 */
package jig.glowdrawing.birds.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.android.providers.media.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.GlobalData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    @Before
    public void registerMediaStore() {
        // Registered before each test, ahead of the activity's query.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Writes a small image as the drawing screen would, modified at the given time. */
    static File saveImage(String folder, String name, long modified) throws Exception {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 by 50 PNG; the tests only need a decodable file under the given name.
            Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time is what the tests vary to check newest-first order.
        file.setLastModified(modified);
        return file;
    }

    /** Opens the creations screen and waits until its "Loading..." dialog closes on the query's end. */
    static MyCreationActivity openCreations() throws Exception {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().visible().get();
        // Up to 500 rounds of 10 ms, about 5 s: sleeping gives work outside the main looper real
        // time, and idling then runs whatever it posted to the looper.
        for (int wait = 0; wait < 500 && ShadowDialog.getLatestDialog().isShowing(); wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the dialog is still up after the wait.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return creations;
    }

    @Test
    public void listsTheAppsSavedImagesNewestFirstAndATapOpensTheViewer() throws Exception {
        File older = saveImage("GlowBirds", "Bird_1.jpeg", 1_000_000L);
        File newer = saveImage("GlowBirds", "Bird_2.jpeg", 2_000_000L);
        // The newest file of all, but outside GlowBirds, so it is expected to be left out.
        saveImage("Pictures", "holiday.jpeg", 3_000_000L);

        MyCreationActivity creations = openCreations();
        GridView grid = creations.findViewById(R.id.Image_list);
        assertEquals(2, grid.getAdapter().getCount());
        // 2,000,000 ms is later than 1,000,000 ms, so Bird_2 comes first.
        assertEquals(newer.getPath(), GlobalData.videoList.get(0).videoPath);
        assertEquals(older.getPath(), GlobalData.videoList.get(1).videoPath);
        assertEquals("Bird_2.jpeg", GlobalData.videoList.get(0).videoName);

        // Position 1 is the older image, so the viewer should receive its path.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getAdapter().getItemId(1));
        Intent viewer = shadowOf(creations).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), viewer.getComponent().getClassName());
        assertEquals(older.getPath(), viewer.getStringExtra("ImagePath"));
    }

    @Test
    public void withNoSavedImagesTheGridStaysEmptyAndBackOpensTheStartScreen() throws Exception {
        saveImage("Pictures", "holiday.jpeg", 3_000_000L);
        MyCreationActivity creations = openCreations();
        // With nothing found the grid is expected to get no adapter at all, not an empty one.
        assertNull(((GridView) creations.findViewById(R.id.Image_list)).getAdapter());

        creations.findViewById(R.id.backbtn).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
        assertTrue(creations.isFinishing());
    }
}
