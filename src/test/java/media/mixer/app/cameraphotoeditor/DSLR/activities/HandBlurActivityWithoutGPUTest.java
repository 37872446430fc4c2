package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import media.mixer.app.cameraphotoeditor.DSLR.fragments.SingleBrushDrawingViewHandBlur;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screen has 320x391 px for the picture; the 480x320 red|blue photo is shown at 320x213, and
 * the blurred copy differs from the sharp photo near the red|blue border, so pixels are read at x 156.
 * The freehand brush is a 256 px disc; the slider makes a shape 10 x value px wide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandBlurActivityWithoutGPUTest {

    private HandBlurActivityWithoutGPU activity;

    @Before
    public void openFresh() {
        CommonUtilities.mBitmapBrush = null;
        open();
    }

    private void open() {
        activity = Robolectric.buildActivity(HandBlurActivityWithoutGPU.class, TestPhotos.pick(R.id.btnHandBlur,
                Bitmap.createScaledBitmap(TestPhotos.photo(), 480, 320, false))).setup().get();
    }

    /** One finger stroke on the drawing view through the given x,y points. */
    private void stroke(float... xy) {
        View drawingView = activity.findViewById(R.id.drawingView);
        long t = SystemClock.uptimeMillis();
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
        drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The screen as shown: the first frame lets the drawing view hand its mask over. */
    private Bitmap screen() {
        View container = (View) activity.findViewById(R.id.imgBlur).getParent();
        draw(container);
        return draw(container);
    }

    private void assertBlurred(Bitmap shown, int y) {
        assertEquals("blurred at y " + y, draw(activity.findViewById(R.id.imgBlur)).getPixel(156, y), shown.getPixel(156, y));
    }

    private void assertSharp(Bitmap shown, int y) {
        assertEquals("sharp at y " + y, draw(activity.findViewById(R.id.imgOriginal)).getPixel(156, y), shown.getPixel(156, y));
    }

    @Test
    public void brushUncoversBlurCentredOnFinger() {
        // At open the 256 px brush must be centred on the finger: a tap 100 px to the left
        // reaches x 156 only if so.
        stroke(50, 61);
        Bitmap shown = screen();
        assertBlurred(shown, 61);
        assertSharp(shown, 201);
    }

    @Test
    public void shapeModesKeepSharpShapeFollowingFinger() {
        int[] modes = {R.id.LL_Square, R.id.LL_Ripple, R.id.LL_Linear};
        // Where each shape is sharp, from the finger: the ripple is a ring, 40 px out at 100 px.
        int[] sharpOffset = {0, -40, 0};
        for (int i = 0; i < modes.length; i++) {
            activity.findViewById(modes[i]).performClick();
            ((DiscreteSeekBar) activity.findViewById(R.id.seekbar)).setProgress(10);
            stroke(150, 21, 150, 191);
            Bitmap shown = screen();
            assertSharp(shown, 191 + sharpOffset[i]);
            assertBlurred(shown, 21);
        }
    }

    @Test
    public void sliderSizesShapeCentredOnFinger() {
        activity.findViewById(R.id.LL_Square).performClick();
        DiscreteSeekBar slider = activity.findViewById(R.id.seekbar);
        slider.setProgress(3);
        stroke(150, 41);
        Bitmap shown = screen();
        assertSharp(shown, 41);
        assertBlurred(shown, 61);

        slider.setProgress(8);
        stroke(150, 41);
        shown = screen();
        assertSharp(shown, 11);
        assertSharp(shown, 71);
    }

    @Test
    public void undoRemovesOnlyLastStroke() {
        // The first stroke's last stamp alone covers y 11; the second stroke covers y 201.
        stroke(20, -89, 150, -89);
        stroke(150, 301, 140, 301);
        activity.findViewById(R.id.LL_Undo).performClick();
        Bitmap shown = screen();
        assertBlurred(shown, 11);
        assertSharp(shown, 201);
    }

    @Test
    public void undoAfterShapeModeRemovesLastStroke() {
        stroke(150, -89);
        stroke(150, -89);
        activity.findViewById(R.id.LL_Square).performClick();
        activity.findViewById(R.id.LL_Brush).performClick();
        stroke(150, 301);
        activity.findViewById(R.id.LL_Undo).performClick();
        Bitmap shown = screen();
        assertBlurred(shown, 11);
        assertSharp(shown, 201);
    }

    @Test
    public void nextOpeningStartsCleanInFreehand() {
        stroke(150, 61);
        activity.findViewById(R.id.LL_Ripple).performClick();
        activity.findViewById(R.id.LL_Save).performClick();
        open();
        assertSharp(screen(), 61);
        // A freehand drag leaves a stamp at each point, so both ends are blurred.
        stroke(150, -89, 150, 301);
        Bitmap shown = screen();
        assertBlurred(shown, 11);
        assertBlurred(shown, 201);
    }

    @Test
    public void saveMergesLayersAndOpensFilterScreen() {
        stroke(150, -89);
        // The frame the user sees before tapping Save.
        screen();
        activity.findViewById(R.id.LL_Save).performClick();

        assertBlurred(CommonUtilities.bitmap, 11);
        assertSharp(CommonUtilities.bitmap, 201);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandBlurFilterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksThenReturnsHome() {
        TestPhotos.backConfirmsAndGoesHome(activity);
    }

    @Test
    public void savedPictureHasPhotosShapeWithoutBands() {
        activity.findViewById(R.id.LL_Save).performClick();
        assertEquals(480.0 / 320, (double) CommonUtilities.bitmap.getWidth() / CommonUtilities.bitmap.getHeight(), 0.01);
    }
}
