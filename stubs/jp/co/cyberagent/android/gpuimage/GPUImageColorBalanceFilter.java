// Stand-in for GPUImage 1.x's GPUImageColorBalanceFilter: not the library.
// It keeps its midtone shifts (red, green, blue; 0 is neutral) and renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBalanceFilter extends GPUImageFilter {

    private float[] midtones = new float[]{0.0f, 0.0f, 0.0f};

    public void setMidtones(float[] midtones) {
        this.midtones = midtones;
    }

    public float[] getMidtones() {
        return midtones;
    }
}
