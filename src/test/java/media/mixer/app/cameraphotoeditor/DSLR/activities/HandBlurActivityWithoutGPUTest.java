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
 * The screen is 320x391 px here; the 120x80 red|blue photo fills x 0..320, y 89..302, and the
 * blurred copy differs from the sharp photo near the red|blue border, so pixels are read at x 150.
 * The freehand brush is a 256 px disc; the slider makes a shape 10 x value px wide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandBlurActivityWithoutGPUTest {

    private HandBlurActivityWithoutGPU activity;

    @Before
    public void openFresh() {
        // These statics carry over between visits; a first visit starts from them empty.
        SingleBrushDrawingViewHandBlur.mPositions.clear();
        SingleBrushDrawingViewHandBlur.arListUndoPositions.clear();
        HandBlurActivityWithoutGPU.drawingFlag = true;
        CommonUtilities.mBitmapBrush = null;
        activity = Robolectric.buildActivity(HandBlurActivityWithoutGPU.class,
                TestPhotos.pick(R.id.btnHandBlur)).setup().get();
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
        assertEquals("blurred at y " + y, draw(activity.findViewById(R.id.imgBlur)).getPixel(150, y), shown.getPixel(150, y));
    }

    private void assertSharp(Bitmap shown, int y) {
        assertEquals("sharp at y " + y, draw(activity.findViewById(R.id.imgOriginal)).getPixel(150, y), shown.getPixel(150, y));
    }

    @Test
    public void brushUncoversBlurCentredOnFinger() {
        // At open the 256 px brush must be centred on the finger: a tap 100 px to the left
        // reaches x 150 only if so.
        stroke(50, 150);
        Bitmap shown = screen();
        assertBlurred(shown, 150);
        assertSharp(shown, 290);
    }

    @Test
    public void shapeModesKeepSharpShapeFollowingFinger() {
        int[] modes = {R.id.LL_Square, R.id.LL_Ripple, R.id.LL_Linear};
        // Where each shape is sharp, from the finger: the ripple is a ring, 40 px out at 100 px.
        int[] sharpOffset = {0, -40, 0};
        for (int i = 0; i < modes.length; i++) {
            activity.findViewById(modes[i]).performClick();
            ((DiscreteSeekBar) activity.findViewById(R.id.seekbar)).setProgress(10);
            stroke(150, 110, 150, 280);
            Bitmap shown = screen();
            assertSharp(shown, 280 + sharpOffset[i]);
            assertBlurred(shown, 110);
        }
    }

    @Test
    public void sliderSizesShapeCentredOnFinger() {
        activity.findViewById(R.id.LL_Square).performClick();
        DiscreteSeekBar slider = activity.findViewById(R.id.seekbar);
        slider.setProgress(3);
        stroke(150, 130);
        Bitmap shown = screen();
        assertSharp(shown, 130);
        assertBlurred(shown, 150);

        slider.setProgress(8);
        stroke(150, 130);
        shown = screen();
        assertSharp(shown, 100);
        assertSharp(shown, 160);
    }

    @Test
    public void undoRemovesOnlyLastStroke() {
        // The first stroke's last stamp alone covers y 100; the second stroke covers y 290.
        stroke(20, 0, 150, 0);
        stroke(150, 390, 140, 390);
        activity.findViewById(R.id.LL_Undo).performClick();
        Bitmap shown = screen();
        assertBlurred(shown, 100);
        assertSharp(shown, 290);
    }

    @Test
    public void saveMergesLayersAndOpensFilterScreen() {
        stroke(150, 0);
        // The frame the user sees before tapping Save.
        screen();
        activity.findViewById(R.id.LL_Save).performClick();

        assertBlurred(CommonUtilities.bitmap, 100);
        assertSharp(CommonUtilities.bitmap, 290);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HandBlurFilterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksThenReturnsHome() {
        TestPhotos.backConfirmsAndGoesHome(activity);
    }
}
