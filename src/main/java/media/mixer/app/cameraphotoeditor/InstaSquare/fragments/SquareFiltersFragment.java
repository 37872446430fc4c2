/*
 * Shows the image held in CommonUtilities.FinalBitmap in a GPUImageView through one seven-stage
 * filter group: tone curve, contrast, brightness, saturation, vignette, sharpen and a screen blend
 * with an overlay bitmap. Menu clicks open one of three bottom panels: a curve preset list, a
 * blend overlay list, or a shared seekbar that selectedEffectName routes to one of five stored
 * values. The static Counter records which panel is open, and manageAnimation slides panels in and
 * out to match it. The header button closes the open panel, or captures the filtered frame when
 * none is open. saveImageToSD writes that frame as a JPEG, registers it with MediaStore and opens
 * ShareActivity. onCreateView must run FindControls before anything that uses the views, and
 * setFilters must run before any list click, because those clicks write into curveFilter and
 * blendFilter.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.fragments;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.InterstitialAd;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import media.mixer.app.cameraphotoeditor.GPUImageFilterTools;
import media.mixer.app.cameraphotoeditor.InstaSquare.activities.FragmentParentActivity;
import media.mixer.app.cameraphotoeditor.InstaSquare.adapter.BlendAdapter;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.courveFilters.EffectService;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterAdapter;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterEffect;

public class SquareFiltersFragment extends Fragment implements View.OnClickListener,  SeekBar.OnSeekBarChangeListener {

    /**
     * Shows the current seekbar value; onProgressChanged, the seekbar menu cases and the clear
     * button all write to it.
     */
    TextView progressValueText;
    /**
     * Image that FilterAdapter receives for drawing the preset list; CurveImage sets it to
     * FinalBitmap before building the list.
     */
    private Bitmap smallImageBackgroud;
    /**
     * Entries of the inflated bottom menu; each sends its clicks to onClick, which dispatches on
     * the view id.
     */
    LinearLayout toolbarLayout, blenderLayout, sharpnessLayout, curveLayout, vignetteLayout, saturationLayout, contrastLayout, brightnessLayout ;

    /**
     * Screen size in pixels, set in onCreateView; only the width is used, to size the square
     * drawing container.
     */
    private static int DisplayWidth, DisplayHeight;
    private static Animation animation = null;
    SeekBar seekBar;
    ImageView clearButton;
    /**
     * Static context, so the static animation helpers can load animation resources; set at the
     * start of the try block in onCreateView.
     */
    private static Context mContext;

    /**
     * Header buttons: imgButtonImage closes the open panel or starts the save, and imgReset asks
     * before restoring all defaults.
     */
    public static ImageView imgButtonImage, imgReset;

    /**
     * Horizontal lists for curve presets and blend overlays, shown when Counter is 1 and 2
     * respectively.
     */
    public static HListView curveList, blend_List;
    public static LinearLayout LL_MainMenu;

    /**
     * Each adjuster wraps one filter built in setFilters and takes a percentage in adjust. The
     * fields stay null until setFilters runs, which is why every adjust call is null-checked.
     */
    private GPUImageFilterTools.FilterAdjuster mBrightnessFilterAdjuster;

    private GPUImageFilterTools.FilterAdjuster mContrastFilterAdjuster;

    private GPUImageFilterTools.FilterAdjuster mSaturationFilterAdjuster;

    private GPUImageFilterTools.FilterAdjuster mVignetteFilterAdjuster;

    private GPUImageFilterTools.FilterAdjuster mSharpnessFilterAdjuster;

    /**
     * Curve presets from EffectService; the list position picked by the user indexes into it, and
     * entry 0 is the curve loaded by setFilters.
     */
    List<FilterEffect> filterEffects;
    /**
     * Filter instances held in filterGroup; setFilters replaces all of them, and the list click
     * handlers change curveFilter and blendFilter in place.
     */
    GPUImageToneCurveFilter curveFilter;
    GPUImageContrastFilter contrastFilter;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageSaturationFilter saturationFilter;
    GPUImageVignetteFilter vignetteFilter;
    GPUImageSharpenFilter sharpenFilter;
    GPUImageTwoInputFilter blendFilter;

    /**
     * Stored seekbar position for each effect. Each one survives switching between effects, and
     * reset and the clear button put back these defaults, 50 for most and 75 for vignette.
     */
    int brightnessValue = 50;
    int contrastValue = 50;
    /**
     * Position of the last curve preset picked from the list; reset sets it back to 0.
     */
    int selectedCurveIndex = 0;
    int saturationValue = 50;
    int sharpnessValue = 50;
    int vignetteValue = 75;

    /**
     * Which bottom panel is open: 0 none, 1 curve list, 2 blend list, 3 seekbar panel. It is
     * static, so every instance of this fragment shares it.
     */
    public static int Counter = 0;
    /**
     * Incremented once for every click onClick handles.
     */
    public static int AddCounter = 0;
    static int spareCounter = 0;

    /**
     * Chain built in setFilters; each filter works on the output of the one added before it.
     */
    GPUImageFilterGroup filterGroup;
    GPUImageView mainImageView;
    /**
     * Panel shown in state 3 for the seekbar effects; static like the other views the animation
     * code reaches.
     */
    public static LinearLayout fragment_Blur;
    public static View MainMenu;

    /**
     * Created by showProgress just before the save, and dismissed by saveImageToSD or
     * mergeAndSave.
     */
    ProgressDialog progressDialog;
    RelativeLayout drawingContainer;
    private static InterstitialAd interstitial;
    private static com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * The blend list position indexes straight into this array, so the order of BlendAdapter's
     * items must match it. Entry 0 is the overlay that setFilters loads by default.
     */
    int[] blendResourceIds = {
            R.drawable.ic_full_transperent,
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5,
            R.drawable.img6,
            R.drawable.img7,
            R.drawable.img8,
            R.drawable.img9,
            R.drawable.img10,
            R.drawable.img11,
            R.drawable.img12,
            R.drawable.img13,
            R.drawable.img14,
            R.drawable.img15,
            R.drawable.img16,
            R.drawable.img17
    };


      /**
       * Effect the seekbar currently drives. onProgressChanged and the clear button switch on it,
       * and the empty string makes both do nothing.
       */
      String selectedEffectName = "";


    /**
     * Builds the screen in a fixed order: the SDK calls, then views, screen size, the image, the
     * bottom menu, both lists and finally the filter group. An exception anywhere in the try block
     * is only printed, and the partly set up view is still returned.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.square_fragment_filters, container, false);

        // The Facebook SDK is initialised with the application context, and app activation is
        // logged, before any of the ad code can run.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());

        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        try {

            mContext = getActivity();

            // Must be loaded before CurveImage and setFilters, which both read the preset list.
            filterEffects=EffectService.getInst().getLocalFilters();
            getActivity().setTitle("Filters");
            FindControls(rootView);
            HeaderControl(rootView);


            // getWidth and getHeight are deprecated, but they still return the display size in
            // pixels.
            android.view.Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();


            // Square drawing area as wide as the screen
            drawingContainer.setLayoutParams(new LinearLayout.LayoutParams(DisplayWidth, DisplayWidth ));
            // Only the unfiltered image is set here; setFilters attaches the filter group at the
            // end of this method.
            mainImageView.setImage(CommonUtilities.FinalBitmap);

            // Turns on the drawing cache of the container and builds it once with the current
            // content.
            drawingContainer.setDrawingCacheEnabled(true);
            drawingContainer.buildDrawingCache();


            InflateBottomMenuLayout();
            CurveImage();
            setFilters();
        }
        catch (Exception ex) {
            ex.printStackTrace(); }

        return rootView;
    }


    /**
     * Wires both header buttons to onClick and shows the reset button, which the layout may leave
     * hidden.
     */
    public void HeaderControl(View rootView){
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgReset = (ImageView) rootView.findViewById(R.id.imgReset);
        imgReset.setVisibility(View.VISIBLE);

        imgButtonImage.setImageResource(R.drawable.ic_next);
        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);

        TextView txtHeaderName = (TextView) rootView.findViewById(R.id.txtHeaderName);
        txtHeaderName.setText("Square Blur Main");
    }


    /**
     * Looks up the views used outside the bottom menu; the clear button and the seekbar both
     * report back to this fragment.
     */
    public void FindControls(View rootView)
    {
        mainImageView=(GPUImageView) rootView.findViewById(R.id.MainGPUImageView);

        curveList = (HListView) rootView.findViewById(R.id.curve_List);
        blend_List = (HListView) rootView.findViewById(R.id.blend_List);
        toolbarLayout = (LinearLayout) rootView.findViewById(R.id.toolbar_area);
        drawingContainer = (RelativeLayout) rootView.findViewById(R.id.drawing_view_container);

        fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        clearButton = (ImageView) rootView.findViewById(R.id.ic_clear);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        progressValueText=(TextView) rootView.findViewById(R.id.txtProgressValue);


        clearButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);

    }


    /**
     * Uses the full FinalBitmap as the preview image, then binds the curve list and the blend
     * list.
     */
    public void CurveImage()
    {
        smallImageBackgroud = CommonUtilities.FinalBitmap;

        initCurveFilterToolBar();
        BindBlendData();
    }

    /**
     * Tapping a preset parses that preset's curve file from a raw resource into the existing
     * curveFilter. Setting the same group again makes the view render with the new curve. Tapping
     * the selected position again does nothing, so tapping item 3 twice loads its file once.
     */
    private void initCurveFilterToolBar() {

        FilterAdapter filterAdapter = new FilterAdapter(getActivity(),filterEffects,smallImageBackgroud);
        curveList.setAdapter(filterAdapter);
        curveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(filterAdapter.getSelectFilter() != position){
                    filterAdapter.setSelectFilter(position);
                    selectedCurveIndex=position;
                    curveFilter.setFromCurveFileInputStream(getResources().openRawResource(filterEffects.get(position).getFilterfileRaw()));
                    mainImageView.setFilter(filterGroup);
                }
            }
        });
    }

    /**
     * Tapping an overlay decodes its drawable into the shared FragmentParentActivity.bmpBlend and
     * makes it the second input of the screen blend. For example, position 2 loads
     * blendResourceIds[2].
     */
    private void BindBlendData() {
        blend_List.setAdapter(new BlendAdapter(getActivity()));
        blend_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FragmentParentActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), blendResourceIds[position]);

                blendFilter.setBitmap(FragmentParentActivity.bmpBlend);

                mainImageView.setFilter(filterGroup);
            }
        });
    }

    /**
     * Creates new filters on every call, including from reset, and points the adjusters at the new
     * instances. The constructor values shown are the starting state. Stored slider values reach
     * the filters only through the adjust calls in onClick and onProgressChanged.
     */
    private void setFilters() {

        curveFilter = new GPUImageToneCurveFilter();
        curveFilter.setFromCurveFileInputStream(getResources().openRawResource(filterEffects.get(0).getFilterfileRaw()));

        contrastFilter = new GPUImageContrastFilter(1f);
        mContrastFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(contrastFilter);

        brightnessFilter = new GPUImageBrightnessFilter(0f);
        mBrightnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(brightnessFilter);

        saturationFilter = new GPUImageSaturationFilter(1.0f);
        mSaturationFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(saturationFilter);

        // Vignette centred in the middle of the image, with a black colour, a start of 0 and an
        // end of 1.
        PointF center = new PointF();
        center.x = 0.5f;
        center.y = 0.5f;
        vignetteFilter = new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 1f);
        mVignetteFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(vignetteFilter);

        sharpenFilter = new GPUImageSharpenFilter(0f);
        mSharpnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(sharpenFilter);

        // The overlay is kept on the parent activity so that it can be reached outside this
        // fragment.
        FragmentParentActivity.bmpBlend = BitmapFactory.decodeResource(this.getResources(), blendResourceIds[0]);

        blendFilter = new GPUImageScreenBlendFilter();
        blendFilter.setBitmap(FragmentParentActivity.bmpBlend);

        // The order of addFilter calls sets the processing order, so the blend overlay is applied
        // last, on top of all the colour adjustments.
        filterGroup = new GPUImageFilterGroup();

        filterGroup.addFilter(curveFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(vignetteFilter);
        filterGroup.addFilter(sharpenFilter);
        filterGroup.addFilter(blendFilter);

        mainImageView.setFilter(filterGroup);
    }

    /**
     * Inflates the bottom menu into toolbarLayout without attaching it, then adds it explicitly.
     * Every menu entry then reports to onClick. Failures are printed and leave the menu missing.
     */
    @SuppressWarnings("deprecation")
    public void InflateBottomMenuLayout() {
        try {
            LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MainMenu = mInflater.inflate(R.layout.square_filter_menu, toolbarLayout, false);
            toolbarLayout.addView(MainMenu);

            LL_MainMenu = (LinearLayout) MainMenu.findViewById(R.id.LL_MainMenu);

            brightnessLayout=(LinearLayout)MainMenu.findViewById(R.id.LL_Brightness);
            contrastLayout =(LinearLayout)MainMenu.findViewById(R.id.LL_Contrast);
            saturationLayout=(LinearLayout)MainMenu.findViewById(R.id.LL_Saturation);
            vignetteLayout=(LinearLayout)MainMenu.findViewById(R.id.LL_Vignette);
            curveLayout =(LinearLayout)MainMenu.findViewById(R.id.LL_Curve);
            sharpnessLayout=(LinearLayout)MainMenu.findViewById(R.id.LL_Sharpness);
            blenderLayout=(LinearLayout)MainMenu.findViewById(R.id.LL_blender);

            curveLayout.setOnClickListener(this);
            brightnessLayout.setOnClickListener(this);
            contrastLayout.setOnClickListener(this);
            saturationLayout.setOnClickListener(this);
            vignetteLayout.setOnClickListener(this);
            sharpnessLayout.setOnClickListener(this);
            blenderLayout.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every click first switches the header icon to ic_true. Only the header button's own case
     * switches it back to ic_next.
     */
    @Override
    public void onClick(View view) {

        AddCounter++;

        imgButtonImage.setImageResource(R.drawable.ic_true);

        switch (view.getId()) {

            // Opens or switches to the curve list, then pushes all five stored values into their
            // filters so the preview matches them before rendering.
            case R.id.LL_Curve: {
                manageAnimation("Curve");

                if (mContrastFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mContrastFilterAdjuster.adjust(contrastValue);
                }
                if (mSaturationFilterAdjuster != null) {
                    mSaturationFilterAdjuster.adjust(saturationValue);
                }
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust(vignetteValue);
                }

                if (mBrightnessFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mBrightnessFilterAdjuster.adjust(brightnessValue);
                }

                if (mSharpnessFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mSharpnessFilterAdjuster.adjust(sharpnessValue);
                }

                // requestRender redraws the view with the filter values just set.
                mainImageView.requestRender();
                Counter = 1;
                break;
            }
            case R.id.LL_Brightness: {
                manageAnimation("BlurFragment");
                // Brightness, contrast and saturation use a 0..100 range. Vignette uses 0..75 and
                // sharpness 0..50, so the same progress value means something different per
                // effect. The max is set first so the stored value is not clamped to the previous
                // effect's max; setMax fires onProgressChanged with the old progress, so no name is
                // selected while it runs.
                selectedEffectName = "";
                seekBar.setMax(100);
                selectedEffectName = "Brightness";
                seekBar.setProgress(brightnessValue);
                progressValueText.setText(brightnessValue + "");
                Counter = 3;
                break;
            }
            case R.id.LL_Contrast: {
                manageAnimation("BlurFragment");
                // Same steps as brightness: the name is cleared while setMax runs, then set before
                // setProgress so that the callback stores the value.
                selectedEffectName = "";
                seekBar.setMax(100);
                selectedEffectName = "Contrast";
                seekBar.setProgress(contrastValue);
                progressValueText.setText(contrastValue + "");
                Counter = 3;
                break;
            }
            case R.id.LL_Saturation: {
                manageAnimation("BlurFragment");
                selectedEffectName = "";
                seekBar.setMax(100);
                selectedEffectName = "Saturation";
                seekBar.setProgress(saturationValue);
                progressValueText.setText(saturationValue + "");
                Counter = 3;
                break;
            }
            case R.id.LL_Vignette: {
                manageAnimation("BlurFragment");
                selectedEffectName = "";
                seekBar.setMax(75);
                selectedEffectName = "Vignette";
                seekBar.setProgress(vignetteValue);
                progressValueText.setText(vignetteValue + "");
                Counter = 3;
                break;
            }
            case R.id.LL_Sharpness: {
                manageAnimation("BlurFragment");
                selectedEffectName = "";
                seekBar.setMax(50);
                selectedEffectName = "Sharpness";
                seekBar.setProgress(sharpnessValue);
                progressValueText.setText(sharpnessValue + "");

                Counter = 3;
                break;
            }
            // Same value refresh as the curve case, but opens the blend list and records state 2.
            case R.id.LL_blender: {
                manageAnimation("Blend");

                if (mContrastFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mContrastFilterAdjuster.adjust(contrastValue);
                }
                if (mSaturationFilterAdjuster != null) {
                    mSaturationFilterAdjuster.adjust(saturationValue);
                }
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust(vignetteValue);
                }

                if (mBrightnessFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mBrightnessFilterAdjuster.adjust(brightnessValue);
                }

                if (mSharpnessFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mSharpnessFilterAdjuster.adjust(sharpnessValue);
                }

                mainImageView.requestRender();
                Counter = 2;
                break;
            }
            // setProgress calls onProgressChanged when the value changes, which stores and applies
            // the default. The text set here then replaces the plain number that callback wrote.
            // For example, brightness at 80 goes back to 50 and shows "50%".
            case R.id.ic_clear: {
                switch (selectedEffectName) {
                    case "Brightness":
                        seekBar.setProgress(50);
                        progressValueText.setText("50%");
                        break;
                    case "Contrast":
                        seekBar.setProgress(50);
                        progressValueText.setText("50%");
                        break;
                    case "Saturation":
                        seekBar.setProgress(50);
                        progressValueText.setText("50%");
                        break;
                    case "Vignette":
                        seekBar.setProgress(75);
                        progressValueText.setText("75");
                        break;
                    case "Sharpness":
                        seekBar.setProgress(50);
                        progressValueText.setText("50%");
                        break;
                    default:
                        break;
                }
                break;
            }
            // With a panel open, the first press only closes it and sets Counter to 0; a second
            // press then captures and saves. Each branch sets Counter to 0, so no later check in
            // this block matches.
            case R.id.imgButtonImage: {
                imgButtonImage.setImageResource(R.drawable.ic_next);

                if(Counter !=0){
                    if (Counter == 1) {
                        SingleflyOut(curveList);
                        fragment_Blur.setVisibility(View.GONE);
                        blend_List.setVisibility(View.GONE);
                        Counter = 0;
                    }
                    if (Counter == 2) {
                        fragment_Blur.setVisibility(View.GONE);
                        curveList.setVisibility(View.GONE);
                        SingleflyOut(blend_List);
                        Counter = 0;
                    }
                    if (Counter == 3) {
                        blend_List.setVisibility(View.GONE);
                        curveList.setVisibility(View.GONE);
                        SingleflyOut(fragment_Blur);
                        Counter = 0;
                    }
                }else {

                    showProgress();
                    mergeAndSave();
                }

                break;
            }


            // Asks for confirmation. On Yes the unfiltered image, the default values and a new
            // filter group all come back.
            case R.id.imgReset:
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                mainImageView.setImage(CommonUtilities.FinalBitmap);
                                selectedCurveIndex = 0;
                                brightnessValue = 50;
                                contrastValue = 50;
                                saturationValue = 50;
                                vignetteValue = 75;
                                sharpnessValue = 50;
                                // Rebuilding the filters returns them to their constructor values;
                                // the adjusters are rebuilt too, so later seekbar moves act on the
                                // new filters.
                                setFilters();
                                sDialog.cancel();

                            }
                        })
                        .show();
                break;

        }

    }


    /**
     * Moves the Counter state machine for the tapped menu group. Its checks are separate ifs run
     * in order, each seeing Counter as changed by the ones before it. For example, from state 0
     * the "BlurFragment" option skips the first three checks, and the last one shows fragment_Blur
     * and sets Counter to 3.
     */
    public void manageAnimation(String option) {
        switch (option) {

            case "Curve":
                if (Counter == 1) {
                    SingleflyOut(curveList);
                    blend_List.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    Counter = 0;
                }
                if (Counter == 2) {
                    // flyOut slides the blend list away first and only then slides the curve list
                    // in, from its end handler.
                    flyOut(blend_List, curveList);
                    fragment_Blur.setVisibility(View.GONE);
                    Counter = 1;
                }
                if (Counter == 3) {
                    flyOut(fragment_Blur, curveList);
                    blend_List.setVisibility(View.GONE);
                    Counter = 1;
                }
                if (Counter == 0) {
                    blend_List.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    curveList.setVisibility(View.VISIBLE);
                    SingleflyIn(curveList);
                    Counter = 1;
                }

                break;

            case "Blend": {

                if (Counter == 1) {
                    flyOut(curveList, blend_List);
                    fragment_Blur.setVisibility(View.GONE);
                    Counter = 2;
                }
                if (Counter == 2) {
                    SingleflyOut(blend_List);
                    curveList.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    Counter = 0;
                }
                if (Counter == 3) {
                    flyOut(fragment_Blur, blend_List);
                    curveList.setVisibility(View.GONE);
                    Counter = 2;
                }
                if (Counter == 0) {
                    curveList.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.GONE);
                    blend_List.setVisibility(View.VISIBLE);
                    SingleflyIn(blend_List);
                    Counter = 2;
                }
                break;
            }


            case "BlurFragment": {

                if (Counter == 1) {
                    flyOut(curveList, fragment_Blur);
                    blend_List.setVisibility(View.GONE);
                    Counter = 3;
                }
                if (Counter == 2) {
                    flyOut(blend_List, fragment_Blur);
                    curveList.setVisibility(View.GONE);
                    Counter = 3;
                }
                if (Counter == 3) {
                    SingleflyOut(fragment_Blur);
                    curveList.setVisibility(View.GONE);
                    blend_List.setVisibility(View.GONE);
                    Counter = 0;
                }
                if (Counter == 0) {
                    blend_List.setVisibility(View.GONE);
                    curveList.setVisibility(View.GONE);
                    fragment_Blur.setVisibility(View.VISIBLE);
                    SingleflyIn(fragment_Blur);
                    Counter = 3;
                }

                break;
            }
        }
    }

    /**
     * Called for user drags and also for setMax and setProgress calls made in code. The new
     * progress is written into the field that selectedEffectName names, applied through the
     * matching adjuster, and the preview is rendered again.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (selectedEffectName) {
            case "Brightness":
                brightnessValue = progress;
                progressValueText.setText(brightnessValue + "");
                if (mBrightnessFilterAdjuster != null) {
                    mBrightnessFilterAdjuster.adjust(brightnessValue);
                }
                mainImageView.requestRender();
                break;
            case "Contrast":
                contrastValue = progress;
                // Shows progress directly, which equals contrastValue just assigned.
                progressValueText.setText(progress + "");
                if (mContrastFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mContrastFilterAdjuster.adjust(contrastValue);
                }
                mainImageView.requestRender();
                break;
            case "Saturation":
                saturationValue = progress;
                progressValueText.setText(saturationValue + "");
                if (mSaturationFilterAdjuster != null) {
                    mSaturationFilterAdjuster.adjust(saturationValue);
                }
                mainImageView.requestRender();
                break;
            case "Vignette":
                vignetteValue = progress;
                progressValueText.setText(vignetteValue + "");
                if (mVignetteFilterAdjuster != null) {
                    mVignetteFilterAdjuster.adjust(vignetteValue);
                }
                mainImageView.requestRender();
                break;
            case "Sharpness":
                sharpnessValue = progress;
                progressValueText.setText(sharpnessValue + "");
                if (mSharpnessFilterAdjuster != null) {
                    //When needed we can adjust the adjuster with a percentage:
                    mSharpnessFilterAdjuster.adjust(sharpnessValue);
                }
                mainImageView.requestRender();
                break;
            // With no effect selected, as while setMax runs in onClick, the progress change is
            // ignored.
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * The static animation field holds only the most recently started animation, so each end
     * handler clears the listener of the animation that ended, which then keeps no reference to
     * the view.
     */
    public static void SingleflyOut(final View view) {
        // startAnimation only schedules the animation for the next draw, so setting the listener
        // right after still catches its end.
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                // Hides the panel once it has slid out, so it takes no space after the animation
                // is cleared.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Callers make the view VISIBLE before this runs; the end handler only confirms that state
     * after clearing the animation.
     */
    private static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs the two slides one after the other: the in-slide for inView starts only when outView's
     * out-slide ends. flyIn then replaces the static animation field with its own animation.
     */
    public static void flyOut(final View outView, final View inView) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        outView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                outView.clearAnimation();
                outView.setVisibility(View.GONE);
                flyIn(inView);
                inView.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Clears the finished animation but leaves visibility alone; flyOut sets inView visible right
     * after starting this.
     */
    private static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }


    /**
     * GPUImageView.capture blocks until the current filtered frame is rendered, which is why it
     * can throw InterruptedException. The progress dialog opened before this call is dismissed
     * inside saveImageToSD on success, and here when the save fails.
     */
    public void mergeAndSave() {
        try {

            // capture returns a bitmap of the frame as filtered by the current group, not the
            // unfiltered FinalBitmap.
            Bitmap bmpMain = mainImageView.capture();

            // Random suffix in the inclusive range 1000000 to 5000000, for example
            // photox_2345678.jpg.
            String finalfilename = "photox_" + generateRandomName(1000000, 5000000) + ".jpg";
            saveImageToSD(bmpMain, finalfilename, Bitmap.CompressFormat.JPEG);
            Log.i("TAG", "Image Created");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Runs after every save attempt, including after saveImageToSD has already dismissed the
        // dialog.
        progressDialog.dismiss();
    }

    /**
     * nextInt(max - min + 1) gives 0 to max - min, and adding min shifts that range. For 1000000
     * and 5000000 that is nextInt(4000001) + 1000000, so both ends can occur.
     */
    private int generateRandomName(int min, int max) {

        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * A new dialog on each save that cannot be cancelled or touched away, so the screen stays
     * blocked until it is dismissed.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Encodes the bitmap at quality 100 into memory first, then writes it under DSLRPhoto/Gallery
     * on external storage. It then opens ShareActivity and registers the file with MediaStore. It
     * returns the path, or "" when the file cannot be opened or written. It returns the bare file
     * name if a NullPointerException occurs after the write, and "" for any other exception.
     */
    public String saveImageToSD(Bitmap bmp, String fileName, Bitmap.CompressFormat compressFormat)
    {
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(compressFormat, 100, bytes);
            File SDCardRoot = new File(root + "/DSLRPhoto/Gallery/");
            // Creates the Gallery folder and any missing parent folders on the first save.
            if (!SDCardRoot.exists()) SDCardRoot.mkdirs();
            File f = new File(SDCardRoot, fileName);
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }
            try {
                fos.write(bytes.toByteArray());
                Log.e("Success", "Final Image Saved - " + fileName);
            } catch (IOException e) {
                // A failed write returns "" before the share screen opens.
                e.printStackTrace();
                return "";
            } finally {
                // The stream is closed even on a failed write; an IOException from close falls
                // through to the outer catch and returns "".
                fos.close();
            }

            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Makes the captured, filtered image the new FinalBitmap, so later screens that
                // read it see the result.
                CommonUtilities.FinalBitmap = bmp;

                Intent shareIntent = new Intent(getActivity(),ShareActivity.class);
                // ShareActivity receives the plain file path under the "FinalURI" extra.
                shareIntent.putExtra("FinalURI", root + "/DSLRPhoto/Gallery/" + fileName);
                startActivity(shareIntent);


                ContentValues values = new ContentValues();
                long now = System.currentTimeMillis();
                values.put(MediaStore.Images.Media.TITLE, fileName);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, fileName);
                // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds;
                // for example, now = 5000 ms stores 5 and 5000.
                values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
                values.put(MediaStore.Images.Media.DATE_TAKEN, now);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                File parentFile = f.getParentFile();
                String path = parentFile.toString().toLowerCase();
                String name = parentFile.getName().toLowerCase();
                // The bucket id is the hash of the lowercased folder path, so images saved to the
                // same folder share one bucket.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                values.put("_size", f.length());
                values.put("_data", f.getAbsolutePath());
                // Inserts the row with the file's absolute path in _data, so gallery apps can list
                // the image.
                getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return f.getPath().toString();

            } catch (NullPointerException e) {
                return fileName;
            }
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
