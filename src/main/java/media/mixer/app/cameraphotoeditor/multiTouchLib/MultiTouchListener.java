package media.mixer.app.cameraphotoeditor.multiTouchLib;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger; scales and rotates it with two, from the change in the
 * two fingers' distance and angle. Points are taken in the parent's coordinates, so the view's own
 * movement does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private float startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float[] p = new float[event.getPointerCount() * 2];
        for (int i = 0; i < event.getPointerCount(); i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        view.getMatrix().mapPoints(p);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = p[0];
                lastY = p[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(p);
                startAngle = angle(p);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays carries on moving the view.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = p[2 * stay];
                lastY = p[2 * stay + 1];
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    lastX = p[0];
                    lastY = p[1];
                } else if (startDistance > 0) {
                    float scale = startScale * distance(p) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(p) - startAngle);
                }
                break;
        }
        return true;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
