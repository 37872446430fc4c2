/*
 * Tests the square editor's filter panel. Before each test, the static counters are zeroed,
 * FragmentParentActivity opens with a picked photo, and Done moves on to the filter fragment.
 * After each step, settle advances the main looper by one second of fake time. The GPUImageView
 * holds a filter group, reached by position: 0 tone curve, 1 contrast, 2 brightness, 3 saturation,
 * 4 vignette, 5 sharpen, 6 two-input blend. The tests check the curve and blend lists, how each
 * slider maps to its filter value, the reset dialog, saving and a failed save, and back handling.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.pedant.SweetAlert.SweetAlertDialog;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import media.mixer.app.cameraphotoeditor.InstaSquare.activities.FragmentParentActivity;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;
import media.mixer.app.cameraphotoeditor.courveFilters.EffectService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFiltersFragmentTest {

    private FragmentParentActivity activity;

    /** Opens the square editor as MainActivity does and taps Next. */
    @Before
    public void open() {
        SquareMainFragment.viewCounter = 0;
        SquareFiltersFragment.Counter = 0;
        // Static fields keep their values from earlier tests, so they are zeroed here before the
        // activity reads them.
        activity = Robolectric.buildActivity(FragmentParentActivity.class, TestPhotos.pick(R.id.btnSquare)).setup().get();
        settle();
        activity.findViewById(R.id.LL_Done).performClick();
        settle();
        // This drops any intents started during setup, so later assertNull checks see only starts
        // that the test itself causes.
        shadowOf(activity).clearNextStartedActivities();
    }

    private void settle() {
        // idleFor moves the fake clock ahead, so work posted with delays of up to one second also
        // runs, not just immediate posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private GPUImageFilter filter(int index) {
        GPUImageView view = activity.findViewById(R.id.MainGPUImageView);
        // The index is a position in the group's filter list, and callers cast to the type at that
        // slot.
        return ((GPUImageFilterGroup) view.getFilter()).getFilters().get(index);
    }

    private SeekBar seekBar() {
        return activity.findViewById(R.id.seekbar);
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.txtProgressValue)).getText().toString();
    }

    private void clickItem(int listId, int position) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0)).getChildAt(position).performClick();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void curveListLoadsTheTappedCurve() {
        click(R.id.LL_Curve);
        assertEquals(View.VISIBLE, visibility(R.id.curve_List));
        clickItem(R.id.curve_List, 3);
        // The expected filter is built separately from the same raw curve file that the local
        // filter list holds at index 3. Matching control points show that the tapped row loaded
        // that file.
        GPUImageToneCurveFilter expected = new GPUImageToneCurveFilter();
        expected.setFromCurveFileInputStream(activity.getResources().openRawResource(
                EffectService.getInst().getLocalFilters().get(3).getFilterfileRaw()));
        assertArrayEquals(expected.getRgbCompositeControlPoints(),
                ((GPUImageToneCurveFilter) filter(0)).getRgbCompositeControlPoints());
    }

    @Test
    public void blendListSetsTheTappedOverlay() {
        click(R.id.LL_blender);
        assertEquals(View.VISIBLE, visibility(R.id.blend_List));
        assertEquals(View.GONE, visibility(R.id.curve_List));
        clickItem(R.id.blend_List, 5);
        Bitmap blend = ((GPUImageTwoInputFilter) filter(6)).getBitmap();
        // assertSame shows the blend filter uses the static bmpBlend object itself, not a copy.
        assertSame(FragmentParentActivity.bmpBlend, blend);
        assertTrue(blend.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.img5)));
    }

    @Test
    public void fiveSlidersAndTheirClear() {
        click(R.id.LL_Brightness);
        assertEquals(View.VISIBLE, visibility(R.id.fragment_Blur));
        seekBar().setProgress(100);
        // Brightness maps progress p to (p - 50) / 50: 100 gives 1, and clear returns to 50, which
        // gives 0. The label shows "100" after a drag but "50%" after clear.
        assertEquals(1f, ((GPUImageBrightnessFilter) filter(2)).getBrightness(), 1e-4f);
        assertEquals("100", label());
        click(R.id.ic_clear);
        assertEquals(0f, ((GPUImageBrightnessFilter) filter(2)).getBrightness(), 1e-4f);
        assertEquals("50%", label());

        click(R.id.LL_Contrast);
        seekBar().setProgress(0);
        assertEquals(0f, ((GPUImageContrastFilter) filter(1)).getContrast(), 1e-4f);
        click(R.id.LL_Saturation);
        seekBar().setProgress(100);
        // Contrast at 0 gives 0 and saturation at 100 gives 2, which fits p / 50 for both.
        assertEquals(2f, ((GPUImageSaturationFilter) filter(3)).getSaturation(), 1e-4f);
        click(R.id.LL_Vignette);
        assertEquals(75, seekBar().getMax());
        seekBar().setProgress(25);
        // Vignette has max 75 and maps p to p / 100, so 25 gives a start of 0.25. Its clear value
        // is 75, which gives 0.75 and the label "75".
        assertEquals(0.25f, ((GPUImageVignetteFilter) filter(4)).getVignetteStart(), 1e-4f);
        click(R.id.ic_clear);
        assertEquals(0.75f, ((GPUImageVignetteFilter) filter(4)).getVignetteStart(), 1e-4f);
        assertEquals("75", label());
        click(R.id.LL_Sharpness);
        assertEquals(50, seekBar().getMax());
        seekBar().setProgress(0);
        // Sharpness has max 50, and progress 0 gives -4.
        assertEquals(-4f, ((GPUImageSharpenFilter) filter(5)).getSharpness(), 1e-4f);
        // each panel kept its own value
        click(R.id.LL_Contrast);
        // Returning to Contrast restores its own stored 0, not the value of the Sharpness panel
        // that was open just before.
        assertEquals(0, seekBar().getProgress());
        assertEquals(0f, ((GPUImageContrastFilter) filter(1)).getContrast(), 1e-4f);
    }

    /** After Sharpness (max 50) the stored Vignette 75 used to come back clamped to 50. */
    @Test
    public void sliderValueAbovePreviousPanelsMaxIsKept() {
        click(R.id.LL_Sharpness);
        click(R.id.LL_Vignette);
        assertEquals(75, seekBar().getProgress());
        assertEquals("75", label());
        // The filter also keeps 0.75, so the restored slider value reached the vignette unchanged.
        assertEquals(0.75f, ((GPUImageVignetteFilter) filter(4)).getVignetteStart(), 1e-4f);
        // nor does Sharpness's smaller max clamp the stored Vignette on the way
        click(R.id.LL_Sharpness);
        click(R.id.LL_Vignette);
        assertEquals(75, seekBar().getProgress());
    }

    @Test
    public void resetAsksThenRestoresNeutralFilters() {
        click(R.id.LL_Brightness);
        seekBar().setProgress(90);
        GPUImageFilter before = filter(2);
        click(R.id.imgReset);
        // Reset asks first through a SweetAlertDialog, and tapping its confirm button applies the
        // reset.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // assertNotSame shows reset swaps in a new brightness filter instead of editing the old
        // one.
        assertNotSame(before, filter(2));
        assertEquals(0f, ((GPUImageBrightnessFilter) filter(2)).getBrightness(), 1e-4f);
        click(R.id.LL_Brightness);
        // After reset, the brightness slider reopens at the neutral 50.
        assertEquals(50, seekBar().getProgress());
    }

    @Test
    public void headerButtonClosesThePanelThenSaves() throws Exception {
        click(R.id.LL_Curve);
        // With a panel open, the first header tap only closes it and starts no activity.
        click(R.id.imgButtonImage);
        assertEquals(View.GONE, visibility(R.id.curve_List));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A snapshot is taken before saving. Afterwards, FinalBitmap is a new object whose width
        // matches the written JPEG, which matches the snapshot.
        Bitmap snapshot = CommonUtilities.FinalBitmap;
        click(R.id.imgButtonImage);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("FinalURI"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DSLRPhoto/Gallery"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        Bitmap written = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(snapshot.getWidth(), written.getWidth());
        assertNotSame(snapshot, CommonUtilities.FinalBitmap);
        assertEquals(written.getWidth(), CommonUtilities.FinalBitmap.getWidth());
    }

    @Test
    public void saveThatCannotWriteClosesItsProgressDialog() throws Exception {
        File gallery = new File(Environment.getExternalStorageDirectory(), "DSLRPhoto/Gallery");
        gallery.getParentFile().mkdirs();
        // A plain file is created where the gallery folder should be, so the save cannot write
        // there. The test expects the progress dialog to be gone and no share screen to open.
        assertTrue(gallery.createNewFile());
        click(R.id.imgButtonImage);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesThePanelThenAsksAndGoesHome() {
        click(R.id.LL_blender);
        // The first back press only closes the open blend list and resets Counter to 0. The helper
        // then checks the confirm-and-go-home path.
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, visibility(R.id.blend_List));
        assertEquals(0, SquareFiltersFragment.Counter);
        assertNull(shadowOf(activity).getNextStartedActivity());

        TestPhotos.backConfirmsAndGoesHome(activity);
    }
}
