/*
 * Robolectric tests of the photo pick on MainActivity. For each of four buttons, a picked test
 * photo must open that button's editor and be left in the static CommonUtilities.bitmap with its
 * pixels intact, with BlurBitmap pointing at the same object. A cancelled pick, or a Uri with no
 * data behind it, must start no screen. Picks go through TestPhotos.pick, which answers the picker
 * with the photo registered as a PNG.
 */
package media.mixer.app.cameraphotoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import media.mixer.app.cameraphotoeditor.DSLR.activities.DSLRDesignActivity;
import media.mixer.app.cameraphotoeditor.DSLR.activities.HandBlurActivityWithoutGPU;
import media.mixer.app.cameraphotoeditor.InstaSquare.activities.FragmentParentActivity;
import media.mixer.app.cameraphotoeditor.PhotoEditor.activities.PhotoEditorActivity;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoOpensEachEditor() {
        // buttons and editors are parallel arrays: index i pairs a button with the screen it must
        // open, so both need the same length and order.
        int[] buttons = {R.id.btnDSLR, R.id.btnHandBlur, R.id.btnSquare, R.id.btnPhotoEditor};
        Class<?>[] editors = {DSLRDesignActivity.class, HandBlurActivityWithoutGPU.class,
                FragmentParentActivity.class, PhotoEditorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Reset on each round so that a bitmap left by the previous button cannot pass the
            // checks.
            CommonUtilities.bitmap = null;
            Intent started = TestPhotos.pick(buttons[i]);
            assertEquals(editors[i].getName(), started.getComponent().getClassName());
            // In the 120x80 test photo, x=10 lies in the red left half and x=100 in the blue right
            // half, split at x=60, so both halves must keep their place.
            assertEquals(Color.RED, CommonUtilities.bitmap.getPixel(10, 40));
            assertEquals(Color.BLUE, CommonUtilities.bitmap.getPixel(100, 40));
            // Both static fields must hold one object, not two copies.
            assertSame(CommonUtilities.bitmap, CommonUtilities.BlurBitmap);
        }
    }

    @Test
    public void cancelledOrUnreadablePickOpensNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnSquare).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker also sits in the plain started-activity queue, so clearing it keeps the later
        // assertNull about what the result starts.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A cancelled result comes with no data intent.
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.btnSquare).performClick();
        picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        // No stream is registered for this Uri, so the image cannot be read, and nothing may open.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/missing/1")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
