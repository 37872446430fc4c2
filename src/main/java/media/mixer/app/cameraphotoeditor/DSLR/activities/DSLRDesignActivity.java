package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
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
import media.mixer.app.cameraphotoeditor.courveFilters.FilterEffect;

/**
 * Activity that edits an image through a GPUImageView, driving a GPUImage filter group from
 * on-screen options.
 */
public class DSLRDesignActivity extends Activity implements View.OnClickListener {

    GPUImageContrastFilter contrastFilter;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageExposureFilter exposureFilter;
    GPUImageSharpenFilter sharpnessFilter;
    GPUImageWhiteBalanceFilter whiteBalanceFilter;
    GPUImageHueFilter hueFilter;
    GPUImageSaturationFilter saturationFilter;
    GPUImageToneCurveFilter toneCurveFilter;
    GPUImageFilterGroup filterGroup;
    List<FilterEffect> filterEffects;
    public static   int lastShape;
    static int pendingFlag;


    public static boolean drawingFlag = true;
    /**
     * Tag of the AWB option whose curve was last loaded. It is empty until the first option is
     * chosen, so the first tap always loads a curve, whichever branch it takes.
     */
    String pendingQualityTag = "";
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static int AddCounter = 2;
    private static Context mContext;
    private static Activity act;

    GPUImageView gpuImageView;
    Bitmap originalBitmap;

    TextView settingLabel1, settingLabel2, settingLabel3, settingLabel4, settingLabel5, settingLabel6, settingLabel7, settingLabel8, settingLabel9, settingLabel10, settingLabel11, settingLabel12;
    TextView settingLabel13, settingLabel14, settingLabel15, settingLabel16, settingLabel17, settingLabel18, settingLabel19, settingLabel20, settingLabel21, settingLabel22, settingLabel23, settingLabel24, settingLabel25, settingLabel26, settingLabel27, settingLabel28, settingLabel29, settingLabel30, settingLabel31, settingLabel32;
    TextView settingLabel33, settingLabel34, settingLabel35, settingLabel36, settingLabel37, settingLabel38, settingLabel39, settingLabel40, settingLabel41, settingLabel42, settingLabel43, settingLabel44, settingLabel45, settingLabel46, settingLabel47, settingLabel48, settingLabel49, settingLabel50, settingLabel51, settingLabel52, settingLabel53, settingLabel54, settingLabel55, settingLabel56, settingLabel57;
    TextView settingLabel58, settingLabel59, settingLabel60, settingLabel61, settingLabel62, settingLabel63, settingLabel64, settingLabel65;
    TextView settingLabel66, settingLabel67, settingLabel68, settingLabel69, settingLabel70, settingLabel71, settingLabel72, settingLabel73, settingLabel74, settingLabel75, settingLabel76, settingLabel77, settingLabel78, settingLabel79, settingLabel80, settingLabel81, settingLabel82, settingLabel83, settingLabel84, settingLabel85;
    TextView awdText1, awdText2, awdText3, awdText4, awdText5, awdText6;
    /**
     * Null until the first AWB tap, and always set in step with selectedAwdIcon.
     */
    TextView selectedAwbLabel;
    TextView appliedText;


    ImageView awdImage1, awdImage2, awdImage3, awdImage4, awdImage5, awdImage6;

    ImageView settingIcon1, settingIcon2, settingIcon3, settingIcon4, settingIcon5, settingIcon6, settingIcon7, settingIcon8, settingIcon9, settingIcon10, settingIcon11, settingIcon12, settingIcon13, settingIcon14, settingIcon15, settingIcon16, settingIcon17, settingIcon18;
    ImageView settingIcon19, settingIcon20, settingIcon21, settingIcon22, settingIcon23, settingIcon24, settingIcon25, settingIcon26;
    ImageView selectedAwdIcon;
    LinearLayout panelLayout1, panelLayout2, panelLayout3, panelLayout4, panelLayout5, panelLayout6, panelLayout7, panelLayout8, panelLayout9, panelLayout10, panelLayout11, panelLayout12, panelLayout13, panelLayout14, panelLayout15, panelLayout16, panelLayout17, panelLayout18, panelLayout19;
    LinearLayout panelLayout20;

    View panelView;
    RelativeLayout mainLayout;
    RelativeLayout imageContainer;

    LinearLayout menuOptionLayout;
    private GPUImageFilterTools.FilterAdjuster mContrastFilterAdjuster, mColorBalanceFilterAdjuster, mBrightnessFilterAdjuster, mVignetteFilterAdjuster, mHueFilterAdjuster, mExposureFilterAdjuster, mSharpnessFilterAdjuster, mWhiteBalanceFilterAdjuster, mSaturationFilterAdjuster, mLevelsFilterAdjuster, mMonochromeFilterAdjuster, mSepiaFilterAdjuster;

    ProgressDialog progressDialog;


    // Highlights the chosen AWB option and applies its tone curve unless it is already applied
    View.OnClickListener awbOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each case ties one view id to one tag string and one raw curve resource, and uses
            // the same pair in both branches. A click from an id not listed here leaves the
            // selection, caption and image unchanged.
            switch (view.getId()) {
                case R.id.img_awd1:
                    // The applied-option caption is updated on every tap, including taps that skip
                    // reloading the curve.
                    appliedText.setText(awdText1.getText());
                    // #e66249 marks the selected option and #545454 the unselected ones. Every
                    // case uses this same pair.
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    // Label and icon are always assigned together, so a null label means no AWB
                    // option has been chosen yet. There is then no earlier highlight to clear, and
                    // the curve is applied without checking the tag.
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText1;
                        selectedAwdIcon = awdImage1;
                        awdText1.setTextColor(Color.parseColor("#e66249"));
                        awdImage1.setColorFilter(Color.parseColor("#e66249"));
                        // The tag is recorded before the curve resource is opened. If
                        // openRawResource throws, the tag already names this option, and a repeat
                        // tap on it will not try to load the curve again.
                        pendingQualityTag = "txtawd1";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_awb));
                        // Loading a curve only changes the tone-curve filter. The group is set on
                        // the view again so the image is drawn with the new curve.
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        // The previous selection is greyed before the new one is coloured. When
                        // the same option is tapped again it is greyed here and recoloured just
                        // below, so this order is what leaves it highlighted.
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText1;
                        selectedAwdIcon = awdImage1;
                        awdText1.setTextColor(Color.parseColor("#e66249"));
                        awdImage1.setColorFilter(Color.parseColor("#e66249"));
                        // A curve is reloaded and the view re-filtered only when this option's tag
                        // differs from the last one applied. Tapping the option that is already
                        // applied updates its colours but skips reading the curve file and
                        // re-rendering. Tags are compared by value, so each option's tag string
                        // must stay distinct.
                        if (pendingQualityTag.equals("") || !pendingQualityTag.equals("txtawd1")) {
                            pendingQualityTag = "txtawd1";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_awb));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                case R.id.img_awd2:
                    appliedText.setText(awdText2.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText2;
                        selectedAwdIcon = awdImage2;
                        awdText2.setTextColor(Color.parseColor("#e66249"));
                        awdImage2.setColorFilter(Color.parseColor("#e66249"));
                        pendingQualityTag = "txtawd2";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_daylight));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText2;
                        selectedAwdIcon = awdImage2;
                        awdText2.setTextColor(Color.parseColor("#e66249"));
                        awdImage2.setColorFilter(Color.parseColor("#e66249"));
                        if (pendingQualityTag.equals("") || !pendingQualityTag.equals("txtawd2")) {
                            pendingQualityTag = "txtawd2";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_daylight));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                case R.id.img_awd3:
                    appliedText.setText(awdText3.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText3;
                        selectedAwdIcon = awdImage3;
                        awdText3.setTextColor(Color.parseColor("#e66249"));
                        awdImage3.setColorFilter(Color.parseColor("#e66249"));
                        pendingQualityTag = "txtawd3";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_shade));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText3;
                        selectedAwdIcon = awdImage3;
                        awdText3.setTextColor(Color.parseColor("#e66249"));
                        awdImage3.setColorFilter(Color.parseColor("#e66249"));
                        if (pendingQualityTag.equals("") || !pendingQualityTag.equals("txtawd3")) {
                            pendingQualityTag = "txtawd3";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_shade));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                case R.id.img_awd4:
                    appliedText.setText(awdText4.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText4;
                        selectedAwdIcon = awdImage4;
                        awdText4.setTextColor(Color.parseColor("#e66249"));
                        awdImage4.setColorFilter(Color.parseColor("#e66249"));
                        pendingQualityTag = "txtawd4";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_cloudy));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText4;
                        selectedAwdIcon = awdImage4;
                        awdText4.setTextColor(Color.parseColor("#e66249"));
                        awdImage4.setColorFilter(Color.parseColor("#e66249"));
                        if (pendingQualityTag.equals("") || !pendingQualityTag.equals("txtawd4")) {
                            pendingQualityTag = "txtawd4";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_cloudy));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                case R.id.img_awd5:
                    appliedText.setText(awdText5.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText5;
                        selectedAwdIcon = awdImage5;
                        awdText5.setTextColor(Color.parseColor("#e66249"));
                        awdImage5.setColorFilter(Color.parseColor("#e66249"));
                        pendingQualityTag = "txtawd5";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_tungstenligth));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText5;
                        selectedAwdIcon = awdImage5;
                        awdText5.setTextColor(Color.parseColor("#e66249"));
                        awdImage5.setColorFilter(Color.parseColor("#e66249"));
                        if (pendingQualityTag.equals("") || !pendingQualityTag.equals("txtawd5")) {
                            pendingQualityTag = "txtawd5";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_tungstenligth));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                case R.id.img_awd6:
                    appliedText.setText(awdText6.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText6;
                        selectedAwdIcon = awdImage6;
                        awdText6.setTextColor(Color.parseColor("#e66249"));
                        awdImage6.setColorFilter(Color.parseColor("#e66249"));
                        pendingQualityTag = "txtawd6";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_whitefluorenscent));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText6;
                        selectedAwdIcon = awdImage6;
                        awdText6.setTextColor(Color.parseColor("#e66249"));
                        awdImage6.setColorFilter(Color.parseColor("#e66249"));
                        if (pendingQualityTag.equals("") || !pendingQualityTag.equals("txtawd6")) {
                            pendingQualityTag = "txtawd6";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_whitefluorenscent));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
            }
        }
    };
}
