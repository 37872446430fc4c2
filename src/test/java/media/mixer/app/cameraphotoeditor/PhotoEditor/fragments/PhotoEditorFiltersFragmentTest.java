/*
 * Robolectric tests that drive the photo editor screen and read the result straight from the
 * GPUImageFilterGroup set on MainGPUImageView. The group's filters are reached by fixed index: 0
 * is the tone curve, 1 contrast, 2 brightness, 3 saturation, 4 vignette, 5 sharpen, 6 hue, 7 white
 * balance, 9 exposure and 10 the two-input blend. AsyncTasks run on a paused executor, so a test
 * has to call background.runAll() and then idle() before results posted back to the main thread
 * show up. Every slider panel shares one seek bar with id seekbar, whose range and progress change
 * with the open panel.
 */
package media.mixer.app.cameraphotoeditor.PhotoEditor.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;
import com.flask.colorpicker.ColorPickerView;

import media.mixer.app.cameraphotoeditor.PhotoEditor.activities.PhotoEditorActivity;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorFiltersFragmentTest {

    private PhotoEditorActivity activity;
    /**
     * Queued tasks wait here until runAll(), which lets a test choose exactly when opacity and
     * save work runs.
     */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void openScreen() {
        // The panel state is static and outlives a screen.
        PhotoEditorFiltersFragment.Counter = 0;
        PhotoEditorFiltersFragment.SecondView = null;
        PhotoEditorFiltersFragment.ThirdView = null;
        // Installed before the activity is built, so tasks started during setup are captured too.
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity = Robolectric.buildActivity(PhotoEditorActivity.class, TestPhotos.pick(R.id.btnPhotoEditor)).setup().get();
        idle();
    }

    @Test
    public void curveListLoadsPickedCurve() {
        click(R.id.LL_Curve);
        // The curve list's first child holds the rows; the screen offers twelve curves.
        ViewGroup curves = (ViewGroup) ((ViewGroup) find(R.id.curve_List)).getChildAt(0);
        assertEquals(View.VISIBLE, find(R.id.curve_List).getVisibility());
        assertEquals(12, curves.getChildCount());

        curves.getChildAt(3).performClick();
        // Builds the expected filter from the same raw file, so the check compares control points
        // rather than file contents.
        GPUImageToneCurveFilter contrast = new GPUImageToneCurveFilter();
        contrast.setFromCurveFileInputStream(activity.getResources().openRawResource(R.raw.curve_contrast));
        assertArrayEquals(contrast.getRgbCompositeControlPoints(), curve().getRgbCompositeControlPoints());
        assertArrayEquals(contrast.getBlueControlPoints(), curve().getBlueControlPoints());
    }

    @Test
    public void eightSlidersMoveTheirFiltersAndClearOpensNoDialog() {
        int[] menus = {R.id.LL_Brightness, R.id.LL_Contrast, R.id.LL_Saturation, R.id.LL_Sharpness,
                R.id.LL_Vignette, R.id.LL_hue, R.id.LL_WhiteBalance, R.id.LL_Exposure};
        // Expected filter values at progress 30, in the same order as menus and sliderValues().
        // Brightness follows (p - 50) / 50: at 30 that is -0.4, and at 80 it is 0.6.
        float[] at30 = {-0.4f, 0.6f, 0.6f, -1.6f, 0.3f, 108f, 3800f, -4f};
        SeekBar seekBar = find(R.id.seekbar);
        for (int i = 0; i < menus.length; i++) {
            click(menus[i]);
            assertEquals(View.VISIBLE, find(R.id.fragment_Blur).getVisibility());
            seekBar.setProgress(30);
            assertEquals("30", text(R.id.txtProgressValue));
            // The shared seek bar drives whichever filter's panel was opened last, so index i is
            // checked right after menus[i] is used.
            assertEquals(at30[i], sliderValues()[i], 0.001f);
        }

        // Clear on the last panel, exposure, resets progress to the midpoint 50, which maps to 0,
        // and shows no confirmation dialog.
        find(R.id.ic_clear).performClick();
        assertEquals(50, seekBar.getProgress());
        assertEquals(0f, sliderValues()[7], 0.001f);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedValueAboveNarrowerPanelsMaxIsKept() {
        SeekBar seekBar = find(R.id.seekbar);
        click(R.id.LL_Brightness);
        seekBar.setProgress(80);
        click(R.id.LL_Sharpness);
        // Sharpness narrows the shared bar to a maximum of 50.
        assertEquals(50, seekBar.getMax());
        click(R.id.LL_Brightness);
        // Returning to brightness restores its stored 80 even though it passed through a
        // 50-maximum panel, and the value is still 0.6.
        assertEquals(80, seekBar.getProgress());
        assertEquals(0.6f, sliderValues()[0], 0.001f);
    }

    @Test
    public void blendPickAndOpacity() {
        click(R.id.LL_blender);
        assertEquals(View.VISIBLE, find(R.id.blend_List).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.fragment_padding).getVisibility());
        ((ViewGroup) ((ViewGroup) find(R.id.blend_List)).getChildAt(0)).getChildAt(3).performClick();
        Bitmap img3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img3);
        // sameAs compares pixels, so the blend filter holds a bitmap equal to drawable img3 for
        // the fourth row.
        assertTrue(img3.sameAs(blend().getBitmap()));

        int opacity = dragMarginToMiddle();
        int alpha = Color.alpha(img3.getPixel(8, 8));
        // The blended alpha scales the source alpha by opacity/255; for example alpha 255 at
        // opacity 128 gives about 128, and the 1.5 tolerance covers rounding.
        assertEquals(alpha * opacity / 255f, Color.alpha(blend().getBitmap().getPixel(8, 8)), 1.5f);
    }

    @Test
    public void resetRestoresFiltersAndTheNextOpacityKeepsTheFirstOverlay() {
        click(R.id.LL_Brightness);
        ((SeekBar) find(R.id.seekbar)).setProgress(80);
        click(R.id.LL_Curve);
        ((ViewGroup) ((ViewGroup) find(R.id.curve_List)).getChildAt(0)).getChildAt(3).performClick();
        click(R.id.LL_blender);
        ((ViewGroup) ((ViewGroup) find(R.id.blend_List)).getChildAt(0)).getChildAt(3).performClick();

        click(R.id.imgReset);
        // Reset asks through a SweetAlert dialog, and nothing resets until its confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertEquals(0f, sliderValues()[0], 0.001f);
        GPUImageToneCurveFilter none = new GPUImageToneCurveFilter();
        none.setFromCurveFileInputStream(activity.getResources().openRawResource(R.raw.ap_none));
        assertArrayEquals(none.getRgbCompositeControlPoints(), curve().getRgbCompositeControlPoints());
        // After reset the blend overlay is fully transparent at the sampled pixel.
        assertEquals(0, Color.alpha(blend().getBitmap().getPixel(4, 4)));

        click(R.id.LL_blender);
        dragMarginToMiddle();
        // A later opacity change still works on an 8-pixel-wide bitmap and leaves the sampled
        // pixel transparent.
        assertEquals(8, blend().getBitmap().getWidth());
        assertEquals(0, Color.alpha(blend().getBitmap().getPixel(4, 4)));
    }

    @Test
    public void textBubbleAddFontColourOpacityDragClose() {
        addText("Hello");
        TextView bubble = find(R.id.textbubble);
        assertEquals("Hello", bubble.getText().toString());
        assertEquals(View.VISIBLE, find(R.id.FrameLayoutText).getVisibility());

        click(R.id.LL_FontStyle);
        assertEquals(View.VISIBLE, find(R.id.LL_Fonts).getVisibility());
        RecyclerView fonts = find(R.id.Fonts_recycler_view);
        float before = bubble.getPaint().measureText("Hello");
        // The third font row must match DejaVuSansMono by measured width; the width check below
        // proves the change is visible.
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        Paint mono = new Paint();
        mono.setTextSize(bubble.getTextSize());
        mono.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/DejaVuSansMono.ttf"));
        assertEquals(mono.measureText("Hello"), bubble.getPaint().measureText("Hello"), 0.01f);
        assertNotEquals(before, mono.measureText("Hello"), 0.01f);

        click(R.id.LL_TextColor);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Unlike the square screen, this colour only applies after the dialog's positive button.
        swatches(picker.getWindow().getDecorView()).getChildAt(2).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.RED, bubble.getCurrentTextColor());

        click(R.id.LL_TextOpacity);
        SeekBar seekBar = find(R.id.seekbar);
        // The text opacity panel sets the shared bar's maximum to 255, so 51 gives 20% and alpha
        // 0.2.
        assertEquals(255, seekBar.getMax());
        seekBar.setProgress(51);
        assertEquals("20%", text(R.id.txtProgressValue));
        assertEquals(0.2f, bubble.getAlpha(), 0.001f);

        View frame = find(R.id.FrameLayoutText);
        // A press at (10,10) and a move to (40,30) translate the frame by 30 by 20.
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        frame.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(30f, frame.getTranslationX(), 0.01f);
        assertEquals(20f, frame.getTranslationY(), 0.01f);

        click(R.id.LL_Text);
        click(R.id.imgTextClose);
        assertEquals(View.GONE, frame.getVisibility());
        // Re-adding after close brings the frame back with "Hello World" rather than the earlier
        // text.
        click(R.id.LL_AddText);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("Hello World", bubble.getText().toString());
    }

    @Test
    public void saveAfterTextMenuClosedWritesJpegAndOpensShare() throws IOException {
        addText("Hi");
        click(R.id.LL_Text);
        assertEquals(View.VISIBLE, find(R.id.imgTextClose).getVisibility());
        // From the font list and the opacity panel the button steps back to the text menu.
        for (int subPanel : new int[] {R.id.LL_FontStyle, R.id.LL_TextOpacity}) {
            click(subPanel);
            // imgButtonImage acts as Apply on a text sub-panel, as Done on the text menu and as
            // save at top level.
            click(R.id.imgButtonImage);
            assertEquals(View.VISIBLE, find(R.id.LL_TextMainLayout).getVisibility());
        }
        assertEquals(View.GONE, find(R.id.LL_Fonts).getVisibility());
        assertEquals(View.GONE, find(R.id.fragment_Blur).getVisibility());
        click(R.id.imgButtonImage);
        assertEquals(View.GONE, find(R.id.LL_TextMainLayout).getVisibility());
        // Cleared so that the width check below reads the bitmap produced by this save.
        CommonUtilities.FinalBitmap = null;

        click(R.id.imgButtonImage);
        // Runs the queued save task, then idle() delivers its result and the ShareActivity start.
        background.runAll();
        idle();
        assertEquals(View.GONE, find(R.id.imgTextClose).getVisibility());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, ShareActivity.class), share.getComponent());
        File saved = new File(share.getStringExtra("FinalURI"));
        // The JPEG lands under DSLRPhoto/Gallery in external storage, and its path comes through
        // the FinalURI extra.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DSLRPhoto/Gallery"), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeByteArray(Files.readAllBytes(saved.toPath()), 0, (int) saved.length());
        assertEquals(CommonUtilities.FinalBitmap.getWidth(), jpeg.getWidth());
        assertEquals(find(R.id.drawing_view_container).getHeight(), jpeg.getHeight());
        // JPEG is lossy, so red near the left edge is allowed to be off by up to 8.
        assertEquals(255f, Color.red(jpeg.getPixel(2, jpeg.getHeight() / 2)), 8f);
    }

    private void addText(String text) {
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        Dialog input = ShadowDialog.getLatestDialog();
        // Assumes the dialog's layout puts the EditText first and the confirm Button second.
        ViewGroup content = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) content.getChildAt(0)).setText(text);
        ((Button) content.getChildAt(1)).performClick();
        idle();
    }

    /**
     * Depth-first search of the dialog tree that returns the first ColorPickerView, or null if
     * there is none.
     */
    private static ColorPickerView swatches(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ColorPickerView found = swatches(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags the opacity strip's thumb to its middle and lets the opacity task run. */
    private int dragMarginToMiddle() {
        // Tapping the strip's middle jumps the thumb there, and the opacity change runs as a
        // background task.
        SeekBar margin = find(R.id.seekBarMargin);
        float x = margin.getWidth() / 2f;
        margin.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, margin.getHeight() / 2f));
        margin.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, margin.getHeight() / 2f));
        background.runAll();
        idle();
        // Fails if the tap left the strip at 255, since the returned opacity would then show no
        // change.
        assertNotEquals(255, margin.getProgress());
        return margin.getProgress();
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both now, which is enough for one synthetic tap or drag
        // step.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** Brightness, contrast, saturation, sharpness, vignette, hue, white balance, exposure. */
    private float[] sliderValues() {
        // Indices follow the group's fixed layout, and the array follows the menu order used by
        // the slider tests.
        List<GPUImageFilter> f = group().getFilters();
        return new float[]{((GPUImageBrightnessFilter) f.get(2)).getBrightness(),
                ((GPUImageContrastFilter) f.get(1)).getContrast(),
                ((GPUImageSaturationFilter) f.get(3)).getSaturation(),
                ((GPUImageSharpenFilter) f.get(5)).getSharpness(),
                ((GPUImageVignetteFilter) f.get(4)).getVignetteStart(),
                ((GPUImageHueFilter) f.get(6)).getHue(),
                ((GPUImageWhiteBalanceFilter) f.get(7)).getTemperature(),
                ((GPUImageExposureFilter) f.get(9)).getExposure()};
    }

    private GPUImageFilterGroup group() {
        // Throws ClassCastException if the view's filter is not a group, which would mean the
        // screen has not set up its filters.
        return (GPUImageFilterGroup) ((GPUImageView) find(R.id.MainGPUImageView)).getFilter();
    }

    @Test
    public void textOpacityClearGoesBackToFullOpacity() {
        click(R.id.LL_Text);
        click(R.id.LL_TextOpacity);
        ((SeekBar) find(R.id.seekbar)).setProgress(51);
        // For text opacity, clear means full opacity, alpha 1 and "100%", rather than the midpoint
        // used by the filter panels.
        find(R.id.ic_clear).performClick();
        assertEquals(1f, find(R.id.textbubble).getAlpha(), 0.001f);
        assertEquals("100%", text(R.id.txtProgressValue));
    }

    @Test
    public void backClosesOpenPanelThenAsksAndGoesHome() {
        click(R.id.LL_Brightness);
        ((SeekBar) find(R.id.seekbar)).setProgress(30);
        // Back with a panel open only closes it: no dialog, and the activity keeps running.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, find(R.id.fragment_Blur).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        TestPhotos.backConfirmsAndGoesHome(activity);
    }

    private GPUImageToneCurveFilter curve() {
        // The tone curve is always at index 0 of the group.
        return (GPUImageToneCurveFilter) group().getFilters().get(0);
    }

    private GPUImageTwoInputFilter blend() {
        // The blend filter sits at index 10; index 8 is never read in these tests.
        return (GPUImageTwoInputFilter) group().getFilters().get(10);
    }

    private void click(int id) {
        // Every click is followed by idle(), so panel animations have finished before assertions
        // run.
        find(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        // Unchecked cast: a wrong type shows up as ClassCastException at the caller's assignment,
        // and a missing id gives null.
        return (T) activity.findViewById(id);
    }

    /** Runs the main looper a second on, so the panels' slide animations end. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
