/*
 * Shows the shared editing bitmap (CommonUtilities.bitmap) in a GPUImageView through one
 * GPUImageFilterGroup, and lets the user tune its tone curve, colour adjustments, vignette,
 * sharpness, exposure and a screen-blend overlay from a bottom menu. Menu taps go through onClick,
 * which slides panels in and out with static animation helpers and records the open panel in
 * SecondView, ThirdView and Counter. A single shared seek bar writes to whichever adjustment
 * currentAdjustment names, and also fades a movable text bubble. When no panel is open, the header
 * button runs SaveImage, which merges a capture of the GPU view with the container snapshot,
 * writes a JPEG, registers it with MediaStore and opens ShareActivity.
 */
package media.mixer.app.cameraphotoeditor.PhotoEditor.fragments;

import android.annotation.SuppressLint;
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

import media.mixer.app.cameraphotoeditor.GPUImageFilterTools;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.InstaSquare.adapter.BlendAdapter;
import media.mixer.app.cameraphotoeditor.PhotoEditor.activities.PhotoEditorActivity;
import media.mixer.app.cameraphotoeditor.PhotoEditor.adapter.TextFontsAdapter;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.courveFilters.EffectService;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterAdapter;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterEffect;
import media.mixer.app.cameraphotoeditor.multiTouchLib.MultiTouchListener;
import media.mixer.app.cameraphotoeditor.textviewBubble.BubbleInputDialog;

/**
 * Listens for clicks on every menu tile and header button, and for changes on both seek bars. It
 * also receives the BubbleInputDialog completion callback for the text bubble.
 */
public class PhotoEditorFiltersFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack
{
    /**
     * Static so that the static animation helpers can load animations. It is set in onCreateView,
     * so those helpers work only after a fragment has been created.
     */
    private static Context mContext;
    /**
     * Panel holding the margin seek bar that sets the blend overlay's opacity; onClick hides it on
     * every click and only the blend tile shows it again.
     */
    public static LinearLayout fragment_padding;
    /**
     * Panel holding the shared seek bar, its value label and the clear button; every single-value
     * adjustment and the text opacity reuse it.
     */
    public static LinearLayout fragment_Blur;
    TextView progressValueText;
    TextView marginValueText;

    /**
     * Screen size read from the default display in onCreateView.
     */
    private static int DisplayWidth, DisplayHeight;
    public static HListView curveList;
    public static HListView blend_List;
    /**
     * Source image handed to FilterAdapter for the curve previews; CurveImage points it at the
     * same bitmap the main view shows.
     */
    private Bitmap smallImageBackgroud;

    LinearLayout toolbarArea;
    ProgressDialog progressDialog;
    public static LinearLayout LL_TextMainLayout;
    public static LinearLayout LL_Fonts;
    public static RecyclerView ABCsCategory;
    public static RecyclerView ABCs;
    public static RecyclerView Fonts_recycler_view;
    /**
     * Shared by every animation helper; each call loads a fresh animation and replaces this
     * reference.
     */
    private static Animation animation;
    public static ImageView imgTextClose;
    public static ImageView imgButtonImage;
    public static ImageView imgReset;
    public static View MainMenu;

    public static RecyclerView Sticker_recycler_view;
    public static RecyclerView Sticker_Category_recycler_view;

    private static AdRequest adRequest;
    private static AdView adView;
    public static FrameLayout DownloadFragment;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    private static InterstitialAd interstitial;

    /**
     * Static so other screens can reach these views directly; each new fragment overwrites them in
     * FindControls.
     */
    public static RelativeLayout MainContainer;
    public static LinearLayout LL_MainMenu;
    /**
     * The bottom panel that is open or sliding in, or null when none is open; flyOut assigns it
     * only when its slide-out ends.
     */
    public static View SecondView;
    public static String StickerCID="";
    /**
     * A nested panel shown over SecondView; SingleflyOutThirdView clears it once its slide-out
     * finishes.
     */
    public static View ThirdView;
    /**
     * AddCounter grows by one on every click. Counter holds the code of the open panel that the
     * header button closes (see the imgButtonImage case); being static, it keeps its value across
     * fragment instances.
     */
    public static int AddCounter=2,Counter;
    /**
     * Static so that the static AddTextColor can recolour it from the colour picker.
     */
    public static TextView textbubble;
    FrameLayout textFrame;
    TextFontsAdapter fontsAdapter;
    ArrayList<String> fontNames;
    LinearLayoutManager layoutManager;


    /**
     * Control Initialization
     */

    RelativeLayout drawingViewContainer;
    ImageView clearButton;
    ImageView clearMarginButton;
    ImageView tempImage;
    /**
     * Renders filterGroup over the source bitmap. Its capture() output is the base layer of the
     * saved image.
     */
    GPUImageView mainImageView;

    /**
     * seekBar serves all adjustments and the text opacity. marginSeekBar runs 0..255 and takes
     * effect only when the user releases it.
     */
    SeekBar seekBar;
    SeekBar marginSeekBar;

    /**
     * Bottom menu Layout Initialization
     */
    LinearLayout sharpnessLayout;
    LinearLayout blenderLayout;
    LinearLayout brightnessLayout;
    LinearLayout contrastLayout;
    LinearLayout saturationLayout;
    LinearLayout vignetteLayout;
    LinearLayout curveLayout;
    LinearLayout levelLayout;
    LinearLayout exposureLayout;
    LinearLayout hueLayout;
    LinearLayout sepiaLayout;
    LinearLayout monochromeLayout;
    LinearLayout whiteBalanceLayout;
    LinearLayout colorBalanceLayout;
    LinearLayout textLayout;

    LinearLayout addTextLayout,fontStyleLayout,textColorLayout,textOpacityLayout;

    /**
     * FilterAdjuster Initialization
     */
    private GPUImageFilterTools.FilterAdjuster mBrightnessFilterAdjuster;
    /**
     * Each adjuster wraps the filter of the same name built in setFilters and receives the raw
     * slider value. They stay null until setFilters runs, which is why every call site checks for
     * null first.
     */
    private GPUImageFilterTools.FilterAdjuster mContrastFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mSaturationFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mVignetteFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mSharpnessFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mHueFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mExposureFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mLevelsFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mWhiteBalanceFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mColorBalanceFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mMonochromeFilterAdjuster;
    private GPUImageFilterTools.FilterAdjuster mSepiaFilterAdjuster;

    /**
     * Filter Values
     */
    int brightnessValue=50;
    /**
     * Last slider position per adjustment, so reopening a panel restores it and the curve and
     * blend tiles can reapply all of them. The sharpness default of 50 equals that slider's
     * maximum, and the vignette default of 75 equals its maximum.
     */
    int contrastValue=50;
    int saturationValue=50;
    int vignetteValue=75;
    int sharpnessValue=50;
    int hueValue=0;
    int exposureValue=50;
    int levelValue=100;
    int colorBalanceValue=0;
    int whiteBalanceValue=100;
    int monochromeValue=0;
    int sepiaValue=0;
    /**
     * Index into localFilters of the tone curve in use; the curve list and reset update it.
     */
    int selectedFilterIndex = 0;



    /**
     * Filter Declaration
     */
    GPUImageToneCurveFilter toneCurveFilter;
    /**
     * setFilters builds these and chains these same instances in filterGroup, so changing one
     * changes what the group renders.
     */
    GPUImageContrastFilter contrastFilter;
    GPUImageBrightnessFilter brightnessFilter;
    GPUImageTwoInputFilter blendFilter;
    GPUImageSaturationFilter saturationFilter;
    GPUImageVignetteFilter vignetteFilter;
    GPUImageFilterGroup filterGroup;
    GPUImageSharpenFilter sharpenFilter;
    GPUImageHueFilter hueFilter;
    GPUImageExposureFilter exposureFilter;
    GPUImageWhiteBalanceFilter whiteBalanceFilter;
    GPUImageColorBalanceFilter colorBalanceFilter;
    GPUImageLevelsFilter levelsFilter;

    /**
     * Blend list positions index into this array directly. Entry 0 is also the overlay that
     * setFilters installs at start and on reset.
     */
    int[] blendDrawables = new int[]{R.drawable.ic_full_transperent,R.drawable.img1, R.drawable.img2, R.drawable.img3,R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7,R.drawable.img8, R.drawable.img9, R.drawable.img10, R.drawable.img11,R.drawable.img12, R.drawable.img13, R.drawable.img14, R.drawable.img15,R.drawable.img16, R.drawable.img17};
    public static Bitmap bmpBlend;

    /**
     * Names the value that the shared seek bar writes. An empty string matches no case in
     * onProgressChanged, so changes made while it is blank are ignored.
     */
    String currentAdjustment = "";
    List<FilterEffect> localFilters;

    BubbleInputDialog bubbleInputDialog;
    /**
     * Stays true until the close icon hides the bubble. After that, the next Add Text click
     * restores the bubble with default text instead of opening the input dialog.
     */
    Boolean textBubblePending = true;
    /**
     * Limits the pre-draw sizing of the image container to the first pass.
     */
    boolean firstLayout = true;



    /**
     * Steps run in a fixed order: FindControls binds the views that the later steps use,
     * localFilters must be loaded before CurveImage and setFilters read it, and setFilters needs
     * mainImageView. Any exception inside the try is printed, and the partly set-up view is still
     * returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.photoeditor_fragment_filters,container,false);
        // Initialises the Facebook SDK and app events, and registers the test device for its ads,
        // before any view work.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        try {
            mContext=getActivity();
            // setFilters loads the curve file of item 0 from this list, so it must not be empty.
            localFilters = EffectService.getInst().getLocalFilters();
            getActivity().setTitle("Filters");

            FindControls(view);
            HeaderControl(view);

            /**
             * Screen size
             */
            Display display = getActivity().getWindowManager().getDefaultDisplay();

            // These read the raw display size in pixels.
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();

            tempImage = (ImageView) view.findViewById(R.id.imgTemp);

            // The placeholder shows the bitmap with ordinary ImageView scaling, and its measured
            // size is then used to size the GPU container.
            tempImage.setImageBitmap(CommonUtilities.bitmap);

            // The listener fires before every draw. firstLayout confines the work to the first
            // call, when the measured sizes are known.
            tempImage.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            if (firstLayout) {
                                final int height =
                                        tempImage.getMeasuredHeight();
                                final int width =
                                        tempImage.getMeasuredWidth();

                                firstLayout = false;


                                // Gives the container the placeholder's measured size, centred,
                                // with 50 px margins. For example, a placeholder measured at
                                // 1000x750 yields a 1000x750 container. The placeholder is then
                                // hidden and the GPU view takes the bitmap.
                                RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(width, height);
                                containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                containerParams.setMargins(50, 50, 50, 50);
                                drawingViewContainer.setLayoutParams(containerParams);

                                tempImage.setVisibility(View.GONE);

                                mainImageView.setImage(CommonUtilities.bitmap);
                            }
                            // Returning true lets the current draw go ahead.
                            return true;
                        }
                    });


            InflateBottomMenuLayout();
            CurveImage();
            setFilters();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Shows the "next" icon on the header button and wires it and the reset button to onClick;
     * onClick switches the icon to a tick on the next tap.
     */
    public void HeaderControl(View view)
    {
        imgButtonImage = (ImageView) view.findViewById(R.id.imgButtonImage);
        imgReset = (ImageView) view.findViewById(R.id.imgReset);
        imgReset.setVisibility(View.VISIBLE);
        imgButtonImage.setImageResource(R.drawable.ic_next);
        imgButtonImage.setOnClickListener(this);
        imgReset.setOnClickListener(this);

        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
    }


    /**
     * Binds the panels, seek bars, text views and recycler views and wires their listeners. It
     * must run before HeaderControl and InflateBottomMenuLayout, which rely on these fields.
     */
    public void FindControls(View view)
    {
        mainImageView = (GPUImageView) view.findViewById(R.id.MainGPUImageView);
        curveList=(HListView)view.findViewById(R.id.curve_List);
        blend_List=(HListView)view.findViewById(R.id.blend_List);
        toolbarArea = (LinearLayout) view.findViewById(R.id.toolbar_area);

        drawingViewContainer = (RelativeLayout) view.findViewById(R.id.drawing_view_container);
        // Enabling the drawing cache here lets mergeAndSave read getDrawingCache when saving.
        drawingViewContainer.setDrawingCacheEnabled(true);
        drawingViewContainer.buildDrawingCache();

        MainContainer = (RelativeLayout) view.findViewById(R.id.MainContainer);
        DownloadFragment = (FrameLayout) view.findViewById(R.id.DownloadFragment);

        textFrame = (FrameLayout) view.findViewById(R.id.FrameLayoutText);
        imgTextClose = (ImageView) view.findViewById(R.id.imgTextClose);
        textbubble = (TextView) view.findViewById(R.id.textbubble);

        textFrame.setOnTouchListener(new MultiTouchListener());
        imgTextClose.setOnClickListener(this);

        fragment_padding = (LinearLayout) view.findViewById(R.id.fragment_padding);
        clearMarginButton = (ImageView) view.findViewById(R.id.ic_clear_margin);
        marginSeekBar = (SeekBar) view.findViewById(R.id.seekBarMargin);
        marginValueText = (TextView) view.findViewById(R.id.txtMarginProgressValue);
        marginSeekBar.setOnSeekBarChangeListener(this);
        // The margin slider works on an alpha scale, 0..255, and starts fully opaque, shown as
        // 100%.
        marginSeekBar.setMax(255);
        marginSeekBar.setProgress(255);
        marginValueText.setText("100%");

        fragment_Blur = (LinearLayout) view.findViewById(R.id.fragment_Blur);
        clearButton = (ImageView) view.findViewById(R.id.ic_clear);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        progressValueText = (TextView) view.findViewById(R.id.txtProgressValue);

        Sticker_recycler_view = (RecyclerView) view.findViewById(R.id.Sticker_recycler_view);
        Sticker_Category_recycler_view = (RecyclerView) view.findViewById(R.id.Sticker_Category_recycler_view);

        Fonts_recycler_view = (RecyclerView) view.findViewById(R.id.Fonts_recycler_view);
        ABCsCategory = (RecyclerView) view.findViewById(R.id.ABCsCategory);
        ABCs = (RecyclerView) view.findViewById(R.id.ABCs);
        LL_TextMainLayout = (LinearLayout) view.findViewById(R.id.LL_TextMainLayout);
        LL_Fonts = (LinearLayout) view.findViewById(R.id.LL_Fonts);

        addTextLayout = (LinearLayout) view.findViewById(R.id.LL_AddText);
        fontStyleLayout = (LinearLayout) view.findViewById(R.id.LL_FontStyle);
        textColorLayout = (LinearLayout) view.findViewById(R.id.LL_TextColor);
        textOpacityLayout = (LinearLayout) view.findViewById(R.id.LL_TextOpacity);

        addTextLayout.setOnClickListener(this);
        fontStyleLayout.setOnClickListener(this);
        textColorLayout.setOnClickListener(this);
        textOpacityLayout.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Uses the editing bitmap as the preview source, then binds the curve and blend lists.
     */
    public void CurveImage()
    {
        smallImageBackgroud = CommonUtilities.bitmap;

        initCurveFilterToolBar();
        BindBlendData();
    }

    /**
     * Clicking a different position loads that item's raw curve file into the shared
     * toneCurveFilter and sets the group again so the view redraws. Clicking the selected item
     * does nothing. toneCurveFilter is assigned later, in setFilters, but the listener reads it
     * only on a click, after onCreateView has finished.
     */
    private void initCurveFilterToolBar()
    {
        final FilterAdapter filterAdapter = new FilterAdapter(getActivity(), localFilters, smallImageBackgroud);
        curveList.setAdapter(filterAdapter);

        curveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                if (filterAdapter.getSelectFilter() != pos) {

                    filterAdapter.setSelectFilter(pos);
                    selectedFilterIndex = pos;
                    toneCurveFilter.setFromCurveFileInputStream(getResources().openRawResource(localFilters.get(pos).getFilterfileRaw()));
                    mainImageView.setFilter(filterGroup);
                }
            }
        });
    }
    /**
     * A position is used directly as an index into blendDrawables. The decoded bitmap is stored in
     * PhotoEditorActivity.bmpBlend so that the opacity task can start from it; any opacity set
     * earlier on the margin slider is not reapplied until the slider is next released.
     */
    private void BindBlendData()
    {
        blend_List.setAdapter(new BlendAdapter(getActivity()));

        blend_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoEditorActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), blendDrawables[position]);
                blendFilter.setBitmap(PhotoEditorActivity.bmpBlend);
                mainImageView.setFilter(filterGroup);
            }
        });

    }

    /**
     * Builds fresh filter instances and adjusters on every call, including reset, so earlier
     * slider effects are discarded along with the old instances.
     */
    private void setFilters() {

        // Set up filters here and add them to filterGroup
        // These filters for Adjustments
        toneCurveFilter = new GPUImageToneCurveFilter();
        // Starts from the first curve in the list, matching selectedFilterIndex 0.
        toneCurveFilter.setFromCurveFileInputStream(
                getResources().openRawResource(localFilters.get(0).getFilterfileRaw()));

        contrastFilter = new GPUImageContrastFilter(1.0f);
        mContrastFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(contrastFilter);

        brightnessFilter = new GPUImageBrightnessFilter(0.0f);
        mBrightnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(brightnessFilter);

        saturationFilter = new GPUImageSaturationFilter(1.0f);
        mSaturationFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(saturationFilter);

        // The vignette is centred at the image middle in normalised coordinates, with a black
        // colour, a start of 0 and an end of 1.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;

        vignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.0f, 1.0f);
        mVignetteFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(vignetteFilter);

        sharpenFilter = new GPUImageSharpenFilter(0f);
        mSharpnessFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(sharpenFilter);

        hueFilter = new GPUImageHueFilter(0f);
        mHueFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(hueFilter);

        // White balance starts at a temperature of 5000 and a tint of 0.
        whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
        mWhiteBalanceFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(whiteBalanceFilter);

        colorBalanceFilter = new GPUImageColorBalanceFilter();
        mColorBalanceFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(colorBalanceFilter);

        exposureFilter = new GPUImageExposureFilter(0f);
        mExposureFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(exposureFilter);

        levelsFilter = new GPUImageLevelsFilter();
        // Sets the levels minimum and gives it an adjuster like the other filters.
        levelsFilter.setMin(0f, 3f, 1f);
        mLevelsFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(levelsFilter);

        // The overlay starts with the first drawable, the same one item 0 of the blend list picks.
        // It is stored in PhotoEditorActivity.bmpBlend, which the opacity task reads.
        PhotoEditorActivity.bmpBlend = BitmapFactory.decodeResource(getResources(), blendDrawables[0]);
        blendFilter = new GPUImageScreenBlendFilter();
        blendFilter.setBitmap(PhotoEditorActivity.bmpBlend);

        // Filters run in the order they are added: the tone curve goes first and the screen blend
        // goes last, so the overlay is blended onto the already adjusted image.
        filterGroup = new GPUImageFilterGroup();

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

        // Set input filter
        mainImageView.setFilter(filterGroup);

    }

    /**
     * Adds the bottom menu layout to toolbarArea and sends every tile's click to onClick. It also
     * creates the bubble input dialog with this fragment as its callback, then fills the font
     * list. An exception is printed and leaves the remaining fields unset.
     */
    public void InflateBottomMenuLayout() {
        try {
            LayoutInflater mLayoutInflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MainMenu = mLayoutInflater.inflate(R.layout.photoeditor_final_image_menu, toolbarArea, false);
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

            bubbleInputDialog = new BubbleInputDialog(getActivity());
            bubbleInputDialog.setCompleteCallBack(this);

            AddFontsRecycler();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Fills a horizontal RecyclerView with the names in the fonts_array resource, through
     * TextFontsAdapter.
     */
    public void AddFontsRecycler()
    {
        fontNames = new ArrayList<String>();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        Fonts_recycler_view.setLayoutManager(layoutManager);
        Fonts_recycler_view.setItemAnimator(new DefaultItemAnimator());

        fontNames = new ArrayList<String>();
        Collections.addAll(fontNames, getResources().getStringArray(R.array.fonts_array));
        fontsAdapter = new TextFontsAdapter(fontNames, getActivity());
        Fonts_recycler_view.setAdapter(fontsAdapter);
    }


    /**
     * Static, so it acts on whichever bubble the latest fragment bound to textbubble.
     */
    public static void AddTextColor(int Color) {
        textbubble.setTextColor((Color));
    }

    @SuppressLint("ResourceType")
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
                        // Walks allColors, skipping null slots, to build a list of hex strings.
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for (Integer color : allColors) {
                                if (color == null) continue;
                                if (sb == null) {
                                    sb = new StringBuilder("Color List:");
                                }
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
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

    @Override
    public void onComplete(View view, String text) {
        TextView textView = (TextView) view;
        textView.setText(text);
        textFrame.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view)
    {
        AddCounter=AddCounter+1;

        imgButtonImage.setImageResource(R.drawable.ic_true);
        fragment_padding.setVisibility(View.GONE);

        switch (view.getId())
        {
            case R.id.LL_TextColor:
                viewColorPicker();
                break;

            case R.id.LL_AddText:

                    // The dialog edits the bubble on first use. Once the close icon has hidden it,
                    // the bubble reappears with default text.
                    if (textBubblePending){
                        bubbleInputDialog.setBubbleTextView(textbubble);
                        bubbleInputDialog.show();
                    }else {
                        textFrame.setVisibility(View.VISIBLE);
                        textbubble.setText("Hello World");
                        textBubblePending = true;
                    }

                break;

            case R.id.LL_Vignette:
                // Panel switch: with nothing open, fragment_Blur slides out and back in, ending
                // visible. If another panel is open, flyOut replaces it and sets SecondView when
                // the animation ends. If fragment_Blur is already open, the animation replays.
                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                // Any nested panel is closed whenever a top-level tile is chosen.
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);

                }
                // The slider ranges differ per adjustment: vignette uses 0..75, sharpness 0..50,
                // and the others 0..100. setMax fires onProgressChanged too, so currentAdjustment
                // is blank while the max is set and names the adjustment again before setProgress.
                currentAdjustment = "";
                seekBar.setMax(75);
                currentAdjustment = "Vignette";
                seekBar.setProgress(vignetteValue);
                progressValueText.setText(vignetteValue+"");
                // Code 2 makes the header button close the shared seek-bar panel.
                Counter=2;

                break;

            // The curve list slides in only when it is not already the open panel.
            case R.id.LL_Curve:

                if (SecondView == null) {
                    SingleflyIn(curveList);
                    SecondView = curveList;
                } else {
                    if (SecondView != curveList) {
                        flyOut(SecondView, curveList);
                    }
                }

                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                // Pushes every stored slider value back into its adjuster so the render reflects
                // all current settings; adjusters still null are skipped.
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

                // Asks the GPU view to draw again with the updated parameters.
                mainImageView.requestRender();

                Counter=1;

                break;

            // Same panel switch as vignette. The 0..100 slider range is set while
            // currentAdjustment is blank, then brightness is named and its stored value restored.
            case R.id.LL_Brightness: {

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                // Restoring through setProgress also runs onProgressChanged, which writes the
                // value back to the adjuster.
                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Brightness";
                seekBar.setProgress(brightnessValue);
                progressValueText.setText(brightnessValue+"");
                Counter=2;

            }
            break;

            // Same pattern as brightness, restoring the stored contrast value.
            case R.id.LL_Contrast:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Contrast";
                seekBar.setProgress(contrastValue);
                progressValueText.setText(contrastValue+"");
                Counter=2;

                break;

            // Same pattern, restoring the stored saturation value.
            case R.id.LL_Saturation:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Saturation";
                seekBar.setProgress(saturationValue);
                progressValueText.setText(saturationValue+"");
                Counter=2;

                break;

            // Sharpness uses a smaller range of 0..50.
            case R.id.LL_Sharpness:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(50);
                currentAdjustment = "Sharpness";
                seekBar.setProgress(sharpnessValue);
                progressValueText.setText(sharpnessValue +"");
                Counter=2;

                break;

            // Same pattern, restoring the stored hue value.
            case R.id.LL_hue:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Hue";
                seekBar.setProgress(hueValue);
                progressValueText.setText(hueValue+"");
                Counter=2;

                break;

            // Opens the text menu (code 6). The close icon appears only when the bubble already
            // holds text.
            case R.id.LL_Text:

                if (SecondView == null) {
                    SingleflyIn(LL_TextMainLayout);
                    SecondView = LL_TextMainLayout;
                } else {
                    if (SecondView != LL_TextMainLayout) {
                        flyOut(SecondView, LL_TextMainLayout);
                    }
                }

                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                Counter=6;

                if (!textbubble.getText().toString().equals("")) {
                    imgTextClose.setVisibility(View.VISIBLE);
                }

                break;

            // Same pattern, restoring the stored white balance value.
            case R.id.LL_WhiteBalance:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "WhiteBalance";
                seekBar.setProgress(whiteBalanceValue);
                progressValueText.setText(whiteBalanceValue+"");
                Counter=2;

                break;

            // Opens the blend list along with the margin panel for overlay opacity, reapplies
            // every stored value and redraws; code 3 lets the header button close it.
            case R.id.LL_blender:

                fragment_padding.setVisibility(View.VISIBLE);

                if (SecondView == null) {
                    SingleflyIn(blend_List);
                    SecondView = blend_List;
                } else {
                    if (SecondView != blend_List) {
                        flyOut(SecondView, blend_List);
                    }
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

                mainImageView.requestRender();

                Counter=3;

                break;

            // Same pattern, restoring the stored exposure value.
            case R.id.LL_Exposure:

                if (SecondView == null) {
                    flyInAndOut(fragment_Blur, fragment_Blur);
                    SecondView = fragment_Blur;
                } else {
                    if (SecondView != fragment_Blur) {
                        flyOut(SecondView, fragment_Blur);
                    } else {
                        flyInAndOut(fragment_Blur, fragment_Blur);
                        SecondView = fragment_Blur;
                    }
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }

                currentAdjustment = "";
                seekBar.setMax(100);
                currentAdjustment = "Exposure";
                seekBar.setProgress(exposureValue);
                progressValueText.setText(exposureValue+"");
                Counter=2;

                break;

            case R.id.imgButtonImage:

                // The icon goes back to "next", since this press either closes a panel or saves.
                imgButtonImage.setImageResource(R.drawable.ic_next);

                // Counter records the open panel: 0 none, 1 curve list, 2 shared seek-bar panel, 3
                // blend list, 4 ABCsCategory, 5 sticker categories, 6 text menu. Values 7 and 8
                // step back from the font list and the opacity panel to the text menu, 10 and 11
                // from Sticker_recycler_view and ABCs to their category lists.
                if (Counter != 0) {

                    // These checks run in sequence within one press. Each branch either sets
                    // Counter to 0 or to a value already tested above it (7 and 8 become 6, 10
                    // becomes 5, 11 becomes 4), so a single press closes or steps back exactly one
                    // panel level.
                    if (Counter == 1) {
                        SingleflyOut(curveList);
                        SecondView = null;
                        ThirdView = null;
                        Counter=0;
                    }
                    if (Counter == 2) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(fragment_Blur);
                        Counter=0;
                    }
                    if (Counter == 3) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(blend_List);
                        Counter=0;
                    }
                    if (Counter == 4) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(ABCsCategory);
                        Counter=0;
                    }
                    if (Counter == 5) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(Sticker_Category_recycler_view);
                        Counter=0;

                    }
                    if (Counter == 6) {
                        SecondView = null;
                        ThirdView = null;
                        SingleflyOut(LL_TextMainLayout);
                        Counter=0;
                    }
                    if (Counter == 7) {
                        flyOut(LL_Fonts, LL_TextMainLayout);
                        Counter=6;
                    }
                    if (Counter == 8) {
                        flyOut(fragment_Blur, LL_TextMainLayout);
                        Counter=6;
                    }
                    if (Counter == 10) {
                        flyOut( Sticker_recycler_view, Sticker_Category_recycler_view);
                        Counter=5;
                    }
                    if (Counter == 11) {
                        flyOut( ABCs, ABCsCategory);
                        Counter=4;
                    }
                } else {
                    // With Counter at 0, nothing is open, so the press saves the image.
                    new SaveImage().execute();
                }

                break;

            case R.id.imgReset:

                // Asks for confirmation first. Confirming reloads the source bitmap, sets the
                // stored slider values, and rebuilds every filter through setFilters, which also
                // resets the curve to item 0 and the overlay to drawable 0.
                final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);

                pDialog.setTitleText("Are you sure?")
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

                                mainImageView.setImage(CommonUtilities.bitmap);
                                selectedFilterIndex = 0;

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
                break;

            // Moves the slider to a per-adjustment value. setProgress fires onProgressChanged,
            // which stores the value and updates the filter; the label is then overwritten. For
            // example, with Brightness open, the clear button sets progress 50, brightnessValue
            // becomes 50, the adjuster gets 50 and the label reads "50". Names with no case do
            // nothing.
            case R.id.ic_clear:
                switch (currentAdjustment) {
                    case "Brightness":
                        seekBar.setProgress(50);
                        progressValueText.setText(50 + "");
                        break;
                    case "Contrast":
                        seekBar.setProgress(75);
                        progressValueText.setText(75 + "");
                        break;
                    case "Saturation":
                        seekBar.setProgress(50);
                        progressValueText.setText(50 + "%");
                        break;
                    case "Vignette":
                        seekBar.setProgress(100);
                        progressValueText.setText(100 + "%");
                        break;

                    case "Sharpness":
                        seekBar.setProgress(0);
                        progressValueText.setText(0 + "%");
                        break;
                    case "Sepia":
                        seekBar.setProgress(0);
                        progressValueText.setText(0 + "%");
                        break;
                    case "Level":
                        seekBar.setProgress(100);
                        progressValueText.setText(100 + "%");
                        break;
                    case "ColorBalance":
                        seekBar.setProgress(100);
                        progressValueText.setText(100 + "%");
                        break;
                    case "WhiteBalance":
                        seekBar.setProgress(50);
                        progressValueText.setText(50 + "");
                        break;
                    case "Hue":
                        seekBar.setProgress(50);
                        progressValueText.setText(50 + "%");
                        break;
                    case "Monochrome":
                        seekBar.setProgress(0);
                        progressValueText.setText(0 + "%");
                        break;
                    case "Exposure":
                        seekBar.setProgress(50);
                        progressValueText.setText(50 + "");
                        break;

                    // 255 is full alpha on the opacity scale, shown as 100%.
                    case "Opacity":
                        seekBar.setProgress(255);
                        progressValueText.setText(100 + "%");
                        break;
                    default:
                        break;
                }
                break;

            // Hides the bubble and records that it was closed, so the next Add Text click restores
            // it.
            case R.id.imgTextClose:
                textFrame.setVisibility(View.GONE);
                textBubblePending = false;
                break;

            // Swaps the text menu for the seek-bar panel on the alpha scale 0..255. Code 8 makes
            // the header button return to the text menu.
            case R.id.LL_TextOpacity:
                flyOut(LL_TextMainLayout, fragment_Blur);
                currentAdjustment = "Opacity";
                seekBar.setMax(255);
                seekBar.setProgress(255);
                progressValueText.setText(100+"%");
                Counter=8;
                break;

            // Swaps the text menu for the font list; code 7 makes the header button return to the
            // text menu.
            case R.id.LL_FontStyle:
                flyOut(LL_TextMainLayout, LL_Fonts);
                Counter=7;
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekbar:

                switch (currentAdjustment) {

                    // Each adjustment case follows one pattern: store the progress, update the
                    // label, pass the value to the adjuster if it exists, then request a redraw.
                    case "Brightness":
                        brightnessValue = progress;
                        progressValueText.setText(brightnessValue + "");
                        if (mBrightnessFilterAdjuster != null)
                            mBrightnessFilterAdjuster.adjust(brightnessValue);
                        mainImageView.requestRender();

                        break;
                    case "Contrast":
                        contrastValue = progress;
                        progressValueText.setText(progress + "");
                        if (mContrastFilterAdjuster != null)
                            mContrastFilterAdjuster.adjust(contrastValue);
                        mainImageView.requestRender();

                        break;
                    case "Saturation":
                        saturationValue = progress;
                        progressValueText.setText(saturationValue + "");
                        if (mSaturationFilterAdjuster != null)
                            mSaturationFilterAdjuster.adjust(saturationValue);
                        mainImageView.requestRender();


                        break;
                    case "Vignette":
                        vignetteValue = progress;
                        progressValueText.setText(vignetteValue + "");
                        if (mVignetteFilterAdjuster != null)
                            mVignetteFilterAdjuster.adjust(vignetteValue);
                        mainImageView.requestRender();

                        break;
                    case "Sharpness":
                        sharpnessValue = progress;
                        progressValueText.setText(sharpnessValue + "");
                        if (mSharpnessFilterAdjuster != null)
                            mSharpnessFilterAdjuster.adjust(sharpnessValue);
                        mainImageView.requestRender();

                        break;
                    case "Hue":
                        hueValue = progress;
                        progressValueText.setText(hueValue + "");
                        if (mHueFilterAdjuster != null)
                            mHueFilterAdjuster.adjust(hueValue);
                        mainImageView.requestRender();

                        break;
                    case "Sepia":
                           sepiaValue = progress;
                            progressValueText.setText(sepiaValue + "");
                            if (mSepiaFilterAdjuster != null)
                                mSepiaFilterAdjuster.adjust(sepiaValue);
                            mainImageView.requestRender();

                            break;
                    case "Monochrome":
                        monochromeValue = progress;
                        progressValueText.setText(monochromeValue + "");
                        if (mMonochromeFilterAdjuster != null)
                            mMonochromeFilterAdjuster.adjust(monochromeValue);
                        mainImageView.requestRender();

                        break;
                    case "WhiteBalance":

                        whiteBalanceValue = progress;
                        progressValueText.setText(whiteBalanceValue + "");
                        if (mWhiteBalanceFilterAdjuster != null)
                            mWhiteBalanceFilterAdjuster.adjust(whiteBalanceValue);
                        mainImageView.requestRender();
                        break;
                    case "ColorBalance":
                        colorBalanceValue = progress;
                        progressValueText.setText(colorBalanceValue + "");
                        if (mColorBalanceFilterAdjuster != null)
                            mColorBalanceFilterAdjuster.adjust(colorBalanceValue);
                        mainImageView.requestRender();
                        break;
                    case "Level":
                        levelValue = progress;
                        progressValueText.setText(levelValue + "");
                        if (mLevelsFilterAdjuster != null)
                            mLevelsFilterAdjuster.adjust(levelValue);
                        mainImageView.requestRender();

                        break;
                    case "Exposure":
                        exposureValue = progress;
                        progressValueText.setText(exposureValue + "");
                        if (mExposureFilterAdjuster != null)
                            mExposureFilterAdjuster.adjust(exposureValue);
                        mainImageView.requestRender();

                        break;

                    // Progress is scaled to a percent using integer division, and the bubble's
                    // alpha follows as a fraction. For example, progress 128 of 255 shows
                    // 128*100/255 = 50% and gives an alpha of about 0.502.
                    case "Opacity":
                        progressValueText.setText((progress * 100 / seekBar.getMax()) + "%");
                        textbubble.setAlpha((float)seekBar.getProgress()/seekBar.getMax());
                        break;
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()){

            case R.id.seekBarMargin:
                try {
                  new PhotoEditorFiltersFragment.BlendOpacityImage(marginSeekBar.getProgress()).execute();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
            break;
        }
    }

    /**
     * Shows a blocking progress dialog, applies the overlay opacity in the background, then
     * dismisses the dialog and sets the group again so the view redraws.
     */
    private class BlendOpacityImage extends AsyncTask{

        int opacity;

        public BlendOpacityImage(int opacity){
            this.opacity = opacity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return blendOpacityInBackground(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onBlendOpacityDone((String) o);
        }

        /**
         * Returns null in every case; errors are printed and the dialog is still dismissed
         * afterwards.
         */
        protected String blendOpacityInBackground(Object... params)
        {
            try
            {
                //  Apply the opacity to the blend bitmap
                blendFilter.setBitmap(adjustOpacity(PhotoEditorActivity.bmpBlend, opacity));
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;

        }

        protected void onBlendOpacityDone(String result){
            super.onPostExecute(result);
            progressDialog.dismiss();
            mainImageView.setFilter(filterGroup);
        }
    }


    /**
     * Mutable input is changed in place; otherwise an ARGB_8888 copy is made. DST_IN with a colour
     * whose alpha is a keeps each pixel scaled by a/255. For example, opacity 128 gives the colour
     * 0x80000000, which halves every pixel's alpha, while 255 gives 0xFF000000 and leaves alpha
     * unchanged. The & 0xFF mask keeps only the low eight bits.
     */
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity)
    {
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }


    /**
     * Slides outView out, then slides inView in and records it as SecondView. Uses the
     * static mContext set in onCreateView and replaces the shared animation field.
     */
    public static void flyOut(final View outView, final View inView) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        outView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // SecondView changes only once the slide-out ends, so a click during the animation
                // still sees the old panel.
                animation.setAnimationListener(null);
                outView.clearAnimation();
                outView.setVisibility(View.GONE);
                flyIn(inView);

                SecondView = inView;
                inView.setVisibility(View.VISIBLE);
            }
        });
    }

    //     this method for layout animaiton
    public static void flyInAndOut(final View outView, final View inView) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        outView.startAnimation(animation);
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
                outView.clearAnimation();
                outView.setVisibility(View.GONE);
                flyIn(inView);
                inView.setVisibility(View.VISIBLE);
            }
        });
    }

    //       this method for layout animaiton
    public static void flyIn(View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    /**
     * Slides the view out and hides it when the animation ends; callers clear SecondView and
     * ThirdView themselves.
     */
    public static void SingleflyOut(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);

            }
        });

    }
    /**
     * Like SingleflyOut, but also clears ThirdView once the view is hidden.
     */
    public static void SingleflyOutThirdView(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                ThirdView=null;
            }
        });

    }

    /**
     * The view is made visible before the animation starts so that the slide-in can be seen.
     */
    private static void SingleflyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }


    /**
     * The result takes bmp2's size. bmp2 is drawn first and bmp1 on top at the origin, so bmp1
     * covers bmp2 wherever it is opaque, and any part of bmp1 beyond bmp2's bounds is cut off.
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
     * Runs on SaveImage's background thread. It copies the container's drawing cache into a new
     * bitmap of the container's size and lays that copy over the GPU capture. If capture is
     * interrupted, the container copy alone is saved.
     */
    public void mergeAndSave()
    {
        Bitmap mainBitmap = drawingViewContainer.getDrawingCache();
        Bitmap canvasBitmap = Bitmap.createBitmap(drawingViewContainer.getWidth(), drawingViewContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas myCanvas = new Canvas(canvasBitmap);
        myCanvas.drawBitmap(mainBitmap, 0, 0, null);
        try {
            canvasBitmap = merge(canvasBitmap, mainImageView.capture());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Save the merged bitmap as a JPEG
        saveImageToSD(canvasBitmap, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    /**
     * Returns a number from min to max, both inclusive. For example, min 1000000 and max 5000000
     * give nextInt(4000001) + 1000000.
     */
    private int generateRandomName(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Creates a new dialog on each call and replaces the field, so a dismiss always reaches the
     * latest one. It cannot be cancelled, so the user waits for the task to finish.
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
     * Compresses at quality 100 into memory, then writes the bytes to DSLRPhoto/Gallery under
     * external storage, creating the folder if needed. It returns "" when opening or writing the
     * file fails. On success it dismisses the dialog, publishes the bitmap, opens ShareActivity
     * with the path and inserts a MediaStore row, then returns the path.
     */
    public String saveImageToSD(Bitmap finalBitmap, String imageFileName,Bitmap.CompressFormat format) {
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is encoded before any file is touched, so a failed directory or file
            // step wastes only this memory.
            finalBitmap.compress(format, 100, bytes);
            File myDir = new File(root + "/DSLRPhoto/Gallery/");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            File file = new File(myDir, imageFileName);
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }
            try {
                fos.write(bytes.toByteArray());
                Log.e("Success", "Final Image Saved - " + imageFileName);

            } catch (IOException e) {
                // A failed write returns "" before the share screen opens.
                e.printStackTrace();
                return "";
            } finally {
                // An exception from close here skips the share step and is swallowed by the outer
                // catch, which leads to the "" return.
                fos.close();
            }
            try {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CommonUtilities.FinalBitmap=finalBitmap;

                Intent intent = new Intent(getActivity(), ShareActivity.class);
                // ShareActivity receives the absolute path under the "FinalURI" extra.
                intent.putExtra("FinalURI", root + "/DSLRPhoto/Gallery/" + imageFileName);
                startActivity(intent);

                ContentValues values = new ContentValues();
                long now = System.currentTimeMillis();
                values.put(MediaStore.Images.Media.TITLE, imageFileName);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
                values.put(MediaStore.Images.Media.DESCRIPTION, imageFileName);
                // DATE_ADDED and DATE_MODIFIED are stored in seconds, and DATE_TAKEN in
                // milliseconds.
                values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
                values.put(MediaStore.Images.Media.DATE_TAKEN, now);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                File parent = file.getParentFile();
                String path = parent.toString().toLowerCase();
                String name = parent.getName().toLowerCase();
                // The bucket id is the hash of the lowercased parent path, and the bucket name is
                // the lowercased folder name, so every saved image groups under one bucket.
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.SIZE, file.length());
                values.put("_data", file.getAbsolutePath());

                getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return file.getPath().toString();
            } catch (NullPointerException exception) {
                // A null in the share or MediaStore step returns only the file name, not the full
                // path.
                return imageFileName;
            }

        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        } catch (Exception e) {
        }

        return "";
    }
    /**
     * Shows the progress dialog and hides the text close icon before the snapshot is taken, runs
     * mergeAndSave in the background, then dismisses the dialog.
     */
    private class SaveImage extends AsyncTask
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
            imgTextClose.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            dismissProgress((String) o);
        }

        /**
         * Any exception from merging or saving is printed; the result is always null, and
         * onPostExecute only uses it for the dismissal.
         */
        protected String saveInBackground(Object... params)
        {
            try
            {
                //  Merge Image and save
                mergeAndSave();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;

        }

        protected void dismissProgress(String result)
        {
            super.onPostExecute(result);

            // saveImageToSD may already have dismissed this dialog after a successful write; this
            // dismissal covers the failure paths.
            progressDialog.dismiss();

        }
    }
}
