/*
 * Robolectric tests of ShareActivity. The first writes the test photo as a JPEG in the app cache,
 * starts the screen with that path under the "FinalURI" extra, and checks both the image shown and
 * the share chooser that the share button starts. The second checks that a set
 * CommonUtilities.FinalBitmap is shown in place of the file. FinalBitmap is static state shared by
 * both tests, so each test sets it before starting the activity.
 */
package media.mixer.app.cameraphotoeditor.SplashExit.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsSavedFileAndSharesIt() throws Exception {
        // The application's cache directory is a path the activity can read back through the
        // extra.
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            TestPhotos.photo().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Cleared so the image must come from the file: a bitmap left by prefersFinalBitmap would
        // otherwise win, and JUnit fixes no test order.
        CommonUtilities.FinalBitmap = null;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("FinalURI", saved.getPath())).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgFinal)).getDrawable()).getBitmap();
        // 120 is the width of TestPhotos.photo(), so the file was decoded at full width.
        assertEquals(120, shown.getWidth());

        share.findViewById(R.id.btnShare).performClick();
        // The started intent is the chooser wrapper, and the SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream must be a file-scheme Uri of the very path that was passed in.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void prefersFinalBitmap() {
        CommonUtilities.FinalBitmap = Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888);
        CommonUtilities.FinalBitmap.eraseColor(Color.GREEN);
        // No file exists at this path, so the image can only come from FinalBitmap.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("FinalURI", "/nowhere.jpg")).setup().get();
        ImageView image = share.findViewById(R.id.imgFinal);
        // assertSame needs the very same object, not an equal copy.
        assertSame(CommonUtilities.FinalBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
