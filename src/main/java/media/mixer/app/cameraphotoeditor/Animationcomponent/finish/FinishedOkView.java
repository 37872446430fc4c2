/*
 * Success variant of the finished-state view: the constructor passes the centre, radius and offset
 * straight to FinishedView, and three overrides supply the inherited ok circle colour, the
 * inherited shared tint colour and the checked mark drawable for the base class to draw.
 */
package media.mixer.app.cameraphotoeditor.Animationcomponent.finish;

import android.content.Context;

import media.mixer.app.cameraphotoeditor.R;

public class FinishedOkView extends FinishedView {

    public FinishedOkView(Context context, int centerX, int centerY, int circleRadius, int centerYOffset) {
        super(context, centerX, centerY, circleRadius, centerYOffset);
    }

    @Override
    protected int getDrawableTintColor() {
        return tintColor;
    }

    @Override
    protected int getCircleColor() {
        return okColor;
    }

    @Override
    protected int getDrawable() {
        return R.drawable.ic_checked_mark;
    }


}
