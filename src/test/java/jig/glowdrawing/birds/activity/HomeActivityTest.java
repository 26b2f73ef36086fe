/*
 * Robolectric tests of the picture list: its row count, the drawing screen a tapped row starts,
 * the back button, and the done marker each row takes from the "mypref" shared preferences.
 * openList builds a visible HomeActivity and runs pending main-looper work, so rows are laid out
 * before their view holders are looked up.
 */
package jig.glowdrawing.birds.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static RecyclerView openList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Without this, layout may not have run and findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(R.id.recyclerViewHome);
    }

    private static int marker(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_thumb).getVisibility();
    }

    @Test
    public void listsTwentyFivePicturesAndATapOpensTheDrawingOnIt() {
        RecyclerView list = openList();
        assertEquals(25, list.getAdapter().getItemCount());
        // A nonzero page index, so the later check for 0 shows that tapping a row resets it.
        Utils.pageIndex = 7;

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent drawing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), drawing.getComponent().getClassName());
        // The extra carries the row position as text: row 1 gives "1".
        assertEquals("1", drawing.getStringExtra("image_id"));
        assertEquals(0, Utils.pageIndex);

        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.iv_back).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void onlySavedPicturesShowTheDoneMarker() {
        // Only row 2 has a clickpos entry, so only its marker is expected to show.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putInt("clickpos2", 2).commit();
        RecyclerView list = openList();
        assertEquals(View.GONE, marker(list, 0));
        assertEquals(View.GONE, marker(list, 1));
        assertEquals(View.VISIBLE, marker(list, 2));

        // Row 0 is expected to show once clickpos0 holds 0 and isFirst is true, the same values a
        // save on picture 0 writes in MainActivity1Test.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putInt("clickpos0", 0).putBoolean("isFirst", true).commit();
        list = openList();
        assertEquals(View.VISIBLE, marker(list, 0));
        assertEquals(View.GONE, marker(list, 1));
    }
}
