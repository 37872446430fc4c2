// Stand-in for GPUImage 1.x's GPUImageLevelsFilter: not the library.
// It keeps the min, mid and max that setMin gives for all channels and renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLevelsFilter extends GPUImageFilter {

    private float min = 0.0f;
    private float mid = 1.0f;
    private float max = 1.0f;

    public void setMin(float min, float mid, float max) {
        this.min = min;
        this.mid = mid;
        this.max = max;
    }

    public float getMin() {
        return min;
    }

    public float getMid() {
        return mid;
    }

    public float getMax() {
        return max;
    }
}
