package media.mixer.app.cameraphotoeditor.MaskableFrameLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws its children through a mask drawable. The children are drawn to an
 * offscreen layer and the mask is laid over them with mPorterDuffXferMode: DST_IN keeps the
 * children inside the mask, DST_OUT removes them where the mask is painted. With no mask the
 * children are drawn as they are.
 */
public class MaskableFrameLayout extends FrameLayout {

    /** The modes by name in alphabetical order; getModeFromInteger indexes this. */
    private static final PorterDuff.Mode[] MODES = {
            PorterDuff.Mode.ADD, PorterDuff.Mode.CLEAR, PorterDuff.Mode.DARKEN, PorterDuff.Mode.DST,
            PorterDuff.Mode.DST_ATOP, PorterDuff.Mode.DST_IN, PorterDuff.Mode.DST_OUT,
            PorterDuff.Mode.DST_OVER, PorterDuff.Mode.LIGHTEN, PorterDuff.Mode.MULTIPLY,
            PorterDuff.Mode.OVERLAY, PorterDuff.Mode.SCREEN, PorterDuff.Mode.SRC,
            PorterDuff.Mode.SRC_ATOP, PorterDuff.Mode.SRC_IN, PorterDuff.Mode.SRC_OUT,
            PorterDuff.Mode.SRC_OVER, PorterDuff.Mode.XOR};

    /** Starts as DST_OUT (6), the freehand brush mode. */
    public PorterDuffXfermode mPorterDuffXferMode = getModeFromInteger(6);

    private Drawable mDrawableMask;
    private final Paint mMaskPaint = new Paint();

    public MaskableFrameLayout(Context context) {
        super(context);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 5 gives DST_IN and 6 gives DST_OUT. */
    public PorterDuffXfermode getModeFromInteger(int index) {
        return new PorterDuffXfermode(MODES[index]);
    }

    public void setMask(Drawable drawable) {
        mDrawableMask = drawable;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mDrawableMask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The mask goes on a second layer, which is merged onto the children with the mode.
        mMaskPaint.setXfermode(mPorterDuffXferMode);
        canvas.saveLayer(0, 0, getWidth(), getHeight(), mMaskPaint, Canvas.ALL_SAVE_FLAG);
        mDrawableMask.setBounds(0, 0, getWidth(), getHeight());
        mDrawableMask.draw(canvas);
        canvas.restoreToCount(count);
    }
}
