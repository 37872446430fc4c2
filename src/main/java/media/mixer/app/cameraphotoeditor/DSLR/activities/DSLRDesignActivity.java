/*
 * Restyles CommonUtilities.bitmap with simulated camera settings and passes the result on to the
 * next screen. onCreate binds every option view and then builds one GPUImageFilterGroup. The mode,
 * aperture and AWB options reload that group's shared tone-curve filter, while the brightness,
 * exposure and ISO options push integer levels through FilterAdjuster objects and request a
 * redraw. The focus, HDR and image-quality options instead swap the source image of the
 * GPUImageView, always rebuilding it from originalBitmap. showDialog records the open option panel
 * in selectedIndex and swaps panels on each menu tap, SingleflyIn briefly animates appliedText
 * after a pick, and Save captures the rendered frame before DSLRFilterMainActivity opens.
 */
package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.InterstitialAd;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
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
import media.mixer.app.cameraphotoeditor.activities.MainActivity;
import media.mixer.app.cameraphotoeditor.courveFilters.EffectService;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterEffect;

/**
 * Activity that edits an image through a GPUImageView, driving a GPUImage filter group from
 * on-screen options.
 *
 * Screen that shows a GPUImageView and lets the user pick one of twenty aperture labels. Each
 * label loads its own tone-curve file from res/raw.
 *
 * This screen shows a GPUImageView and a row of exposure option labels. Picking a label sends a
 * level to the exposure adjuster, redraws the image, copies the label's text into appliedText and
 * moves the highlight to that label.
 *
 * Screen for picking a simulated ISO level from 24 labels. Each pick drives one adjuster on the
 * GPUImageView and mirrors the choice in appliedText and in the label colors.
 *
 * Activity that previews originalBitmap in a GPUImageView. It offers eight JPEG quality
 * thumbnails, and the tapped one is tinted with the highlight colour.
 *
 * Screen for picking DSLR-style settings (ISO, aperture, exposure, brightness, AWD) by tapping
 * option views. Each group's views share one listener, so a listener has to tell its options apart
 * by the tapped view.
 *
 * This screen shows CommonUtilities.bitmap through a fixed GPUImage filter chain. The mode, focus
 * and HDR buttons swap the tone curve or the source image, and Save hands the rendered result to
 * the next screen.
 */
public class DSLRDesignActivity extends Activity implements View.OnClickListener {

    /**
     * The filters of the chain built in setFilters. Each instance is added once to filterGroup, so
     * changing one filter's parameters changes what the group renders on the next frame.
     */
    GPUImageContrastFilter contrastFilter;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageExposureFilter exposureFilter;
    GPUImageSharpenFilter sharpnessFilter;
    GPUImageWhiteBalanceFilter whiteBalanceFilter;
    GPUImageHueFilter hueFilter;
    GPUImageSaturationFilter saturationFilter;
    /**
     * A single tone-curve filter serves the mode, aperture and AWB choices. Each of them reloads
     * its points from a raw curve file, so whichever of those three groups was tapped last decides
     * the curve on screen.
     */
    GPUImageToneCurveFilter toneCurveFilter;
    /**
     * The ordered chain handed to gpuImageView. Listeners that reload the tone curve call
     * setFilter again with this same group object so the view renders the new curve.
     */
    GPUImageFilterGroup filterGroup;
    /**
     * The curve presets from EffectService. setFilters reads entry filterIndex, which is 0 at that
     * point, and the mode options read entries 11, 2 and 3, so the list must hold at least twelve
     * entries for the DV option to work.
     */
    List<FilterEffect> filterEffects;
    public static   int lastShape;
    static int pendingFlag;


    public static boolean drawingFlag = true;
    /**
     * The id name of the AWB option whose curve awbOptionClickListener loaded last. It is empty
     * until the first AWB pick, and only that listener writes it, so aperture or mode picks leave
     * it unchanged.
     */
    String lastAwbTag = "";
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static int AddCounter = 2;
    /**
     * These static handles are set to this instance in onCreate and keep pointing at the most
     * recently created instance.
     */
    private static Context mContext;
    private static Activity act;

    /**
     * Renders the current source image through filterGroup. It is found in FindControl and shared
     * by every listener, which all call it directly.
     */
    GPUImageView gpuImageView;
    /**
     * Refers to the same object as CommonUtilities.bitmap after FindControl. The quality, focus
     * and HDR choices rebuild the displayed image from it, so those choices replace one another
     * instead of stacking.
     */
    Bitmap originalBitmap;

    TextView settingLabel1, settingLabel2, settingLabel3, settingLabel4, settingLabel5, settingLabel6, settingLabel7, settingLabel8, settingLabel9, settingLabel10, settingLabel11, settingLabel12;
    TextView settingLabel13, settingLabel14, settingLabel15, settingLabel16, settingLabel17, settingLabel18, settingLabel19, settingLabel20, settingLabel21, settingLabel22, settingLabel23, settingLabel24, settingLabel25, settingLabel26, settingLabel27, settingLabel28, settingLabel29, settingLabel30, settingLabel31, settingLabel32;
    TextView settingLabel33, settingLabel34, settingLabel35, settingLabel36, settingLabel37, settingLabel38, settingLabel39, settingLabel40, settingLabel41, settingLabel42, settingLabel43, settingLabel44, settingLabel45, settingLabel46, settingLabel47, settingLabel48, settingLabel49, settingLabel50, settingLabel51, settingLabel52, settingLabel53, settingLabel54, settingLabel55, settingLabel56, settingLabel57;
    TextView settingLabel58, settingLabel59, settingLabel60, settingLabel61, settingLabel62, settingLabel63, settingLabel64, settingLabel65;
    TextView settingLabel66, settingLabel67, settingLabel68, settingLabel69, settingLabel70, settingLabel71, settingLabel72, settingLabel73, settingLabel74, settingLabel75, settingLabel76, settingLabel77, settingLabel78, settingLabel79, settingLabel80, settingLabel81, settingLabel82, settingLabel83, settingLabel84, settingLabel85;
    TextView awdText1, awdText2, awdText3, awdText4, awdText5, awdText6;
    /**
     * The AWB caption currently tinted as chosen, paired with selectedAwdIcon. Both are null until
     * the first AWB pick, which is why the listener has a first-pick branch with nothing to
     * un-tint.
     */
    TextView selectedAwbLabel;
    /**
     * The feedback label shared by all option groups. Each pick writes its caption here, and most
     * groups then animate it with SingleflyIn.
     */
    TextView appliedText;


    ImageView awdImage1, awdImage2, awdImage3, awdImage4, awdImage5, awdImage6;

    ImageView settingIcon1, settingIcon2, settingIcon3, settingIcon4, settingIcon5, settingIcon6, settingIcon7, settingIcon8, settingIcon9, settingIcon10, settingIcon11, settingIcon12, settingIcon13, settingIcon14, settingIcon15, settingIcon16, settingIcon17, settingIcon18;
    ImageView settingIcon19, settingIcon20, settingIcon21, settingIcon22, settingIcon23, settingIcon24, settingIcon25, settingIcon26;
    /**
     * The AWB icon tinted as chosen. It is always set together with selectedAwbLabel, so both are
     * null or both are non-null.
     */
    ImageView selectedAwdIcon;
    LinearLayout panelLayout1, panelLayout2, panelLayout3, panelLayout4, panelLayout5, panelLayout6, panelLayout7, panelLayout8, panelLayout9, panelLayout10, panelLayout11, panelLayout12, panelLayout13, panelLayout14, panelLayout15, panelLayout16, panelLayout17, panelLayout18, panelLayout19;
    LinearLayout panelLayout20;

    View panelView;
    RelativeLayout mainLayout;
    RelativeLayout imageContainer;

    LinearLayout menuOptionLayout;
    /*Adjusters*/
    private GPUImageFilterTools.FilterAdjuster mContrastFilterAdjuster, mColorBalanceFilterAdjuster, mBrightnessFilterAdjuster, mVignetteFilterAdjuster, mHueFilterAdjuster, mExposureFilterAdjuster, mSharpnessFilterAdjuster, mWhiteBalanceFilterAdjuster, mSaturationFilterAdjuster, mLevelsFilterAdjuster, mMonochromeFilterAdjuster, mSepiaFilterAdjuster;

    /**
     * Replaced by a new dialog on every showProgress call.
     */
    ProgressDialog progressDialog;


    // Highlights the chosen AWB option and applies its tone curve unless it is already applied
    View.OnClickListener awbOptionClickListener = new View.OnClickListener() {
        // All six cases follow one shape. Each copies the option's caption into appliedText, moves
        // the highlight from the previous caption and icon to this pair, and reloads
        // toneCurveFilter from the option's raw curve unless lastAwbTag already names this option.
        // Unlike the aperture, exposure and ISO groups, this listener never calls SingleflyIn, so
        // the caption changes without the pop-in animation.
        @Override
        public void onClick(View view) {
            // The tapped icon's id picks the case. Only the six img_awd icons carry this listener,
            // so any other id matches no case and nothing happens.
            switch (view.getId()) {
                // The first AWB icon loads the awd_awb curve and records the tag txtawd1, the id
                // name of its caption view. All six cases use that naming convention for
                // lastAwbTag.
                case R.id.img_awd1:
                    appliedText.setText(awdText1.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    // First AWB pick: nothing is highlighted yet, so the curve always loads and no
                    // previous pair needs greying.
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText1;
                        selectedAwdIcon = awdImage1;
                        awdText1.setTextColor(Color.parseColor("#e66249"));
                        awdImage1.setColorFilter(Color.parseColor("#e66249"));
                        lastAwbTag = "txtawd1";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_awb));
                        // Hands the same group to the view again so the reloaded curve is drawn.
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        // Greys the old caption and icon before tinting the new pair. The
                        // highlight moves even when the curve load below is skipped.
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText1;
                        selectedAwdIcon = awdImage1;
                        awdText1.setTextColor(Color.parseColor("#e66249"));
                        awdImage1.setColorFilter(Color.parseColor("#e66249"));
                        // Skips the reload when this option was the last AWB curve loaded. For
                        // example, a second tap on the first icon only re-tints the pair and keeps
                        // the current curve, even if an aperture or mode pick has replaced the
                        // curve since.
                        if (lastAwbTag.equals("") || !lastAwbTag.equals("txtawd1")) {
                            lastAwbTag = "txtawd1";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_awb));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                // The second icon uses the awd_daylight curve and the tag txtawd2. Switching from
                // the first icon to this one reloads the curve, because lastAwbTag holds txtawd1.
                case R.id.img_awd2:
                    appliedText.setText(awdText2.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText2;
                        selectedAwdIcon = awdImage2;
                        awdText2.setTextColor(Color.parseColor("#e66249"));
                        awdImage2.setColorFilter(Color.parseColor("#e66249"));
                        lastAwbTag = "txtawd2";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_daylight));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText2;
                        selectedAwdIcon = awdImage2;
                        awdText2.setTextColor(Color.parseColor("#e66249"));
                        awdImage2.setColorFilter(Color.parseColor("#e66249"));
                        if (lastAwbTag.equals("") || !lastAwbTag.equals("txtawd2")) {
                            lastAwbTag = "txtawd2";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_daylight));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                // The third icon uses the awd_shade curve under the tag txtawd3.
                case R.id.img_awd3:
                    appliedText.setText(awdText3.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText3;
                        selectedAwdIcon = awdImage3;
                        awdText3.setTextColor(Color.parseColor("#e66249"));
                        awdImage3.setColorFilter(Color.parseColor("#e66249"));
                        lastAwbTag = "txtawd3";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_shade));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText3;
                        selectedAwdIcon = awdImage3;
                        awdText3.setTextColor(Color.parseColor("#e66249"));
                        awdImage3.setColorFilter(Color.parseColor("#e66249"));
                        if (lastAwbTag.equals("") || !lastAwbTag.equals("txtawd3")) {
                            lastAwbTag = "txtawd3";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_shade));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                // The fourth icon uses the awd_cloudy curve under the tag txtawd4.
                case R.id.img_awd4:
                    appliedText.setText(awdText4.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText4;
                        selectedAwdIcon = awdImage4;
                        awdText4.setTextColor(Color.parseColor("#e66249"));
                        awdImage4.setColorFilter(Color.parseColor("#e66249"));
                        lastAwbTag = "txtawd4";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_cloudy));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText4;
                        selectedAwdIcon = awdImage4;
                        awdText4.setTextColor(Color.parseColor("#e66249"));
                        awdImage4.setColorFilter(Color.parseColor("#e66249"));
                        if (lastAwbTag.equals("") || !lastAwbTag.equals("txtawd4")) {
                            lastAwbTag = "txtawd4";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_cloudy));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                // The fifth icon uses the awd_tungstenligth curve under the tag txtawd5. The
                // resource name is spelled exactly as it appears in res/raw.
                case R.id.img_awd5:
                    appliedText.setText(awdText5.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText5;
                        selectedAwdIcon = awdImage5;
                        awdText5.setTextColor(Color.parseColor("#e66249"));
                        awdImage5.setColorFilter(Color.parseColor("#e66249"));
                        lastAwbTag = "txtawd5";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_tungstenligth));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText5;
                        selectedAwdIcon = awdImage5;
                        awdText5.setTextColor(Color.parseColor("#e66249"));
                        awdImage5.setColorFilter(Color.parseColor("#e66249"));
                        if (lastAwbTag.equals("") || !lastAwbTag.equals("txtawd5")) {
                            lastAwbTag = "txtawd5";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_tungstenligth));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
                // The sixth icon uses the awd_whitefluorenscent curve under the tag txtawd6.
                case R.id.img_awd6:
                    appliedText.setText(awdText6.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    if (selectedAwbLabel == null) {
                        selectedAwbLabel = awdText6;
                        selectedAwdIcon = awdImage6;
                        awdText6.setTextColor(Color.parseColor("#e66249"));
                        awdImage6.setColorFilter(Color.parseColor("#e66249"));
                        lastAwbTag = "txtawd6";
                        toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_whitefluorenscent));
                        gpuImageView.setFilter(filterGroup);
                    } else {
                        selectedAwbLabel.setTextColor(Color.parseColor("#545454"));
                        selectedAwdIcon.setColorFilter(Color.parseColor("#545454"));
                        selectedAwbLabel = awdText6;
                        selectedAwdIcon = awdImage6;
                        awdText6.setTextColor(Color.parseColor("#e66249"));
                        awdImage6.setColorFilter(Color.parseColor("#e66249"));
                        if (lastAwbTag.equals("") || !lastAwbTag.equals("txtawd6")) {
                            lastAwbTag = "txtawd6";
                            toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(R.raw.awd_whitefluorenscent));
                            gpuImageView.setFilter(filterGroup);
                        }
                    }
                    break;
            }
        }
    };

	/**
	 * The twenty aperture captions and the one currently highlighted. selectedApertureLabel is
	 * null until the first aperture pick.
	 */
	TextView infoLabel,
		
	 apertureLabel1, apertureLabel2, apertureLabel3, apertureLabel4,
			apertureLabel5, apertureLabel6, apertureLabel7, apertureLabel8,
			apertureLabel9, apertureLabel10, apertureLabel11, apertureLabel12,
			apertureLabel13, apertureLabel14, apertureLabel15, apertureLabel16,
			apertureLabel17, apertureLabel18, apertureLabel19, apertureLabel20,
			
			selectedApertureLabel;
	
	/**
	 * The id name of the aperture label whose curve was last loaded. It is empty at the start and
	 * written only by apertureClickListener.
	 */
	String lastApertureTag = "";
	
	// Highlights the tapped aperture label and applies its tone curve,
	// unless that aperture is already the active one.
	View.OnClickListener apertureClickListener = new View.OnClickListener() {

		// All twenty cases share one shape. Each shows the label's text in appliedText and
		// animates it, then either loads the curve on the first pick and returns, or moves the
		// highlight and reloads only when lastApertureTag names a different label. The return
		// statements leave onClick entirely, so on those paths nothing after the switch runs.
		@Override
		public void onClick(View v) {

			// The label's view id picks the case. Ids other than txtApeture1 to txtApeture20 match
			// no case and do nothing.
			switch (v.getId()) {

			// The first label loads ap4_5. Along the run, the raw names follow the label number
			// from ap4_5 up to ap32 at label 18.
			case R.id.txtApeture1:
				appliedText.setText(apertureLabel1.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				// First aperture pick: there is no previous label to grey, so the curve always
				// loads and the method returns.
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel1;
					apertureLabel1.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture1";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap4_5));
					gpuImageView.setFilter(filterGroup);
							
					// The return ends onClick here, so the shared steps below run only for later
					// picks.
					return;
				}

				// Later picks grey the previous label and highlight this one before any curve
				// check, so the highlight always moves.
				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel1;
				apertureLabel1.setTextColor(Color.parseColor("#e66249"));
				
				// The outer test holds once any pick has set the tag, and the inner one returns
				// when the tapped label is already active. Trace: tapping txtApeture1 twice
				// re-tints the same label on the second tap and returns without reopening ap4_5.
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture1") ) {
						return;
					}
				}
				
				// Records the label before reloading, so a repeat tap on it is caught by the check
				// above.
				lastApertureTag = "txtApeture1";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap4_5));
				// Sets the same group again so the view picks up the new curve points.
				gpuImageView.setFilter(filterGroup);
				
				
				break;

			// The second label loads ap5_0 under the tag txtApeture2.
			case R.id.txtApeture2:
				appliedText.setText(apertureLabel2.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel2;
					apertureLabel2.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture2";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap5_0));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel2;
				apertureLabel2.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture2") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture2";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap5_0));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The third label loads ap5_6 under the tag txtApeture3.
			case R.id.txtApeture3:
				appliedText.setText(apertureLabel3.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel3;
					apertureLabel3.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture3";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap5_6));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel3;
				apertureLabel3.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture3") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture3";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap5_6));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The fourth label loads ap6_3 under the tag txtApeture4.
			case R.id.txtApeture4:
				appliedText.setText(apertureLabel4.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel4;
					apertureLabel4.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture4";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap6_3));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel4;
				apertureLabel4.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture4") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture4";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap6_3));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The fifth label loads ap7_1 under the tag txtApeture5.
			case R.id.txtApeture5:
				appliedText.setText(apertureLabel5.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel5;
					apertureLabel5.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture5";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap7_1));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel5;
				apertureLabel5.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture5") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture5";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap7_1));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The sixth label loads ap8, the first whole-number resource name in the run.
			case R.id.txtApeture6:
				appliedText.setText(apertureLabel6.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel6;
					apertureLabel6.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture6";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap8));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel6;
				apertureLabel6.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture6") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture6";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap8));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The seventh label loads ap9 under the tag txtApeture7.
			case R.id.txtApeture7:
				appliedText.setText(apertureLabel7.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel7;
					apertureLabel7.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture7";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap9));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel7;
				apertureLabel7.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture7") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture7";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap9));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The eighth label loads ap10 under the tag txtApeture8.
			case R.id.txtApeture8:
				appliedText.setText(apertureLabel8.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel8;
					apertureLabel8.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture8";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap10));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel8;
				apertureLabel8.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture8") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture8";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap10));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The ninth label loads ap11 under the tag txtApeture9.
			case R.id.txtApeture9:
				appliedText.setText(apertureLabel9.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel9;
					apertureLabel9.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture9";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap11));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel9;
				apertureLabel9.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture9") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture9";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap11));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The tenth label loads ap13. The run skips ap12, so label numbers and resource
			// numbers drift apart from here on.
			case R.id.txtApeture10:
				appliedText.setText(apertureLabel10.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel10;
					apertureLabel10.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture10";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap13));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel10;
				apertureLabel10.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture10") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture10";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap13));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The eleventh label loads ap14 under the tag txtApeture11.
			case R.id.txtApeture11:
				appliedText.setText(apertureLabel11.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel11;
					apertureLabel11.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture11";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap14));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel11;
				apertureLabel11.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture11") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture11";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap14));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The twelfth label loads ap16 under the tag txtApeture12.
			case R.id.txtApeture12:
				appliedText.setText(apertureLabel12.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel12;
					apertureLabel12.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture12";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap16));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel12;
				apertureLabel12.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture12") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture12";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap16));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The thirteenth label loads ap18 under the tag txtApeture13.
			case R.id.txtApeture13:
				appliedText.setText(apertureLabel13.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel13;
					apertureLabel13.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture13";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap18));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel13;
				apertureLabel13.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture13") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture13";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap18));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The fourteenth label loads ap20 under the tag txtApeture14.
			case R.id.txtApeture14:
				appliedText.setText(apertureLabel14.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel14;
					apertureLabel14.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture14";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap20));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel14;
				apertureLabel14.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture14") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture14";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap20));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The fifteenth label loads ap22 under the tag txtApeture15.
			case R.id.txtApeture15:
				appliedText.setText(apertureLabel15.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel15;
					apertureLabel15.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture15";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap22));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel15;
				apertureLabel15.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture15") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture15";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap22));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The sixteenth label loads ap25 under the tag txtApeture16.
			case R.id.txtApeture16:
				appliedText.setText(apertureLabel16.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel16;
					apertureLabel16.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture16";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap25));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel16;
				apertureLabel16.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture16") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture16";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap25));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The seventeenth label loads ap29 under the tag txtApeture17.
			case R.id.txtApeture17:
				appliedText.setText(apertureLabel17.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel17;
					apertureLabel17.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture17";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap29));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel17;
				apertureLabel17.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture17") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture17";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap29));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The eighteenth label loads ap32, the last numeric name in the run.
			case R.id.txtApeture18:
				appliedText.setText(apertureLabel18.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel18;
					apertureLabel18.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture18";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap32));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel18;
				apertureLabel18.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture18") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture18";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap32));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// Labels 19 and 20 leave the numeric run and use the ap_auto and ap_none curves.
			case R.id.txtApeture19:
				appliedText.setText(apertureLabel19.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel19;
					apertureLabel19.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture19";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap_auto));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel19;
				apertureLabel19.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture19") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture19";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap_auto));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The twentieth label loads ap_none. Like every other label, it replaces whatever
			// curve the AWB or mode options set.
			case R.id.txtApeture20:
				appliedText.setText(apertureLabel20.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel20;
					apertureLabel20.setTextColor(Color.parseColor("#e66249"));
					
					lastApertureTag = "txtApeture20";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap_none));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel20;
				apertureLabel20.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastApertureTag.equals(""))) {
					
					if(lastApertureTag.equals("txtApeture20") ) {
						return;
					}
				}
				
				lastApertureTag = "txtApeture20";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap_none));
				gpuImageView.setFilter(filterGroup);
				
				
				break;

			}
		}
	};
    TextView titleText;

    // Applies a preset brightness level for the tapped brightness option and re-renders the image.
    View.OnClickListener brightnessClickListener = new View.OnClickListener(){

        // Each of the twelve brightness icons passes a fixed level to mBrightnessFilterAdjuster
        // and asks for a redraw. No caption, highlight or last-pick tag is involved, so every tap
        // re-applies its level. The levels climb by 8 from 2 at img_BR1 to 82 at img_BR11, and
        // img_BR12 jumps by 10 to 92; for example, img_BR4 sends 2 + 3 × 8 = 26.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.img_BR1:
                    // The adjuster stays null if setup threw before setFilters ran. The redraw
                    // request below still runs in that case.
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(2);
                    }
                    // The adjuster only changes filter parameters, so requestRender is what makes
                    // the view draw a frame with the new level.
                    gpuImageView.requestRender();
                    break;
                // img_BR2 sends 10, which is 2 + 1 × 8.
                case R.id.img_BR2:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(10);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR3 sends 18, which is 2 + 2 × 8.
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
                // img_BR5 sends 34, which is 2 + 4 × 8.
                case R.id.img_BR5:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(34);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR6 sends 42, which is 2 + 5 × 8.
                case R.id.img_BR6:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(42);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR7 sends 50, which is 2 + 6 × 8, the middle of the 2 to 92 span.
                case R.id.img_BR7:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(50);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR8 sends 58, which is 2 + 7 × 8.
                case R.id.img_BR8:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(58);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR9 sends 66, which is 2 + 8 × 8.
                case R.id.img_BR9:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(66);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR10 sends 74, which is 2 + 9 × 8.
                case R.id.img_BR10:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(74);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR11 sends 82, the last value on the step of 8.
                case R.id.img_BR11:
                    if (mBrightnessFilterAdjuster != null) {
                        mBrightnessFilterAdjuster.adjust(82);
                    }
                    gpuImageView.requestRender();
                    break;
                // img_BR12 sends 92, ten above img_BR11 and matching the top level the ISO labels
                // use.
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
     * Tracks which settings panel is open: 0 means none, and 1 to 9 follow the case order in
     * showDialog (1 Focus, 2 Mode, 3 ISO, 4 IQuality, 5 AWB, 6 Brightness, 7 Apeture, 8 Exposure,
     * 9 HDR). At most one panel is meant to be visible, and this value says which.
     */
    // Starts at 0.
    int selectedIndex = 0;
    /**
     * The exposure label currently highlighted. It is null before the first exposure pick.
     */
    TextView previousSelectedOption;
    /*Exposure option labels*/
    TextView exposureOption1,exposureOption2,exposureOption3,exposureOption4,
            exposureOption5,exposureOption6,exposureOption7,exposureOption8,exposureOption10,
            exposureOption9,exposureOption11,exposureOption12,exposureOption13,
            exposureOption14,exposureOption15,exposureOption16,exposureOption17,
            exposureOption18,exposureOption19,exposureOption20,exposureOption21,exposureOption22,exposureOption23,
            exposureOption24,exposureOption25,exposureOption26,exposureOption27,
            exposureOption28,exposureOption29,exposureOption30,exposureOption31,exposureOption32;

    /**
     * Thirty-two exposure labels each send a level to mExposureFilterAdjuster, redraw, show their
     * own text in appliedText with the pop-in animation, and take over the highlight kept in
     * previousSelectedOption. Labels ex1 to ex31 send 34 plus their number, so ex1 sends 35 and
     * ex31 sends 65. No last-pick tag is kept, so a repeat tap re-applies the level and replays
     * the animation.
     */
    View.OnClickListener onOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // The tapped label's id picks the case. Ids outside ex1 to ex32 reach the default
            // branch and change nothing.
            switch (v.getId()) {
                case R.id.ex1:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(35);
                    }

                    // The redraw comes before the caption update. The order does not matter for
                    // the result, because both only schedule work for the UI thread.
                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption1.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    // On the first pick there is no previous label to grey, so this label is only
                    // highlighted.
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption1;
                        exposureOption1.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        // Greys the old label before recording and tinting the new one, so at most
                        // one exposure label stays highlighted.
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption1;
                        exposureOption1.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;

                // ex2 sends 36, which is 34 + 2.
                case R.id.ex2:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(36);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption2.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption2;
                        exposureOption2.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption2;
                        exposureOption2.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex3 sends 37, which is 34 + 3.
                case R.id.ex3:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(37);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption3.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption3;
                        exposureOption3.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption3;
                        exposureOption3.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // ex4 sends 38, which is 34 + 4.
                case R.id.ex4:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(38);
                    }

                    gpuImageView.requestRender();

                    appliedText.setText(exposureOption4.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption4;
                        exposureOption4.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption4;
                        exposureOption4.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex5 sends 39, which is 34 + 5.
                case R.id.ex5:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(39);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption5.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption5;
                        exposureOption5.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption5;
                        exposureOption5.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // ex6 sends 40, which is 34 + 6.
                case R.id.ex6:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(40);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption6.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption6;
                        exposureOption6.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption6;
                        exposureOption6.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // ex7 sends 41, which is 34 + 7.
                case R.id.ex7:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(41);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption7.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption7;
                        exposureOption7.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption7;
                        exposureOption7.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // ex8 sends 42, which is 34 + 8.
                case R.id.ex8:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(42);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption8.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);

                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption8;
                        exposureOption8.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption8;
                        exposureOption8.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex9 sends 43, which is 34 + 9.
                case R.id.ex9:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(43);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption9.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption9;
                        exposureOption9.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption9;
                        exposureOption9.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;

                // ex10 sends 44, which is 34 + 10.
                case R.id.ex10:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(44);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption10.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption10;
                        exposureOption10.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption10;
                        exposureOption10.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex11 sends 45, which is 34 + 11.
                case R.id.ex11:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(45);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption11.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption11;
                        exposureOption11.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption11;
                        exposureOption11.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex12 sends 46, which is 34 + 12.
                case R.id.ex12:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(46);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption12.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption12;
                        exposureOption12.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption12;
                        exposureOption12.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex13 sends 47, which is 34 + 13.
                case R.id.ex13:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(47);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption13.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption13;
                        exposureOption13.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption13;
                        exposureOption13.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex14 sends 48, which is 34 + 14.
                case R.id.ex14:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(48);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption14.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption14;
                        exposureOption14.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption14;
                        exposureOption14.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex15 sends 49, which is 34 + 15.
                case R.id.ex15:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(49);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption15.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption15;
                        exposureOption15.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption15;
                        exposureOption15.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex16 sends 50, which is 34 + 16.
                case R.id.ex16:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(50);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption16.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption16;
                        exposureOption16.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption16;
                        exposureOption16.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex17 sends 51, which is 34 + 17.
                case R.id.ex17:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(51);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption17.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption17;
                        exposureOption17.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption17;
                        exposureOption17.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex18 sends 52, which is 34 + 18.
                case R.id.ex18:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(52);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption18.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption18;
                        exposureOption18.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption18;
                        exposureOption18.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex19 sends 53, which is 34 + 19.
                case R.id.ex19:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(53);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption19.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption19;
                        exposureOption19.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption19;
                        exposureOption19.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex20 sends 54, which is 34 + 20.
                case R.id.ex20:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(54);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption20.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption20;
                        exposureOption20.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption20;
                        exposureOption20.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex21 sends 55, which is 34 + 21.
                case R.id.ex21:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(55);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption21.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption21;
                        exposureOption21.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption21;
                        exposureOption21.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex22 sends 56, which is 34 + 22.
                case R.id.ex22:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(56);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption22.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption22;
                        exposureOption22.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption22;
                        exposureOption22.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex23 sends 57, which is 34 + 23.
                case R.id.ex23:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(57);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption23.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption23;
                        exposureOption23.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption23;
                        exposureOption23.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex24 sends 58, which is 34 + 24.
                case R.id.ex24:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(58);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption24.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption24;
                        exposureOption24.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption24;
                        exposureOption24.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex25 sends 59, which is 34 + 25.
                case R.id.ex25:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(59);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption25.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption25;
                        exposureOption25.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption25;
                        exposureOption25.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;  case R.id.ex26:
                    if (mExposureFilterAdjuster != null){
                        // ex26 sends 60, which is 34 + 26. Its case label sits on the line of the
                        // previous break.
                        mExposureFilterAdjuster.adjust(60);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption26.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption26;
                        exposureOption26.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption26;
                        exposureOption26.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex27 sends 61, which is 34 + 27.
                case R.id.ex27:
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(61);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption27.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption27;
                        exposureOption27.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption27;
                        exposureOption27.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex28 sends 62, which is 34 + 28.
                case R.id.ex28:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(62);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption28.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption28;
                        exposureOption28.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption28;
                        exposureOption28.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex29 sends 63, which is 34 + 29.
                case R.id.ex29:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(63);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption29.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption29;
                        exposureOption29.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption29;
                        exposureOption29.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                 // ex30 sends 64, which is 34 + 30.
                 case R.id.ex30:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(64);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption30.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption30;
                        exposureOption30.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption30;
                        exposureOption30.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex31 sends 65, the top of the 34-plus-number run.
                case R.id.ex31:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(65);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption31.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption31;
                        exposureOption31.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption31;
                        exposureOption31.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // ex32 leaves the run and sends 50, the same level as ex16, while still showing
                // its own label text.
                case R.id.ex32:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(50);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(exposureOption32.getText());
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption32;
                        exposureOption32.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption32;
                        exposureOption32.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The twenty-four ISO labels, plus selectedIsoText for the one currently highlighted.
     * selectedIsoText is null before the first ISO pick.
     */
    TextView isoText1, isoText2, isoText3, isoText4, isoText5
            , isoText6, isoText7, isoText8, isoText9, isoText10
            , isoText11, isoText12, isoText13, isoText14, isoText15,
            isoText16, isoText17, isoText18, isoText19, isoText20,
            isoText21, isoText22, isoText23, isoText24, isoLabel,selectedIsoText;


    // Applies the chosen ISO level and highlights its label, un-highlighting the previous one
    View.OnClickListener isoClickListener = new View.OnClickListener() {
        // Each of the twenty-four ISO labels passes a level to mSharpnessFilterAdjuster, redraws,
        // writes a fixed ISO caption into appliedText and moves the highlight held in
        // selectedIsoText. txtISO1 sends 50 with the caption ISO AUTO. txtISO2 to txtISO24 send 4
        // × (number − 1), so txtISO2 sends 4 and txtISO24 sends 92. The captions are string
        // literals here, not copied from the label views, so editing a label in the layout does
        // not change what appliedText shows.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // txtISO1 stands apart from the step of 4 and sends 50, the middle of the span the
                // other labels cover.
                case R.id.txtISO1:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(50);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO AUTO");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    // On the first pick there is nothing to grey, so only this label is tinted.
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText1;
                        isoText1.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        // Greys the previous label before tinting this one, so a single ISO label
                        // stays highlighted.
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText1;
                        isoText1.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // txtISO2 sends 4, which is 4 × (2 − 1), the lowest ISO level.
                case R.id.txtISO2:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(4);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 100");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText2;
                        isoText2.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText2;
                        isoText2.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO3 sends 8, which is 4 × 2, captioned ISO 125.
                case R.id.txtISO3:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(8);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 125");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText3;
                        isoText3.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText3;
                        isoText3.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO4 sends 12, which is 4 × 3, captioned ISO 160.
                case R.id.txtISO4:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(12);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 160");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText4;
                        isoText4.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText4;
                        isoText4.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO5 sends 16, which is 4 × 4, captioned ISO 200.
                case R.id.txtISO5:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(16);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 200");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText5;
                        isoText5.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText5;
                        isoText5.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO6 sends 20, which is 4 × 5, captioned ISO 250.
                case R.id.txtISO6:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(20);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 250");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText6;
                        isoText6.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText6;
                        isoText6.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO7 sends 24, which is 4 × 6, captioned ISO 320.
                case R.id.txtISO7:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(24);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 320");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText7;
                        isoText7.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText7;
                        isoText7.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO8 sends 28, which is 4 × 7, captioned ISO 400.
                case R.id.txtISO8:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(28);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 400");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText8;
                        isoText8.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText8;
                        isoText8.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO9 sends 32, which is 4 × 8, captioned ISO 500.
                case R.id.txtISO9:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(32);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 500");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText9;
                        isoText9.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText9;
                        isoText9.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO10 sends 36, which is 4 × 9, captioned ISO 640.
                case R.id.txtISO10:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(36);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 640");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText10;
                        isoText10.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText10;
                        isoText10.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO11 sends 40, which is 4 × 10, captioned ISO 800.
                case R.id.txtISO11:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(40);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 800");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText11;
                        isoText11.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText11;
                        isoText11.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO12 sends 44, which is 4 × 11, captioned ISO 1000.
                case R.id.txtISO12:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(44);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 1000");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText12;
                        isoText12.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText12;
                        isoText12.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO13 sends 48, which is 4 × 12, captioned ISO 1250.
                case R.id.txtISO13:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(48);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 1250");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText13;
                        isoText13.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText13;
                        isoText13.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO14 sends 52, which is 4 × 13, the first level above txtISO1's 50.
                case R.id.txtISO14:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(52);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 1600");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText14;
                        isoText14.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText14;
                        isoText14.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO15 sends 56, which is 4 × 14, captioned ISO 2000.
                case R.id.txtISO15:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(56);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 2000");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText15;
                        isoText15.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText15;
                        isoText15.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO16 sends 60, which is 4 × 15, captioned ISO 2500.
                case R.id.txtISO16:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(60);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 2500");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText16;
                        isoText16.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText16;
                        isoText16.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO17 sends 64, which is 4 × 16, captioned ISO 3200.
                case R.id.txtISO17:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(64);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 3200");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText17;
                        isoText17.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText17;
                        isoText17.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO18 sends 68, which is 4 × 17, captioned ISO 4000.
                case R.id.txtISO18:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(68);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 4000");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText18;
                        isoText18.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText18;
                        isoText18.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO19 sends 72, which is 4 × 18, captioned ISO 5000.
                case R.id.txtISO19:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(72);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 5000");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText19;
                        isoText19.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText19;
                        isoText19.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO20 sends 76, which is 4 × 19, captioned ISO 6400.
                case R.id.txtISO20:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(76);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 6400");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText20;
                        isoText20.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText20;
                        isoText20.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO21 sends 80, which is 4 × 20, captioned ISO 8000.
                case R.id.txtISO21:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(80);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 8000");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText21;
                        isoText21.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText21;
                        isoText21.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO22 sends 84, which is 4 × 21, captioned ISO 10000.
                case R.id.txtISO22:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(84);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO 10000");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText22;
                        isoText22.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText22;
                        isoText22.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO23 sends 88, which is 4 × 22. Its caption switches from numbers to the
                // literal ISO H1.
                case R.id.txtISO23:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(88);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO H1");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText23;
                        isoText23.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText23;
                        isoText23.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
                // txtISO24 sends 92, which is 4 × 23, the highest ISO level, captioned ISO ULTRA.
                case R.id.txtISO24:
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(92);
                    }
                    gpuImageView.requestRender();
                    appliedText.setText("ISO ULTRA");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText24;
                        isoText24.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText24;
                        isoText24.setTextColor(Color.parseColor("#e66249"));
                    }
                    break;
            }
        }
    };
    TextView headerText;
    /**
     * The eight quality thumbnails, all wired to qualityOptionClickListener in FindControl.
     */
    ImageView qualityImage1,qualityImage2,qualityImage3,qualityImage4,qualityImage5,qualityImage6,qualityImage7,qualityImage8;

    /**
     * Set to 1, 2 or 3 by the DV, AV and TV mode options in onClick.
     */
    int currentMode=1;
    String selectedFilterTag="";
    String selectedEffectTag="";
    /**
     * The id name of the thumbnail last applied, empty until the first pick. Together with
     * selectedQualityView, it decides between the Already Applied notice and a re-encode.
     */
    String appliedQualityTag="";
    int selectedCount=0;
    boolean firstVisit=true;
    boolean firstSelection=true;
    boolean firstApply=true;
    String selectedName="";
    String selectedValue="";
    /**
     * The thumbnail currently tinted. It is null before the first quality pick, which selects the
     * first-pick branch of each case.
     */
    ImageView selectedQualityView =null;
    int stepSize=15;
    String selectedTitle="";

    // Re-encodes the original bitmap as JPEG at the chosen quality and shows the result
    View.OnClickListener qualityOptionClickListener=new View.OnClickListener()
    {
        // Each of the eight thumbnails re-encodes a copy of originalBitmap as JPEG at a fixed
        // quality, decodes the bytes back and hands the result to gpuImageView, so the filters
        // render over real compression loss. Thumbnails 1 and 4 use 80, thumbnails 2, 6 and 8 use
        // 100, thumbnail 3 uses 50, and thumbnails 5 and 7 use 25. Every pick starts from
        // originalBitmap, so losses never stack: choosing 25 and then 80 gives an 80-quality image
        // of the original.
        @Override
        public void onClick(View view)
        {
            // The thumbnail's id picks the case. Any other id matches no case and leaves the image
            // unchanged.
            switch (view.getId())
            {
                case R.id.img_quality1 :
                    // No thumbnail is tinted yet, so this branch applies straight away without
                    // consulting appliedQualityTag.
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage1;
                        qualityImage1.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality1";
                        // Makes a mutable copy in the original's config. The encoder reads this
                        // copy, never the image gpuImageView is currently showing.
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        // Encodes into memory and decodes straight back. The round trip is what
                        // puts the JPEG artefacts into the preview, and no file is written.
                        ByteArrayOutputStream jpeg1=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,80,jpeg1);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg1.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        // setImage swaps the source while filterGroup stays attached, so the tone
                        // curve and adjuster levels still apply to the new image. It also replaces
                        // any image set by the focus or HDR options.
                        gpuImageView.setImage(jpeg);
                        appliedText.setText("80% Quality");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        // The same thumbnail as last time only shows the Already Applied notice.
                        // There is no re-encode and the tint stays as it is.
                        if (appliedQualityTag.equals("img_quality1"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            // Greys the previous thumbnail before tinting this one, so just one
                            // stays highlighted.
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage1;
                            qualityImage1.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality1";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg1=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,80,jpeg1);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg1.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            appliedText.setText("80% Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Thumbnail 2 encodes at 100 and is captioned 100% JPEG RGB. The second
                // setColorFilter call after setImage sets the same tint again.
                case R.id.img_quality2 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage2;
                        qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality2";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg2=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,100,jpeg2);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg2.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("100% JPEG RGB");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality2"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage2;
                            qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality2";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg2=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,100,jpeg2);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg2.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("100% JPEG RGB");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Thumbnail 3 encodes at 50. Moving between it and thumbnail 1 (80) re-encodes
                // each time, because each thumbnail has its own tag.
                case R.id.img_quality3 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage3;
                        qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality3";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg3=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,50,jpeg3);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg3.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("50% Quality");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality3"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage3;
                            qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality3";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg3=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,50,jpeg3);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg3.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("50% Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 80, as its label says.
                case R.id.img_quality4 :
                    // The first-pick path for thumbnail 4 matches thumbnail 1 in quality; only the
                    // caption and the tag img_quality4 differ.
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage4;
                        qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality4";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg4=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,80,jpeg4);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg4.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("80% JPEG GRAYSCALE/RGB");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality4"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage4;
                            qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality4";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg4=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,80,jpeg4);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg4.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("80% JPEG GRAYSCALE/RGB");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Thumbnails 5 and 7 both encode at 25 but keep separate tags and captions, so
                // moving from one to the other still re-encodes and re-tints.
                case R.id.img_quality5 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage5;
                        qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality5";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg5=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,25,jpeg5);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg5.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("25% Quality");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality5"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage5;
                            qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality5";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg5=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,25,jpeg5);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg5.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("25% Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Thumbnail 6 encodes at 100 like thumbnails 2 and 8, captioned 100% Quality RAW.
                // The image it produces is still a decoded JPEG.
                case R.id.img_quality6 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage6;
                        qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality6";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg6=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,100,jpeg6);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg6.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("100% Quality RAW");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality6"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage6;
                            qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality6";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg6=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,100,jpeg6);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg6.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("100% Quality RAW");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Thumbnail 7 repeats thumbnail 5's quality of 25 with the caption 25% Quality
                // RAW.
                case R.id.img_quality7 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage7;
                        qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality7";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg7=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,25,jpeg7);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg7.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("25% Quality RAW");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality7"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage7;
                            qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality7";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg7=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,25,jpeg7);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg7.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("25% Quality RAW");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Thumbnail 8 encodes at 100, captioned 100% Original Quality. Like the others, it
                // passes through one JPEG round trip rather than showing originalBitmap itself.
                case R.id.img_quality8 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage8;
                        qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality8";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg8=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,100,jpeg8);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg8.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("100% Original Quality");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality8"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage8;
                            qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality8";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg8=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,100,jpeg8);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg8.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("100% Original Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
            }
        }
    };

    //Control Buttons

    LinearLayout isoDialog, apertureDialog, exposureDialog, awdDialog, brightness4kDialogPanel;

    /**
     * The twelve brightness icons. Each one's id selects a fixed level in brightnessClickListener.
     */
    ImageView brightnessImage1, brightnessImage2, brightnessImage3, brightnessImage4, brightnessImage5, brightnessImage6, brightnessImage7,
            brightnessImage8, brightnessImage9, brightnessImage10, brightnessImage11, brightnessImage12;


    /**
     * Runs setup in a fixed order. filterEffects is loaded first because setFilters reads it, and
     * FindControl assigns gpuImageView, which setFilters then attaches the chain to, so setFilters
     * comes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static handles act and mContext now point at this instance.
        act = this;
        setContentView(R.layout.dslr_design_activity);
        mContext = this;
        // Starts the Facebook SDK and app event logging before any view setup, and registers the
        // test device id taken from CommonUtilities.
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
       AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // One try block covers the whole setup, so an exception in any step skips every step after
        // it and leaves those views, listeners or filters unset. The adjusters then stay null,
        // which the brightness, exposure and ISO listeners check before adjusting.
        try
        {

            // Local tone-curve presets, kept as an indexed list so setFilters and the mode options
            // can read entries by position.
            filterEffects = EffectService.getInst().getLocalFilters();
            FindControl();
            FindISOControls();
            FindExposureControls();
            FindApetureControls();
            FindBR_4k_BrightnessControls();
            FindAWDControls();
            setFilters();
        }
        catch(Exception ex)
        {
            // A failure is only printed, so the screen still opens with whatever setup completed.
            ex.printStackTrace();
        }


    }


    /**
     * Starts this activity with the uri stored as the intent's data. The image shown is taken from
     * CommonUtilities.bitmap in FindControl, not from the intent.
     */
    public static void startWithUri(Context context, Uri uri) {

        Intent intent = new Intent(context, DSLRDesignActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }



    //region -------------------------> FIND ISO CONTROLS <-----------------------------------

    private void FindISOControls() {

        // Binds the ISO panel and its 24 labels, then gives every label the same isoClickListener,
        // which tells them apart by view id. If an id is missing from dslr_design_activity,
        // findViewById returns null and the setOnClickListener call throws; onCreate catches that
        // and skips the later Find methods and setFilters.
        isoDialog = (LinearLayout) findViewById(R.id.LL_ISODialogue);
        isoText1 = (TextView) findViewById(R.id.txtISO1);
        isoText2 = (TextView) findViewById(R.id.txtISO2);
        isoText3 = (TextView) findViewById(R.id.txtISO3);
        isoText4 = (TextView) findViewById(R.id.txtISO4);
        isoText5 = (TextView) findViewById(R.id.txtISO5);
        isoText6 = (TextView) findViewById(R.id.txtISO6);
        isoText7 = (TextView) findViewById(R.id.txtISO7);
        isoText8 = (TextView) findViewById(R.id.txtISO8);
        isoText9 = (TextView) findViewById(R.id.txtISO9);
        isoText10 = (TextView) findViewById(R.id.txtISO10);
        isoText11 = (TextView) findViewById(R.id.txtISO11);
        isoText12 = (TextView) findViewById(R.id.txtISO12);
        isoText13 = (TextView) findViewById(R.id.txtISO13);
        isoText14 = (TextView) findViewById(R.id.txtISO14);
        isoText15 = (TextView) findViewById(R.id.txtISO15);
        isoText16 = (TextView) findViewById(R.id.txtISO16);
        isoText17 = (TextView) findViewById(R.id.txtISO17);
        isoText18 = (TextView) findViewById(R.id.txtISO18);
        isoText19 = (TextView) findViewById(R.id.txtISO19);
        isoText20 = (TextView) findViewById(R.id.txtISO20);
        isoText21 = (TextView) findViewById(R.id.txtISO21);
        isoText22 = (TextView) findViewById(R.id.txtISO22);
        isoText23 = (TextView) findViewById(R.id.txtISO23);
        isoText24 = (TextView) findViewById(R.id.txtISO24);


        // A single listener instance serves all 24 labels, so the order of registration makes no
        // difference.
        isoText1.setOnClickListener(isoClickListener);
        isoText2.setOnClickListener(isoClickListener);
        isoText3.setOnClickListener(isoClickListener);
        isoText4.setOnClickListener(isoClickListener);
        isoText5.setOnClickListener(isoClickListener);
        isoText6.setOnClickListener(isoClickListener);
        isoText7.setOnClickListener(isoClickListener);
        isoText8.setOnClickListener(isoClickListener);
        isoText9.setOnClickListener(isoClickListener);
        isoText10.setOnClickListener(isoClickListener);
        isoText11.setOnClickListener(isoClickListener);
        isoText12.setOnClickListener(isoClickListener);
        isoText13.setOnClickListener(isoClickListener);
        isoText14.setOnClickListener(isoClickListener);
        isoText15.setOnClickListener(isoClickListener);
        isoText16.setOnClickListener(isoClickListener);
        isoText17.setOnClickListener(isoClickListener);
        isoText18.setOnClickListener(isoClickListener);
        isoText19.setOnClickListener(isoClickListener);
        isoText20.setOnClickListener(isoClickListener);
        isoText21.setOnClickListener(isoClickListener);
        isoText22.setOnClickListener(isoClickListener);
        isoText23.setOnClickListener(isoClickListener);
        isoText24.setOnClickListener(isoClickListener);

    }

    //endregion


    //region --------------------> FIND APERTURE CONTROLS <------------------------------------------

    private void FindApetureControls() {

        // Binds the aperture panel and its twenty labels. The ids here must match the case ids in
        // apertureClickListener, or a tap on a label does nothing.
        apertureDialog = (LinearLayout) findViewById(R.id.LL_ApetureDialogue);
        apertureLabel1 = (TextView) findViewById(R.id.txtApeture1);
        apertureLabel2 = (TextView) findViewById(R.id.txtApeture2);
        apertureLabel3 = (TextView) findViewById(R.id.txtApeture3);
        apertureLabel4 = (TextView) findViewById(R.id.txtApeture4);
        apertureLabel5 = (TextView) findViewById(R.id.txtApeture5);
        apertureLabel6 = (TextView) findViewById(R.id.txtApeture6);
        apertureLabel7 = (TextView) findViewById(R.id.txtApeture7);
        apertureLabel8 = (TextView) findViewById(R.id.txtApeture8);
        apertureLabel9 = (TextView) findViewById(R.id.txtApeture9);
        apertureLabel10 = (TextView) findViewById(R.id.txtApeture10);
        apertureLabel11 = (TextView) findViewById(R.id.txtApeture11);
        apertureLabel12 = (TextView) findViewById(R.id.txtApeture12);
        apertureLabel13 = (TextView) findViewById(R.id.txtApeture13);
        apertureLabel14 = (TextView) findViewById(R.id.txtApeture14);
        apertureLabel15 = (TextView) findViewById(R.id.txtApeture15);
        apertureLabel16 = (TextView) findViewById(R.id.txtApeture16);
        apertureLabel17 = (TextView) findViewById(R.id.txtApeture17);
        apertureLabel18 = (TextView) findViewById(R.id.txtApeture18);
        apertureLabel19 = (TextView) findViewById(R.id.txtApeture19);
        apertureLabel20 = (TextView) findViewById(R.id.txtApeture20);

        // Every label shares apertureClickListener, which reads the tapped view's id to pick the
        // curve.
        apertureLabel1.setOnClickListener(apertureClickListener);
        apertureLabel2.setOnClickListener(apertureClickListener);
        apertureLabel3.setOnClickListener(apertureClickListener);
        apertureLabel4.setOnClickListener(apertureClickListener);
        apertureLabel5.setOnClickListener(apertureClickListener);
        apertureLabel6.setOnClickListener(apertureClickListener);
        apertureLabel7.setOnClickListener(apertureClickListener);
        apertureLabel8.setOnClickListener(apertureClickListener);
        apertureLabel9.setOnClickListener(apertureClickListener);
        apertureLabel10.setOnClickListener(apertureClickListener);
        apertureLabel11.setOnClickListener(apertureClickListener);
        apertureLabel12.setOnClickListener(apertureClickListener);
        apertureLabel13.setOnClickListener(apertureClickListener);
        apertureLabel14.setOnClickListener(apertureClickListener);
        apertureLabel15.setOnClickListener(apertureClickListener);
        apertureLabel16.setOnClickListener(apertureClickListener);
        apertureLabel17.setOnClickListener(apertureClickListener);
        apertureLabel18.setOnClickListener(apertureClickListener);
        apertureLabel19.setOnClickListener(apertureClickListener);
        apertureLabel20.setOnClickListener(apertureClickListener);


    }

    //endregion

    //region -------> BR_4K Dialog Controls <-----------------

    private void FindBR_4k_BrightnessControls() {
        // Binds the brightness panel and its twelve icons to brightnessClickListener.
        brightness4kDialogPanel = (LinearLayout) findViewById(R.id.LL_BR_4k_Dialog);
        brightnessImage1 = (ImageView) findViewById(R.id.img_BR1);
        brightnessImage2 = (ImageView) findViewById(R.id.img_BR2);
        brightnessImage3 = (ImageView) findViewById(R.id.img_BR3);
        brightnessImage4 = (ImageView) findViewById(R.id.img_BR4);
        brightnessImage5 = (ImageView) findViewById(R.id.img_BR5);
        brightnessImage6 = (ImageView) findViewById(R.id.img_BR6);
        brightnessImage7 = (ImageView) findViewById(R.id.img_BR7);
        brightnessImage8 = (ImageView) findViewById(R.id.img_BR8);
        brightnessImage9 = (ImageView) findViewById(R.id.img_BR9);
        brightnessImage10 = (ImageView) findViewById(R.id.img_BR10);
        brightnessImage11 = (ImageView) findViewById(R.id.img_BR11);
        brightnessImage12 = (ImageView) findViewById(R.id.img_BR12);


        // All twelve icons share one listener, which keys the level off the icon's id.
        brightnessImage1.setOnClickListener(brightnessClickListener);
        brightnessImage2.setOnClickListener(brightnessClickListener);
        brightnessImage3.setOnClickListener(brightnessClickListener);
        brightnessImage4.setOnClickListener(brightnessClickListener);
        brightnessImage5.setOnClickListener(brightnessClickListener);
        brightnessImage6.setOnClickListener(brightnessClickListener);
        brightnessImage7.setOnClickListener(brightnessClickListener);
        brightnessImage8.setOnClickListener(brightnessClickListener);
        brightnessImage9.setOnClickListener(brightnessClickListener);
        brightnessImage10.setOnClickListener(brightnessClickListener);
        brightnessImage11.setOnClickListener(brightnessClickListener);
        brightnessImage12.setOnClickListener(brightnessClickListener);


    }

    /**
     * Builds and shows a modal Loading dialog that neither the back key nor an outside touch
     * dismisses. Each call replaces progressDialog with a new dialog, so only the latest one can
     * be dismissed through the field.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    //endregion

    //region --------> Find AWD CONTROLS <---------------------------

    private void FindAWDControls() {
        // Binds the AWB panel, its six icons and its six captions. Only the icons get
        // awbOptionClickListener, and that listener reads the matching caption's text for
        // appliedText and tints caption and icon together.
        awdDialog = (LinearLayout) findViewById(R.id.LL_AWDDialog);

        awdImage1 = (ImageView) findViewById(R.id.img_awd1);
        awdImage2 = (ImageView) findViewById(R.id.img_awd2);
        awdImage3 = (ImageView) findViewById(R.id.img_awd3);
        awdImage4 = (ImageView) findViewById(R.id.img_awd4);
        awdImage5 = (ImageView) findViewById(R.id.img_awd5);
        awdImage6 = (ImageView) findViewById(R.id.img_awd6);


        // The captions are looked up only for their text and tint; they carry no click listener.
        awdText1 = (TextView) findViewById(R.id.txtawd1);
        awdText2 = (TextView) findViewById(R.id.txtawd2);
        awdText3 = (TextView) findViewById(R.id.txtawd3);
        awdText4 = (TextView) findViewById(R.id.txtawd4);
        awdText5 = (TextView) findViewById(R.id.txtawd5);
        awdText6 = (TextView) findViewById(R.id.txtawd6);

        // The icons are the tap targets, so the listener's case ids are the img_awd ids.
        awdImage1.setOnClickListener(awbOptionClickListener);
        awdImage2.setOnClickListener(awbOptionClickListener);
        awdImage3.setOnClickListener(awbOptionClickListener);
        awdImage4.setOnClickListener(awbOptionClickListener);
        awdImage5.setOnClickListener(awbOptionClickListener);
        awdImage6.setOnClickListener(awbOptionClickListener);


    }

    //endregion


    private void FindExposureControls() {

            // Binds the exposure panel and its 32 labels to onOptionClickListener.
            exposureDialog = (LinearLayout) findViewById(R.id.LL_ExposureDialogue);
            exposureOption1 = (TextView) findViewById(R.id.ex1);
            exposureOption2 = (TextView) findViewById(R.id.ex2);
            exposureOption3 = (TextView) findViewById(R.id.ex3);
            exposureOption4 = (TextView) findViewById(R.id.ex4);
            exposureOption5 = (TextView) findViewById(R.id.ex5);
            exposureOption6 = (TextView) findViewById(R.id.ex6);
            exposureOption7 = (TextView) findViewById(R.id.ex7);
            exposureOption8 = (TextView) findViewById(R.id.ex8);
            exposureOption9 = (TextView) findViewById(R.id.ex9);
            exposureOption10 = (TextView) findViewById(R.id.ex10);
            exposureOption11 = (TextView) findViewById(R.id.ex11);
            exposureOption12 = (TextView) findViewById(R.id.ex12);
            exposureOption13 = (TextView) findViewById(R.id.ex13);
            exposureOption14 = (TextView) findViewById(R.id.ex14);
            exposureOption15 = (TextView) findViewById(R.id.ex15);
            exposureOption16 = (TextView) findViewById(R.id.ex16);
            exposureOption17 = (TextView) findViewById(R.id.ex17);
            exposureOption18 = (TextView) findViewById(R.id.ex18);
            exposureOption19 = (TextView) findViewById(R.id.ex19);
            exposureOption20 = (TextView) findViewById(R.id.ex20);
            exposureOption21 = (TextView) findViewById(R.id.ex21);
            exposureOption22 = (TextView) findViewById(R.id.ex22);
            exposureOption23 = (TextView) findViewById(R.id.ex23);
            exposureOption24 = (TextView) findViewById(R.id.ex24);
            exposureOption25 = (TextView) findViewById(R.id.ex25);
            exposureOption26 = (TextView) findViewById(R.id.ex26);
            exposureOption27 = (TextView) findViewById(R.id.ex27);
            exposureOption28 = (TextView) findViewById(R.id.ex28);
            exposureOption29 = (TextView) findViewById(R.id.ex29);
            exposureOption30 = (TextView) findViewById(R.id.ex30);
            exposureOption31 = (TextView) findViewById(R.id.ex31);
            exposureOption32 = (TextView) findViewById(R.id.ex32);

            // The same listener instance serves all 32 labels and picks the level by id.
            exposureOption1.setOnClickListener(onOptionClickListener);
            exposureOption2.setOnClickListener(onOptionClickListener);
            exposureOption3.setOnClickListener(onOptionClickListener);
            exposureOption4.setOnClickListener(onOptionClickListener);
            exposureOption5.setOnClickListener(onOptionClickListener);
            exposureOption6.setOnClickListener(onOptionClickListener);
            exposureOption7.setOnClickListener(onOptionClickListener);
            exposureOption8.setOnClickListener(onOptionClickListener);
            exposureOption9.setOnClickListener(onOptionClickListener);
            exposureOption10.setOnClickListener(onOptionClickListener);
            exposureOption11.setOnClickListener(onOptionClickListener);
            exposureOption12.setOnClickListener(onOptionClickListener);
            exposureOption13.setOnClickListener(onOptionClickListener);
            exposureOption14.setOnClickListener(onOptionClickListener);
            exposureOption15.setOnClickListener(onOptionClickListener);
            exposureOption16.setOnClickListener(onOptionClickListener);
            exposureOption17.setOnClickListener(onOptionClickListener);
            exposureOption18.setOnClickListener(onOptionClickListener);
            exposureOption19.setOnClickListener(onOptionClickListener);
            exposureOption20.setOnClickListener(onOptionClickListener);
            exposureOption21.setOnClickListener(onOptionClickListener);
            exposureOption22.setOnClickListener(onOptionClickListener);
            exposureOption23.setOnClickListener(onOptionClickListener);
            exposureOption24.setOnClickListener(onOptionClickListener);
            exposureOption25.setOnClickListener(onOptionClickListener);
            exposureOption26.setOnClickListener(onOptionClickListener);
            exposureOption27.setOnClickListener(onOptionClickListener);
            exposureOption28.setOnClickListener(onOptionClickListener);
            exposureOption29.setOnClickListener(onOptionClickListener);
            exposureOption30.setOnClickListener(onOptionClickListener);
            exposureOption31.setOnClickListener(onOptionClickListener);
            exposureOption32.setOnClickListener(onOptionClickListener);


    }

    /**
     * The mode and focus captions are recoloured as a group: the chosen one takes the highlight
     * and the others go back to R.color.dslrIconColor.
     */
    TextView autoFocusText, manualFocusText, tvModeText, dvModeText, avModeText, ipbText;

    LinearLayout awbLayout, brightnessLayout, apertureLayout,
            ipbLayout, hdrLayout, exposureLayout, avdvLayout, isoLayout, imageQualityLayout, qualityDialogLayout;
    LinearLayout focusLayout, modeLayout, hdrDialogLayout;
    LinearLayout afmfLayout, saveLayout;

    /**
     * The HDR on and off icons are tinted as a pair in onClick, with one highlighted and the other
     * reset.
     */
    ImageView hdrOnImage, hdrOffImage, awbImage, exposureImage, hdrImage;
    /**
     * The index into filterEffects for the tone curve. It is 0 when setFilters runs and is later
     * set to 11, 2 or 3 by the DV, AV and TV options.
     */
    int filterIndex = 0;
    TextView statusText;
    /**
     * A one-shot guard for the pre-draw listener set up in FindControl.
     */
    boolean firstPreDraw = true;
    /**
     * Written by the focus options: true for manual, false for auto.
     */
    boolean manualFocus = true;
    /**
     * The last focus choice, used to answer a repeat tap with Already Applied. It starts empty, so
     * the first focus tap always applies.
     */
    String lastFocusMode = "";
    /**
     * The id name of the last HDR icon applied. It starts empty and is tracked separately from the
     * focus choice.
     */
    String lastHdrMode = "";
    /**
     * The last mode caption applied. It starts empty, so the first DV, AV or TV tap always loads
     * its curve.
     */
    String currentLabel = "";

    /**
     * Looks up the menu buttons, panels and quality thumbnails, wires the menu to this activity's
     * onClick, and prepares the preview. The temp image first shows CommonUtilities.bitmap so
     * layout can measure it, and a pre-draw listener then sizes the GPU container to that
     * measurement and hands over the bitmap.
     */
    public void FindControl() {
        // Scales the brush and border drawables to 256 by 256 and stores them in static
        // CommonUtilities fields, where they outlive this activity.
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

        // All eight thumbnails share qualityOptionClickListener, which picks the JPEG quality by
        // view id.
        qualityImage1.setOnClickListener(qualityOptionClickListener);
        qualityImage2.setOnClickListener(qualityOptionClickListener);
        qualityImage3.setOnClickListener(qualityOptionClickListener);
        qualityImage4.setOnClickListener(qualityOptionClickListener);
        qualityImage5.setOnClickListener(qualityOptionClickListener);
        qualityImage6.setOnClickListener(qualityOptionClickListener);
        qualityImage7.setOnClickListener(qualityOptionClickListener);
        qualityImage8.setOnClickListener(qualityOptionClickListener);
        ipbText = (TextView) findViewById(R.id.txtIPB);
        // appliedText must be found before any option tap, because every listener writes to it.
        appliedText = (TextView) findViewById(R.id.txtApplied);

        // The menu buttons and the focus, mode and HDR choices all route to this class's onClick.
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
        // tempImage shows the bitmap first so the ImageView's layout can measure the size the
        // image takes on screen.
        tempImage = (ImageView) findViewById(R.id.imgTemp);
        tempImage.setImageBitmap(CommonUtilities.bitmap);
        // gpuImageView is found here, before setFilters attaches the filter chain to it.
        gpuImageView = (GPUImageView) findViewById(R.id.MainGPUImageView);
        // On the first draw, size the GPU image container to the measured temp image and swap it in
        tempImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // firstPreDraw works as a one-shot guard here. This listener is never
                        // removed and runs before every frame, but only the first pass, once
                        // tempImage has been measured, resizes the container and hands the bitmap
                        // to gpuImageView. Later passes fall through.
                        if (firstPreDraw) {
                            // The measured size is ready by the first pre-draw pass, because
                            // layout runs before drawing.
                            int finalHeight = tempImage.getMeasuredHeight();
                            int finalWidth = tempImage.getMeasuredWidth();
                            firstPreDraw = false;
                            // The container takes the measured size, centred in its parent, with
                            // 50 px margins on all four sides.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            params.setMargins(50, 50, 50, 50);
                            imageContainer.setLayoutParams(params);
                            // Hides the temp image and hands the same bitmap to the GPU view,
                            // which now fills the sized container.
                            tempImage.setVisibility(View.GONE);
                            gpuImageView.setImage(CommonUtilities.bitmap);
                        }
                        // Returning true lets the current frame draw; returning false would cancel
                        // it.
                        return true;

                    }
                });
        // originalBitmap refers to the same bitmap object as CommonUtilities.bitmap, not a copy,
        // so later quality, focus and HDR picks all start from this object.
        originalBitmap = CommonUtilities.bitmap;

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(gpuImageView.getWidth(), gpuImageView.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Builds the filter chain once and attaches it to gpuImageView. Each adjustable filter starts
     * at a setting that leaves its input unchanged, and the tone curve starts from filterEffects
     * entry filterIndex, which is 0 here. Each adjuster wraps one filter so the listeners can pass
     * plain integer levels instead of filter-specific values.
     */
    private void setFilters() {
        //tone curve
        toneCurveFilter = new GPUImageToneCurveFilter();
        // Reads the raw resource id from the preset, so an empty filterEffects list throws here
        // and onCreate's catch leaves the chain unbuilt.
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
        // The ISO labels drive this sharpen filter through mSharpnessFilterAdjuster.
        mSharpnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(sharpnessFilter);

        //Hue
        hueFilter = new GPUImageHueFilter(0.0f);
        mHueFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(hueFilter);

        //White balance
        whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
        mWhiteBalanceFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(whiteBalanceFilter);

        //Exposure
        exposureFilter = new GPUImageExposureFilter(0.0f);
        // The exposure labels drive this filter through mExposureFilterAdjuster.
        mExposureFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(exposureFilter);

        //Add to filter group
        filterGroup = new GPUImageFilterGroup();
        // addFilter order is render order: the tone curve runs first and exposure last, each
        // filter working on the previous one's output.
        filterGroup.addFilter(toneCurveFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(sharpnessFilter);
        filterGroup.addFilter(hueFilter);
        filterGroup.addFilter(whiteBalanceFilter);
        filterGroup.addFilter(exposureFilter);
        // From here on, the listeners change these filters in place; the group object itself is
        // never rebuilt.
        gpuImageView.setFilter(filterGroup);
    }

    ImageView tempImage;

    /**
     * Handles the nine menu buttons, Save, and the mode, focus and HDR choices. Menu taps go
     * through showDialog, while each other choice keeps a last-choice string and answers a repeat
     * tap with Already Applied instead of redoing the work.
     */
    @Override
    public void onClick(View v) {
        // Ids with no case here fall through with no effect.
        switch (v.getId()) {
            case R.id.LL_AFMF:
                // The strings passed to showDialog must match its case labels exactly; an
                // unmatched string opens nothing.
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
                // capture waits for the view to render the current filtered frame and returns it
                // as a bitmap, and a copy of that goes into CommonUtilities.bitmap for
                // DSLRFilterMainActivity. If the capture is interrupted, the previous bitmap stays
                // in place and navigation still happens.
                try {
                    CommonUtilities.bitmap = Bitmap.createBitmap(gpuImageView.capture());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(DSLRDesignActivity.this, DSLRFilterMainActivity.class));
                // finish removes this screen, so going back from the next one does not return
                // here.
                finish();
                break;
            case R.id.txtDVMode:
                // A second tap on DV only shows the notice. currentLabel starts empty, so the
                // first mode tap always loads its curve.
                if (currentLabel.equals("DV Mode")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("DV Mode");
                currentLabel = "DV Mode";
                // Passes the same appliedText view, looked up again by id.
                SingleflyIn(findViewById(R.id.txtApplied));
                currentMode = 1;
                // DV reads filterEffects entry 11, AV entry 2 and TV entry 3.
                filterIndex = 11;
                tvModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                avModeText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                dvModeText.setTextColor(Color.parseColor("#e66249"));
                // Reloading the shared tone curve replaces any curve set by an aperture or AWB
                // pick.
                toneCurveFilter.setFromCurveFileInputStream(
                        getResources().openRawResource(filterEffects.get(filterIndex).getFilterfileRaw()));
                // Sets the same group again so the view renders the new curve.
                gpuImageView.setFilter(filterGroup);
                break;
            case R.id.txtAVMode:
                // AV follows the DV steps with currentMode 2 and preset entry 2.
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
                // TV follows the same steps with currentMode 3 and preset entry 3, greying DV and
                // AV.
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
                // A repeat tap on Auto Focus only shows the notice.
                if (lastFocusMode.equals("Auto Focus")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("Auto Focus");
                lastFocusMode = "Auto Focus";
                SingleflyIn(appliedText);
                manualFocus = false;
                autoFocusText.setTextColor(Color.parseColor("#e66249"));
                manualFocusText.setTextColor(
                        getResources().getColor(R.color.dslrIconColor));
                // The source becomes the output of CommonUtilities.fastblur on originalBitmap with
                // the arguments 1.0f and 1. This replaces any quality or HDR image, while the
                // filters stay attached.
                gpuImageView.setImage(CommonUtilities.fastblur(originalBitmap, 1.0f, 1));
                break;
            case R.id.txtManualFocus:
                // A repeat tap on Manual Focus only shows the notice.
                if (lastFocusMode.equals("Manual Focus")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                appliedText.setText("Manual Focus");
                lastFocusMode = "Manual Focus";
                SingleflyIn(findViewById(R.id.txtApplied));
                manualFocus = true;
                autoFocusText.setTextColor(getResources().getColor(R.color.dslrIconColor));
                manualFocusText.setTextColor(Color.parseColor("#e66249"));
                // Manual focus puts originalBitmap back as the source, which undoes any quality
                // re-encode as well.
                gpuImageView.setImage(originalBitmap);
                break;
            case R.id.imgHDROFF:
                // HDR OFF sets the same fastblur output as Auto Focus, and HDR ON restores
                // originalBitmap like Manual Focus, so the last of these four taps decides the
                // source. lastHdrMode and lastFocusMode are tracked separately, so neither blocks
                // the other.
                if (lastHdrMode.equals("imgHDROFF")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                lastHdrMode = "imgHDROFF";
                hdrOffImage.setColorFilter(Color.parseColor("#e66249"));
                hdrOnImage.setColorFilter(getResources().getColor(R.color.dslrIconColor));
                gpuImageView.setImage(CommonUtilities.fastblur(originalBitmap, 1.0f, 1));
                // Asks for an explicit redraw after the source swap.
                gpuImageView.requestRender();
                appliedText.setText("HDR OFF");
                appliedText.setTextColor(Color.parseColor("#e66249"));
                SingleflyIn(appliedText);
                break;
            case R.id.imgHDRON:
                // A repeat tap on HDR ON only shows the notice.
                if (lastHdrMode.equals("imgHDRON")) {
                    appliedText.setText("Already Applied");
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    return;
                }
                lastHdrMode = "imgHDRON";
                hdrOnImage.setColorFilter(Color.parseColor("#e66249"));
                hdrOffImage.setColorFilter(getResources().getColor(R.color.dslrIconColor));
                // Puts the unfiltered original back as the source. The tone curve and adjuster
                // levels still render over it.
                gpuImageView.setImage(originalBitmap);
                gpuImageView.requestRender();
                appliedText.setText("HDR ON");
                appliedText.setTextColor(Color.parseColor("#e66249"));
                SingleflyIn(appliedText);
                break;
        }
    }

    /**
     * Draws backGround and then foreGround at the top-left corner onto a new ARGB_8888 bitmap
     * sized to backGround. Foreground pixels beyond those bounds are clipped, and its transparent
     * areas let the background show. Example: a 100×100 foreground over a 400×300 background
     * covers only the top-left 100×100 region.
     */
    public static Bitmap merge(Bitmap foreGround, Bitmap backGround) {

        Bitmap mResult = Bitmap.createBitmap(backGround.getWidth(), backGround.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mResult);
        // The identity matrix draws the background unscaled at the origin, so it fills the result
        // exactly.
        c.drawBitmap(backGround, new Matrix(), null);
        // Drawn second, so the foreground lands on top.
        c.drawBitmap(foreGround, 0f, 0f, null);
        Log.i("TAG", "Image Created");
        return mResult;
    }
	TextView titleView;
	/**
	 * Switches panels according to selectedIndex. Tapping the button of the open panel slides it
	 * out and sets the index to 0, tapping another button slides the open panel out and the new
	 * one in and stores the new number, and with no panel open it only slides the new one in.
	 * Trace: index 3 (ISO open) and tag LL_AWB call flyOutISODialog and flyinAWDDialog and leave
	 * the index at 5. Unknown tags and indexes outside 0 to 9 leave everything as it is.
	 */
	public void showDialog(String tag){
		switch (tag){
			// Focus is panel 1. Fly-in and fly-out are called in varying order across branches;
			// both animations start together when the handler returns, so the order has no visible
			// effect.
			case "LL_Focus":
				// Focus is already open, so this tap closes it.
				if(selectedIndex==1){
					flyOutFocusDialog();
					selectedIndex=0;
				}else if(selectedIndex==2){
					flyOutModeDialog();
					flyinFocusDialog();
					selectedIndex=1;
				}else if(selectedIndex==3){
					flyinFocusDialog();
					flyOutISODialog();
					selectedIndex=1;
				}else if(selectedIndex==4){
					flyinFocusDialog();
					flyOutQualityDialog();
					selectedIndex=1;
				}else if(selectedIndex==5){
					flyinFocusDialog();
					flyOutAWDDialog();
					selectedIndex=1;
				}else if(selectedIndex==6){
					flyinFocusDialog();
					flyOutBR_4K_BrightnessDialog();
					selectedIndex=1;
				}else if(selectedIndex==7){
					flyinFocusDialog();
					flyOutApetureDialog();
					selectedIndex=1;
				}else if(selectedIndex==8){
					flyinFocusDialog();
					flyOutExposureDialog();
					selectedIndex=1;
				}else if(selectedIndex==9){
					flyinFocusDialog();
					flyOutHDRDialogDialog();
					selectedIndex=1;
				}else if(selectedIndex==0){
					flyinFocusDialog();
					selectedIndex=1;
				}
				break;
			// Mode is panel 2. A second tap on its button closes it, and any other open panel is
			// swapped out.
			case "LL_Mode":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinModeDialog();
					selectedIndex=2;
				}else if(selectedIndex==2){
					flyOutModeDialog();
					selectedIndex=0;
				}else if(selectedIndex==3){
					flyinModeDialog();
					flyOutISODialog();
					selectedIndex=2;
				}else if(selectedIndex==4){
					flyinModeDialog();
					flyOutQualityDialog();
					selectedIndex=2;
				}else if(selectedIndex==5){
					flyinModeDialog();
					flyOutAWDDialog();
					selectedIndex=2;
				}else if(selectedIndex==6){
					flyinModeDialog();
					flyOutBR_4K_BrightnessDialog();
					selectedIndex=2;
				}else if(selectedIndex==7){
					flyinModeDialog();
					flyOutApetureDialog();
					selectedIndex=2;
				}else if(selectedIndex==8){
					flyinModeDialog();
					flyOutExposureDialog();
					selectedIndex=2;
				}else if(selectedIndex==9){
					flyinModeDialog();
					flyOutHDRDialogDialog();
					selectedIndex=2;
				}else if(selectedIndex==0){
					flyinModeDialog();
					selectedIndex=2;
				}
				break;
			// ISO is panel 3, with the same open, close and swap rules.
			case "LL_ISO":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinISODialog();
					selectedIndex=3;
				}else if(selectedIndex==2){
					flyinISODialog();
					flyOutModeDialog();
					selectedIndex=3;
				}else if(selectedIndex==3){
					flyOutISODialog();
					selectedIndex=0;
				}else if(selectedIndex==4){
					flyinISODialog();
					flyOutQualityDialog();
					selectedIndex=3;
				}else if(selectedIndex==5){
					flyinISODialog();
					flyOutAWDDialog();
					selectedIndex=3;
				}else if(selectedIndex==6){
					flyinISODialog();
					flyOutBR_4K_BrightnessDialog();
					selectedIndex=3;
				}else if(selectedIndex==7){
					flyinISODialog();
					flyOutApetureDialog();
					selectedIndex=3;
				}else if(selectedIndex==8){
					flyinISODialog();
					flyOutExposureDialog();
					selectedIndex=3;
				}else if(selectedIndex==9){
					flyinISODialog();
					flyOutHDRDialogDialog();
					selectedIndex=3;
				}else if(selectedIndex==0){
					flyinISODialog();
					selectedIndex=3;
				}
				break;
			// Image quality is panel 4.
			case "LL_IQuality":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinQualityDialog();
					selectedIndex=4;
				}else if(selectedIndex==2){
					flyinQualityDialog();
					flyOutModeDialog();
					selectedIndex=4;
				}else if(selectedIndex==3){
					flyOutISODialog();
					flyinQualityDialog();
					selectedIndex=4;
				}else if(selectedIndex==4){
					flyOutQualityDialog();
					selectedIndex=0;
				}else if(selectedIndex==5){
					flyinQualityDialog();
					flyOutAWDDialog();
					selectedIndex=4;
				}else if(selectedIndex==6){
					flyinQualityDialog();
					flyOutBR_4K_BrightnessDialog();
					selectedIndex=4;
				}else if(selectedIndex==7){
					flyinQualityDialog();
					flyOutApetureDialog();
					selectedIndex=4;
				}else if(selectedIndex==8){
					flyinQualityDialog();
					flyOutExposureDialog();
					selectedIndex=4;
				}else if(selectedIndex==9){
					flyinQualityDialog();
					flyOutHDRDialogDialog();
					selectedIndex=4;
				}else if(selectedIndex==0){
					flyinQualityDialog();
					selectedIndex=4;
				}
				break;
			// AWB is panel 5, the one shown by flyinAWDDialog.
			case "LL_AWB":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinAWDDialog();
					selectedIndex=5;
				}else if(selectedIndex==2){
					flyinAWDDialog();
					flyOutModeDialog();
					selectedIndex=5;
				}else if(selectedIndex==3){
					flyOutISODialog();
					flyinAWDDialog();
					selectedIndex=5;
				}else if(selectedIndex==4){
					flyOutQualityDialog();
					flyinAWDDialog();
					selectedIndex=5;
				}else if(selectedIndex==5){
					flyOutAWDDialog();
					selectedIndex=0;
				}else if(selectedIndex==6){
					flyOutBR_4K_BrightnessDialog();
					flyinAWDDialog();
					selectedIndex=5;
				}else if(selectedIndex==7){
					flyinAWDDialog();
					flyOutApetureDialog();
					selectedIndex=5;
				}else if(selectedIndex==8){
					flyinAWDDialog();
					flyOutExposureDialog();
					selectedIndex=5;
				}else if(selectedIndex==9){
					flyinAWDDialog();
					flyOutHDRDialogDialog();
					selectedIndex=5;
				}else if(selectedIndex==0){
					flyinAWDDialog();
					selectedIndex=5;
				}
				break;
			// Brightness is panel 6, backed by brightness4kDialogPanel.
			case "LL_Brightness":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinBR_4K_BrightnessDialog();
					selectedIndex=6;
				}else if(selectedIndex==2){
					flyinBR_4K_BrightnessDialog();
					flyOutModeDialog();
					selectedIndex=6;
				}else if(selectedIndex==3){
					flyOutISODialog();
					flyinBR_4K_BrightnessDialog();
					selectedIndex=6;
				}else if(selectedIndex==4){
					flyOutQualityDialog();
					flyinBR_4K_BrightnessDialog();
					selectedIndex=6;
				}else if(selectedIndex==5){
					flyinBR_4K_BrightnessDialog();
					flyOutAWDDialog();
					selectedIndex=6;
				}else if(selectedIndex==6){
					flyOutBR_4K_BrightnessDialog();
					selectedIndex=0;
				}else if(selectedIndex==7){
					flyinBR_4K_BrightnessDialog();
					flyOutApetureDialog();
					selectedIndex=6;
				}else if(selectedIndex==8){
					flyinBR_4K_BrightnessDialog();
					flyOutExposureDialog();
					selectedIndex=6;
				}else if(selectedIndex==9){
					flyinBR_4K_BrightnessDialog();
					flyOutHDRDialogDialog();
					selectedIndex=6;
				}else if(selectedIndex==0){
					flyinBR_4K_BrightnessDialog();
					selectedIndex=6;
				}
				break;
			// Aperture is panel 7.
			case "LL_Apeture":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinApetureDialog();
					selectedIndex=7;
				}else if(selectedIndex==2){
					flyinApetureDialog();
					flyOutModeDialog();
					selectedIndex=7;
				}else if(selectedIndex==3){
					flyOutISODialog();
					flyinApetureDialog();
					selectedIndex=7;
				}else if(selectedIndex==4){
					flyOutQualityDialog();
					flyinApetureDialog();
					selectedIndex=7;
				}else if(selectedIndex==5){
					flyOutAWDDialog();
					flyinApetureDialog();
					selectedIndex=7;
				}else if(selectedIndex==6){
					flyOutBR_4K_BrightnessDialog();
					flyinApetureDialog();
					selectedIndex=7;
				}else if(selectedIndex==7){
					flyOutApetureDialog();
					selectedIndex=0;
				}else if(selectedIndex==8){
					flyinApetureDialog();
					flyOutExposureDialog();
					selectedIndex=7;
				}else if(selectedIndex==9){
					flyinApetureDialog();
					flyOutHDRDialogDialog();
					selectedIndex=7;
				}else if(selectedIndex==0){
					flyinApetureDialog();
					selectedIndex=7;
				}
				break;
			// Exposure is panel 8.
			case "LL_Exposure":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinExposureDialog();
					selectedIndex=8;
				}else if(selectedIndex==2){
					flyinExposureDialog();
					flyOutModeDialog();
					selectedIndex=8;
				}else if(selectedIndex==3){
					flyOutISODialog();
					flyinExposureDialog();
					selectedIndex=8;
				}else if(selectedIndex==4){
					flyOutQualityDialog();
					flyinExposureDialog();
					selectedIndex=8;
				}else if(selectedIndex==5){
					flyOutAWDDialog();
					flyinExposureDialog();
					selectedIndex=8;
				}else if(selectedIndex==6){
					flyOutBR_4K_BrightnessDialog();
					flyinExposureDialog();
					selectedIndex=8;
				}else if(selectedIndex==7){
					flyOutApetureDialog();
					flyinExposureDialog();
					selectedIndex=8;
				}else if(selectedIndex==8){
					flyOutExposureDialog();
					selectedIndex=0;
				}else if(selectedIndex==9){
					flyinExposureDialog();
					flyOutHDRDialogDialog();
					selectedIndex=8;
				}else if(selectedIndex==0){
					flyinExposureDialog();
					selectedIndex=8;
				}
				break;
			// HDR is panel 9, the highest value selectedIndex takes.
			case "LL_HDR":
				if(selectedIndex==1){
					flyOutFocusDialog();
					flyinHDRDialogDialog();
					selectedIndex=9;
				}else if(selectedIndex==2){
					flyinHDRDialogDialog();
					flyOutModeDialog();
					selectedIndex=9;
				}else if(selectedIndex==3){
					flyOutISODialog();
					flyinHDRDialogDialog();
					selectedIndex=9;
				}else if(selectedIndex==4){
					flyOutQualityDialog();
					flyinHDRDialogDialog();
					selectedIndex=9;
				}else if(selectedIndex==5){
					flyOutAWDDialog();
					flyinHDRDialogDialog();
					selectedIndex=9;
				}else if(selectedIndex==6){
					flyOutBR_4K_BrightnessDialog();
					flyinHDRDialogDialog();
					selectedIndex=9;
				}else if(selectedIndex==7){
					flyOutApetureDialog();
					flyinHDRDialogDialog();
					selectedIndex=9;
				}else if(selectedIndex==8){
					flyOutExposureDialog();
					flyinHDRDialogDialog();
					selectedIndex=9;
				}else if(selectedIndex==9){
					flyOutHDRDialogDialog();
					selectedIndex=0;
				}else if(selectedIndex==0){
					flyinHDRDialogDialog();
					selectedIndex=9;
				}
				break;
		}
	}
	/**
	 * Slides a view out with right_out and hides it only when the animation ends, so it stays
	 * visible while it moves. SingleflyIn's delayed callback reaches it for appliedText.
	 */
	public void SingleflyOut(final View view) {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		view.startAnimation(zoom_Animation);
		// A listener set after startAnimation still receives onAnimationEnd, because the animation
		// begins on the next frame.
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				view.clearAnimation();
				// GONE rather than INVISIBLE, so the view takes no layout space once hidden.
				view.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}
	/**
	 * Makes the view visible, plays zoo_out, and 500 ms after that ends slides it out through
	 * SingleflyOut, so appliedText appears only briefly after each pick. A new pick during the
	 * pause restarts the zoom, but the earlier delayed slide-out still fires on schedule.
	 */
	private void SingleflyIn(final View view) {
		// Visibility is set before the animation so the zoom is seen even when the view was GONE
		// from an earlier slide-out.
		view.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.zoo_out);
		view.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				view.clearAnimation();
				// The Handler is bound to the calling thread's looper, the UI thread here, so
				// SingleflyOut runs there.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						SingleflyOut(view);
					}
				}, 500);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}
	/**
	 * Panel fly-in: the panel is made visible first so the slide-in can be seen, and its animation
	 * is dropped at the end so it rests at its layout position. Every flyin method below follows
	 * this pattern with right_in_qualitydialog.
	 */
	private void flyinQualityDialog() {
		qualityDialogLayout.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		qualityDialogLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				qualityDialogLayout.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * Panel fly-out: the panel stays visible during right_out and is set to GONE only at the end.
	 * Every flyOut method below follows this pattern.
	 */
	private void flyOutQualityDialog() {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		qualityDialogLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				qualityDialogLayout.clearAnimation();
				qualityDialogLayout.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * Focus panel fly-in, used when showDialog moves to index 1.
	 */
	private void flyinFocusDialog() {
		focusLayout.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		focusLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				focusLayout.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * Focus panel fly-out, used when index 1 is left.
	 */
	private void flyOutFocusDialog() {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		focusLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				focusLayout.clearAnimation();
				focusLayout.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * Mode panel fly-in, for index 2.
	 */
	private void flyinModeDialog() {
		modeLayout.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		modeLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				modeLayout.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * Mode panel fly-out, for leaving index 2.
	 */
	private void flyOutModeDialog() {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		modeLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				modeLayout.clearAnimation();
				modeLayout.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * HDR panel fly-in, for index 9.
	 */
	private void flyinHDRDialogDialog() {
		hdrDialogLayout.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		hdrDialogLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				hdrDialogLayout.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * HDR panel fly-out, for leaving index 9.
	 */
	private void flyOutHDRDialogDialog() {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		hdrDialogLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				hdrDialogLayout.clearAnimation();
				hdrDialogLayout.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * ISO panel fly-in, for index 3.
	 */
	private void flyinISODialog() {
		isoDialog.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		isoDialog.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				isoDialog.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * ISO panel fly-out, for leaving index 3.
	 */
	private void flyOutISODialog() {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		isoDialog.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				isoDialog.clearAnimation();
				isoDialog.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * Aperture panel fly-in, for index 7.
	 */
	private void flyinApetureDialog() {
		apertureDialog.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		apertureDialog.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				apertureDialog.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * Aperture panel fly-out, for leaving index 7.
	 */
	private void flyOutApetureDialog() {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		apertureDialog.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				apertureDialog.clearAnimation();
				apertureDialog.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

	}

	/**
	 * Exposure panel fly-in, for index 8.
	 */
	private void flyinExposureDialog() {
		exposureDialog.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		exposureDialog.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				exposureDialog.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * Exposure panel fly-out, for leaving index 8.
	 */
	private void flyOutExposureDialog() {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		exposureDialog.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				exposureDialog.clearAnimation();
				exposureDialog.setVisibility(View.GONE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}

	/**
	 * Brightness panel fly-in, for index 6.
	 */
	private void flyinBR_4K_BrightnessDialog() {
		brightness4kDialogPanel.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		brightness4kDialogPanel.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				brightness4kDialogPanel.clearAnimation();

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});
	}
    TextView textView;
    /**
     * Written at the end of ScaleDown's animation.
     */
    View lastScaledView;

    /**
     * Brightness panel fly-out, for leaving index 6. The listener's parameter shadows the local
     * animation, and both refer to the same object.
     */
    private void flyOutBR_4K_BrightnessDialog() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        this.brightness4kDialogPanel.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                brightness4kDialogPanel.clearAnimation();
                brightness4kDialogPanel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * AWB panel fly-in, for index 5. The end callback clears the listener through the captured
     * AWDinAnimation, which is the same object it receives.
     */
    private void flyinAWDDialog() {
        this.awdDialog.setVisibility(View.VISIBLE);
        final Animation AWDinAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
        this.awdDialog.startAnimation(AWDinAnimation);
        AWDinAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AWDinAnimation.setAnimationListener(null);
                awdDialog.clearAnimation();
            }
        });
    }

    /**
     * AWB panel fly-out, for leaving index 5.
     */
    private void flyOutAWDDialog() {
        final Animation AWDoutAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        this.awdDialog.startAnimation(AWDoutAnimation);
        AWDoutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AWDoutAnimation.setAnimationListener(null);
                awdDialog.clearAnimation();
                awdDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays scale_down on animatedView and, once it ends, records selectedView in lastScaledView.
     * The view recorded is the selected one, which need not be the animated one.
     */
    public void ScaleDown(final View selectedView, final View animatedView) {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        animatedView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                animatedView.clearAnimation();
                lastScaledView = selectedView;
            }
        });
    }

    /**
     * Back does not leave the screen directly: it asks for confirmation first. No only closes the
     * dialog, and Yes finishes this screen and opens MainActivity, so the edits made here are
     * dropped. super.onBackPressed is not called, so confirming is the only way out through the
     * back key.
     */
    @Override
    public void onBackPressed() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("Are you sure?").setContentText("You want to Reset All Changes ...!").setCancelText("No").setConfirmText("Yes").showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Cancelling keeps the user on this screen with every filter setting intact.
                sweetAlertDialog.cancel();
            }
        })
                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                finish();
                                startActivity(new Intent(DSLRDesignActivity.this, MainActivity.class));
                                // right_in and left_out animate the switch to MainActivity.
                                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                .show();
    }
}
