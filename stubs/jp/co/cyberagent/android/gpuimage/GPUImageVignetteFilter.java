// Stand-in for GPUImage 1.x's GPUImageVignetteFilter: not the library.
// It keeps its centre, colour, start and end and renders nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {

    private PointF vignetteCenter;
    private float[] vignetteColor;
    private float vignetteStart;
    private float vignetteEnd;

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.vignetteCenter = vignetteCenter;
        this.vignetteColor = vignetteColor;
        this.vignetteStart = vignetteStart;
        this.vignetteEnd = vignetteEnd;
    }

    /**
     * Start is the only value settable here; the library also has setters for centre, colour and
     * end.
     */
    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public PointF getVignetteCenter() {
        return vignetteCenter;
    }

    public float[] getVignetteColor() {
        return vignetteColor;
    }

    public float getVignetteStart() {
        return vignetteStart;
    }

    public float getVignetteEnd() {
        return vignetteEnd;
    }
}
