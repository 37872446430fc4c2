// Stand-in for GPUImage 1.x's GPUImageWhiteBalanceFilter: not the library.
// It keeps its temperature and tint and renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {

    private float temperature;
    private float tint;

    public GPUImageWhiteBalanceFilter(float temperature, float tint) {
        this.temperature = temperature;
        this.tint = tint;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getTint() {
        return tint;
    }
}
