package media.mixer.app.cameraphotoeditor.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import media.mixer.app.cameraphotoeditor.R;

/**
 * The statics the screens hand pictures through, and dp/px conversions.
 */
public class CommonUtilities {

    /** The photo being edited; the editors read it from here. */
    public static Bitmap bitmap;
    /** The copy the square editor blurs for its background. */
    public static Bitmap BlurBitmap;
    public static Bitmap FinalBitmap;
    /** The hand-blur brush, null until a brush is made. */
    public static Bitmap mBitmapBrush;
    public static Bitmap mBorderBitmap;

    /** Drawable id of the hand-blur brush in use. */
    public static int currentBrush = R.drawable.brush;
    /** Drawable shown as the square editor's background when it is not the photo. */
    public static int imageBlurResourse = R.drawable.img1;

    public static String TestDeviceFB = "";

    public static float getPixelsFromDPs(int dps, Context context) {
        return dps * context.getResources().getDisplayMetrics().density;
    }

    public static float convertPixelsToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
