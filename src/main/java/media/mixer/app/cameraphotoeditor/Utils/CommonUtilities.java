package media.mixer.app.cameraphotoeditor.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Array;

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

    // Stack blur on a scaled copy of the bitmap; returns null when the radius is below 1.
    public static Bitmap fastblur(final Bitmap bitmap, final float n, final int n2) {
        final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * n), Math.round(bitmap.getHeight() * n), false);
        final Bitmap copy = scaled.copy(scaled.getConfig(), true);
        if (n2 < 1) {
            return null;
        }
        final int width = copy.getWidth();
        final int height = copy.getHeight();
        final int[] array = new int[width * height];
        copy.getPixels(array, 0, width, 0, 0, width, height);
        final int n3 = width - 1;
        final int n4 = height - 1;
        // Window width is 2r+1 pixels; each pixel is weighted r+1-|offset|, so for r = 2 the
        // weights are 1,2,3,2,1 and sum to (r+1)^2 = 9.
        final int n5 = n2 + n2 + 1;
        final int[] array2 = new int[array.length];
        final int[] array3 = new int[array.length];
        final int[] array4 = new int[array.length];
        final int[] array5 = new int[Math.max(width, height)];
        final int n6 = n5 + 1 >> 1;
        // Division lookup table: a weighted channel sum is at most 255*(r+1)^2, so every sum
        // indexes inside this table of (r+1)^2*256 entries, and table[x] = x/(r+1)^2 gives the
        // averaged channel (r = 2: 2304 entries, each x/9).
        final int[] array6 = new int[(n6 * n6) * 256];
        int n7 = 0;
        while (true) {
            final int length = array6.length;
            if (n7 >= length) {
                break;
            }
            array6[n7] = n7 / (n6 * n6);
            ++n7;
        }
        // Circular stack of the 2r+1 pixels currently in the window, one RGB triple per slot.
        final int[][] array7 = (int[][])Array.newInstance(Integer.TYPE, n5, 3);
        final int n8 = n2 + 1;
        int i = 0;
        int n9 = 0;
        while (i < height) {
            int n10 = 0;
            int n11 = 0;
            int n12 = 0;
            int n13 = 0;
            int n14 = 0;
            int n15 = 0;
            int n16 = 0;
            int n17 = 0;
            int n18 = 0;
            int n19 = -n2;
            while (true) {
                final int n20 = n2;
                final int n21 = n10;
                final int n22 = n9;
                if (n19 > n20) {
                    break;
                }
                // Offsets before column 0 or past the last column are clamped to the edge pixel.
                final int n23 = array[n22 + Math.min(n3, Math.max(n19, 0))];
                final int[] array8 = array7[n19 + n2];
                array8[0] = (n23 & 16711680) >> 16;
                array8[1] = (n23 & 65280) >> 8;
                array8[2] = (n23 & 255);
                final int abs = n8 - Math.abs(n19);
                n10 = (n21 + array8[0] * abs);
                n11 += array8[1] * abs;
                n12 += array8[2] * abs;
                // n13..n15 sum the right half of the window (incoming side); n16..n18 sum the left
                // half including the centre (outgoing side).
                if (n19 > 0) {
                    n13 += array8[0];
                    n14 += array8[1];
                    n15 += array8[2];
                }
                else {
                    n16 += array8[0];
                    n17 += array8[1];
                    n18 += array8[2];
                }
                ++n19;
            }
            int j = 0;
            int n24 = n2;
            int n9_ = n9;
            while (j < width) {
                // The horizontal pass writes each channel to its own array; the vertical pass
                // reads from these, not from the original pixels.
                array2[n9_] = array6[n10];
                array3[n9_] = array6[n11];
                array4[n9_] = array6[n12];
                final int n25 = n10 - n16;
                final int n26 = n11 - n17;
                final int n27 = n12 - n18;
                // Slot of the pixel leaving the window; adding n5 keeps the modulo non-negative.
                // With r = 2 and n24 = 2 this is slot 0, the leftmost.
                final int[] array9 = array7[(n24 - n2 + n5) % n5];
                final int n28 = n16 - array9[0];
                final int n29 = n17 - array9[1];
                final int n30 = n18 - array9[2];
                if (i == 0) {
                    // The clamped index of the next incoming column depends only on j, so it is
                    // computed on the first row and reused for every later row.
                    array5[j] = Math.min(j + n2 + 1, n3);
                }
                final int n31 = array[n9 + array5[j]];
                array9[0] = (n31 & 16711680) >> 16;
                array9[1] = (n31 & 65280) >> 8;
                array9[2] = (n31 & 255);
                final int n32 = n13 + array9[0];
                final int n33 = n14 + array9[1];
                final int n34 = n15 + array9[2];
                n10 = (n25 + n32);
                n11 = (n26 + n33);
                n12 = (n27 + n34);
                // After advancing, this slot holds the new centre, which moves from the right-half
                // sums to the left-half sums.
                n24 = (n24 + 1) % n5;
                final int[] array10 = array7[n24 % n5];
                n16 = (n28 + array10[0]);
                n17 = (n29 + array10[1]);
                n18 = (n30 + array10[2]);
                n13 = (n32 - array10[0]);
                n14 = (n33 - array10[1]);
                n15 = (n34 - array10[2]);
                ++n9_;
                ++j;
            }
            n9 += width;
            ++i;
        }
        for (int k = 0; k < width; ++k) {
            int n35 = -n2;
            int n36 = 0;
            int n37 = 0;
            int n38 = 0;
            int n39 = 0;
            int n40 = 0;
            int n41 = 0;
            int n42 = 0;
            int n43 = 0;
            int n44 = 0;
            // n45 starts r rows above the top; Math.max clamps those rows to row 0.
            for (int n45 = -n2 * width; n35 <= n2; ++n35) {
                final int n46 = Math.max(0, n45) + k;
                final int[] array11 = array7[n35 + n2];
                array11[0] = array2[n46];
                array11[1] = array3[n46];
                array11[2] = array4[n46];
                final int n47 = n8 - Math.abs(n35);
                n36 += array2[n46] * n47;
                n37 += array3[n46] * n47;
                n38 += array4[n46] * n47;
                if (n35 > 0) {
                    n39 += array11[0];
                    n40 += array11[1];
                    n41 += array11[2];
                }
                else {
                    n42 += array11[0];
                    n43 += array11[1];
                    n44 += array11[2];
                }
                // The row offset stops advancing at the last row, so window positions past the
                // bottom repeat the bottom row.
                if (n35 < n4) {
                    n45 += width;
                }
            }
            int n48 = n2;
            int n49 = k;
            for (int n50 = 0; n50 < height; ++n50) {
                // Alpha is taken from the original pixel; only RGB is replaced by the blurred
                // values.
                array[n49] = ((array[n49] & -16777216) | (array6[n36] << 16) | (array6[n37] << 8) | array6[n38]);
                final int n51 = n36 - n42;
                final int n52 = n37 - n43;
                final int n53 = n38 - n44;
                final int[] array12 = array7[(n48 - n2 + n5) % n5];
                final int n54 = n42 - array12[0];
                final int n55 = n43 - array12[1];
                final int n56 = n44 - array12[2];
                if (k == 0) {
                    // Stores row offsets (row times width), computed once while k is 0 and reused
                    // for every column.
                    array5[n50] = Math.min(n50 + n8, n4) * width;
                }
                final int n57 = array5[n50] + k;
                array12[0] = array2[n57];
                array12[1] = array3[n57];
                array12[2] = array4[n57];
                final int n58 = n39 + array12[0];
                final int n59 = n40 + array12[1];
                final int n60 = n41 + array12[2];
                n36 = (n51 + n58);
                n37 = (n52 + n59);
                n38 = (n53 + n60);
                n48 = (n48 + 1) % n5;
                final int[] array13 = array7[n48];
                n42 = (n54 + array13[0]);
                n43 = (n55 + array13[1]);
                n44 = (n56 + array13[2]);
                n39 = (n58 - array13[0]);
                n40 = (n59 - array13[1]);
                n41 = (n60 - array13[2]);
                n49 += width;
            }
        }
        copy.setPixels(array, 0, width, 0, 0, width, height);
        return copy;
    }
}
