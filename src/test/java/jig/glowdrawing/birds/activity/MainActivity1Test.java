/*
 * Robolectric tests of the drawing screen, driven as a user would: open reaches it through a tap
 * on the picture list, touch dispatches synthetic finger events to the window around the drawing's
 * centre, and render with lit read pixels back from views and bitmaps. MainActivity1 exposes its
 * views and state as static fields, and Utils and Linedraw hold static drawing state too, so
 * resetSharedState restores that state before each test.
 */
package jig.glowdrawing.birds.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.Utils;
import jig.glowdrawing.birds.view.Linedraw;
import jig.glowdrawing.birds.view.ObjPath;
import jig.glowdrawing.birds.view.PenView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    private MainActivity1 drawing;
    /**
     * Centre of ll_middle_container in window coordinates, the origin every touch offset is added
     * to.
     */
    private float centerX, centerY;

    @Before
    public void resetSharedState() {
        // Red, colour position 0 and width 6 are the stroke settings each test starts from; static
        // values outlive a test within one class loader, so a previous test may have changed any
        // of these.
        Utils.BG_COLOR = "#d50000";
        Utils.COLOR_POS = 0;
        Utils.strokeWidth = 6;
        Linedraw.undonepath_list.clear();
        MainActivity1.isfromCreation = false;
    }

    /** Opens the drawing screen on a picture as the picture list does. */
    private void open(int picture) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        idleFor(0);
        RecyclerView list = home.findViewById(R.id.recyclerViewHome);
        list.findViewHolderForAdapterPosition(picture).itemView.performClick();
        // Building from the intent the list started gives the drawing screen the same extras,
        // including the picture's image_id.
        drawing = Robolectric.buildActivity(MainActivity1.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idleFor(0);
        // Touches go to the decor view, which works in window coordinates, so the centre comes
        // from the container's window location: a container at (0, 120) sized 720 by 900 gives
        // (360, 570).
        int[] place = new int[2];
        MainActivity1.ll_middle_container.getLocationInWindow(place);
        centerX = place[0] + MainActivity1.ll_middle_container.getWidth() / 2f;
        centerY = place[1] + MainActivity1.ll_middle_container.getHeight() / 2f;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sends a touch to the window; each point is x, y relative to the drawing's centre. */
    private void touch(int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = centerX + points[i][0];
            coords[i].y = centerY + points[i][1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        drawing.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.length,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A one-finger stroke from left to right through the drawing's centre. */
    private void stroke() {
        // Down at -30, ten moves from -24 to 30 in 6 px steps, then up at 30: a 60 px horizontal
        // line.
        touch(MotionEvent.ACTION_DOWN, new float[]{-30, 0});
        for (int x = -24; x <= 30; x += 6) {
            touch(MotionEvent.ACTION_MOVE, new float[]{x, 0});
        }
        touch(MotionEvent.ACTION_UP, new float[]{30, 0});
    }

    private static Bitmap render(View view) {
        // The bitmap matches the view's own size and draw works in the view's coordinates, so the
        // parent's zoom does not scale what is rendered.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int lit(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only RGB is tested: fully transparent pixels and opaque black both count as
                // unlit.
                if ((bitmap.getPixel(x, y) & 0xffffff) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void nextStepsRevealEachPathWithThePenBakeItAndAfterTheLastZoomOutAndSave() {
        open(1);
        View next = MainActivity1.btn_next_step;
        // The first step runs with the container zoomed 3 times; 10 s of looper time lets the
        // step's delayed work run.
        next.performClick();
        idleFor(10000);
        assertEquals(3f, MainActivity1.ll_zoom_container.getScaleX(), 0);
        // The pen followed the first path to its end, and is hidden once the path is revealed.
        String[] end = ObjPath.getPathData("1").get(0).replaceAll(".*L", "").split(" ");
        assertEquals(Float.parseFloat(end[0]), MainActivity1.penView.getTranslationX(), 0.5);
        // The pen's translation is expected to be the end point with bm_offsetY taken off its y.
        assertEquals(Float.parseFloat(end[1]) - PenView.bm_offsetY, MainActivity1.penView.getTranslationY(), 0.5);
        assertEquals(View.GONE, MainActivity1.penView.getVisibility());
        assertEquals(1, Utils.pageIndex);
        int firstPath = lit(Utils.bitmap);
        assertTrue(firstPath > 0);
        // Revealed paths are drawn into Utils.bitmap, and the background shows that very bitmap,
        // not a copy.
        assertSame(Utils.bitmap, ((BitmapDrawable) MainActivity1.iv_background.getDrawable()).getBitmap());

        // ObjCount gives picture 1's second step a count of 2: one tap runs two paths.
        next.performClick();
        idleFor(20000);
        // One path from the first tap plus two from this one gives 3.
        assertEquals(3, Utils.pageIndex);
        assertTrue(lit(Utils.bitmap) > firstPath);

        // Taps until pageIndex reads -1, the finished state; the 30-tap cap keeps the loop bounded
        // if that never happens.
        for (int taps = 0; Utils.pageIndex != -1 && taps < 30; taps++) {
            next.performClick();
            idleFor(20000);
        }
        assertEquals(-1, Utils.pageIndex);
        assertEquals(1.7f, MainActivity1.ll_zoom_container.getScaleX(), 0.001);
        // A tap after the end saves and starts ViewImage with the file's path under "ImagePath".
        next.performClick();
        Intent viewer = shadowOf(drawing).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), viewer.getComponent().getClassName());
        // Nothing was drawn by hand: what the saved image shows are the baked guide paths.
        assertTrue(lit(BitmapFactory.decodeFile(viewer.getStringExtra("ImagePath"))) > 0);
    }

    @Test
    public void strokesGlowInTheChosenColourTheEraserClearsAndUndoRedoMoveThem() {
        open(1);
        // Green is set after opening, so the test shows the colour is read when the stroke is
        // drawn.
        Utils.BG_COLOR = "#00ff00";
        stroke();
        assertEquals(1, Linedraw.path_list.size());
        Bitmap painted = render(MainActivity1.paintView);
        int[] paint = new int[2];
        MainActivity1.paintView.getLocationInWindow(paint);
        float scale = MainActivity1.ll_zoom_container.getScaleX();
        // Window centre to paintView pixel: subtract the view's window origin and divide by the
        // zoom, since render draws unscaled; with origin 0, centre 360 and zoom 3 this is pixel
        // 120.
        int x = (int) ((centerX - paint[0]) / scale), y = (int) ((centerY - paint[1]) / scale);
        assertEquals(Color.WHITE, painted.getPixel(x, y));
        // 5 px below the line is the glow: partly drawn and green-dominant for #00ff00.
        int glow = painted.getPixel(x, y + 5);
        assertTrue(Color.alpha(glow) > 0 && Color.green(glow) > Color.red(glow) && Color.green(glow) > Color.blue(glow));

        drawing.findViewById(R.id.iv_menu_eraser).performClick();
        // An eraser stroke along the same line leaves the centre fully transparent.
        stroke();
        assertEquals(0, Color.alpha(render(MainActivity1.paintView).getPixel(x, y)));

        // Undo takes the eraser stroke off and the white comes back; redo puts it on again.
        MainActivity1.btn_undo.performClick();
        assertEquals(Color.WHITE, render(MainActivity1.paintView).getPixel(x, y));
        MainActivity1.btn_redo.performClick();
        assertEquals(0, Color.alpha(render(MainActivity1.paintView).getPixel(x, y)));

        // Two strokes exist, so the third undo finds none and shows a toast.
        MainActivity1.btn_undo.performClick();
        MainActivity1.btn_undo.performClick();
        MainActivity1.btn_undo.performClick();
        assertEquals("No stroke to make undo", ShadowToast.getTextOfLatestToast());
        // Likewise the third redo finds nothing, and both strokes are back in path_list.
        MainActivity1.btn_redo.performClick();
        MainActivity1.btn_redo.performClick();
        MainActivity1.btn_redo.performClick();
        assertEquals("No stroke to make redo", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Linedraw.path_list.size());
    }

    @Test
    public void aTapWithoutMovingLeavesADot() {
        open(1);
        touch(MotionEvent.ACTION_DOWN, new float[]{0, 0});
        touch(MotionEvent.ACTION_UP, new float[]{0, 0});
        int[] paint = new int[2];
        MainActivity1.paintView.getLocationInWindow(paint);
        float scale = MainActivity1.ll_zoom_container.getScaleX();
        // Same window-to-view conversion as the stroke test; a stroke of zero length must still
        // paint the centre pixel.
        assertEquals(Color.WHITE, render(MainActivity1.paintView).getPixel((int) ((centerX - paint[0]) / scale), (int) ((centerY - paint[1]) / scale)));
    }

    @Test
    public void menusSwitchPanelsAndTheSeekBarSetsAWidthOfAtLeastFour() {
        open(1);
        drawing.findViewById(R.id.iv_menu_stroke).performClick();
        assertEquals(View.VISIBLE, MainActivity1.ll_seekbar.getVisibility());
        assertEquals(View.GONE, MainActivity1.ll_color.getVisibility());
        SeekBar seekBar = drawing.findViewById(R.id.seekbar);
        TextView label = drawing.findViewById(R.id.pensize);
        // Rows are progress, label, width: progress 2 gives label 2 but width 4, and progress 0
        // gives label 1 and width 4, so the label has a floor of 1 and the width a floor of 4.
        int[][] progressLabelWidth = {{9, 9, 9}, {2, 2, 4}, {0, 1, 4}};
        for (int[] expected : progressLabelWidth) {
            seekBar.setProgress(expected[0]);
            assertEquals("Stroke : " + expected[1], label.getText().toString());
            assertEquals(expected[2], Utils.strokeWidth, 0);
        }

        // The eraser hides both panels; the pen brings the colour row back and turns the eraser
        // off.
        drawing.findViewById(R.id.iv_menu_eraser).performClick();
        assertTrue(Linedraw.is_Eraser);
        assertEquals(View.GONE, MainActivity1.ll_seekbar.getVisibility());
        assertEquals(View.GONE, MainActivity1.ll_color.getVisibility());

        drawing.findViewById(R.id.iv_menu_pen).performClick();
        assertFalse(Linedraw.is_Eraser);
        assertEquals(View.VISIBLE, MainActivity1.ll_color.getVisibility());
        assertEquals(View.GONE, MainActivity1.ll_seekbar.getVisibility());
    }

    @Test
    public void aColourRowSetsTheStrokeColourAndIsRingedAndThePickersOkSetsItsColour() {
        open(1);
        String[] colours = drawing.getResources().getStringArray(R.array.colors1);
        LinearLayout rows = MainActivity1.ll_view_colormenu;
        assertEquals(colours.length, rows.getChildCount());
        rows.getChildAt(3).performClick();
        assertEquals(colours[3], Utils.BG_COLOR);
        for (int i = 0; i < colours.length; i++) {
            // Only the tapped row, index 3, is expected to carry the bordered circle; every other
            // row keeps the plain one.
            int ring = i == 3 ? R.drawable.custom_border_circle : R.drawable.custom_circle;
            assertEquals(ring, shadowOf(rows.getChildAt(i).findViewById(R.id.iv_color_circle).getBackground()).getCreatedFromResId());
        }

        drawing.findViewById(R.id.btn_color_picker).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose color", shadowOf(picker).getTitle().toString());
        // AlertDialog buttons deliver their clicks through a message on the main looper, so idling
        // runs the picker's handler; OK is expected to set #0000ff.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertEquals("#0000ff", Utils.BG_COLOR);
    }

    @Test
    public void twoFingersScaleTheDrawingBetweenOneAndSixTimes() {
        open(1);
        View drawingArea = drawing.findViewById(R.id.ll_zoom_contain);
        touch(MotionEvent.ACTION_DOWN, new float[]{-10, 0});
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), new float[]{-10, 0}, new float[]{10, 0});
        // The first move hands the gesture from the stroke to the pinch, the next one sets its start.
        touch(MotionEvent.ACTION_MOVE, new float[]{-10, 0}, new float[]{10, 0});
        touch(MotionEvent.ACTION_MOVE, new float[]{-10, 0}, new float[]{10, 0});
        // The finger span grows from 20 px to 40 px, a ratio of 2.
        touch(MotionEvent.ACTION_MOVE, new float[]{-20, 0}, new float[]{20, 0});
        assertEquals(2f, drawingArea.getScaleX(), 0.001);
        assertEquals(2f, drawingArea.getScaleY(), 0.001);
        // A 400 px span gives a ratio of 10 or more, well past 6, so the scale is clamped at 6.
        touch(MotionEvent.ACTION_MOVE, new float[]{-200, 0}, new float[]{200, 0});
        assertEquals(6f, drawingArea.getScaleX(), 0);
        touch(MotionEvent.ACTION_MOVE, new float[]{-200, 0}, new float[]{200, 0});
        // A 2 px span gives a ratio far below 1, so the scale is clamped at 1.
        touch(MotionEvent.ACTION_MOVE, new float[]{-1, 0}, new float[]{1, 0});
        assertEquals(1f, drawingArea.getScaleX(), 0);
    }

    @Test
    public void saveWritesThePaintAreaMarksThePictureDoneAndOpensTheViewer() {
        open(0);
        stroke();
        MainActivity1.iv_save.performClick();
        Intent viewer = shadowOf(drawing).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), viewer.getComponent().getClassName());
        File saved = new File(viewer.getStringExtra("ImagePath"));
        // The image goes in a folder named after the app, at the top of external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), drawing.getString(R.string.app_name));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().matches("Bird_\\d+\\.png"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is as wide as view_container, and its centre pixel is the stroke's white
        // core.
        assertEquals(MainActivity1.view_container.getWidth(), image.getWidth());
        assertEquals(Color.WHITE, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        assertTrue(MainActivity1.isfromCreation);
        // clickpos0 = 0 and isFirst = true are what the picture list reads to show picture 0's
        // done marker.
        assertEquals(0, drawing.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("clickpos0", -1));
        assertTrue(drawing.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("isFirst", false));
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndStaysOnTheDrawing() throws Exception {
        open(0);
        stroke();
        // A plain file where the app's folder should be.
        File folder = new File(Environment.getExternalStorageDirectory(), drawing.getString(R.string.app_name));
        // The parent is made first so createNewFile can succeed; its true return also shows no
        // folder was there already.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        // With a file in the folder's place the image cannot be written, so the test expects a
        // toast, no viewer and no finish.
        MainActivity1.iv_save.performClick();
        assertNull(shadowOf(drawing).getNextStartedActivity());
        assertEquals("Unable To Save Image", ShadowToast.getTextOfLatestToast());
        assertFalse(drawing.isFinishing());
    }

    @Test
    public void backAsksFirstAndYesReturnsToThePictureList() {
        open(1);
        // Back only asks: the activity is not finishing until the dialog's positive button is
        // pressed.
        drawing.findViewById(R.id.iv_back).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure To Go Back Without Saving ?", shadowOf(dialog).getMessage().toString());
        assertFalse(drawing.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click arrives through the main looper, so idling runs it before
        // HomeActivity is looked for.
        idleFor(0);
        assertEquals(HomeActivity.class.getName(), shadowOf(drawing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(drawing.isFinishing());
    }
}
