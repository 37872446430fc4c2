// Stand-in for GPUImage 1.x's GPUImageHueFilter: not the library.
// It keeps its hue and renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {

    private float hue;

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public float getHue() {
        return hue;
    }
}
