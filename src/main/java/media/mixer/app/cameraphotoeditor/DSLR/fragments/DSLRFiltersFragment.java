/*
 * Shows the shared source bitmap in a GPU view behind a chain of adjustment filters. A bottom
 * toolbar of sliding panels tunes those filters, places a movable text bubble and saves the
 * result. A toolbar click picks a panel and sets currentAdjustment, and onProgressChanged sends
 * the shared seek bar's value to the matching filter adjuster while keeping it per adjustment. The
 * static SecondView, ThirdView and Counter record which panel is open, and the header button reads
 * Counter either to step back or, at zero, to save. onCreateView must run first: it finds the
 * views, sets the static context the animations load from, and builds the filter group.
 */
package media.mixer.app.cameraphotoeditor.DSLR.fragments;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

import media.mixer.app.cameraphotoeditor.DSLR.activities.DSLRFilterMainActivity;
import media.mixer.app.cameraphotoeditor.DSLR.adapter.DSLRBlendAdapter;
import media.mixer.app.cameraphotoeditor.DSLR.adapter.DSLRTextFontsAdapter;
import media.mixer.app.cameraphotoeditor.GPUImageFilterTools;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.courveFilters.EffectService;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterAdapter;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterEffect;
import media.mixer.app.cameraphotoeditor.multiTouchLib.MultiTouchListener;
import media.mixer.app.cameraphotoeditor.textviewBubble.BubbleInputDialog;

/**
 * The fragment is its own click, seek-bar and bubble-dialog listener, so every registered view
 * ends up in onClick, onProgressChanged or onComplete, which tell the sources apart by view id.
 */
public class DSLRFiltersFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack {
    /**
     * Static so that the static AddTextColor can reach it; onClick also hands it to the bubble
     * input dialog as the view whose text gets edited.
     */
    public static TextView textbubble;
    BubbleInputDialog bubbleInputDialog;
    /**
     * While true, the next add-text click opens the input dialog. Closing the bubble sets it to
     * false, so the next add-text click instead restores the bubble with default text and sets it
     * back to true.
     */
    Boolean bubbleShown = true;
    DSLRTextFontsAdapter fontsAdapter;
    ArrayList<String> fontNames;
    LinearLayout textColorLayout, textOpacityLayout, fontStyleLayout, addTextLayout, textLayout;
    FrameLayout textFrame;
    public static LinearLayout LL_TextMainLayout, LL_Fonts;
    public static ImageView imgTextClose;
    LinearLayoutManager fontsLayoutManager;

    public static LinearLayout LL_MainMenu;
    public static LinearLayout fragment_padding;
    public static LinearLayout fragment_Blur;
    public static RelativeLayout MainContainer;
    public static FrameLayout DownloadFragment;

    public static String StickerCID = "";
    /**
     * Records the open panel for the header button: 0 none, 1 curves, 2 shared seek bar, 3 blends,
     * 6 text menu, 7 fonts, 8 text opacity. onClick also handles 4, 5, 10 and 11, which close or
     * step back from the ABCs and sticker lists.
     */
    public static int Counter = 0;
    /**
     * Raised by one on every click that reaches onClick, starting from 2.
     */
    public static int AddCounter = 2;

    public static RecyclerView Sticker_Category_recycler_view, Sticker_recycler_view;
    public static RecyclerView ABCs, ABCsCategory, Fonts_recycler_view;

    public static ImageView imgButtonImage, imgReset;

    RelativeLayout drawingViewContainer;
    GPUImageView gpuImageView;

    /**
     * SecondView is the panel currently slid in at the second level, and onClick compares it by
     * reference to choose between replaying that panel and swapping it. flyOut updates it only
     * when its animation ends.
     */
    public static View MainMenu;
    public static View SecondView;
    public static View ThirdView;

    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static InterstitialAd interstitial;

    private static AdRequest adRequest;
    private static AdView adView;

    private static int DisplayWidth, DisplayHeight;

    LinearLayout brightnessLayout, colorBalanceLayout, contrastLayout, saturationLayout,
            sharpnessLayout, curveLayout, vignetteLayout, hueLayout, sepiaLayout,
            monochromeLayout, whiteBalanceLayout, levelLayout, exposureLayout, blenderLayout;

    LinearLayout toolbarArea;
    ProgressDialog progressDialog;

    /**
     * Keeps the one-time sizing in the pre-draw listener from running again on later draws.
     */
    boolean firstDraw = true;
    ImageView tempImage, clearButton, clearMarginButton;
    SeekBar seekBar, marginSeekBar;
    TextView progressText, marginProgressText;

    public static HListView curveList;
    public static HListView blend_List;

    /**
     * Holds every active filter in render order; calling setFilter with it again is how the view
     * picks up a changed curve or blend bitmap.
     */
    GPUImageFilterGroup filterGroup;
    List<FilterEffect> localFilters;

    GPUImageToneCurveFilter toneCurveFilter;
    GPUImageContrastFilter contrastFilter;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageSaturationFilter saturationFilter;
    GPUImageVignetteFilter vignetteFilter;
    GPUImageSharpenFilter sharpenFilter;
    GPUImageHueFilter hueFilter;
    GPUImageWhiteBalanceFilter whiteBalanceFilter;
    GPUImageColorBalanceFilter colorBalanceFilter;
    GPUImageExposureFilter exposureFilter;
    GPUImageLevelsFilter levelsFilter;
    GPUImageTwoInputFilter blendFilter;


    /**
     * These hold seek bar positions, not filter parameters, and they are passed unchanged to the
     * matching FilterAdjuster. Vignette and sharpness start at their panels' maxima of 75 and 50.
     */
    int brightnessValue = 50;
    int colorBalanceValue = 0;
    int contrastValue = 50;
    int selectedCurve = 0;
    int exposureValue = 50;
    int hueValue = 0;
    int saturationValue = 50;
    int sepiaValue = 0;
    int sharpnessValue = 50;
    int vignetteValue = 75;
    int whiteBalanceValue = 100;
    int levelValue = 100;
    int monochromeValue = 0;


    /**
     * Indexed by blend list position, so the list must not offer more than these 18 entries.
     * setFilters and the reset use the first entry.
     */
    int[] blendResIds = {R.drawable.ic_full_transperent, R.drawable.img1, R.drawable.img2,
            R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9,
            R.drawable.img10, R.drawable.img11, R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15, R.drawable.img16, R.drawable.img17};

    /**
     * Unused: setFilters, later picks and the opacity task all use DSLRFilterMainActivity.bmpBlend.
     */
    public static Bitmap bmpBlend;
    /**
     * Routing key for onProgressChanged and the clear button; the empty string matches no case
     * there, so a progress change while it is blank does nothing.
     */
    String currentAdjustment = "";

    /**
     * Every call through these goes behind a null check, so any adjuster that setFilters does not
     * create is simply skipped.
     */
    private GPUImageFilterTools.FilterAdjuster
            mBrightnessFilterAdjuster,
            mContrastFilterAdjuster,
            mSaturationFilterAdjuster,
            mVignetteFilterAdjuster,
            mSharpnessFilterAdjuster,
            mHueFilterAdjuster,
            mSepiaFilterAdjuster,
            mMonochromeFilterAdjuster,
            mWhiteBalanceFilterAdjuster,
            mColorBalanceFilterAdjuster,
            mExposureFilterAdjuster,
            mLevelsFilterAdjuster;

    /**
     * Setup order matters. Views are found before the menu and lists are bound, and the filter
     * group is built last so that list clicks, which use toneCurveFilter and filterGroup, find
     * them in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dslr_fragment_filters, container, false);
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);


        // An exception anywhere in setup is printed and the partly initialised view is still
        // returned.
        try {
            // Static, so it holds the activity of the most recently created fragment; every fly
            // animation loads its resource through it.
            mContext = getActivity();
            // The curve list and setFilters both index this, and setFilters reads entry 0
            // unconditionally, so it must not be empty.
            localFilters = EffectService.getInst().getLocalFilters();


            getActivity().setTitle("Filters");
            FindControls(rootView);

            HeaderControl(rootView);

            // The default display's size is stored in the static fields.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();

            // The source bitmap first goes into a plain ImageView only so that layout gives it a
            // measured size.
            tempImage = (ImageView) rootView.findViewById(R.id.imgTemp);
            tempImage.setImageBitmap(CommonUtilities.bitmap);

            // The listener stays registered and runs before every draw; firstDraw limits the work
            // to the first pass, and returning true lets each draw go ahead.
            tempImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    if (firstDraw) {
                        // The container gets the measured width by the measured height of the
                        // ImageView.
                        int measuredHeight = tempImage.getMeasuredHeight();
                        int measuredWidth = tempImage.getMeasuredWidth();
                        firstDraw = false;
                        RelativeLayout.LayoutParams filter_params = new RelativeLayout.LayoutParams(measuredWidth, measuredHeight);
                        filter_params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // Margins are raw pixels, 50 on each side, not density-scaled.
                        filter_params.setMargins(50, 50, 50, 50);
                        drawingViewContainer.setLayoutParams(filter_params);
                        // The GPU view gets the bitmap only after its container has been given the
                        // measured size, and the ImageView is hidden so only the filtered image
                        // shows.
                        tempImage.setVisibility(View.GONE);
                        gpuImageView.setImage(CommonUtilities.bitmap);
                    }
                    return true;
                }
            });


            // The bottom menu is inflated before the lists are bound and the filters are built;
            // the menu's text setup also needs the font recycler found in FindControls.
            InflateBottomMenuLayout();

            CurveImage();
            setFilters();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Both header buttons are routed to onClick, where the next button steps back through panels
     * or saves and the reset button asks before undoing everything.
     */
    public void HeaderControl(View rootView) {
        imgButtonImage = (ImageView) rootView.findViewById(R.id.imgButtonImage);
        imgReset = (ImageView) rootView.findViewById(R.id.imgReset);
        imgReset.setVisibility(View.VISIBLE);
        imgButtonImage.setImageResource(R.drawable.ic_next);

        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);

        final TextView txtHeaderName = (TextView) rootView.findViewById(R.id.txtHeaderName);
    }

    /**
     * Caches the layout's views into fields, many of them static so that the static animation
     * helpers and other classes can reach them.
     */
    public void FindControls(View rootView) {
        gpuImageView = (GPUImageView) rootView.findViewById(R.id.MainGPUImageView);
        curveList = (HListView) rootView.findViewById(R.id.curve_List);
        blend_List = (HListView) rootView.findViewById(R.id.blend_List);
        toolbarArea = (LinearLayout) rootView.findViewById(R.id.toolbar_area);
        drawingViewContainer = (RelativeLayout) rootView.findViewById(R.id.drawing_view_container);
        // Enabling the cache lets mergeAndSave later read the container's current drawing through
        // getDrawingCache.
        drawingViewContainer.setDrawingCacheEnabled(true);
        drawingViewContainer.buildDrawingCache();
        MainContainer = (RelativeLayout) rootView.findViewById(R.id.MainContainer);
        DownloadFragment = (FrameLayout) rootView.findViewById(R.id.DownloadFragment);

        textFrame = (FrameLayout) rootView.findViewById(R.id.FrameLayoutText);
        imgTextClose = (ImageView) rootView.findViewById(R.id.imgTextClose);
        textbubble = (TextView) rootView.findViewById(R.id.textbubble);
        // The text frame can be dragged and transformed by touch through MultiTouchListener.
        textFrame.setOnTouchListener(new MultiTouchListener());


        imgTextClose.setOnClickListener(this);

        fragment_padding = (LinearLayout) rootView.findViewById(R.id.fragment_padding);
        clearMarginButton = (ImageView) rootView.findViewById(R.id.ic_clear_margin);

        marginSeekBar = (SeekBar) rootView.findViewById(R.id.seekBarMargin);
        marginProgressText = (TextView) rootView.findViewById(R.id.txtMarginProgressValue);

        // The listener is attached before setProgress(255), so that call already reaches
        // onProgressChanged, which ignores any bar but the shared one; the 0 to 255 range becomes
        // the alpha passed to BlendOpacityImage.
        marginSeekBar.setOnSeekBarChangeListener(this);


        marginSeekBar.setMax(255);
        marginSeekBar.setProgress(255);
        marginProgressText.setText("100%");

        fragment_Blur = (LinearLayout) rootView.findViewById(R.id.fragment_Blur);
        clearButton = (ImageView) rootView.findViewById(R.id.ic_clear);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        progressText = (TextView) rootView.findViewById(R.id.txtProgressValue);

        Sticker_recycler_view = (RecyclerView) rootView.findViewById(R.id.Sticker_recycler_view);
        Sticker_Category_recycler_view = (RecyclerView) rootView.findViewById(R.id.Sticker_Category_recycler_view);

        Fonts_recycler_view = (RecyclerView) rootView.findViewById(R.id.Fonts_recycler_view);

        ABCsCategory = (RecyclerView) rootView.findViewById(R.id.ABCsCategory);
        ABCs = (RecyclerView) rootView.findViewById(R.id.ABCs);


        LL_TextMainLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextMainLayout);
        LL_Fonts = (LinearLayout) rootView.findViewById(R.id.LL_Fonts);
        addTextLayout = (LinearLayout) rootView.findViewById(R.id.LL_AddText);
        fontStyleLayout = (LinearLayout) rootView.findViewById(R.id.LL_FontStyle);
        textColorLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextColor);
        textOpacityLayout = (LinearLayout) rootView.findViewById(R.id.LL_TextOpacity);

        addTextLayout.setOnClickListener(this);
        fontStyleLayout.setOnClickListener(this);
        textColorLayout.setOnClickListener(this);
        textOpacityLayout.setOnClickListener(this);

        clearButton.setOnClickListener(this);
        // This single bar serves every adjustment; currentAdjustment decides which filter its
        // changes reach.
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Uses the full source bitmap as the thumbnail background for every curve preview, then binds
     * the blend list.
     */
    public void CurveImage() {
        smallImageBackgroud = CommonUtilities.bitmap;
        initCurveFilterToolBar();
        BindBlendData();
    }

    /**
     * Each curve list item stands for one entry of localFilters, and the adapter draws its preview
     * on smallImageBackgroud.
     */
    private void initCurveFilterToolBar() {
        final FilterAdapter adapter = new FilterAdapter(this.getActivity(),
                localFilters, smallImageBackgroud);
        curveList.setAdapter(adapter);
        curveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A tap on the curve that is already selected is ignored, so the curve file is
                // only re-read on a real change.
                if (adapter.getSelectFilter() != position) {
                    adapter.setSelectFilter(position);
                    selectedCurve = position;
                    // Loads the chosen tone curve from its raw resource into the existing filter,
                    // and re-setting the group makes the view render with the new curve.
                    toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(
                            localFilters.get(position).getFilterfileRaw()));
                    gpuImageView.setFilter(filterGroup);
                }
            }
        });
    }

    /**
     * A blend pick swaps the overlay texture of the screen blend filter and re-renders.
     */
    private void BindBlendData() {
        DSLRBlendAdapter adapter = new DSLRBlendAdapter(getActivity());
        blend_List.setAdapter(adapter);
        blend_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A fresh decode means the new overlay starts at full opacity whatever the margin
                // bar shows, until that bar is released again.
                DSLRFilterMainActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), blendResIds[position]);
                blendFilter.setBitmap(DSLRFilterMainActivity.bmpBlend);
                gpuImageView.setFilter(filterGroup);
            }
        });
    }

    /**
     * Builds a new set of filters and adjusters and installs them as one group. It runs at
     * creation and again on reset, so every earlier filter setting is discarded.
     */
    private void setFilters() {

        //Tone Curve Filter
        toneCurveFilter = new GPUImageToneCurveFilter();
        // Starts with the first local curve, the same entry the reset brings back.
        toneCurveFilter.setFromCurveFileInputStream(
                getResources().openRawResource(localFilters.get(0).getFilterfileRaw()));

        //Contrast Filter
        contrastFilter = new GPUImageContrastFilter(1.0f);
        // Contrast and saturation start at 1.0 and brightness, sharpness, hue and exposure at 0,
        // values these library filters treat as no change; each filter is wrapped in a
        // FilterAdjuster that the seek bar drives.
        mContrastFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(contrastFilter);

        //Brightness Filter
        brightnessFilter = new GPUImageBrightnessFilter(0);
        mBrightnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(brightnessFilter);

        //Saturation Filter
        saturationFilter = new GPUImageSaturationFilter(1.0f);
        mSaturationFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(saturationFilter);

        //Vignette Filter
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        // The vignette is centred at normalised (0.5, 0.5), the image centre, with a black colour,
        // a start of 0 and an end of 1.
        vignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 1f);
        mVignetteFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(vignetteFilter);

        //Sharpen filter
        sharpenFilter = new GPUImageSharpenFilter(0);
        mSharpnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(sharpenFilter);

        //Hue Filter
        hueFilter = new GPUImageHueFilter(0);
        mHueFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(hueFilter);

        //White Balance
        whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000, 0.0f);
        // White balance starts at a temperature of 5000 with a tint of 0.
        mWhiteBalanceFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(whiteBalanceFilter);

        //Color Balance filter
        colorBalanceFilter = new GPUImageColorBalanceFilter();
        mColorBalanceFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(colorBalanceFilter);

        //Exposure Filter
        exposureFilter = new GPUImageExposureFilter(0);
        mExposureFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(exposureFilter);

        //Level Filter
        levelsFilter = new GPUImageLevelsFilter();
        levelsFilter.setMin(0.0f, 3.0f, 1.0f);
        mLevelsFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(levelsFilter);

        //Blend filter
        DSLRFilterMainActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), blendResIds[0]);
        // Screen blending brightens: per channel the result is 1 - (1 - base) * (1 - overlay), so
        // a base of 0.5 under an overlay of 0.5 gives 0.75, while a black overlay leaves the base
        // unchanged.
        blendFilter = new GPUImageScreenBlendFilter();
        blendFilter.setBitmap(DSLRFilterMainActivity.bmpBlend);

        // Adding Filters to group------------------------------------------------------------------
        filterGroup = new GPUImageFilterGroup();

        // A filter group runs its filters in the order added, each feeding the next, so the blend
        // is applied last, over the fully adjusted image.
        filterGroup.addFilter(toneCurveFilter);
        filterGroup.addFilter(contrastFilter);
        filterGroup.addFilter(brightnessFilter);
        filterGroup.addFilter(saturationFilter);
        filterGroup.addFilter(vignetteFilter);
        filterGroup.addFilter(sharpenFilter);
        filterGroup.addFilter(hueFilter);
        filterGroup.addFilter(whiteBalanceFilter);
        filterGroup.addFilter(colorBalanceFilter);
        filterGroup.addFilter(exposureFilter);
        filterGroup.addFilter(blendFilter);

        gpuImageView.setFilter(filterGroup);
    }


    // Bottom Tool Bar Works--------------------------------------------------------------

    public void InflateBottomMenuLayout() {
        // Menu setup failures are printed and swallowed, leaving any later menu items without
        // listeners.
        try {
            LayoutInflater inflater_menu = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against toolbarArea without attaching gives the menu that parent's layout
            // params, and addView then attaches it explicitly.
            MainMenu = inflater_menu.inflate(R.layout.photoeditor_final_image_menu, toolbarArea, false);
            toolbarArea.addView(MainMenu);

            LL_MainMenu = (LinearLayout) MainMenu.findViewById(R.id.LL_MainMenu);
            sharpnessLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Sharpness);
            blenderLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_blender);
            brightnessLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Brightness);
            contrastLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Contrast);
            saturationLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Saturation);
            vignetteLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Vignette);
            hueLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_hue);
            sepiaLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Sepia);
            monochromeLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Monochrome);
            whiteBalanceLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_WhiteBalance);
            colorBalanceLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_ColorBalance);
            levelLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Level);
            exposureLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Exposure);
            curveLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Curve);
            textLayout = (LinearLayout) MainMenu.findViewById(R.id.LL_Text);

            // Every menu item goes to onClick, which switches on the item's id.
            curveLayout.setOnClickListener(this);
            brightnessLayout.setOnClickListener(this);
            contrastLayout.setOnClickListener(this);
            saturationLayout.setOnClickListener(this);
            vignetteLayout.setOnClickListener(this);
            sharpnessLayout.setOnClickListener(this);
            blenderLayout.setOnClickListener(this);
            hueLayout.setOnClickListener(this);
            sepiaLayout.setOnClickListener(this);
            textLayout.setOnClickListener(this);
            monochromeLayout.setOnClickListener(this);
            whiteBalanceLayout.setOnClickListener(this);
            colorBalanceLayout.setOnClickListener(this);
            levelLayout.setOnClickListener(this);
            exposureLayout.setOnClickListener(this);

            // One input dialog is created and reused; when the user finishes it reports back
            // through onComplete.
            bubbleInputDialog = new BubbleInputDialog(getActivity());
            bubbleInputDialog.setCompleteCallBack(this);

            AddFontsRecycler();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a horizontal list with the names from the fonts string array; DSLRTextFontsAdapter
     * turns a tap into a font choice.
     */
    public void AddFontsRecycler() {
        fontNames = new ArrayList<String>();
        fontsLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Fonts_recycler_view.setLayoutManager(fontsLayoutManager);
        Fonts_recycler_view.setItemAnimator(new DefaultItemAnimator());
        fontNames = new ArrayList<String>();
        String[] fonts = getResources().getStringArray(R.array.fonts_array);
        Collections.addAll(fontNames, fonts);
        fontsAdapter = new DSLRTextFontsAdapter(fontNames, getActivity());
        Fonts_recycler_view.setAdapter(fontsAdapter);
    }

    /**
     * Static so that adapters and the colour picker can recolour the single text bubble.
     */
    public static void AddTextColor(int color) {
        textbubble.setTextColor(color);
    }

    /**
     * The colour is applied on every selection in the wheel and again on OK, and cancel does
     * nothing, so the last colour browsed stays on the text.
     */
    private void viewColorPicker() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        AddTextColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        AddTextColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();

    }

    /**
     * The dialog passes back the view it was given, which onClick set to textbubble, so the cast
     * holds; the frame is made visible so the new text shows.
     */
    @Override
    public void onComplete(View view, String inputMessage) {
        ((TextView) view).setText(inputMessage);
        textFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Every click first marks the header button as a confirm tick and hides fragment_padding. Each
     * case then moves panels, sets Counter for the next header press and usually returns.
     */
    @Override
    public void onClick(View v) {


        AddCounter = AddCounter + 1;

        imgButtonImage.setImageResource(R.drawable.ic_true);
        fragment_padding.setVisibility(View.GONE);

        // Only add text ends in break and goes on to the text-bubble step after the switch. Every
        // other case returns before it.
        switch (v.getId()) {
            case R.id.LL_AddText:
                break;

            case R.id.LL_Brightness:

                // With no open panel, and also when the bar panel is already open, its out-and-in
                // animation is replayed so the bar visibly reloads. When another panel is open,
                // flyOut swaps it out, and SecondView only updates when that animation ends.
                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                // Any third-level panel is animated out as well, and SingleflyOutThirdView clears
                // ThirdView once it has gone.
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                // setMax fires onProgressChanged too, so currentAdjustment is blank while the max
                // is set. It is set before setProgress, which fires onProgressChanged when the
                // value changes and so re-applies the stored value to this same filter rather than
                // the previous one.
                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Brightness";
                seekBar.setProgress(brightnessValue);
                progressText.setText("" + brightnessValue);

                // Counter 2 tells the next header press to close the shared seek bar panel.
                Counter = 2;
                return;

            case R.id.LL_Contrast:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Contrast";
                seekBar.setProgress(contrastValue);
                progressText.setText("" + contrastValue);

                Counter = 2;
                return;


            case R.id.LL_Saturation:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Saturation";
                seekBar.setProgress(saturationValue);
                progressText.setText("" + saturationValue);

                Counter = 2;
                return;


            case R.id.LL_Vignette:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                // Vignette uses a maximum of 75 rather than 100.
                seekBar.setMax(75);
                currentAdjustment = "Vignette";
                seekBar.setProgress(vignetteValue);
                progressText.setText("" + vignetteValue);

                Counter = 2;
                return;

            case R.id.LL_Sharpness:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                // Sharpness uses a maximum of 50.
                seekBar.setMax(50);
                currentAdjustment = "Sharpness";
                seekBar.setProgress(sharpnessValue);
                progressText.setText("" + sharpnessValue);

                Counter = 2;
                return;

            case R.id.LL_hue:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Hue";
                seekBar.setProgress(hueValue);
                progressText.setText("" + hueValue);

                Counter = 2;
                return;


            case R.id.LL_blender:

                // fragment_padding, hidden at the top of every click, is shown again only for the
                // blend panel.
                fragment_padding.setVisibility(View.VISIBLE);

                // Unlike the seek bar panels, a tap here while the blend list is already open
                // leaves it in place.
                if (SecondView == null) {
                    SingleflyIn(blend_List);
                    SecondView = blend_List;
                } else if (SecondView != blend_List) {
                    flyOut(SecondView, blend_List);
                }

                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                // Every stored value is pushed to its adjuster again before the render, so the
                // preview reflects all current settings together.
                if (mContrastFilterAdjuster != null)
                    mContrastFilterAdjuster.adjust(contrastValue);
                if (mSaturationFilterAdjuster != null)
                    mSaturationFilterAdjuster.adjust(saturationValue);
                if (mVignetteFilterAdjuster != null)
                    mVignetteFilterAdjuster.adjust(vignetteValue);
                if (mBrightnessFilterAdjuster != null)
                    mBrightnessFilterAdjuster.adjust(brightnessValue);
                if (mSharpnessFilterAdjuster != null)
                    mSharpnessFilterAdjuster.adjust(sharpnessValue);
                if (mHueFilterAdjuster != null)
                    mHueFilterAdjuster.adjust(hueValue);
                if (mSepiaFilterAdjuster != null)
                    mSepiaFilterAdjuster.adjust(sepiaValue);
                if (mMonochromeFilterAdjuster != null)
                    mMonochromeFilterAdjuster.adjust(monochromeValue);
                if (mWhiteBalanceFilterAdjuster != null)
                    mWhiteBalanceFilterAdjuster.adjust(whiteBalanceValue);
                if (mColorBalanceFilterAdjuster != null)
                    mColorBalanceFilterAdjuster.adjust(colorBalanceValue);
                if (mLevelsFilterAdjuster != null)
                    mLevelsFilterAdjuster.adjust(levelValue);
                if (mExposureFilterAdjuster != null)
                    mExposureFilterAdjuster.adjust(exposureValue);

                gpuImageView.requestRender();
                Counter = 3;
                return;

            // Each case moves the bar to a fixed value. setProgress calls onProgressChanged only
            // when the value actually changes, and that call applies the value through
            // currentAdjustment before the label text is overwritten. With currentAdjustment
            // blank, nothing happens.
            case R.id.ic_clear:
                switch (currentAdjustment) {
                    case "Brightness":
                        seekBar.setProgress(50);
                        progressText.setText("50");
                        break;
                    case "Contrast":
                        seekBar.setProgress(75);
                        progressText.setText("75");
                        break;
                    case "Saturation":
                        seekBar.setProgress(50);
                        progressText.setText("50%");
                        break;
                    case "Vignette":
                        seekBar.setProgress(100);
                        progressText.setText("100%");
                        break;
                    case "Sharpness":
                        seekBar.setProgress(0);
                        progressText.setText("0%");
                        break;
                    case "Hue":
                        seekBar.setProgress(50);
                        progressText.setText("50%");
                        break;
                    case "Sepia":
                        seekBar.setProgress(0);
                        progressText.setText("0%");
                        break;
                    case "Monochrome":
                        seekBar.setProgress(0);
                        progressText.setText("0%");
                        break;
                    case "WhiteBalance":
                        seekBar.setProgress(50);
                        progressText.setText("50");
                        break;
                    case "ColorBalance":
                        seekBar.setProgress(100);
                        progressText.setText("100%");
                        break;
                    case "Level":
                        seekBar.setProgress(100);
                        progressText.setText("100%");
                        break;
                    case "Exposure":
                        seekBar.setProgress(50);
                        progressText.setText("50");
                        break;
                    case "Opacity":
                        seekBar.setProgress(255);
                        progressText.setText("100%");
                        break;
                }
                return;


            case R.id.LL_WhiteBalance:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "WhiteBalance";
                seekBar.setProgress(whiteBalanceValue);
                progressText.setText("" + whiteBalanceValue);

                Counter = 2;
                return;

            case R.id.LL_Exposure:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else if (SecondView != fragment_Blur) {
                    flyOut(SecondView, fragment_Blur);
                } else {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Exposure";
                seekBar.setProgress(exposureValue);
                progressText.setText("" + exposureValue);

                Counter = 2;
                return;

            // Swaps the text menu for the font list; Counter 7 lets the header button bring the
            // menu back.
            case R.id.LL_FontStyle:
                flyOut(LL_TextMainLayout, LL_Fonts);
                Counter = 7;
                return;

            case R.id.LL_TextColor:
                viewColorPicker();
                return;

            // Text opacity reuses the shared seek bar panel. Opening it sets the bar back to 255,
            // which through onProgressChanged returns the text to full opacity.
            case R.id.LL_TextOpacity:
                flyOut(LL_TextMainLayout,fragment_Blur);
                currentAdjustment = "Opacity";
                seekBar.setMax(255);
                seekBar.setProgress(255);
                progressText.setText("100%");

                Counter = 8;
                return;


            // The text menu follows the blend panel's rules: slide it in if nothing is open and
            // swap it in if another panel is open.
            case R.id.LL_Text:
                if (SecondView == null) {
                    SingleflyIn(LL_TextMainLayout);
                    SecondView = LL_TextMainLayout;
                } else if (SecondView != LL_TextMainLayout) {
                    flyOut(SecondView, LL_TextMainLayout);
                }

                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                Counter = 6;
                // The close icon appears only when the bubble holds text.
                if(!(textbubble.getText().toString()).equals(""))
                        imgTextClose.setVisibility(View.VISIBLE);
                return;

            // Hides the bubble without clearing its text, and marks it so that the next add-text
            // click brings it back rather than opening the dialog.
            case R.id.imgTextClose:
                textFrame.setVisibility(View.GONE);
                bubbleShown = false;
                return;

            // Opening curves also re-applies every stored adjustment, as the blend case does,
            // before rendering.
            case R.id.LL_Curve:

                if (SecondView == null) {
                    SingleflyIn(curveList);
                    SecondView = curveList;
                } else if (SecondView != curveList) {
                    flyOut(SecondView, curveList);
                }

                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                if (mContrastFilterAdjuster != null)
                    mContrastFilterAdjuster.adjust(contrastValue);
                if (mSaturationFilterAdjuster != null)
                    mSaturationFilterAdjuster.adjust(saturationValue);
                if (mVignetteFilterAdjuster != null)
                    mVignetteFilterAdjuster.adjust(vignetteValue);
                if (mBrightnessFilterAdjuster != null)
                    mBrightnessFilterAdjuster.adjust(brightnessValue);
                if (mSharpnessFilterAdjuster != null)
                    mSharpnessFilterAdjuster.adjust(sharpnessValue);
                if (mHueFilterAdjuster != null)
                    mHueFilterAdjuster.adjust(hueValue);
                if (mSepiaFilterAdjuster != null)
                    mSepiaFilterAdjuster.adjust(sepiaValue);
                if (mMonochromeFilterAdjuster != null)
                    mMonochromeFilterAdjuster.adjust(monochromeValue);
                if (mWhiteBalanceFilterAdjuster != null)
                    mWhiteBalanceFilterAdjuster.adjust(whiteBalanceValue);
                if (mColorBalanceFilterAdjuster != null)
                    mColorBalanceFilterAdjuster.adjust(colorBalanceValue);
                if (mLevelsFilterAdjuster != null)
                    mLevelsFilterAdjuster.adjust(levelValue);
                if (mExposureFilterAdjuster != null)
                    mExposureFilterAdjuster.adjust(exposureValue);

                gpuImageView.requestRender();
                Counter = 1;
                return;

            // At Counter 0 no panel is open, so the press saves the image; otherwise it closes or
            // steps back one level.
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                if (Counter == 0) {
                    new SaveImage().execute();
                } else {
                    // The checks are separate ifs in ascending order, and each step back lands on
                    // a value already passed, so one press moves one level: from 10 it goes to 5
                    // and stops, and the next press closes the sticker categories.
                    if (Counter == 1) {
                        SingleflyOut(curveList);
                        SecondView = null;
                        ThirdView = null;
                        Counter = 0;
                    }

                    if (Counter == 2) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(fragment_Blur);
                        Counter = 0;
                    }

                    if (Counter == 3) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(blend_List);
                        Counter = 0;
                    }

                    if (Counter == 4) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(ABCsCategory);
                        Counter = 0;
                    }

                    if (Counter == 5) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(Sticker_Category_recycler_view);
                        Counter = 0;
                    }
                    if (Counter == 6) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(LL_TextMainLayout);
                        Counter = 0;
                    }

                    // The inner lists and the text sub-panels step back to their parent rather
                    // than closing.
                    if (Counter == 7) {
                        flyOut(LL_Fonts, LL_TextMainLayout);
                        Counter = 6;
                    }

                    if (Counter == 8) {
                        flyOut(fragment_Blur, LL_TextMainLayout);
                        Counter = 6;
                    }

                    if (Counter == 10) {
                        flyOut(Sticker_recycler_view, Sticker_Category_recycler_view);
                        Counter = 5;
                    }

                    if (Counter == 11) {
                        flyOut(ABCs, ABCsCategory);
                        Counter = 4;
                    }
                }

                return;

            // Asks before resetting; only the confirm button changes anything.
            case R.id.imgReset:
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Reloads the source bitmap, restores the stored values to fixed
                                // defaults, and rebuilds every filter through setFilters so that
                                // curve, blend and adjusters all start over.
                                gpuImageView.setImage(CommonUtilities.bitmap);
                                selectedCurve = 0;
                                brightnessValue = 50;
                                contrastValue = 50;
                                saturationValue = 50;
                                vignetteValue = 75;
                                sharpnessValue = 50;
                                sepiaValue = 0;
                                hueValue = 100;
                                exposureValue = 50;
                                levelValue = 100;
                                colorBalanceValue = 0;
                                whiteBalanceValue = 100;
                                monochromeValue = 0;
                                setFilters();
                                sDialog.cancel();
                            }
                        })
                        .show();
                return;

            default:
                return;
        }

        // Open the text input dialog, or bring back the default text after it was closed
        if (bubbleShown) {
            // Binds the dialog to the bubble so that onComplete receives it and writes the entered
            // text.
            bubbleInputDialog.setBubbleTextView(textbubble);
            bubbleInputDialog.show();
            return;
        }
        // Returning here after a close shows the frame again with default text.
        textFrame.setVisibility(View.VISIBLE);
        textbubble.setText("Hello World");
        bubbleShown = true;
    }

    /**
     * Runs for user drags and for programmatic setMax or setProgress changes alike, since fromUser
     * is not checked. Each case stores the position, shows it, passes it to its adjuster and asks
     * for a render.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekbar) {
            switch (currentAdjustment) {
                case "Monochrome":
                    monochromeValue = progress;
                    progressText.setText("" + monochromeValue);
                    if (mMonochromeFilterAdjuster != null)
                        mMonochromeFilterAdjuster.adjust(monochromeValue);
                    gpuImageView.requestRender();
                    break;
                case "Sepia":
                    sepiaValue = progress;
                    progressText.setText("" + sepiaValue);
                    if (mSepiaFilterAdjuster != null)
                        mSepiaFilterAdjuster.adjust(sepiaValue);
                    gpuImageView.requestRender();
                    break;
                case "Hue":
                    hueValue = progress;
                    progressText.setText("" + hueValue);
                    if (mHueFilterAdjuster != null)
                        mHueFilterAdjuster.adjust(hueValue);
                    gpuImageView.requestRender();
                    break;
                case "WhiteBalance":
                    whiteBalanceValue = progress;
                    progressText.setText("" + whiteBalanceValue);
                    if (mWhiteBalanceFilterAdjuster != null)
                        mWhiteBalanceFilterAdjuster.adjust(whiteBalanceValue);
                    gpuImageView.requestRender();
                    break;
                case "ColorBalance":
                    colorBalanceValue = progress;
                    progressText.setText("" + colorBalanceValue);
                    if (mColorBalanceFilterAdjuster != null)
                        mColorBalanceFilterAdjuster.adjust(colorBalanceValue);
                    gpuImageView.requestRender();
                    break;
                case "Level":
                    levelValue = progress;
                    progressText.setText("" + levelValue);
                    if (mLevelsFilterAdjuster != null)
                        mLevelsFilterAdjuster.adjust(levelValue);
                    gpuImageView.requestRender();
                    break;
                case "Exposure":
                    exposureValue = progress;
                    progressText.setText("" + exposureValue);
                    if (mExposureFilterAdjuster != null)
                        mExposureFilterAdjuster.adjust(exposureValue);
                    gpuImageView.requestRender();
                    break;
                case "Brightness":
                    brightnessValue = progress;
                    progressText.setText("" + brightnessValue);

                    if (mBrightnessFilterAdjuster != null)
                        mBrightnessFilterAdjuster.adjust(brightnessValue);
                    gpuImageView.requestRender();

                    break;
                case "Contrast":
                    contrastValue = progress;
                    progressText.setText("" + progress);
                    if (mContrastFilterAdjuster != null)
                        mContrastFilterAdjuster.adjust(contrastValue);
                    gpuImageView.requestRender();
                    break;
                case "Saturation":
                    saturationValue = progress;
                    progressText.setText("" + saturationValue);
                    if (mSaturationFilterAdjuster != null)
                        mSaturationFilterAdjuster.adjust(saturationValue);
                    gpuImageView.requestRender();
                    break;
                case "Sharpness":
                    sharpnessValue = progress;
                    progressText.setText("" + sharpnessValue);
                    if (mSharpnessFilterAdjuster != null)
                        mSharpnessFilterAdjuster.adjust(sharpnessValue);
                    gpuImageView.requestRender();
                    break;
                case "Vignette":
                    vignetteValue = progress;
                    progressText.setText("" + vignetteValue);
                    if (mVignetteFilterAdjuster != null)
                        mVignetteFilterAdjuster.adjust(vignetteValue);
                    gpuImageView.requestRender();
                    break;
                // Opacity is not stored; it only sets the label and the bubble's alpha. At 128 of
                // 255 the label reads 128 * 100 / 255 = 50% by integer division, and the alpha is
                // about 0.50.
                case "Opacity":
                    progressText.setText(progress * 100 / seekBar.getMax() + "%");
                    textbubble.setAlpha((float) this.seekBar.getProgress() / seekBar.getMax());
                    break;
            }
        }
    }

    /**
     * Source for the curve thumbnails, assigned in CurveImage.
     */
    private Bitmap smallImageBackgroud;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The blend opacity bar is only acted on when a drag is released, so the overlay is recomputed
     * once per drag rather than on every tick.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBarMargin) {
            try {
                new BlendOpacityImage(marginSeekBar.getProgress()).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a bitmap whose every pixel alpha is scaled by opacity / 255, leaving colour channels
     * as they are. Decoded resources are normally immutable, so the copy branch runs and bmpBlend
     * keeps full alpha; each release therefore starts from full alpha rather than from the last
     * result.
     */
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // DST_IN keeps the destination scaled by the source alpha, so only the top byte matters:
        // opacity 128 gives 0x80000000 and halves every pixel's alpha, while 255 leaves the bitmap
        // unchanged.
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    /**
     * Shows a progress dialog, sets the alpha-adjusted overlay on the blend filter off the UI
     * thread, then dismisses the dialog and re-sets the group so the view re-renders.
     */
    private class BlendOpacityImage extends AsyncTask {

        int opacity;


        public BlendOpacityImage(int opacity) {
            this.opacity = opacity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return blendOpacity(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onBlendFinished((String) o);
        }

        /**
         * Errors are printed and the result is always null; onPostExecute only needs the call to
         * have finished.
         */
        protected String blendOpacity(Object... params) {
            try {

                blendFilter.setBitmap(adjustOpacity(DSLRFilterMainActivity.bmpBlend, opacity));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Dismisses the dialog that showProgress most recently stored in the field.
         */
        protected void onBlendFinished(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            gpuImageView.setFilter(filterGroup);

        }

    }

    /**
     * Static because the static animation helpers load their animations through it; onCreateView
     * assigns it.
     */
    private static Context mContext;

    /**
     * Slides outView away, then on the end callback hides it, slides inView in, and records inView
     * as SecondView. The listener is attached in the same UI-thread step as startAnimation, before
     * the first frame, so the end callback still arrives.
     */
    public static void flyOut(final View outView, final View inView) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        outView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                anim.setAnimationListener(null);
                outView.clearAnimation();
                outView.setVisibility(View.GONE);
                flyIn(inView);
                SecondView = inView;
                inView.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Same as flyOut except that SecondView is not changed; onClick uses it with one panel as both
     * arguments to replay that panel.
     */
    public static void flyInAndOut(final View outView, final View inView) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        outView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                anim.setAnimationListener(null);
                outView.clearAnimation();
                outView.setVisibility(View.GONE);
                flyIn(inView);
                inView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only starts the slide-in; the callers make the view visible themselves in the same step.
     */
    public static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            // 動畫開始時執行
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            // 動畫結束時執行
            @Override
            public void onAnimationEnd(Animation anim) {
                anim.setAnimationListener(null);
                view.clearAnimation();
            }
        });

    }

    /**
     * Slides a panel away and hides it when done, leaving SecondView and ThirdView for the caller
     * to clear.
     */
    public static void SingleflyOut(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                anim.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Like SingleflyOut, but also clears ThirdView once the view has gone.
     */
    public static void SingleflyOutThirdView(View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                anim.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                ThirdView = null;
            }
        });
    }

    /**
     * Each helper overwrites this with a newly loaded animation, so a later call never disturbs an
     * animation already running.
     */
    private static Animation animation;

    /**
     * Makes the view visible before starting its slide-in, so it can appear from a GONE state.
     */
    private static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext,
                R.anim.holder_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                anim.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * The result takes bmp2's size; bmp2 is drawn first and bmp1 is drawn over it at the top-left,
     * so any part of bmp1 beyond bmp2's bounds is cut off.
     */
    public static Bitmap merge(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        canvas.drawBitmap(bmp1, 0, 0, null);
        Log.i("TAG", "Image Created");
        return bmOverlay;
    }

    /**
     * Copies the container's drawing cache into a new bitmap, puts it over the GPU view's captured
     * frame, and saves the merged JPEG. If the capture is interrupted, only the cache copy is
     * saved.
     */
    public void mergeAndSave() {
        Bitmap bitmapWithText = Bitmap.createBitmap(drawingViewContainer.getWidth(), drawingViewContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithText);
        canvas.drawBitmap(drawingViewContainer.getDrawingCache(), 0, 0, null);

        Bitmap bitmap = bitmapWithText;
        try {
            bitmap = merge(bitmapWithText, gpuImageView.capture());

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The file name takes a random number from 1000000 to 5000000, for example
        // photox_2718281.jpg.
        saveImageToSD(bitmap, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);

        Log.i("TAG", "Image Created");
    }

    /**
     * Inclusive at both ends: nextInt(max - min + 1) gives 0 to 4000000 here, and adding 1000000
     * maps that onto 1000000 to 5000000.
     */
    private int generateRandomName(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Each call creates a new non-cancelable dialog and overwrites the field, which the save and
     * blend tasks later dismiss.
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
     * Writes the bitmap as a JPEG into DSLRPhoto/Gallery under external storage, then opens the
     * share screen and adds the file to the media store. Returns the file path, "" on a storage
     * failure, or the bare name if the final step throws NullPointerException.
     */
    public String saveImageToSD(Bitmap finalBitmap, String image_name, Bitmap.CompressFormat compressFormat) {
        try {
            String root = Environment.getExternalStorageDirectory().toString();

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The whole image is compressed into memory at quality 100 before any file is touched.
            finalBitmap.compress(compressFormat, 100, outputStream);

            File Directory = new File(root + "/DSLRPhoto/" + "Gallery" + "/");
            if (!Directory.exists()) {
                Directory.mkdirs();
            }

            File file = new File(Directory, image_name);

            try {
                // If the random name already exists, createNewFile leaves it alone and the stream
                // below overwrites it.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }
            try {
                // A failed write returns "", as a failed open does above, before the share screen.
                fileOutputStream.write(outputStream.toByteArray());
                Log.e("Success", "Final Image Saved - " + image_name);

            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                // An IOException thrown by close escapes to the outer catch, which returns "".
                fileOutputStream.close();
            }
            try {
                // Dialog.dismiss may be called from any thread, which matters because this runs
                // inside SaveImage's background work.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                // The bitmap is handed over through a shared static field, while the share screen
                // gets the file path in the FinalURI extra.
                CommonUtilities.FinalBitmap = finalBitmap;

                Intent i = new Intent(getActivity(), ShareActivity.class);
                i.putExtra("FinalURI", root + "/DSLRPhoto/" + "Gallery" + "/" + image_name);

                startActivity(i);

                // Media store dates follow its units: DATE_ADDED and DATE_MODIFIED in seconds,
                // DATE_TAKEN in milliseconds.
                ContentValues content = new ContentValues();
                long now = System.currentTimeMillis();
                String title = image_name;
                String description = image_name;
                content.put(MediaStore.Images.Media.TITLE, title);
                content.put(MediaStore.Images.Media.DISPLAY_NAME, title);
                content.put(MediaStore.Images.Media.DESCRIPTION, description);
                content.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
                content.put(MediaStore.Images.Media.DATE_TAKEN, now);
                content.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
                content.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                content.put(MediaStore.Images.Media.ORIENTATION, 0);
                File folder = new File(file.getParentFile().toString());
                String folderPath = folder.toString().toLowerCase();
                String folderName = folder.getName().toLowerCase();
                // The bucket id is the hash of the lower-cased folder path, and the display name
                // is the lower-cased folder name, gallery.
                content.put(MediaStore.Images.ImageColumns.BUCKET_ID, folderPath.hashCode());
                content.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, folderName);
                content.put("_size", file.length());
                content.put("_data", file.getAbsolutePath());

                getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);

                return file.getPath().toString();
            } catch (NullPointerException e) {
                // A NullPointerException here, for example when the fragment has no activity,
                // still returns the saved file's name, since the file is already written.
                return image_name;
            }
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Save flow: the progress dialog and the hidden close icon are set on the UI thread, the
     * capture, merge and file write run in the background, and the dialog is dismissed afterwards.
     */
    private class SaveImage extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            // The text close icon is hidden before the background capture starts.
            imgTextClose.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return mergeAndSaveImage(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onSaveFinished((String) o);
        }

        /**
         * Any error from the merge or save is printed and swallowed; the result is always null.
         */
        protected String mergeAndSaveImage(Object... params) {
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The dialog may already be gone after saveImageToSD, and dismissing it again has no
         * further effect.
         */
        protected void onSaveFinished(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
        }
    }


}
