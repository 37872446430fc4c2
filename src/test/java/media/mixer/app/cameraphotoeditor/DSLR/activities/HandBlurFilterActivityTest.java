/*
 * Tests the hand-blur filter screen after reaching it the way a user does: setup opens the
 * hand-blur editor with a test photo, taps Save, and starts the filter activity from the intent
 * that Save produced. One helper reads the overlay bitmap held by the view's two-input filter. The
 * other drags the opacity slider, runs the queued AsyncTask work on a paused executor, then idles
 * the main looper so the result is applied before the progress is read. The tests cover picking an
 * overlay and changing its opacity, saving a JPEG with a gallery row and opening the share screen,
 * and the back-press confirmation.
 */
package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;


import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HandBlurFilterActivityTest {

    private HandBlurFilterActivity activity;

    @Before
    public void openFromHandBlurSave() {
        HandBlurActivityWithoutGPU handBlur = Robolectric.buildActivity(HandBlurActivityWithoutGPU.class,
                TestPhotos.pick(R.id.btnHandBlur)).setup().get();
        handBlur.findViewById(R.id.LL_Save).performClick();
        // The filter screen gets the exact intent that the hand-blur Save started, so its extras
        // and any shared state match a real run.
        activity = Robolectric.buildActivity(HandBlurFilterActivity.class,
                shadowOf(handBlur).getNextStartedActivity()).setup().get();
    }

    private Bitmap blend() {
        // The cast expects the screen's current filter to be a two-input blend; getBitmap returns
        // the overlay it blends in.
        return ((GPUImageTwoInputFilter) ((GPUImageView) activity.findViewById(R.id.MainGPUImageView)).getFilter()).getBitmap();
    }

    /** Drags the opacity slider's thumb to x and lets the background task finish. */
    private int dragOpacity(float x) {
        SeekBar slider = activity.findViewById(R.id.seekbar);
        // A paused executor holds the task the release queues until runAll, so the order of
        // background and main-thread work is fixed rather than racing.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x move the thumb there in a single tap, which fires the
        // slider's release handling once.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        // runAll does the background half of the task, and idling the main looper then delivers
        // its posted result to the UI thread.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return slider.getProgress();
    }

    @Test
    public void overlayPickAndOpacityChangeBlend() {
        Bitmap c3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.c3);
        // Before any pick, the blend already uses drawable c1 as its overlay.
        assertTrue(blend().sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.c1)));

        // The row tagged "3" picks the c3 overlay, and the applied label confirms the pick.
        activity.findViewById(R.id.horizontal_recycler_view).findViewWithTag("3").performClick();
        assertTrue(blend().sameAs(c3));
        assertEquals("FILTER APPLIED", ((TextView) activity.findViewById(R.id.txtApplied)).getText().toString());

        // Each release scales the picked overlay itself, not the previous result.
        dragOpacity(240);
        int opacity = dragOpacity(160);
        assertTrue(opacity > 100 && opacity < 155);
        // The expected alpha scales c3's own alpha by opacity/255. For example, a c3 alpha of 255
        // and an opacity of 128 give 128, with a tolerance of 1 for rounding. Had the first drag's
        // result been scaled again, the value would be lower.
        assertEquals(opacity * (c3.getPixel(8, 8) >>> 24) / 255, blend().getPixel(8, 8) >>> 24, 1);
    }

    @Test
    public void saveWritesJpegAndOpensShare() throws Exception {
        activity.findViewById(R.id.LL_Save).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("FinalURI"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DSLRPhoto/Gallery"), saved.getParentFile());
        // The name must be "photox_" plus exactly seven digits and ".jpg".
        assertTrue(saved.getName().matches("photox_\\d{7}\\.jpg"));
        View shown = activity.findViewById(R.id.MainGPUImageView);
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // The decoded JPEG is as wide as the shown GPUImageView, so the picture is saved at view
        // size.
        assertEquals(shown.getWidth(), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // The gallery row: a JPEG, added now in seconds, taken now in milliseconds.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), row.getAsString("_data"));
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // DATE_TAKEN in milliseconds, divided by 1000, must equal DATE_ADDED in seconds; for
        // example, 5,123 ms gives 5 s.
        assertEquals(row.getAsLong(MediaStore.Images.Media.DATE_TAKEN) / 1000, (long) row.getAsLong(MediaStore.Images.Media.DATE_ADDED));
        // This lower bound rejects a zero or unset DATE_ADDED.
        assertTrue(row.getAsLong(MediaStore.Images.Media.DATE_ADDED) > 1500000000L);
    }

    @Test
    public void backAsksThenReturnsHome() {
        TestPhotos.backConfirmsAndGoesHome(activity);
    }
}
