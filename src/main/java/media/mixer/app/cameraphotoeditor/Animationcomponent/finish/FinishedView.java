/*
 * Abstract view whose subclasses supply the circle colour, the tint and the drawable resource
 * through the three abstract getters. onDraw asks for all three on every draw, so a redraw picks
 * up whatever they return at that moment. Position and size are fixed in the constructor.
 */
package media.mixer.app.cameraphotoeditor.Animationcomponent.finish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * A mark drawn on a filled circle: the circle in getCircleColor() at (centerX, centerY +
 * centerYOffset) with radius circleRadius, and getDrawable() tinted with getDrawableTintColor()
 * centred on it at half the circle's width.
 */
public abstract class FinishedView extends View {

    protected int tintColor = Color.WHITE;
    protected int okColor = Color.parseColor("#4CAF50");
    protected int failureColor = Color.parseColor("#F44336");

    protected int centerX;
    protected int centerY;
    protected int circleRadius;
    protected int centerYOffset;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FinishedView(Context context, int centerX, int centerY, int circleRadius, int centerYOffset) {
        super(context);
        this.centerX = centerX;
        this.centerY = centerY;
        this.circleRadius = circleRadius;
        this.centerYOffset = centerYOffset;
    }

    protected abstract int getDrawableTintColor();

    protected abstract int getCircleColor();

    protected abstract int getDrawable();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offset moves the circle and the mark together. For example, centerY 100 with offset
        // 20 draws both centred at y 120.
        int cy = centerY + centerYOffset;
        circlePaint.setColor(getCircleColor());
        canvas.drawCircle(centerX, cy, circleRadius, circlePaint);

        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // uses of the same resource. The drawable is loaded again on each draw.
        Drawable mark = ContextCompat.getDrawable(getContext(), getDrawable()).mutate();
        mark.setColorFilter(new PorterDuffColorFilter(getDrawableTintColor(), PorterDuff.Mode.SRC_IN));
        // Integer division sets the mark's side to about circleRadius: radius 40 gives a 40x40
        // mark, and radius 41 also gives a 40x40 mark.
        int half = circleRadius / 2;
        mark.setBounds(centerX - half, cy - half, centerX + half, cy + half);
        mark.draw(canvas);
    }
}
