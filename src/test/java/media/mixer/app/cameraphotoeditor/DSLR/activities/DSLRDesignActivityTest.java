/*
 * Drives the DSLR design screen in Robolectric. Each test opens it with a picked photo, taps its
 * controls and reads back the caption, text colours, image tints, the bitmap shown and the
 * GPUImage filter group. Selecting an option colours it PICKED and turns the previous option GREY.
 * Tapping the selected option again only shows "Already Applied". Filters are read from the group
 * by index, so these tests rely on the order in which the screen builds the group.
 */
package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DSLR editor, opened as MainActivity opens it after a photo is picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DSLRDesignActivityTest {

    /**
     * The selected-option colour, the same value FilterAdapter uses for its highlighted item. GREY
     * is the text colour of unselected options.
     */
    private static final int PICKED = Color.parseColor("#e66249");
    private static final int GREY = Color.parseColor("#545454");

    private DSLRDesignActivity screen;
    private Bitmap photo;

    @Before
    public void open() {
        // setup() runs the activity through create, start and resume. Idling the main looper then
        // runs whatever the screen posted while it opened.
        screen = Robolectric.buildActivity(DSLRDesignActivity.class, TestPhotos.pick(R.id.btnDSLR)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after opening, so this is the exact bitmap object the screen received. assertSame
        // checks below compare against it.
        photo = CommonUtilities.bitmap;
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
    }

    private String caption() {
        return ((TextView) screen.findViewById(R.id.txtApplied)).getText().toString();
    }

    private int color(int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    /**
     * PorterDuffColorFilter equality compares the colour and the mode, so this is true only for
     * the PICKED tint in SRC_ATOP mode.
     */
    private boolean tinted(int id) {
        return new PorterDuffColorFilter(PICKED, PorterDuff.Mode.SRC_ATOP)
                .equals(((ImageView) screen.findViewById(id)).getColorFilter());
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private GPUImageView view() {
        return screen.findViewById(R.id.MainGPUImageView);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) view().getDrawable()).getBitmap();
    }

    /**
     * Fixed positions in the group: 0 is the tone curve, 2 brightness, 4 sharpen and 7 exposure.
     */
    private List<GPUImageFilter> filters() {
        return ((GPUImageFilterGroup) view().getFilter()).getFilters();
    }

    /** The tone curve in the view's group holds the points of the raw curve file. */
    private void assertCurve(int raw) {
        GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
        expected.setFromCurveFileInputStream(screen.getResources().openRawResource(raw));
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) filters().get(0);
        assertEquals(Arrays.asList(expected.getRgbCompositeControlPoints()),
                Arrays.asList(curve.getRgbCompositeControlPoints()));
        assertEquals(Arrays.asList(expected.getBlueControlPoints()), Arrays.asList(curve.getBlueControlPoints()));
    }

    /**
     * Encodes with the same JPEG encoder the screen uses and decodes the result, so sameAs can
     * compare pixel for pixel with what the screen shows.
     */
    private static Bitmap jpeg(Bitmap source, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
    }

    /**
     * One second of looper time lets panel animations finish and set the final visibility.
     */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void panelsOpenOneAtATimeAndCloseOnSecondTap() {
        assertEquals(View.GONE, visibility(R.id.LL_Focus));
        tap(R.id.LL_AFMF);
        assertEquals(View.VISIBLE, visibility(R.id.LL_Focus));
        tap(R.id.LL_ISO);
        // The ISO panel appears through an animation, so visibility is read only after the looper
        // has run past it.
        animate();
        assertEquals(View.VISIBLE, visibility(R.id.LL_ISODialogue));
        assertEquals(View.GONE, visibility(R.id.LL_Focus));
        tap(R.id.LL_ISO);
        animate();
        assertEquals(View.GONE, visibility(R.id.LL_ISODialogue));
    }

    @Test
    public void focusAutoBlursAndManualRestoresThePhoto() {
        tap(R.id.txtAutoFocus);
        assertEquals("Auto Focus", caption());
        assertEquals(PICKED, color(R.id.txtAutoFocus));
        // Auto focus shows a new, blurred bitmap with the photo's width. Manual focus then shows
        // the very photo object again, not a copy.
        assertNotSame(photo, shown());
        assertEquals(photo.getWidth(), shown().getWidth());
        tap(R.id.txtAutoFocus);
        assertEquals("Already Applied", caption());

        tap(R.id.txtManualFocus);
        assertEquals("Manual Focus", caption());
        assertEquals(GREY, color(R.id.txtAutoFocus));
        assertEquals(PICKED, color(R.id.txtManualFocus));
        assertSame(photo, shown());
    }

    @Test
    public void modesLoadTheirCurves() {
        // The screen starts on curve 0, ap_none. DV, AV and TV then load curves 11, 2 and 3 of
        // EffectService's list.
        assertCurve(R.raw.ap_none);
        tap(R.id.txtDVMode);
        assertEquals("DV Mode", caption());
        assertCurve(R.raw.curve_vivid);
        tap(R.id.txtAVMode);
        assertCurve(R.raw.curve_soft);
        assertEquals(GREY, color(R.id.txtDVMode));
        assertEquals(PICKED, color(R.id.txtAVMode));
        tap(R.id.txtTVMode);
        assertEquals("TV Mode", caption());
        assertCurve(R.raw.curve_contrast);
        tap(R.id.txtTVMode);
        assertEquals("Already Applied", caption());
    }

    @Test
    public void isoBrightnessAndExposurePresetsDriveTheirAdjusters() {
        tap(R.id.txtISO2);
        assertEquals("ISO 100", caption());
        // Each ISO preset sets the sharpen filter. ISO 100 sets -3.68.
        assertEquals(-3.68f, ((GPUImageSharpenFilter) filters().get(4)).getSharpness(), 1e-4f);
        tap(R.id.txtISO24);
        assertEquals("ISO ULTRA", caption());
        assertEquals(GREY, color(R.id.txtISO2));
        assertEquals(PICKED, color(R.id.txtISO24));

        tap(R.id.img_BR12);
        assertEquals(0.84f, ((GPUImageBrightnessFilter) filters().get(2)).getBrightness(), 1e-4f);

        tap(R.id.ex1);
        // Exposure options show their own label as the caption. ex1 shows "-3.0" and sets exposure
        // -3, while ex32 sets 0.
        assertEquals("-3.0", caption());
        assertEquals(-3.0f, ((GPUImageExposureFilter) filters().get(7)).getExposure(), 1e-4f);
        tap(R.id.ex32);
        assertEquals(0f, ((GPUImageExposureFilter) filters().get(7)).getExposure(), 1e-4f);
        assertEquals(GREY, color(R.id.ex1));
        assertEquals(PICKED, color(R.id.ex32));
    }

    @Test
    public void qualityPresetsReEncodeThePhoto() {
        tap(R.id.img_quality5);
        assertEquals("25% Quality", caption());
        assertTrue(tinted(R.id.img_quality5));
        // The screen encodes the picked photo, not the previous result: both checks start from
        // photo.
        assertTrue(jpeg(photo, 25).sameAs(shown()));
        Bitmap first = shown();
        tap(R.id.img_quality5);
        assertEquals("Already Applied", caption());
        // A repeated tap does not encode again, so the same bitmap object stays on screen.
        assertSame(first, shown());

        tap(R.id.img_quality2);
        assertEquals("100% JPEG RGB", caption());
        assertFalse(tinted(R.id.img_quality5));
        assertTrue(jpeg(photo, 100).sameAs(shown()));
    }

    /** "80% JPEG GRAYSCALE/RGB" used to compress at 100. */
    @Test
    public void grayscaleQualityEncodesAtEighty() {
        // Proves that quality 80 and quality 100 give different pixels for this photo. Without it,
        // the next assertion could pass whether the screen encodes at 80 or at 100.
        assertFalse(jpeg(photo, 80).sameAs(jpeg(photo, 100)));
        tap(R.id.img_quality4);
        assertEquals("80% JPEG GRAYSCALE/RGB", caption());
        assertTrue(jpeg(photo, 80).sameAs(shown()));
    }

    /** ex28 used to show aperture 16's text. Each exposure option shows its own. */
    @Test
    public void everyExposureOptionShowsItsOwnText() {
        for (int i = 1; i <= 32; i++) {
            // Looks up the ids ex1 to ex32 by name. The failure message names the option whose
            // caption did not match its own text.
            int id = screen.getResources().getIdentifier("ex" + i, "id", screen.getPackageName());
            tap(id);
            assertEquals("ex" + i, ((TextView) screen.findViewById(id)).getText().toString(), caption());
        }
    }

    @Test
    public void awbAndAperturePresetsLoadCurvesAndSkipARepeat() {
        tap(R.id.img_awd2);
        assertEquals("Daylight", caption());
        assertCurve(R.raw.awd_daylight);
        tap(R.id.img_awd5);
        assertCurve(R.raw.awd_tungstenligth);
        assertEquals(GREY, color(R.id.txtawd2));
        assertEquals(PICKED, color(R.id.txtawd5));
        assertTrue(tinted(R.id.img_awd5));
        // A mode now owns the curve. Tapping the already selected white-balance option shows its
        // caption but does not reload its curve, so the vivid curve stays.
        tap(R.id.txtDVMode);
        tap(R.id.img_awd5);
        assertEquals("Tungsten", caption());
        assertCurve(R.raw.curve_vivid);

        tap(R.id.txtApeture1);
        assertEquals("f/4.5", caption());
        assertCurve(R.raw.ap4_5);
        tap(R.id.txtApeture20);
        assertCurve(R.raw.ap_none);
        assertEquals(GREY, color(R.id.txtApeture1));
        assertEquals(PICKED, color(R.id.txtApeture20));
        // Same rule for aperture: after AV mode, a repeated tap on the selected aperture keeps it
        // highlighted and leaves the mode's soft curve loaded.
        tap(R.id.txtAVMode);
        tap(R.id.txtApeture20);
        assertEquals(PICKED, color(R.id.txtApeture20));
        assertCurve(R.raw.curve_soft);
    }

    @Test
    public void hdrOnShowsThePhotoAndOffABlurredCopy() {
        // HDR OFF shows a new, processed bitmap, and HDR ON restores the photo object itself.
        tap(R.id.imgHDROFF);
        assertEquals("HDR OFF", caption());
        assertTrue(tinted(R.id.imgHDROFF));
        assertNotSame(photo, shown());
        tap(R.id.imgHDROFF);
        assertEquals("Already Applied", caption());
        tap(R.id.imgHDRON);
        assertEquals("HDR ON", caption());
        assertTrue(tinted(R.id.imgHDRON));
        assertFalse(tinted(R.id.imgHDROFF));
        assertSame(photo, shown());
    }

    @Test
    public void saveHandsTheCapturedPictureToTheFilters() {
        // Taken before saving, because the tap finishes the screen. The saved capture must match
        // this view's width.
        GPUImageView view = view();
        tap(R.id.LL_Save);
        Bitmap saved = CommonUtilities.bitmap;
        assertEquals(view.getWidth(), saved.getWidth());
        // The capture must keep the photo's left-to-right colours: red two pixels in from the left
        // edge, blue three in from the right.
        assertEquals(Color.RED, saved.getPixel(2, saved.getHeight() / 2));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() - 3, saved.getHeight() / 2));
        // Saving replaces CommonUtilities.bitmap with the capture, starts the filter screen and
        // finishes this one.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DSLRFilterMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksAndYesReturnsHome() {
        TestPhotos.backConfirmsAndGoesHome(screen);
    }
}
