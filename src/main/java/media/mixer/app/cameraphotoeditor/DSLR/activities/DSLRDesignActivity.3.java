package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import media.mixer.app.cameraphotoeditor.GPUImageFilterTools;
import media.mixer.app.cameraphotoeditor.R;

public class DSLRDesignActivity extends Activity implements View.OnClickListener {

    GPUImageView gpuImageView;
    TextView titleText;
    private GPUImageFilterTools.FilterAdjuster mBrightnessFilterAdjuster;

    // Applies a preset brightness level for the tapped brightness option and re-renders the image.
    View.OnClickListener brightnessClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            // Views other than img_BR1 through img_BR12 match no case, so they change nothing and
            // trigger no re-render.
            switch (view.getId()) {
                case R.id.img_BR1:
                    // The adjuster can still be null when a preset is tapped; the tap then skips
                    // the brightness change but still re-renders.
                    if (mBrightnessFilterAdjuster != null) {
                        // Presets rise by 8 per option: img_BR1 gives 2, img_BR2 gives 10, up to
                        // img_BR11 at 82. img_BR12 breaks the step and uses 92.
                        mBrightnessFilterAdjuster.adjust(2);
                    }
                    // Adjusting the filter alone does not redraw the view, so every preset asks
                    // the view to render again after the change.
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR2:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(10);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR3:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(18);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR4:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(26);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR5:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(34);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR6:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(42);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR7:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(50);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR8:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(58);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR9:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(66);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR10:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(74);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR11:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(82);
                    }
                    gpuImageView.requestRender();
                    break;
                case R.id.img_BR12:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(92);
                    }
                    gpuImageView.requestRender();
                    break;
            }
        }
    };
    /**
     * Starts at 0; this file never reads or changes it.
     */
    int selectedIndex = 0;

}
