package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

import media.mixer.app.cameraphotoeditor.GPUImageFilterTools;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterEffect;

/**
 * This screen shows CommonUtilities.bitmap through a fixed GPUImage filter chain. The mode, focus
 * and HDR buttons swap the tone curve or the source image, and Save hands the rendered result to
 * the next screen.
 */
public class DSLRDesignActivity extends Activity implements View.OnClickListener {

    TextView autoFocusText, manualFocusText, tvModeText, dvModeText, avModeText, ipbText, appliedText;
    GPUImageToneCurveFilter toneCurveFilter;
    GPUImageWhiteBalanceFilter whiteBalanceFilter;
    GPUImageExposureFilter exposureFilter;
    GPUImageSaturationFilter saturationFilter;
    GPUImageContrastFilter contrastFilter;
    GPUImageHueFilter hueFilter;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageSharpenFilter sharpnessFilter;
    GPUImageFilterGroup filterGroup;

    private GPUImageFilterTools.FilterAdjuster mBrightnessFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mContrastFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mSaturationFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mSharpnessFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mHueFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mWhiteBalanceFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mExposureFilterAdjuster;

    List<FilterEffect> filterEffects;

    RelativeLayout imageContainer, mainLayout;
    GPUImageView gpuImageView;
    Bitmap originalBitmap;
    int selectedIndex = 0;

    LinearLayout awbLayout, brightnessLayout, apertureLayout,
            ipbLayout, hdrLayout, exposureLayout, menuOptionLayout, avdvLayout, isoLayout, imageQualityLayout, qualityDialogLayout;
    LinearLayout focusLayout, modeLayout, hdrDialogLayout;
    LinearLayout afmfLayout, saveLayout;

    ImageView hdrOnImage, hdrOffImage, awbImage, exposureImage, hdrImage;
    ImageView qualityImage1, qualityImage2, qualityImage3, qualityImage4, qualityImage5, qualityImage6, qualityImage7, qualityImage8;
    int currentMode = 1;
    int filterIndex = 0;
    TextView statusText;
    boolean flashEnabled = true;
    boolean gridEnabled = true;
    /**
     * These labels record the last applied focus, HDR and mode choice, and they start matching no
     * option label.
     */
    String lastFocusMode = "";
    String lastHdrMode = "";
    String currentLabel = "";

    public void FindControl() {
        // The brush and border resources are scaled to 256×256 without filtering and stored in
        // shared static fields for other screens.
        CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.brush), 256, 256, false);
        CommonUtilities.mBorderBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_border), 256, 256, false);


        saveLayout = (LinearLayout) findViewById(R.id.LL_Save);
        afmfLayout = (LinearLayout) findViewById(R.id.LL_AFMF);
        avdvLayout = (LinearLayout) findViewById(R.id.LL_AVDV);
        isoLayout = (LinearLayout) findViewById(R.id.LL_ISO);
        imageQualityLayout = (LinearLayout) findViewById(R.id.LL_IQuality);
        awbLayout = (LinearLayout) findViewById(R.id.LL_AWB);
        brightnessLayout = (LinearLayout) findViewById(R.id.LL_Brightness);
        apertureLayout = (LinearLayout) findViewById(R.id.LL_Apeture);
        ipbLayout = (LinearLayout) findViewById(R.id.LL_IPB);
        hdrLayout = (LinearLayout) findViewById(R.id.LL_HDR);
        exposureLayout = (LinearLayout) findViewById(R.id.LL_Exposure);
        imageContainer = (RelativeLayout) findViewById(R.id.RL_GPUImage);
        menuOptionLayout = (LinearLayout) findViewById(R.id.menu_option);
        focusLayout = (LinearLayout) findViewById(R.id.LL_Focus);
        modeLayout = (LinearLayout) findViewById(R.id.LL_Mode);
        hdrDialogLayout = (LinearLayout) findViewById(R.id.LL_HDRDialog);
        autoFocusText = (TextView) findViewById(R.id.txtAutoFocus);
        manualFocusText = (TextView) findViewById(R.id.txtManualFocus);
        tvModeText = (TextView) findViewById(R.id.txtTVMode);
        dvModeText = (TextView) findViewById(R.id.txtDVMode);
        avModeText = (TextView) findViewById(R.id.txtAVMode);
        hdrOnImage = (ImageView) findViewById(R.id.imgHDRON);
        hdrOffImage = (ImageView) findViewById(R.id.imgHDROFF);

        awbImage = (ImageView) findViewById(R.id.imgAWB);
        hdrImage = (ImageView) findViewById(R.id.imgHDR);
        exposureImage = (ImageView) findViewById(R.id.imgExposure);
        mainLayout = (RelativeLayout) findViewById(R.id.RL_Main);
        qualityDialogLayout = (LinearLayout) findViewById(R.id.LL_QuallityDialog);
        qualityImage1 = (ImageView) findViewById(R.id.img_quality1);
        qualityImage2 = (ImageView) findViewById(R.id.img_quality2);
        qualityImage3 = (ImageView) findViewById(R.id.img_quality3);
        qualityImage4 = (ImageView) findViewById(R.id.img_quality4);
        qualityImage5 = (ImageView) findViewById(R.id.img_quality5);
        qualityImage6 = (ImageView) findViewById(R.id.img_quality6);
        qualityImage7 = (ImageView) findViewById(R.id.img_quality7);
        qualityImage8 = (ImageView) findViewById(R.id.img_quality8);

        qualityImage1.setOnClickListener(qualityOptionClickListener);
        qualityImage2.setOnClickListener(qualityOptionClickListener);
        qualityImage3.setOnClickListener(qualityOptionClickListener);
        qualityImage4.setOnClickListener(qualityOptionClickListener);
        qualityImage5.setOnClickListener(qualityOptionClickListener);
        qualityImage6.setOnClickListener(qualityOptionClickListener);
        qualityImage7.setOnClickListener(qualityOptionClickListener);
        qualityImage8.setOnClickListener(qualityOptionClickListener);
        ipbText = (TextView) findViewById(R.id.txtIPB);
        appliedText = (TextView) findViewById(R.id.txtApplied);

        afmfLayout.setOnClickListener(this);
        saveLayout.setOnClickListener(this);
        avdvLayout.setOnClickListener(this);
        isoLayout.setOnClickListener(this);
        imageQualityLayout.setOnClickListener(this);
        awbLayout.setOnClickListener(this);
        brightnessLayout.setOnClickListener(this);
        apertureLayout.setOnClickListener(this);
        ipbLayout.setOnClickListener(this);
        hdrLayout.setOnClickListener(this);
        exposureLayout.setOnClickListener(this);
        autoFocusText.setOnClickListener(this);
        manualFocusText.setOnClickListener(this);
        tvModeText.setOnClickListener(this);
        dvModeText.setOnClickListener(this);
        avModeText.setOnClickListener(this);
        hdrOnImage.setOnClickListener(this);
        hdrOffImage.setOnClickListener(this);
        tempImage = (ImageView) findViewById(R.id.imgTemp);
        // CommonUtilities.bitmap must be set before this screen opens. tempImage only exists so
        // that layout can measure the bitmap before the GPU view is sized.
        tempImage.setImageBitmap(CommonUtilities.bitmap);
        gpuImageView = (GPUImageView) findViewById(R.id.MainGPUImageView);
        // On the first draw, size the GPU image container to the measured temp image and swap it in
        tempImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // flashEnabled works as a one-shot guard here. This listener is never
                        // removed and runs before every frame, but only the first pass, once
                        // tempImage has been measured, resizes the container and hands the bitmap
                        // to gpuImageView. Later passes fall through.
                        if (flashEnabled) {
                            int finalHeight = tempImage.getMeasuredHeight();
                            int finalWidth = tempImage.getMeasuredWidth();
                            flashEnabled = false;
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            // The container takes tempImage's exact measured width and height,
                            // centred, with 50 px margins on each side.
                            params.setMargins(50, 50, 50, 50);
                            imageContainer.setLayoutParams(params);
                            tempImage.setVisibility(View.GONE);
                            gpuImageView.setImage(CommonUtilities.bitmap);
                        }
                        // Returning true lets the current frame draw. Returning false would cancel
                        // it.
                        return true;

                    }
                });
        // This keeps the source bitmap that focus and HDR switching restore from. It is read after
        // the listener is registered, but the listener itself does not run until the next draw.
        originalBitmap = CommonUtilities.bitmap;

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(gpuImageView.getWidth(), gpuImageView.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    private void setFilters() {
        //tone curve
        toneCurveFilter = new GPUImageToneCurveFilter();
        // Reads the curve for filterIndex, which is 0 on first entry. filterEffects must already
        // be loaded, and gpuImageView must already be found by FindControl.
        toneCurveFilter.setFromCurveFileInputStream(
                getResources().openRawResource(filterEffects.get(filterIndex).getFilterfileRaw()));

        //contrast
        contrastFilter = new GPUImageContrastFilter(1.0f);
        mContrastFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(contrastFilter);

        //Brightness
        brightnessFilter = new GPUImageBrightnessFilter(0.0f);
        mBrightnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(brightnessFilter);

        //Saturation
        saturationFilter = new GPUImageSaturationFilter(1.0f);
        mSaturationFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(saturationFilter);

        //Sharpness
        sharpnessFilter = new GPUImageSharpenFilter(0.0f);
        mSharpnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(sharpnessFilter);

        //Hue
        hueFilter = new GPUImageHueFilter(0.0f);
        mHueFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(hueFilter);

        //White balance
        whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
        mWhiteBalanceFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(whiteBalanceFilter);

        //Exposure
        exposureFilter = new GPUImageExposureFilter(0.0f);
        mExposureFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(exposureFilter);

        //Add to filter group
        filterGroup = new GPUImageFilterGroup();
        // GPUImageFilterGroup applies filters in the order they are added. The tone curve runs
        // first and exposure runs last, so changing this order changes the output.
        filterGroup.addFilter(toneCurveFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(sharpnessFilter);
        filterGroup.addFilter(hueFilter);
        filterGroup.addFilter(whiteBalanceFilter);
        filterGroup.addFilter(exposureFilter);
        gpuImageView.setFilter(filterGroup);
    }

    ImageView tempImage;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_AFMF:
                showDialog("LL_Focus");
                break;
            case R.id.LL_AVDV:
                showDialog("LL_Mode");
                break;
            case R.id.LL_ISO:
                showDialog("LL_ISO");
                break;
            case R.id.LL_IQuality:
                showDialog("LL_IQuality");
                break;
            case R.id.LL_AWB:
                showDialog("LL_AWB");
                break;
            case R.id.LL_Brightness:
                showDialog("LL_Brightness");
                break;
            case R.id.LL_Apeture:
                showDialog("LL_Apeture");
                break;
            case R.id.LL_HDR:
                showDialog("LL_HDR");
                break;
            case R.id.LL_Exposure:
                showDialog("LL_Exposure");
                break;
            case R.id.LL_Save:
                try {
                    // If capture is interrupted, CommonUtilities.bitmap keeps its previous value,
                    // and the next screen still opens with it.
                    CommonUtilities.bitmap = Bitmap.createBitmap(gpuImageView.capture());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(DSLRDesignActivity.this, DSLRFilterMainActivity.class));
                // Finishing here means Back from the next screen does not come back to this
                // editor.
                finish();
                break;
            case R.id.txtDVMode:
                // A repeated tap on the active mode only shows "Already Applied" and returns
                // before the curve is reloaded.
                if (currentLabel.equals("DV Mode")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("DV Mode");
                currentLabel = "DV Mode";
                SingleflyIn(findViewById(R.id.txtApplied));
                currentMode = 1;
                // The modes map as follows: DV uses mode 1 and curve 11, AV uses mode 2 and curve
                // 2, TV uses mode 3 and curve 3. filterEffects therefore needs at least 12
                // entries.
                filterIndex = 11;
                tvModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                avModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                dvModeText.setTextColor(Color.parseColor("#e66249"));
                // This reloads the curve into the same toneCurveFilter that is already inside
                // filterGroup. The group is then set again so the view renders the new curve.
                toneCurveFilter.setFromCurveFileInputStream(
                        getResources().openRawResource(filterEffects.get(filterIndex).getFilterfileRaw()));
                gpuImageView.setFilter(filterGroup);
                break;
            case R.id.txtAVMode:
                if (currentLabel.equals("AV Mode")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("AV Mode");
                currentLabel = "AV Mode";
                SingleflyIn(findViewById(R.id.txtApplied));
                currentMode = 2;
                filterIndex = 2;
                tvModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                dvModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                avModeText.setTextColor(Color.parseColor("#e66249"));
                toneCurveFilter.setFromCurveFileInputStream(
                        getResources().openRawResource(filterEffects.get(filterIndex).getFilterfileRaw()));
                gpuImageView.setFilter(filterGroup);
                break;
            case R.id.txtTVMode:
                if (currentLabel.equals("TV Mode")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("TV Mode");
                currentLabel = "TV Mode";
                SingleflyIn(findViewById(R.id.txtApplied));
                currentMode = 3;
                filterIndex = 3;
                dvModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                avModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                tvModeText.setTextColor(Color.parseColor("#e66249"));
                toneCurveFilter.setFromCurveFileInputStream(
                        getResources().openRawResource(filterEffects.get(filterIndex).getFilterfileRaw()));
                gpuImageView.setFilter(filterGroup);
                break;
            case R.id.txtAutoFocus:
                // lastFocusMode starts matching neither label, so the first tap on either focus
                // option always applies.
                if (lastFocusMode.equals("Auto Focus")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("Auto Focus");
                lastFocusMode = "Auto Focus";
                SingleflyIn(appliedText);
                gridEnabled = false;
                autoFocusText.setTextColor(Color.parseColor("#e66249"));
                manualFocusText.setTextColor(
                        getResources().getColor(R.color.dslrIconColor));
                // This always starts from originalBitmap rather than the currently shown image.
                // Switching back and forth therefore never stacks results.
                gpuImageView.setImage(fastblur(originalBitmap, 1.0f, 1));
                break;
            case R.id.txtManualFocus:
                if (lastFocusMode.equals("Manual Focus")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("Manual Focus");
                lastFocusMode = "Manual Focus";
                SingleflyIn(findViewById(R.id.txtApplied));
                gridEnabled = true;
                autoFocusText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                manualFocusText.setTextColor(Color.parseColor("#e66249"));
                // Manual focus puts back the unaltered source bitmap. The filter group stays in
                // place.
                gpuImageView.setImage(originalBitmap);
                break;
            case R.id.imgHDROFF:
                // The HDR state is tracked separately from the focus state. Each pair only guards
                // against repeating its own last choice.
                if (lastHdrMode.equals("imgHDROFF")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                lastHdrMode = "imgHDROFF";
                hdrOffImage.setColorFilter(Color.parseColor("#e66249"));
                hdrOnImage.setColorFilter(getResources().getColor(R.color.dslrIconColor));
                // requestRender asks for a redraw right after the image is swapped in.
                gpuImageView.setImage(fastblur(originalBitmap, 1.0f, 1));
                gpuImageView.requestRender();
                appliedText.setText("HDR OFF");
                appliedText.setTextColor(Color.parseColor("#e66249"));
                SingleflyIn(appliedText);
                break;
            case R.id.imgHDRON:
                if (lastHdrMode.equals("imgHDRON")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                lastHdrMode = "imgHDRON";
                hdrOnImage.setColorFilter(Color.parseColor("#e66249"));
                hdrOffImage.setColorFilter(getResources().getColor(R.color.dslrIconColor));
                gpuImageView.setImage(originalBitmap);
                gpuImageView.requestRender();
                appliedText.setText("HDR ON");
                appliedText.setTextColor(Color.parseColor("#e66249"));
                SingleflyIn(appliedText);
                break;
        }
    }

    /**
     * Draws foreGround over backGround on a new ARGB_8888 bitmap the size of backGround.
     */
    public static Bitmap merge(Bitmap foreGround, Bitmap backGround) {

        Bitmap mResult = Bitmap.createBitmap(backGround.getWidth(), backGround.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mResult);
        c.drawBitmap(backGround, new Matrix(), null);
        // The foreground is drawn at the top-left without scaling. Anything outside the
        // background's bounds is clipped, and transparent foreground pixels show the background.
        // For example, an 800×600 background with a 1000×500 foreground gives an 800×600 result,
        // with the foreground's rightmost 200 px cut off and the bottom 100 px showing only
        // background.
        c.drawBitmap(foreGround, 0f, 0f, null);
        Log.i("TAG", "Image Created");
        return mResult;
    }

}
