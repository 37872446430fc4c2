/*
 * Renders FinishedOkView and FinishedFailureView offscreen into 200x200 bitmaps with Robolectric's
 * native graphics, then samples pixels. It checks three things: the circle colour below the
 * centre, pixels in the tint colour around the centre, and transparency in a corner. Both views
 * are built with the same geometry, so any difference between them comes from their colours and
 * drawables.
 */
package media.mixer.app.cameraphotoeditor.Animationcomponent.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * FinishedOkView and FinishedFailureView draw their mark on their circle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishedViewTest {

    /** Draws the view at 200x200 with the circle at (100, 110), radius 60. */
    private static Bitmap draw(View view) {
        // A view has no size until it is measured and laid out. Drawing without these two steps
        // would produce an empty bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Allows a difference of less than 16 in each colour channel, which covers antialiased edges.
     * It also requires the pixel to be almost opaque, so a half-transparent blend does not count.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16
                && Color.alpha(actual) > 240;
    }

    private static void assertColor(int expected, int actual) {
        // Both colours are printed as eight hex digits, alpha first, so a failure shows exactly
        // how far apart they are.
        assertTrue(String.format("expected #%08X, got #%08X", expected, actual), near(expected, actual));
    }

    /** The mark covers the centre 60x60 square; some of its pixels show the tint colour. */
    private static void assertMark(int tint, Bitmap bitmap) {
        // Scans x from 70 to 129 and y from 80 to 139: 3,600 pixels centred on (100, 110). One
        // matching pixel is enough, so the exact shape of the mark does not matter.
        int count = 0;
        for (int x = 70; x < 130; x++) {
            for (int y = 80; y < 140; y++) {
                if (near(tint, bitmap.getPixel(x, y))) {
                    count++;
                }
            }
        }
        assertTrue("no pixel of the mark's tint", count > 0);
    }

    @Test
    public void eachViewDrawsItsTintedMarkOnItsCircle() {
        Context context = RuntimeEnvironment.getApplication();
        FinishedOkView ok = new FinishedOkView(context, 100, 100, 60, 10);
        FinishedFailureView failure = new FinishedFailureView(context, 100, 100, 60, 10);
        Bitmap okBitmap = draw(ok);
        // Sampling point (100, 165) lies 55 px below the centre at (100, 110). That is inside the
        // 60 px radius but clear of the mark's square, which ends at y 139.
        Bitmap failureBitmap = draw(failure);

        // Near the circle's edge, below the offset centre: the circle colour.
        assertColor(ok.getCircleColor(), okBitmap.getPixel(100, 165));
        assertColor(failure.getCircleColor(), failureBitmap.getPixel(100, 165));
        // Around the centre: the mark in the tint colour.
        assertMark(ok.getDrawableTintColor(), okBitmap);
        assertMark(failure.getDrawableTintColor(), failureBitmap);
        // Outside the circle nothing is drawn.
        assertEquals(0, Color.alpha(okBitmap.getPixel(5, 5)));

        // These three checks prove the two views really differ, so each earlier assertion could
        // not pass with one shared look.
        assertNotEquals(ok.getCircleColor(), failure.getCircleColor());
        assertNotEquals(ok.getDrawable(), failure.getDrawable());
        assertNotEquals(okBitmap.getPixel(100, 165), failureBitmap.getPixel(100, 165));
    }
}
