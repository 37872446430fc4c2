/*
 * Records touch points as brush stamp positions and redraws them into a fresh bitmap that becomes
 * the mask of HandBlurActivityWithoutGPU's maskable layout. While
 * HandBlurActivityWithoutGPU.drawingFlag is set, touches append to the static position list;
 * otherwise each touch replaces the list with a single point. Each touch-up records the last index
 * for undo, and onDraw stamps the shared brush bitmap at every stored position, then hands the
 * result to the layout. Brush, positions, undo indexes and output are all static, so every
 * instance shares them, and loadBrush needs a stored context before it runs.
 */
package media.mixer.app.cameraphotoeditor.DSLR.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import media.mixer.app.cameraphotoeditor.DSLR.activities.HandBlurActivityWithoutGPU;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;

public class SingleBrushDrawingViewHandBlur extends View {
    public static Bitmap drawnBitmap;
    public static Drawable maskDrawable;
    Canvas canvas = new Canvas();
    /**
     * Each entry is the index of the last position when a stroke ended, or -1 if the list was
     * empty at touch-up.
     */
    public static ArrayList<Integer> arListUndoPositions = new ArrayList<>();
    private static Context context;
    /**
     * Filled by loadBrush from the brush bitmap and used to shift each touch back by half the
     * brush size.
     */
    public static Vector2 mBitmapBrushDimensions;
    /**
     * Holds the top-left corners of brush stamps rather than raw touch points.
     */
    public static List<Vector2> mPositions = new ArrayList<>(100);

    public SingleBrushDrawingViewHandBlur(Context theContext) {
        super(theContext);
        context = theContext;
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        loadBrush();

    }

    public SingleBrushDrawingViewHandBlur(final Context theContext,
                                          final AttributeSet theAttributes) {
        super(theContext, theAttributes);

        context = theContext;

        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        loadBrush();
    }

    public void redrawView() {
        invalidate();
    }

    /**
     * Decodes and scales the brush to 400 by 400 only while CommonUtilities.mBitmapBrush is null
     * and reuses it afterwards, but recomputes the dimensions on every call; it reads the static
     * context, so a constructor must store one first.
     */
    public static final void loadBrush() {
        // Load the brush bitmap.

        if(CommonUtilities.mBitmapBrush==null) {

            CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.brush), 400, 400, false);
        }

        mBitmapBrushDimensions = new Vector2(CommonUtilities.mBitmapBrush.getWidth(), CommonUtilities.mBitmapBrush.getHeight());
    }

    @Override
    public boolean onTouchEvent(final MotionEvent theEvent) {
        switch (theEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float x = theEvent.getX();
                final float y = theEvent.getY();
                try {
                    if (HandBlurActivityWithoutGPU.drawingFlag) {
                        // Example: with the 400-pixel brush, a touch at (500, 300) stores (300,
                        // 100), so the stamp is centred on the finger.
                        mPositions.add(new Vector2(x - mBitmapBrushDimensions.x / 2,
                                y - mBitmapBrushDimensions.y / 2));

                    } else {
                        // Outside drawing mode only the latest point is kept, so a single stamp
                        // follows the finger.
                        mPositions.clear();
                        mPositions.add(new Vector2(x - mBitmapBrushDimensions.x / 2,
                                y - mBitmapBrushDimensions.y / 2));
                    }
                    // Triggers onDraw, which rebuilds the whole mask from the list.
                    invalidate();
                } catch (Exception e) {
                }
                Log.e("Action", "down");
                break;
            case MotionEvent.ACTION_MOVE:

                Log.e("Action", "Move");
                final float xNew = theEvent.getX();
                final float yNew = theEvent.getY();

                try {
                    if (HandBlurActivityWithoutGPU.drawingFlag) {
                        mPositions.add(new Vector2(xNew - mBitmapBrushDimensions.x / 2,
                                yNew - mBitmapBrushDimensions.y / 2));
                    } else {
                        mPositions.clear();
                        mPositions.add(new Vector2(xNew - mBitmapBrushDimensions.x / 2,
                                yNew - mBitmapBrushDimensions.y / 2));
                    }

                    invalidate();
                } catch (Exception e) {
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e("Action", "up");
                // Stores size minus one; an ACTION_UP with no positions stored gives -1.
                arListUndoPositions.add(mPositions.size() - 1);
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture, move and up events,
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(final Canvas theCanvas) {
        super.onDraw(theCanvas);

        try {
            // A new canvas-sized bitmap is made on each draw, so the mask is rebuilt from all
            // positions rather than added to; stamps that reach past the edges are clipped.
            drawnBitmap = Bitmap.createBitmap(theCanvas.getWidth(), theCanvas.getHeight(), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(drawnBitmap);

            for (final Vector2 position : mPositions) {
                canvas.drawBitmap(CommonUtilities.mBitmapBrush, position.x, position.y, null);
            }
            // Kept in a static field so other code can read the latest mask as well as the layout.
            maskDrawable = new BitmapDrawable(getResources(), drawnBitmap);
            HandBlurActivityWithoutGPU.maskableFrameLayout.setMask(maskDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Immutable pair of floats used both for stamp corners and for the brush size.
     */
    public static final class Vector2 {
        public final float x;
        public final float y;

        public Vector2(final float theX, final float theY) {
            this.x = theX;
            this.y = theY;
        }
    }

}
