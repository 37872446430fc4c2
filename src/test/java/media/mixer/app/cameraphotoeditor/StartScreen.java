/*
 * Renders MainActivity's whole window, after setup, into an ARGB bitmap the size of its decor view
 * and writes that bitmap as a PNG. NATIVE graphics mode makes Robolectric draw real pixels.
 */
package media.mixer.app.cameraphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import media.mixer.app.cameraphotoeditor.activities.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: launches MainActivity in Robolectric and writes target/start-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        View root = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // createBitmap throws if the width or height is 0, so this needs the window to be laid out
        // by setupActivity.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, and the target folder must
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
