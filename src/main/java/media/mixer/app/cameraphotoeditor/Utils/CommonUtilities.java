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

    // Stack blur on a scaled copy of the bitmap; returns null when the radius is below 1.
    public static Bitmap fastblur(final Bitmap bitmap, final float scale, final int radius) {
        final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), false);
        final Bitmap copy = scaled.copy(scaled.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        final int width = copy.getWidth();
        final int height = copy.getHeight();
        final int[] pixels = new int[width * height];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        final int lastColumn = width - 1;
        final int lastRow = height - 1;
        // Window width is 2r+1 pixels; each pixel is weighted r+1-|offset|, so for r = 2 the
        // weights are 1,2,3,2,1 and sum to (r+1)^2 = 9.
        final int windowSize = radius + radius + 1;
        final int[] red = new int[pixels.length];
        final int[] green = new int[pixels.length];
        final int[] blue = new int[pixels.length];
        final int[] nextIndex = new int[Math.max(width, height)];
        final int halfWindow = windowSize + 1 >> 1;
        // Division lookup table: a weighted channel sum is at most 255*(r+1)^2, so every sum
        // indexes inside this table of (r+1)^2*256 entries, and table[x] = x/(r+1)^2 gives the
        // averaged channel (r = 2: 2304 entries, each x/9).
        final int[] divideTable = new int[(halfWindow * halfWindow) * 256];
        int sum = 0;
        while (sum < divideTable.length) {
            divideTable[sum] = sum / (halfWindow * halfWindow);
            ++sum;
        }
        // Circular stack of the 2r+1 pixels currently in the window, one RGB triple per slot.
        final int[][] stack = new int[windowSize][3];
        final int centreWeight = radius + 1;
        int y = 0;
        int rowStart = 0;
        while (y < height) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int offset = -radius;
            while (offset <= radius) {
                // Offsets before column 0 or past the last column are clamped to the edge pixel.
                final int pixel = pixels[rowStart + Math.min(lastColumn, Math.max(offset, 0))];
                final int[] slot = stack[offset + radius];
                slot[0] = (pixel & 16711680) >> 16;
                slot[1] = (pixel & 65280) >> 8;
                slot[2] = (pixel & 255);
                final int weight = centreWeight - Math.abs(offset);
                redSum += slot[0] * weight;
                greenSum += slot[1] * weight;
                blueSum += slot[2] * weight;
                // The in sums add up the right half of the window (incoming side); the out sums
                // add up the left half including the centre (outgoing side).
                if (offset > 0) {
                    redInSum += slot[0];
                    greenInSum += slot[1];
                    blueInSum += slot[2];
                }
                else {
                    redOutSum += slot[0];
                    greenOutSum += slot[1];
                    blueOutSum += slot[2];
                }
                ++offset;
            }
            int x = 0;
            int stackPointer = radius;
            int index = rowStart;
            while (x < width) {
                // The horizontal pass writes each channel to its own array; the vertical pass
                // reads from these, not from the original pixels.
                red[index] = divideTable[redSum];
                green[index] = divideTable[greenSum];
                blue[index] = divideTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                // Slot of the pixel leaving the window; adding windowSize keeps the modulo
                // non-negative. With r = 2 and stackPointer = 2 this is slot 0, the leftmost.
                final int[] leaving = stack[(stackPointer - radius + windowSize) % windowSize];
                redOutSum -= leaving[0];
                greenOutSum -= leaving[1];
                blueOutSum -= leaving[2];
                if (y == 0) {
                    // The clamped index of the next incoming column depends only on x, so it is
                    // computed on the first row and reused for every later row.
                    nextIndex[x] = Math.min(x + radius + 1, lastColumn);
                }
                final int incoming = pixels[rowStart + nextIndex[x]];
                leaving[0] = (incoming & 16711680) >> 16;
                leaving[1] = (incoming & 65280) >> 8;
                leaving[2] = (incoming & 255);
                redInSum += leaving[0];
                greenInSum += leaving[1];
                blueInSum += leaving[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                // After advancing, this slot holds the new centre, which moves from the in sums
                // to the out sums.
                stackPointer = (stackPointer + 1) % windowSize;
                final int[] centre = stack[stackPointer % windowSize];
                redOutSum += centre[0];
                greenOutSum += centre[1];
                blueOutSum += centre[2];
                redInSum -= centre[0];
                greenInSum -= centre[1];
                blueInSum -= centre[2];
                ++index;
                ++x;
            }
            rowStart += width;
            ++y;
        }
        for (int column = 0; column < width; ++column) {
            int offset = -radius;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            // rowOffset starts r rows above the top; Math.max clamps those rows to row 0.
            for (int rowOffset = -radius * width; offset <= radius; ++offset) {
                final int source = Math.max(0, rowOffset) + column;
                final int[] slot = stack[offset + radius];
                slot[0] = red[source];
                slot[1] = green[source];
                slot[2] = blue[source];
                final int weight = centreWeight - Math.abs(offset);
                redSum += red[source] * weight;
                greenSum += green[source] * weight;
                blueSum += blue[source] * weight;
                if (offset > 0) {
                    redInSum += slot[0];
                    greenInSum += slot[1];
                    blueInSum += slot[2];
                }
                else {
                    redOutSum += slot[0];
                    greenOutSum += slot[1];
                    blueOutSum += slot[2];
                }
                // The row offset stops advancing at the last row, so window positions past the
                // bottom repeat the bottom row.
                if (offset < lastRow) {
                    rowOffset += width;
                }
            }
            int stackPointer = radius;
            int index = column;
            for (int row = 0; row < height; ++row) {
                // Alpha is taken from the original pixel; only RGB is replaced by the blurred
                // values.
                pixels[index] = ((pixels[index] & -16777216) | (divideTable[redSum] << 16) | (divideTable[greenSum] << 8) | divideTable[blueSum]);
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                final int[] leaving = stack[(stackPointer - radius + windowSize) % windowSize];
                redOutSum -= leaving[0];
                greenOutSum -= leaving[1];
                blueOutSum -= leaving[2];
                if (column == 0) {
                    // Stores row offsets (row times width), computed once while column is 0 and
                    // reused for every column.
                    nextIndex[row] = Math.min(row + centreWeight, lastRow) * width;
                }
                final int incoming = nextIndex[row] + column;
                leaving[0] = red[incoming];
                leaving[1] = green[incoming];
                leaving[2] = blue[incoming];
                redInSum += leaving[0];
                greenInSum += leaving[1];
                blueInSum += leaving[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % windowSize;
                final int[] centre = stack[stackPointer];
                redOutSum += centre[0];
                greenOutSum += centre[1];
                blueOutSum += centre[2];
                redInSum -= centre[0];
                greenInSum -= centre[1];
                blueInSum -= centre[2];
                index += width;
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }
}
