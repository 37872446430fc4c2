// Stand-in for GPUImage 1.x's GPUImageScreenBlendFilter: not the library. It keeps the overlay
// bitmap (see GPUImageTwoInputFilter) and blends nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
}
