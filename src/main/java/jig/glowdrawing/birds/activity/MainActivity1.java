/*
 * Runs a guided drawing screen where a picture is traced step by step on stacked canvas layers
 * inside a zoomable container, then saved as a PNG. onCreate loads an interstitial ad, then calls
 * findView, dimenCalc and InitViewAction in that order; each later call relies on views and counts
 * set by the earlier one. State is shared through static fields here and on Utils, Linedraw and
 * PathView, notably Utils.pageIndex, Utils.count, Utils.step_counts and PathView.is_last. The
 * next-step button either zooms in and starts the next guide step or, once the last step is
 * reached, zooms out and then saves. Saving captures the paint layout, writes it to external
 * storage, registers it with the media scanner and opens ViewImage.
 */
package jig.glowdrawing.birds.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import jig.glowdrawing.birds.R;
import jig.glowdrawing.birds.Share.GlobalData;
import jig.glowdrawing.birds.Share.Utils;
import jig.glowdrawing.birds.view.Linedraw;
import jig.glowdrawing.birds.view.ObjCount;
import jig.glowdrawing.birds.view.PathView;
import jig.glowdrawing.birds.view.PathView_bottom;
import jig.glowdrawing.birds.view.PenView;
import jig.glowdrawing.birds.view.ScaleChildFrameLayout;

/**
 * Implements View.OnClickListener so that one onClick switch handles every toolbar and menu button
 * registered in findView.
 */
public class MainActivity1 extends Activity implements View.OnClickListener {

    /**
     * These views are public static so other classes in the program can reach the live canvas
     * layers without holding this activity.
     */
    public static PathView top_layer_pathview;
    public static Linedraw paintView;
    public static PenView penView;
    public static ImageView iv_full_img;
    public static LinearLayout ll_view_colormenu, ll_color, ll_seekbar;
    private ImageView iv_menu_pen, iv_menu_eraser, iv_menu_stroke;
    public static View view_container;
    public static LinearLayout ll_list_container, ll_bottom_container_child, ll_middle_container;
    public static ScaleChildFrameLayout ll_zoom_container;
    public static ImageView btn_undo, btn_redo;
    public static ImageView iv_save, iv_back;
    AnimatorSet animSetXY;
    ObjectAnimator animX, animY;
    public static Button btn_next_step;
    /**
     * Only assigned false in the code shown; savecount skips its whole capture whenever it is
     * true.
     */
    private Boolean is_from_reset = false;
    private RelativeLayout rll_paint;
    public static PathView_bottom bottom_layer_pathview;
    public static ImageView iv_background, iv_previous_paint;
    /**
     * Hex colour strings from R.array.colors1; a row's index in this array is also its index in
     * ll_view_colormenu and the value kept in Utils.COLOR_POS.
     */
    private String[] color_array;
    private ImageView iv_opacity;
    /**
     * Screen size in pixels, filled in dimenCalc and read later by the Scale layout listener to
     * get the screen centre.
     */
    private Point size;
    File file;
    public static Context appContext;
    public static boolean isfromCreation = false;
    private String image_id;
    TextView pensize;
    SeekBar seekBar;
    ImageView btn_color_picker;
    InterstitialAd mInterstitialAd;
    /**
     * Name of the private SharedPreferences file that savecount writes its click flags to.
     */
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    String applicationName;
    /**
     * Number of guide steps for the current image, taken from Utils.step_counts in findView;
     * InitViewAction and clickEvent compare page indices against it.
     */
    int steps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad is requested here so that it has a chance to be loaded by the time the user
        // saves; onClick only shows it if isLoaded is true.
        mInterstitialAd.loadAd(adRequest);

        applicationName = getResources().getString(R.string.app_name);
        Log.e("AppName", applicationName);
        // Reset first; InitViewAction then sets the real start page from Utils.count.
        Utils.pageIndex = 0;
        appContext = this;
        // Order matters: findView creates view_container and reads step counts, dimenCalc sizes
        // the views it found, and InitViewAction uses steps and color_array filled by findView.
        findView();
        dimenCalc();
        InitViewAction();
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

    }

    private void findView() {
        btn_next_step = (Button) findViewById(R.id.btn_next_step);
        ll_zoom_container = (ScaleChildFrameLayout) findViewById(R.id.ll_zoom_container);
        iv_menu_eraser = (ImageView) findViewById(R.id.iv_menu_eraser);
        iv_menu_stroke = (ImageView) findViewById(R.id.iv_menu_stroke);
        ll_view_colormenu = (LinearLayout) findViewById(R.id.ll_view_colormenu);
        ll_color = (LinearLayout) findViewById(R.id.ll_color);
        ll_seekbar = (LinearLayout) findViewById(R.id.ll_seekbar);
        iv_menu_pen = (ImageView) findViewById(R.id.iv_menu_pen);
        ll_list_container = (LinearLayout) findViewById(R.id.ll_list_container);
        ll_bottom_container_child = (LinearLayout) findViewById(R.id.ll_bottom_container_child);
        ll_middle_container = (LinearLayout) findViewById(R.id.ll_middle_container);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        btn_redo = (ImageView) findViewById(R.id.btn_redo);
        btn_undo = (ImageView) findViewById(R.id.btn_undo);
        pensize=(TextView)findViewById(R.id.pensize);
        seekBar=(SeekBar)findViewById(R.id.seekbar);

        // Range is 0..20 and starts at 6; because the listener is attached after this call, this
        // initial value does not go through the mapping below.
        seekBar.setMax(20);
        seekBar.setProgress(6);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2)
            {
                pensize.setText("Stroke : "+progress);
                if(progress<1){
                    // Calling setProgress here fires onProgressChanged again with 1, which lands
                    // in the next branch and also yields 4.
                    seekBar.setProgress(1);
                    Utils.strokeWidth=4;
                    }
                else if (progress<4){
                    Utils.strokeWidth=4;
                }
                else {
                    Utils.strokeWidth=progress;
                }
            }
        });

        iv_save.setEnabled(true);
        // The drawing layers live in a separately inflated layout, added to the zoom container and
        // centred so that scaling happens around the middle of the picture.
        view_container = getLayoutInflater().inflate(R.layout.draw_view_xml, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        ll_zoom_container.addView(view_container);
        view_container.setLayoutParams(params);
        top_layer_pathview = (PathView) view_container.findViewById(R.id.top_layer_pathview);
        bottom_layer_pathview = (PathView_bottom) view_container.findViewById(R.id.bottom_layer_pathview);
        paintView = (Linedraw) view_container.findViewById(R.id.paintView);
        penView = (PenView) view_container.findViewById(R.id.penView);
        iv_background = (ImageView) view_container.findViewById(R.id.iv_background);
        iv_opacity = (ImageView) view_container.findViewById(R.id.iv_opacity);
        iv_previous_paint = (ImageView) view_container.findViewById(R.id.iv_previous_paint);
        rll_paint = (RelativeLayout) view_container.findViewById(R.id.rll_paint);
        iv_full_img = (ImageView) view_container.findViewById(R.id.iv_full_img);
        btn_color_picker=(ImageView)findViewById(R.id.btn_color_picker);
        btn_color_picker.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        iv_menu_pen.setOnClickListener(this);
        iv_menu_eraser.setOnClickListener(this);
        iv_menu_stroke.setOnClickListener(this);
        btn_undo.setOnClickListener(this);
        btn_redo.setOnClickListener(this);
        iv_save.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        Linedraw.is_Eraser = false;
        // Utils.opacity is a percentage turned into the inverse alpha of the overlay, e.g. opacity
        // 30 gives alpha 0.7.
        iv_opacity.setAlpha(1.0f - (float) Utils.opacity / 100);
        // image_id selects which picture's step data ObjCount.getStepCount returns, and is later
        // passed to top_layer_pathview.initAction.
        image_id = getIntent().getStringExtra("image_id");
        color_array = getApplicationContext().getResources().getStringArray(R.array.colors1);
        top_layer_pathview.init();
        Utils.step_counts.clear();
        // Replaces the shared list with this image's per-step counts; its size becomes steps, and
        // clickEvent indexes it by Utils.pageIndex.
        Utils.step_counts = ObjCount.getStepCount(image_id);
        Utils.prevBitmap = null;
        Log.e("stepCountttt",""+Utils.step_counts.size());
        steps=Utils.step_counts.size();
        // A blank 320x400 bitmap, matching the layer size set in dimenCalc, so the block below
        // always runs in the code shown.
        Utils.prevBitmap  = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
        Log.e("Share.Countttt",""+Utils.count);
        // Clears strokes left over from a previous drawing so that undo and save start from an
        // empty canvas.
        Linedraw.path_list.clear();
       if (Utils.prevBitmap!=null){
           iv_full_img.setVisibility(View.GONE);
           Log.e("bitmap not null","bitmap not null");
           int i=0;
           if(i==0){
               btn_next_step.setBackgroundDrawable(getResources().getDrawable(R.drawable.start_btn));
               i++;
           }else {
               btn_next_step.setBackgroundDrawable(getResources().getDrawable(R.drawable.next_btn));
           }
            paintView.setVisibility(View.VISIBLE);
            paintView.refresh();
            paintView.setEnabled(true);
            btn_undo.setEnabled(true);
            // Redo is only enabled when Linedraw still holds undone paths.
            if (Linedraw.undonepath_list.size() > 0) {
                btn_redo.setEnabled(true);
                btn_redo.setBackgroundDrawable(getResources().getDrawable(R.drawable.redo_btn));
            } else {
                btn_redo.setEnabled(false);
                btn_redo.setBackgroundDrawable(getResources().getDrawable(R.drawable.redo_btn));
            }
            btn_undo.setBackgroundDrawable(getResources().getDrawable(R.drawable.undo_btn));
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void dimenCalc() {
        // Reads the screen size once; the Scale listener later uses it to compute the screen
        // centre.
        Display display = getWindowManager().getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        // Fixed pixel sizes: a 400x425 container holding 320x400 drawing layers and a slightly
        // wider 350x400 pen layer, all centred in their parent.
        view_container.getLayoutParams().height = 425;
        view_container.getLayoutParams().width = 400;
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(320, 400);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(350, 400);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        top_layer_pathview.setLayoutParams(params2);
        bottom_layer_pathview.setLayoutParams(params2);
        iv_background.setLayoutParams(params2);
        penView.setLayoutParams(params3);
        ViewTreeObserver vto = ll_zoom_container.getViewTreeObserver();
        // The listener is never removed, so the Utils centre and offset values are recomputed on
        // every layout pass.
        vto.addOnGlobalLayoutListener(new Scale());
        // Starts zoomed in at 2x; clickEvent later animates this same scale to 3x for a step or to
        // 1.7x for the finished view.
        ll_zoom_container.setScaleX(2f);
        ll_zoom_container.setScaleY(2f);
    }

    private void InitViewAction() {
        // Decides the start page. With steps 5 and Utils.count 5, pageIndex becomes -1 and the
        // next button saves; with Utils.count 2, drawing resumes at page 2.
        int m=steps;
        Log.e("m",""+m);
        Utils.prevPath.clear();
        Log.e("share count", Utils.count + "///" + m);
        if (Utils.count == m) {
            Utils.pageIndex = -1;
            PathView.is_last = true;
        } else {
            Utils.pageIndex = Utils.count;
            PathView.is_last = false;
        }
       // Builds one tappable colour circle per entry of color_array and adds them to
       // ll_view_colormenu in array order.
       for (int i = 0; i < color_array.length; i++) {
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.background_color_row, null);
            // Any exception while styling a circle is caught and ignored, so the row is still
            // added and still gets its click listener.
            try {
                final ImageView img_back = (ImageView) v.findViewById(R.id.iv_color_circle);
                img_back.setBackgroundColor(Color.parseColor(color_array[i]));
                // Setting the resource replaces the colour just set; the GradientDrawable setColor
                // call below is what actually tints the circle.
                img_back.setBackgroundResource(R.drawable.custom_circle);
                // The row matching the stored Utils.COLOR_POS gets the bordered circle to mark it
                // as selected.
                if (Utils.COLOR_POS == i) {
                    img_back.setBackgroundColor(Color.parseColor(color_array[i]));
                    img_back.setBackgroundResource(R.drawable.custom_border_circle);
                    Log.e("color selectes","color selected");
                }
                ((GradientDrawable) img_back.getBackground().getCurrent()).setColor(Color.parseColor(color_array[i]));
            } catch (Exception e) {
            }
            // The loop index is copied into a final local so that the anonymous listener can
            // capture it.
            final int finalI = i;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the picked colour, then restyles every row so only the tapped one
                    // shows the border; child index i is used as an index into color_array, so the
                    // menu must hold exactly these rows in order.
                    Utils.BG_COLOR = color_array[finalI];
                    Utils.COLOR_POS = finalI;
                    for (int i = 0; i < ll_view_colormenu.getChildCount(); i++) {
                        ImageView iv_circle = (ImageView) ll_view_colormenu.getChildAt(i).findViewById(R.id.iv_color_circle);
                        if (i == finalI) {
                            iv_circle.setBackgroundColor(Color.parseColor(color_array[i]));
                            iv_circle.setBackgroundResource(R.drawable.custom_border_circle);
                        } else {
                            iv_circle.setBackgroundColor(Color.parseColor(color_array[i]));
                            iv_circle.setBackgroundResource(R.drawable.custom_circle);
                        }
                        ((GradientDrawable) iv_circle.getBackground().getCurrent()).setColor(Color.parseColor(color_array[i]));
                    }
                }
            });
            ll_view_colormenu.addView(v);
        }
    }

    /**
     * Records the clicked item in preferences and captures the paint layout into
     * Utils.resultant_bitmap, which saveImage1 then writes; must run before saveImage1.
     */
    private void savecount(){
        if (!is_from_reset) {
            Log.e("prev path list","size"+Linedraw.path_list.size());
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // The key and value both come from Utils.clicked_pos, e.g. clicked_pos 3 stores
            // "clickpos3" = 3; position 0 also sets isFirst.
            editor.putInt("clickpos"+Utils.clicked_pos,Utils.clicked_pos);
            editor.commit();
            if (Utils.clicked_pos==0){
                editor.putBoolean("isFirst",true);
                editor.commit();
            }
            ArrayList<Object> temp_path_list = new ArrayList<>();
            temp_path_list.addAll(Linedraw.path_list);
            // getScreenShot renders rll_paint, so the saved image holds the layers inside that
            // layout as they look at this moment.
            Utils.resultant_bitmap = getScreenShot(rll_paint);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Utils.resultant_bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, bos);
            if (Utils.bitmap != null) {
                ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
                Utils.bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, bos1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_save:
                // savecount must come first because it sets Utils.resultant_bitmap, which
                // saveImage1 writes to disk.
                savecount();
                if (!saveImage1()) {
                    Toast.makeText(this, "Unable To Save Image", Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent nv = new Intent(this.getApplicationContext(), ViewImage.class);
                // CLEAR_TOP with NEW_TASK plus the finish below means this drawing screen is not
                // kept behind the viewer.
                nv.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The viewer opens only once saveImage1 has written the file.
                nv.putExtra("ImagePath", file.getAbsolutePath());
                startActivity(nv);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // Set before finish so that other screens can tell that a new creation was just
                // saved.
                isfromCreation = true;
                finish();
                break;
            case R.id.btn_undo:
                paintView.undo();
                break;
            case R.id.btn_redo:
                paintView.redo();
                break;
            case R.id.btn_next_step:
                // Utils.pageIndex -1 means all steps are done (set by InitViewAction or by the
                // zoom-out listener), so the button acts as save; any other value moves to the
                // next step.
                is_from_reset = false;
                Log.e("pageIndex",""+Utils.pageIndex);
                if (Utils.pageIndex == -1) {
                    paintView.setEnabled(true);
                    iv_save.performClick();
                } else {
                    clickEvent();
                }
                break;
            case R.id.iv_menu_pen:
                iv_menu_pen.setImageResource(R.drawable.press_pen);
                iv_menu_eraser.setImageResource(R.drawable.unpress_eraser);
                iv_menu_stroke.setImageResource(R.drawable.unpress_brush_size);
                // Each tool button marks itself pressed, clears the other two icons and shows only
                // its own panel: pen shows the colour rows, eraser switches Linedraw to erase mode
                // and hides both panels, stroke shows the size slider.
                Linedraw.is_Eraser = false;
                ll_view_colormenu.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
                ll_seekbar.setVisibility(View.GONE);
                break;
            case R.id.iv_menu_eraser:
                iv_menu_pen.setImageResource(R.drawable.unpress_pen);
                iv_menu_eraser.setImageResource(R.drawable.press_eraser);
                iv_menu_stroke.setImageResource(R.drawable.unpress_brush_size);
                Linedraw.is_Eraser = true;
                Linedraw.setEraseMode();
                ll_view_colormenu.setVisibility(View.GONE);
                ll_color.setVisibility(View.GONE);
                ll_seekbar.setVisibility(View.GONE);
                break;
            case R.id.iv_menu_stroke:
                iv_menu_pen.setImageResource(R.drawable.unpress_pen);
                iv_menu_eraser.setImageResource(R.drawable.unpress_eraser);
                iv_menu_stroke.setImageResource(R.drawable.press_brush_size);
                Linedraw.is_Eraser = false;
                ll_view_colormenu.setVisibility(View.GONE);
                ll_color.setVisibility(View.GONE);
                ll_seekbar.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_color_picker:
                ColorPicker();
                break;
        }
    }

    /**
     * Opens a colour wheel dialog; only the positive button changes state, and the live-selection
     * and cancel callbacks do nothing.
     */
    private void ColorPicker() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(Color.BLUE)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })

                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor,
                                        Integer[] allColors) {
                        // Rebuilds the colour as #rrggbb, dropping alpha; e.g. red 255, green 128,
                        // blue 0 gives "#ff8000", stored as Utils.BG_COLOR in the same string form
                        // as the palette entries.
                        int r = Color.red(selectedColor);
                        int b = Color.blue(selectedColor);
                        int g = Color.green(selectedColor);
                        String hexColor=String.format("#%02x%02x%02x", r, g, b);
                        Utils.BG_COLOR=hexColor;
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Writes Utils.resultant_bitmap as a PNG under a folder named after the app on external
     * storage and returns false if any step throws, which makes onClick show a toast and stay on
     * this screen.
     */
    private boolean saveImage1() {
        String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + getResources().getString(R.string.app_name);
        File f = new File(IMAGE_PATH);
        if (!f.exists()) {
            f.mkdir();
        }
        // Each save gets a new name from the current time in milliseconds, so the delete below
        // only matters if that exact name already exists.
        String path = getOutPutPath();
        file = new File(path);
        Log.e("File Path", "" + file.toString());
        if (file.exists()) {
            file.delete();
        }
        try {
            Log.e("try", "yes");
            // The bitmap and its file Uri are also published on GlobalData for other screens to
            // read.
            GlobalData.bitmapPhoto = Utils.resultant_bitmap;
            GlobalData.editedImageUri = Uri.parse("file://" + file.getPath());
            FileOutputStream fos = new FileOutputStream(file);
            GlobalData.bitmapPhoto.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Both the MediaScannerConnection call and the broadcast in refreshGallery tell the
            // media store about the new file so that it shows up in gallery apps.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            refreshGallery(file);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getOutPutPath() {
        // Builds <external storage>/<app name>/Bird_<millis>.png, using applicationName from
        // onCreate, the same folder saveImage1 creates from R.string.app_name.
        return Environment.getExternalStorageDirectory() + "/" + applicationName + "/Bird_" + System.currentTimeMillis() + ".png";
    }

    private void refreshGallery(File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Moves the guide forward one step. If PathView.is_last is set, it zooms out to 1.7x and the
     * Animate listener switches to save mode. Otherwise it updates is_last, then either saves
     * (pageIndex equals steps) or zooms to 3x and starts the next traced path.
     */
    public void clickEvent() {
        int m = 0;
        try {
            m = steps;
            Log.e("clickm",""+m);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("saaaa", m + "///" + Utils.pageIndex);
        // The last-step branch swaps the button to the save image, resets every translation so the
        // whole picture is centred, then animates the container to 1.7x over one second.
        if (PathView.is_last) {
            btn_next_step.setBackgroundDrawable(getResources().getDrawable(R.drawable.save_btn));
            ll_zoom_container.clearAnimation();
            paintView.setTranslationX(0);
            view_container.setTranslationX(0);
            view_container.setTranslationY(0);
            view_container.invalidate();
            Log.e("last path", "last path");
            animX = ObjectAnimator.ofFloat(ll_zoom_container, "scaleX", 1.7f);
            animY = ObjectAnimator.ofFloat(ll_zoom_container, "scaleY", 1.7f);
            animSetXY = new AnimatorSet();
            animSetXY.playTogether(animX, animY);
            animSetXY.setDuration(1000);
            animSetXY.start();
            animSetXY.addListener(new Animate());
        } else {
            // With steps 5, pageIndex 4 marks the coming step as the last, so the next press takes
            // the zoom-out branch above.
            if (m - 1 == Utils.pageIndex) {
                Log.e("clickIF", "yes");
                PathView.is_last = true;
            } else {
                Log.e("clickELSE", "yes");
                PathView.is_last = false;
            }
            if (m == Utils.pageIndex) {
                Log.e("m == pageIndex", "" + m);
                paintView.setEnabled(true);
                iv_save.performClick();
            } else {
                Utils.pathdata.clear();
                Log.e("share.stepcount", "" + Utils.step_counts.size());
                // Reads this step's count; a zero leaves Utils.cnt at its earlier value instead of
                // overwriting it.
                int l = Utils.step_counts.get(Utils.pageIndex);
                if (l != 0) {
                    Utils.cnt = l;
                }
                // Input is blocked while the zoom runs and stays blocked until top_layer_pathview
                // finishes the step in code outside this class.
                btn_next_step.setEnabled(false);
                paintView.setEnabled(false);
                top_layer_pathview.setVisibility(View.GONE);
                animX = ObjectAnimator.ofFloat(ll_zoom_container, "scaleX", 3f);
                animY = ObjectAnimator.ofFloat(ll_zoom_container, "scaleY", 3f);
                animSetXY = new AnimatorSet();
                animSetXY.playTogether(animX, animY);
                animSetXY.setDuration(1000);
                // If the container is already at 3x, the animation takes 1 ms, so the step starts
                // almost at once without a visible one-second pause.
                if (ll_zoom_container.getScaleX() == 3.0) {
                    animSetXY.setDuration(1);
                }
                animSetXY.start();
                animSetXY.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Log.e("enddd", "enddd" + Utils.cnt);
                        top_layer_pathview.setVisibility(View.VISIBLE);
                        // Posting to the container defers initAction to after the current frame,
                        // when the top layer has been made visible again.
                        ll_zoom_container.post(new AnimateEnd());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    class AnimateEnd implements Runnable {
                        @Override
                        public void run() {
                            Log.e("enddd11", "enddd11");
                            iv_save.setEnabled(false);
                            iv_back.setEnabled(false);
                            btn_undo.setEnabled(false);
                            btn_redo.setEnabled(false);
                            // Disables save, back, undo and redo, then hands control to
                            // top_layer_pathview to draw this step for the current image.
                            top_layer_pathview.initAction(image_id);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs after the final zoom-out: it re-enables drawing and sets pageIndex to -1, so the next
     * press of the next-step button saves instead of advancing.
     */
    class Animate implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            Log.e("dataaaaaa", GlobalData.screenWidth + "///" + Utils.view_width);
            paintView.setEnabled(true);
            Utils.pageIndex = -1;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Copies the view's drawing cache into a new bitmap so that the result stays valid after the
     * cache is disabled again.
     */
    public static Bitmap getScreenShot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation because leaving here drops the unsaved drawing; NO only closes the
        // dialog.
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                this, R.style.AppDialogTheme);
        alertDialog2.setMessage("Are You Sure To Go Back Without Saving ?");
        alertDialog2.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Restores the default stroke width and clears shared step counts before
                        // returning to HomeActivity with the task cleared, so the next drawing
                        // starts fresh.
                        Utils.strokeWidth=6;
                        Utils.step_counts.clear();
                        Intent i=new Intent(MainActivity1.this,HomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                });
        alertDialog2.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog2.show();
    }

    /**
     * Saves the zoom container's centre, the screen centre, the drawing container's size and the
     * top-left offset of the top layer in Utils after each layout.
     */
    class Scale implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            Utils.zoomable_view_centerx = ll_zoom_container.getWidth() / 2;
            Utils.zoomable_view_centery = ll_zoom_container.getHeight() / 2;
            Utils.centerx = size.x / 2;
            Utils.centery = size.y / 2;
            Utils.view_width = view_container.getWidth();
            Utils.view_height = view_container.getHeight();
            // Offset that centres the layer inside the container, e.g. container width 1080 and
            // layer width 320 give 540 - 160 = 380.
            Utils.zoom_left = ll_zoom_container.getWidth() / 2 - top_layer_pathview.getWidth() / 2;
            Utils.zoom_top = ll_zoom_container.getHeight() / 2 - top_layer_pathview.getHeight() / 2;
        }
    }

}
