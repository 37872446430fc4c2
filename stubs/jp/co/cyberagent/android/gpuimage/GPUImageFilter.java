// Stand-in for GPUImage 1.x's GPUImageFilter, the base of its filters: not the library. GPUImage
// renders with OpenGL, which is not rebuilt here; a filter only keeps the values it is given.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
