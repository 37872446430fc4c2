/*
 * Tests the DSLR filter screen in Robolectric: the slider panels, curve and blend lists, the text
 * bubble, reset, back and saving. Background AsyncTasks go to a paused executor and run only when
 * a test calls finishTasks, so a test can see the progress dialog before the work happens. Every
 * click is followed by two seconds of looper time, so panel animations end before a test reads
 * visibility. Each test opens a new activity, but the fragment's static panel state is reset in
 * setUp because it would otherwise carry over between tests.
 */
package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Function;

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
import media.mixer.app.cameraphotoeditor.DSLR.fragments.DSLRFiltersFragment;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.textviewBubble.BubbleInputDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DSLR filters screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DSLRFilterMainActivityTest {

    /**
     * Holds submitted tasks until runAll. shutdownNow in tearDown drops any a test left queued.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private DSLRFilterMainActivity screen;

    @Before
    public void setUp() {
        // The fragment keeps its panel state in statics, which outlive one test's activity.
        DSLRFiltersFragment.Counter = 0;
        DSLRFiltersFragment.SecondView = null;
        DSLRFiltersFragment.ThirdView = null;
        // Sends all AsyncTask work to the paused executor. This must happen before any activity is
        // opened.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void tearDown() {
        background.shutdownNow();
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(DSLRFilterMainActivity.class, intent).setup().get();
        idle();
    }

    private void open() {
        // The screen takes its photo from CommonUtilities.bitmap, so it must be set before the
        // activity is built.
        CommonUtilities.bitmap = TestPhotos.photo();
        open(new Intent());
    }

    /** Runs the looper on, past every panel animation. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the background tasks started, then what they post. */
    private void finishTasks() {
        // runAll runs only the background part of each task. Results posted back to the main
        // thread run only when the looper is idled afterwards.
        background.runAll();
        idle();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private <T extends View> T view(int id) {
        return screen.findViewById(id);
    }

    /**
     * Returns the first filter of that type in the group, or null if the group has none.
     */
    private <T> T filter(Class<T> type) {
        GPUImageView gpuImageView = view(R.id.MainGPUImageView);
        for (GPUImageFilter filter : ((GPUImageFilterGroup) gpuImageView.getFilter()).getFilters()) {
            if (type.isInstance(filter)) {
                return type.cast(filter);
            }
        }
        return null;
    }

    /**
     * Parses a raw curve file through the same library parser the screen uses, so the two sets of
     * points can be compared directly.
     */
    private static PointF[] curve(int raw) {
        GPUImageToneCurveFilter read = new GPUImageToneCurveFilter();
        read.setFromCurveFileInputStream(RuntimeEnvironment.getApplication().getResources().openRawResource(raw));
        return read.getRgbCompositeControlPoints();
    }

    private static View item(View list, int position) {
        // Each list's first child is a container whose children are the items in order, so the
        // position here matches the preset index.
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(position);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and metaState is 0. This is enough for views that
        // read only the action and coordinates.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the seek bar's thumb to the given fraction of its track, as a finger does. */
    private static void drag(SeekBar bar, float fraction) {
        // With a width of 220 and padding of 10 on each side, fraction 0.5 gives x = 10 + 0.5 *
        // 200 = 110. The gesture starts at the left end of the track.
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y);
        touch(bar, MotionEvent.ACTION_MOVE, x, y);
        touch(bar, MotionEvent.ACTION_UP, x, y);
    }

    private void addText(String text) {
        click(R.id.LL_AddText);
        BubbleInputDialog dialog = (BubbleInputDialog) ShadowDialog.getLatestDialog();
        EditText field = findIn(dialog.getWindow().getDecorView(), EditText.class);
        field.setText(text);
        ((ViewGroup) field.getParent()).getChildAt(1).performClick();
        idle();
    }

    /**
     * Searches depth first and returns the first match, or null if there is none.
     */
    private static <T> T findIn(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findIn(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "DSLRPhoto/Gallery").listFiles();
        // listFiles returns null when the folder does not exist yet. An empty array lets tests
        // count files before the first save.
        return files == null ? new File[0] : files;
    }

    @Test
    public void dslrSaveOpensScreenAndSaveWritesJpegAndOpensShare() throws Exception {
        // Opens the filter screen the way the app does: save on the design screen, then start the
        // intent it sent.
        DSLRDesignActivity design = Robolectric.buildActivity(DSLRDesignActivity.class,
                TestPhotos.pick(R.id.btnDSLR)).setup().get();
        idle();
        design.findViewById(R.id.LL_Save).performClick();
        idle();
        Intent started = shadowOf(design).getNextStartedActivity();
        assertEquals(DSLRFilterMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Color.RED, CommonUtilities.bitmap.getPixel(1, CommonUtilities.bitmap.getHeight() / 2));
        open(started);
        GPUImageView gpuImageView = view(R.id.MainGPUImageView);
        // The filter screen shows the very bitmap the design screen stored, not a copy.
        assertSame(CommonUtilities.bitmap, ((BitmapDrawable) gpuImageView.getDrawable()).getBitmap());

        // Cleared so that the FinalBitmap check below proves this save set it.
        CommonUtilities.FinalBitmap = null;
        // With no panel open, this header button saves. The save runs as a background task, so
        // nothing is written until finishTasks.
        click(R.id.imgButtonImage);
        finishTasks();

        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's path as a string extra.
        File file = new File(share.getStringExtra("FinalURI"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DSLRPhoto/Gallery"), file.getParentFile());
        assertTrue(file.getName().startsWith("photox_") && file.getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] bytes = Files.readAllBytes(file.toPath());
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(gpuImageView.getWidth(), jpeg.getWidth());
        assertEquals(gpuImageView.getHeight(), jpeg.getHeight());
        assertEquals(jpeg.getWidth(), CommonUtilities.FinalBitmap.getWidth());
        int left = jpeg.getPixel(3, jpeg.getHeight() / 2);
        int right = jpeg.getPixel(jpeg.getWidth() - 4, jpeg.getHeight() / 2);
        // Thresholds rather than exact colours, because JPEG compression shifts pixel values.
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60);
    }

    @Test
    public void curveListPicksLoadTheirCurve() {
        open();
        click(R.id.LL_Curve);
        View curveList = view(R.id.curve_List);
        assertEquals(View.VISIBLE, curveList.getVisibility());
        assertArrayEquals(curve(R.raw.ap_none), filter(GPUImageToneCurveFilter.class).getRgbCompositeControlPoints());

        // Items 3 and 6 load contrast and warm, the curves at those indexes in EffectService's
        // list.
        item(curveList, 3).performClick();
        assertArrayEquals(curve(R.raw.curve_contrast), filter(GPUImageToneCurveFilter.class).getRgbCompositeControlPoints());
        item(curveList, 6).performClick();
        assertArrayEquals(curve(R.raw.curve_warm), filter(GPUImageToneCurveFilter.class).getRgbCompositeControlPoints());
    }

    @Test
    public void eachSliderDrivesItsFilterAndClearSetsItsValue() {
        open();
        // menu item, slider position, filter value there, label and filter value after clear
        Object[][] sliders = {
                {R.id.LL_Brightness, 80, 0.6f, "50", 0f},
                {R.id.LL_Contrast, 80, 1.6f, "75", 1.5f},
                {R.id.LL_Saturation, 80, 1.6f, "50%", 1f},
                {R.id.LL_Vignette, 60, 0.6f, "100%", 0.75f},
                {R.id.LL_Sharpness, 25, -2f, "0%", -4f},
                {R.id.LL_hue, 80, 288f, "50%", 180f},
                {R.id.LL_WhiteBalance, 80, 6800f, "50", 5000f},
                {R.id.LL_Exposure, 80, 6f, "50", 0f},
        };
        // Maps each menu item to the filter value its slider controls, so one loop can check all
        // eight sliders.
        Function<Integer, Float> value = id -> {
            switch (id) {
                case R.id.LL_Brightness: return filter(GPUImageBrightnessFilter.class).getBrightness();
                case R.id.LL_Contrast: return filter(GPUImageContrastFilter.class).getContrast();
                case R.id.LL_Saturation: return filter(GPUImageSaturationFilter.class).getSaturation();
                case R.id.LL_Vignette: return filter(GPUImageVignetteFilter.class).getVignetteStart();
                case R.id.LL_Sharpness: return filter(GPUImageSharpenFilter.class).getSharpness();
                case R.id.LL_hue: return filter(GPUImageHueFilter.class).getHue();
                case R.id.LL_WhiteBalance: return filter(GPUImageWhiteBalanceFilter.class).getTemperature();
                default: return filter(GPUImageExposureFilter.class).getExposure();
            }
        };
        SeekBar seekBar = view(R.id.seekbar);
        TextView label = view(R.id.txtProgressValue);
        for (Object[] slider : sliders) {
            int id = (Integer) slider[0];
            click(id);
            assertEquals(View.VISIBLE, view(R.id.fragment_Blur).getVisibility());
            // setProgress calls the change listener just as a drag would, and the label shows the
            // raw progress.
            seekBar.setProgress((Integer) slider[1]);
            assertEquals("" + slider[1], label.getText().toString());
            assertEquals((Float) slider[2], value.apply(id), 0.001f);

            click(R.id.ic_clear);
            assertEquals(slider[3], label.getText().toString());
            assertEquals((Float) slider[4], value.apply(id), 0.001f);
        }
        // The clear icon ends its case: no text dialog opens, no bubble appears.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, view(R.id.FrameLayoutText).getVisibility());
    }

    @Test
    public void sliderTakesEachPanelsStoredValueAndMax() {
        open();
        SeekBar seekBar = view(R.id.seekbar);
        click(R.id.LL_Brightness);
        seekBar.setProgress(80);
        // Sharpness uses a maximum of 50 and brightness 100. Returning to brightness shows 80
        // again, with value 0.6.
        click(R.id.LL_Sharpness);
        assertEquals(50, seekBar.getMax());
        click(R.id.LL_Brightness);
        assertEquals(100, seekBar.getMax());
        assertEquals(80, seekBar.getProgress());
        assertEquals("80", ((TextView) view(R.id.txtProgressValue)).getText().toString());
        assertEquals(0.6f, filter(GPUImageBrightnessFilter.class).getBrightness(), 0.001f);

        click(R.id.LL_Text);
        // Text opacity runs from 0 to 255 and starts at 255, which is full alpha 1.
        click(R.id.LL_TextOpacity);
        assertEquals(255, seekBar.getMax());
        assertEquals(255, seekBar.getProgress());
        assertEquals(1f, view(R.id.textbubble).getAlpha(), 0.001f);
    }

    @Test
    public void blendPicksAndOpacity() {
        open();
        click(R.id.LL_blender);
        View blendList = view(R.id.blend_List);
        assertEquals(View.VISIBLE, blendList.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fragment_padding).getVisibility());

        // Item 2 of the blend list loads the img2 drawable as the overlay's second input.
        item(blendList, 2).performClick();
        Bitmap overlay = BitmapFactory.decodeResource(screen.getResources(), R.drawable.img2);
        assertTrue(overlay.sameAs(filter(GPUImageTwoInputFilter.class).getBitmap()));

        SeekBar opacity = view(R.id.seekBarMargin);
        // A real drag fires the bar's start and stop tracking callbacks, which setProgress does
        // not. The fade then waits as a background task behind a progress dialog.
        drag(opacity, 0.5f);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        finishTasks();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int alpha = opacity.getProgress();
        // Half the track is about 127 of 255, with slack for where the thumb lands.
        assertTrue(alpha > 100 && alpha < 155);
        Bitmap faded = filter(GPUImageTwoInputFilter.class).getBitmap();
        int x = 8, y = 8;
        // The faded overlay's alpha is the original alpha scaled by progress / 255. A pixel of
        // alpha 255 at progress 128 gives about 128.
        assertEquals(Color.alpha(overlay.getPixel(x, y)) * alpha / 255f, Color.alpha(faded.getPixel(x, y)), 2f);
    }

    @Test
    public void textBubbleTextFontColourOpacityDragAndClose() {
        open();
        click(R.id.LL_Text);
        assertEquals(View.VISIBLE, view(R.id.LL_TextMainLayout).getVisibility());
        addText("Hi there");
        TextView bubble = view(R.id.textbubble);
        View frame = view(R.id.FrameLayoutText);
        assertEquals("Hi there", bubble.getText().toString());
        assertEquals(View.VISIBLE, frame.getVisibility());

        click(R.id.LL_FontStyle);
        assertEquals(View.VISIBLE, view(R.id.LL_Fonts).getVisibility());
        RecyclerView fonts = view(R.id.Fonts_recycler_view);
        android.graphics.Typeface before = bubble.getTypeface();
        // Item 2 of the font list gives a different typeface. Back then closes the font list and
        // returns to the text menu.
        fonts.getChildAt(2).performClick();
        assertNotSame(before, bubble.getTypeface());
        screen.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, view(R.id.LL_TextMainLayout).getVisibility());

        click(R.id.LL_TextColor);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ViewGroup) findIn(picker.getWindow().getDecorView(), ColorPickerView.class)).getChildAt(2).performClick();
        assertEquals(Color.RED, bubble.getCurrentTextColor());
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, bubble.getCurrentTextColor());

        click(R.id.LL_TextOpacity);
        ((SeekBar) view(R.id.seekbar)).setProgress(51);
        // 51 / 255 = 0.2, so the bubble's alpha is 0.2 and the label reads 20%.
        assertEquals(0.2f, bubble.getAlpha(), 0.001f);
        assertEquals("20%", ((TextView) view(R.id.txtProgressValue)).getText().toString());

        touch(frame, MotionEvent.ACTION_DOWN, 10, 10);
        touch(frame, MotionEvent.ACTION_MOVE, 40, 30);
        touch(frame, MotionEvent.ACTION_UP, 40, 30);
        // A one-finger drag from (10, 10) to (40, 30) moves the frame by (30, 20).
        assertEquals(30f, frame.getTranslationX(), 0.01f);
        assertEquals(20f, frame.getTranslationY(), 0.01f);

        screen.onBackPressed();
        idle();
        click(R.id.LL_Text);
        // Reopening the text menu while a bubble exists shows the close icon, which hides the
        // bubble frame.
        assertEquals(View.VISIBLE, view(R.id.imgTextClose).getVisibility());
        click(R.id.imgTextClose);
        assertEquals(View.GONE, frame.getVisibility());
        // After a close, add text brings the bubble back with its default text.
        click(R.id.LL_AddText);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("Hello World", bubble.getText().toString());
    }

    @Test
    public void resetRestoresFiltersAndTheFirstOverlay() {
        open();
        click(R.id.LL_Brightness);
        ((SeekBar) view(R.id.seekbar)).setProgress(80);
        click(R.id.LL_Curve);
        item(view(R.id.curve_List), 3).performClick();
        click(R.id.LL_blender);
        item(view(R.id.blend_List), 2).performClick();

        click(R.id.imgReset);
        // Reset asks first. The filters are reset only after the dialog's confirm button is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
        assertEquals(0f, filter(GPUImageBrightnessFilter.class).getBrightness(), 0.001f);
        assertArrayEquals(curve(R.raw.ap_none), filter(GPUImageToneCurveFilter.class).getRgbCompositeControlPoints());
        Bitmap none = BitmapFactory.decodeResource(screen.getResources(), R.drawable.ic_full_transperent);
        // The overlay returns to the fully transparent drawable.
        assertTrue(none.sameAs(filter(GPUImageTwoInputFilter.class).getBitmap()));

        // The next opacity change fades the first overlay, not the one picked before the reset.
        drag((SeekBar) view(R.id.seekBarMargin), 0.5f);
        finishTasks();
        Bitmap faded = filter(GPUImageTwoInputFilter.class).getBitmap();
        assertEquals(none.getWidth(), faded.getWidth());
        // Fading a fully transparent overlay leaves alpha 0, which shows the fade used the reset
        // overlay.
        assertEquals(0, Color.alpha(faded.getPixel(4, 4)));
    }

    @Test
    public void saveWorksAfterTextMenuClosedWithHeaderButton() {
        open();
        click(R.id.LL_Text);
        addText("Hi");
        click(R.id.LL_Text);
        // After a bubble is added, the text menu shows the close icon. The header button steps
        // back one level and does not save.
        assertEquals(View.VISIBLE, view(R.id.imgTextClose).getVisibility());
        // From the font list and the opacity panel the button steps back to the text menu.
        for (int subPanel : new int[] {R.id.LL_FontStyle, R.id.LL_TextOpacity}) {
            click(subPanel);
            click(R.id.imgButtonImage);
            assertEquals(View.VISIBLE, view(R.id.LL_TextMainLayout).getVisibility());
        }
        assertEquals(View.GONE, view(R.id.LL_Fonts).getVisibility());
        assertEquals(View.GONE, view(R.id.fragment_Blur).getVisibility());
        // From the text menu, the header button closes the menu. Only the next tap saves.
        click(R.id.imgButtonImage);
        assertEquals(View.GONE, view(R.id.LL_TextMainLayout).getVisibility());

        int before = saved().length;
        click(R.id.imgButtonImage);
        finishTasks();
        assertEquals(before + 1, saved().length);
        // After saving, the close icon is hidden and the share screen starts.
        assertEquals(View.GONE, view(R.id.imgTextClose).getVisibility());
        assertEquals(ShareActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void textOpacityClearGoesBackToFullOpacity() {
        open();
        click(R.id.LL_Text);
        click(R.id.LL_TextOpacity);
        ((SeekBar) view(R.id.seekbar)).setProgress(51);
        // Clear acts straight away, without idling, and resets the bubble to alpha 1 and the label
        // to 100%.
        view(R.id.ic_clear).performClick();
        assertEquals(1f, view(R.id.textbubble).getAlpha(), 0.001f);
        assertEquals("100%", ((TextView) view(R.id.txtProgressValue)).getText().toString());
    }

    @Test
    public void backClosesOpenPanelThenAsksAndGoesHome() {
        open();
        click(R.id.LL_Curve);
        screen.onBackPressed();
        idle();
        // The first back press only closes the open panel. No dialog appears and the screen stays
        // open.
        assertEquals(View.GONE, view(R.id.curve_List).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());

        TestPhotos.backConfirmsAndGoesHome(screen);
    }
}
