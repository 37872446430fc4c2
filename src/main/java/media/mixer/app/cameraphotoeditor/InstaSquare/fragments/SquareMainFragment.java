/*
 * Runs the main editing screen of a square photo editor. A blurred copy of a shared bitmap fills a
 * square frame, and a padded, bordered front copy of the photo sits on a card above it. The user
 * can flip and rotate the photo, set margin, border width and color, drop shadow, background blur,
 * color and rotation, and lay text over the picture. Panels slide in and out through static
 * animation helpers. viewCounter, SecondView and ThirdView record which panel level is open, and
 * manageBackPressed uses them to step back one level. The static view fields are filled in
 * onCreateView, so the static helpers and manageBackPressed only work after it has run.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

import media.mixer.app.cameraphotoeditor.InstaSquare.activities.FragmentParentActivity;
import media.mixer.app.cameraphotoeditor.InstaSquare.adapter.SquareColorAdapter;
import media.mixer.app.cameraphotoeditor.InstaSquare.adapter.SquareTextFontsAdapter;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.Utils.AppPrefs;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;
import media.mixer.app.cameraphotoeditor.multiTouchLib.MultiTouchListener;
import media.mixer.app.cameraphotoeditor.textviewBubble.BubbleInputDialog;

/**
 * One instance is the listener for clicks, the frame's touches, every seek bar and the text-input
 * callback, and each handler dispatches on the view id. Views and panel state live in static
 * fields so the static animation helpers and manageBackPressed can reach them without an instance.
 */
public class SquareMainFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, BubbleInputDialog.CompleteCallBack {

    /**
     * Blur radius passed to fastblur for the background. It starts at 40, the same value the blur
     * seek bar is set to. Being static, it keeps its last value across new instances of this
     * fragment in the same process.
     */
    public static int BlurProgress = 40;
    /**
     * Set to 0 when the background is rotated, and read by onTouch on a touch down.
     */
    public static int counter;
    public static LinearLayout LL_Main_Menu;
    public static LinearLayout LL_ImageCrop, LL_Padding, FLIP_HORIZONTAL, LL_FLIP_VERTICAL, LL_Border, LL_Rotate, LL_Drop_Shadow, LL_Background, LL_done;
    public static LinearLayout LL_View_Border, LL_View_Padding, LL_View_Drop_Shadow, LL_View_Background;
    public static LinearLayout TextOpacityFragment;
    public static FrameLayout DownloadFragment;
    public static FrameLayout FL_View_Text, layoutmain;
    public static TextView textView, txtApply;
    /**
     * Decides what the background shows when blur reaches 0: CommonUtilities.bitmap when true, or
     * a bitmap decoded from CommonUtilities.imageBlurResourse when false.
     */
    public static boolean imageBackFlag = true;
    public static RelativeLayout MainContainer;
    /**
     * mActivity and mContext are set in onCreateView. The animation helpers load their animations
     * from mContext, and the close dialog uses both, so neither can run before the view is
     * created.
     */
    private static Activity mActivity;
    private static Context mContext;
    static int pendingValue;
    public static ImageView download_icon, imgTextClose;
    public static String StickerCID = "";
    /**
     * Code for the open panel, as handled by manageBackPressed: 0 none, 1 background, 2 padding, 3
     * border, 4 drop shadow, 5 text, 6 text opacity, 7 fonts, 8 sticker categories, 9 stickers, 10
     * background blur, 11 to 14 background list, 15 background colors, 16 download. Any other
     * non-zero value makes back do nothing.
     */
    public static int viewCounter;
    public static int txtCounter;
    public static FrameLayout FrameLayoutText;
    public static LinearLayout LL_Add_Text, LL_FontStyle, LL_TextColor, LL_Text;
    public static LinearLayout LL_TextOpacity, LL_Background_Blur_Fragment, LL_TextMainLayout;
    public static ImageView imageViewFront;
    public static ImageView imageViewBlur, shadowImage;
    public static LinearLayout LL_Background_Color, LL_Background_Blur, LL_Background_Rotate, LL_Background_MainMenu;
    /**
     * Third-level panel opened from a second-level one, or null. Swapping it through
     * flyOutAndInThirdView only updates this field when the slide-out animation ends.
     */
    public static View ThirdView;
    /**
     * Second-level panel now shown (background, padding, border, drop shadow or text), or null. A
     * panel button compares against it to decide between sliding in, swapping or doing nothing.
     */
    public static View SecondView;
    /**
     * Shared by every helper and overwritten on each call. The listeners therefore work with the
     * Animation passed to them, not with this field.
     */
    private static Animation animation;
    private static RecyclerView recyclerViewStickerCategory, recyclerSticker;
    public static RecyclerView recyclerViewTextFonts;
    public static LinearLayout LL_Done;
    /**
     * Raised by one on every click handled in onClick.
     */
    public static int adsCounter = 1;
    private static RecyclerView recyclerViewColor, background_recycler_view;
    private static InterstitialAd interstitial;
    AppPrefs appPrefs;
    CardView cardViewLeft;
    SeekBar seekBarTextOpacity;
    public SeekBar seekBarMargin, seekBarBorder, seekBarDropShadow, seekBarBlur;
    ArrayList<String> itemList;
    View mainMenuView, borderColorView;
    ImageView clearMarginIcon, clearBorderIcon, clearDropShadowIcon, clearBlurIcon, clearOpacityIcon;
    private LinearLayoutManager layoutManager;
    private RecyclerView.LayoutManager layoutManagerSticker;
    /**
     * Values in pixels. Padding is the padding of LL_ImageCrop, which is the margin around the
     * photo. Border is the padding of imageViewFront, so a strip of the image view's background
     * color shows around the picture as its border. DropShadow is the card elevation.
     */
    public int Border = 2, DropShadow = 26, Padding = 10;
    private static com.facebook.ads.InterstitialAd interstitialAd;
    TextView txtButtonText;
    private static RecyclerView.Adapter colorAdapter;
    private static RecyclerView.Adapter backgroundAdapter;
    private static RecyclerView.Adapter gradientAdapter;
    private static RecyclerView.Adapter patternAdapter;
    private static RecyclerView.Adapter textureAdapter;
    private RecyclerView.Adapter mAdapter;
    private ArrayList<String> arrayListFonts;
    private RecyclerView.LayoutManager RecyclerLayoutManager;
    TextView txtTextOpacityValue;
    public TextView txtBlurProgressValue, txtMarginProgressValue, txtDropShadowProgressValue, txtBorderProgressValue;
    private RecyclerView.Adapter shadowAdapter;
    BubbleInputDialog bubbleInputDialog;
    /**
     * True means Add Text opens the input dialog. The close icon sets it false, and the next Add
     * Text tap then shows the text frame again with placeholder text instead of opening the
     * dialog.
     */
    Boolean textInputEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.square_fragment_main, container, false);
        // This must be set before flyIn below, which loads its animation from mContext.
        mContext = getActivity();
        mActivity = getActivity();

        imageViewBlur = (ImageView) view.findViewById(R.id.blurImage);
        imageViewFront = (ImageView) view.findViewById(R.id.CropImage);
        shadowImage = (ImageView) view.findViewById(R.id.shadowImage);
        mainMenuView = (View) view.findViewById(R.id.mainMenu);

        layoutmain = (FrameLayout) view.findViewById(R.id.LL_Main);
        layoutmain.setDrawingCacheEnabled(true);
        layoutmain.buildDrawingCache();
        // Width and height both use FragmentParentActivity.width, so the edit frame is a square of
        // that side.
        layoutmain.setLayoutParams(new FrameLayout.LayoutParams(FragmentParentActivity.width, FragmentParentActivity.width));
        layoutmain.setOnTouchListener(this);

        LL_ImageCrop = (LinearLayout) view.findViewById(R.id.LL_ImageCrop);

        FLIP_HORIZONTAL = (LinearLayout) view.findViewById(R.id.LL_FLIP_HORIZONTAL);
        LL_FLIP_VERTICAL = (LinearLayout) view.findViewById(R.id.LL_FLIP_VERTICAL);
        LL_Padding = (LinearLayout) view.findViewById(R.id.LL_Padding);
        LL_Border = (LinearLayout) view.findViewById(R.id.LL_Border);
        LL_Rotate = (LinearLayout) view.findViewById(R.id.LL_Rotate);
        LL_Drop_Shadow = (LinearLayout) view.findViewById(R.id.LL_Drop_Shadow);
        LL_Background = (LinearLayout) view.findViewById(R.id.LL_BackGround);
        LL_done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_Main_Menu = (LinearLayout) view.findViewById(R.id.LL_Main_Menu);

        LL_View_Border = (LinearLayout) view.findViewById(R.id.fragment_border);
        LL_View_Padding = (LinearLayout) view.findViewById(R.id.fragment_padding);
        LL_View_Drop_Shadow = (LinearLayout) view.findViewById(R.id.fragment_drop_shadow);
        LL_View_Background = (LinearLayout) view.findViewById(R.id.fragment_background);
        txtApply = (TextView) view.findViewById(R.id.txtButtonText);
        LL_Text = (LinearLayout) view.findViewById(R.id.LL_Text);
        FL_View_Text = (FrameLayout) view.findViewById(R.id.FL_View_Text);

        LL_done.setVisibility(View.VISIBLE);
        txtApply.setText("Next");
        TextView textViewMain = (TextView) view.findViewById(R.id.AppName);
        textViewMain.setText("Square Blur Main");
        // With no shared bitmap, the background falls back to the img1 drawable as a view
        // background. Any exception in this block also skips the main menu's slide-in.
        try {
            if (CommonUtilities.bitmap != null) {
                // The null check is on CommonUtilities.bitmap, but the blur reads
                // CommonUtilities.BlurBitmap, so both are expected to be set together.
                imageViewBlur.setImageBitmap(CommonUtilities.fastblur(CommonUtilities.BlurBitmap, 1, BlurProgress));
            } else {
                imageViewBlur.setBackgroundResource(R.drawable.img1);
            }
            imageViewFront.setImageBitmap(CommonUtilities.bitmap);
            flyIn(mainMenuView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LL_Background.setOnClickListener(this);
        LL_done.setOnClickListener(this);
        FLIP_HORIZONTAL.setOnClickListener(this);
        LL_FLIP_VERTICAL.setOnClickListener(this);
        LL_Padding.setOnClickListener(this);
        LL_Border.setOnClickListener(this);
        LL_Rotate.setOnClickListener(this);
        LL_Drop_Shadow.setOnClickListener(this);
        LL_Text.setOnClickListener(this);

        layoutmain.setOnTouchListener(this);
        LL_View_Padding.setOnClickListener(this);
        LL_View_Border.setOnClickListener(this);

        LL_ImageCrop.setDrawingCacheEnabled(true);
        LL_ImageCrop.buildDrawingCache();

        seekBarMargin = (SeekBar) view.findViewById(R.id.seekBarMargin);
        txtMarginProgressValue = (TextView) view.findViewById(R.id.txtMarginProgressValue);
        clearMarginIcon = (ImageView) view.findViewById(R.id.ic_clear_margin);
        clearMarginIcon.setOnClickListener(this);
        seekBarMargin.setOnSeekBarChangeListener(this);
        // The listener is already attached, so setProgress fires onProgressChanged. That sets
        // Padding to 20 * 2 = 40 before the next line applies it. The initial 10 therefore never
        // reaches the layout.
        seekBarMargin.setProgress(20);
        txtMarginProgressValue.setText("20 %");
        LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);

        seekBarBorder = (SeekBar) view.findViewById(R.id.seekBarBorder);
        txtBorderProgressValue = (TextView) view.findViewById(R.id.txtBorderProgressValue);
        clearBorderIcon = (ImageView) view.findViewById(R.id.ic_clear_border);
        borderColorView = (View) view.findViewById(R.id.view_border_color);
        borderColorView.setOnClickListener(this);
        clearBorderIcon.setOnClickListener(this);
        seekBarBorder.setOnSeekBarChangeListener(this);
        seekBarBorder.setProgress(0);
        txtBorderProgressValue.setText("0");
        // Border's initializer gives a 2 px strip of the image view's background around the photo.
        imageViewFront.setPadding(Border, Border, Border, Border);

        seekBarDropShadow = (SeekBar) view.findViewById(R.id.seekBarDropShadow);
        txtDropShadowProgressValue = (TextView) view.findViewById(R.id.txtDropShadowProgressValue);
        clearDropShadowIcon = (ImageView) view.findViewById(R.id.ic_clear_drop_shadow);
        clearDropShadowIcon.setOnClickListener(this);
        seekBarDropShadow.setOnSeekBarChangeListener(this);
        seekBarDropShadow.setProgress(0);
        txtDropShadowProgressValue.setText("0");

        cardViewLeft = (CardView) view.findViewById(R.id.card_view_left);
        // The maximum elevation is 100 dp converted to pixels. The starting value converts 26, the
        // DropShadow default, through convertPixelsToDp.
        float maxElevationPx = CommonUtilities.getPixelsFromDPs(100, getActivity());
        cardViewLeft.setMaxCardElevation(maxElevationPx);
        float startElevation = CommonUtilities.convertPixelsToDp(26, getActivity());
        cardViewLeft.setCardElevation(startElevation);

        seekBarBlur = (SeekBar) view.findViewById(R.id.seekBarBlur);
        txtBlurProgressValue = (TextView) view.findViewById(R.id.txtBlurProgressValue);
        clearBlurIcon = (ImageView) view.findViewById(R.id.ic_clear_blur);
        clearBlurIcon.setOnClickListener(this);
        seekBarBlur.setOnSeekBarChangeListener(this);
        // If this changes the bar's progress, onProgressChanged blurs the background again at
        // radius 40.
        seekBarBlur.setProgress(40);
        txtBlurProgressValue.setText("40 %");

        LL_Background_Blur = (LinearLayout) view.findViewById(R.id.LL_Background_Blur);
        LL_Background_Color = (LinearLayout) view.findViewById(R.id.LL_Background_Color);
        LL_Background_Rotate = (LinearLayout) view.findViewById(R.id.LL_Background_Rotate);
        LL_Background_MainMenu = (LinearLayout) view.findViewById(R.id.LL_Background_MainMenu);
        LL_Background_Blur_Fragment = (LinearLayout) view.findViewById(R.id.fragment_Blur);

        LL_Background_Blur.setOnClickListener(this);
        LL_Background_Color.setOnClickListener(this);
        LL_Background_Rotate.setOnClickListener(this);
        LL_Background_MainMenu.setOnClickListener(this);
        LL_Background_Blur_Fragment.setOnClickListener(this);

        MainContainer = (RelativeLayout) view.findViewById(R.id.MainContainer);
        DownloadFragment = (FrameLayout) view.findViewById(R.id.DownloadFragment);
        recyclerViewColor = (RecyclerView) view.findViewById(R.id.color_recycler_view);
        background_recycler_view = (RecyclerView) view.findViewById(R.id.background_recycler_view);

        // Each grid row holds six color swatches.
        layoutManager = new GridLayoutManager(getActivity(), 6);

        recyclerViewColor.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 6);
        recyclerViewColor.setLayoutManager(layoutManager);

        recyclerViewColor.setItemAnimator(new DefaultItemAnimator());

        itemList = new ArrayList<String>();

        // Colors from the resource array are stored as decimal strings of their ARGB ints. Opaque
        // white (0xFFFFFFFF) becomes "-1", for example.
        int[] loadColors = getResources().getIntArray(R.array.BackColor);
        for (int color : loadColors) {
            itemList.add(String.valueOf(color));
        }

        colorAdapter = new SquareColorAdapter(itemList, getActivity());
        recyclerViewColor.setAdapter(colorAdapter);

        LL_Add_Text = (LinearLayout) view.findViewById(R.id.LL_AddText);
        LL_FontStyle = (LinearLayout) view.findViewById(R.id.LL_FontStyle);
        LL_TextColor = (LinearLayout) view.findViewById(R.id.LL_TextColor);
        LL_TextOpacity = (LinearLayout) view.findViewById(R.id.LL_TextOpacity);
        FrameLayoutText = (FrameLayout) view.findViewById(R.id.FrameLayoutText);
        // Touches on the text frame go to MultiTouchListener, not to this fragment's onTouch.
        FrameLayoutText.setOnTouchListener(new MultiTouchListener());
        imgTextClose = (ImageView) view.findViewById(R.id.imgTextClose);
        textView = (TextView) view.findViewById(R.id.textbubble);
        txtButtonText = (TextView) view.findViewById(R.id.txtButtonText);
        LL_Done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_Text = (LinearLayout) view.findViewById(R.id.LL_AddText);
        LL_TextMainLayout = (LinearLayout) view.findViewById(R.id.LL_TextMainLayout);
        TextOpacityFragment = (LinearLayout) view.findViewById(R.id.fragment_TextOpacity);

        txtButtonText.setText("Next");

        // The dialog reports the entered text through onComplete, because this fragment is
        // registered as its callback below.
        bubbleInputDialog = new BubbleInputDialog(getActivity());

        seekBarTextOpacity = (SeekBar) view.findViewById(R.id.seekBarTextOpacity);
        // Opacity runs from 0 to 255 so progress maps straight onto an alpha byte. The label is
        // progress * 100 / max in integer math, so 255 shows 100%.
        seekBarTextOpacity.setMax(255);
        seekBarTextOpacity.setProgress(255);
        clearOpacityIcon = (ImageView) view.findViewById(R.id.ic_clear_opacity);
        clearOpacityIcon.setOnClickListener(this);
        txtTextOpacityValue = (TextView) view.findViewById(R.id.txtProgressValue);
        txtTextOpacityValue.setText(((seekBarTextOpacity.getProgress() * 100) / seekBarTextOpacity.getMax()) + "%");

        imgTextClose.setOnClickListener(this);
        // This must be done before the dialog is first shown, or the entered text never reaches
        // onComplete.
        bubbleInputDialog.setCompleteCallBack(this);

        seekBarTextOpacity.setOnSeekBarChangeListener(this);
        LL_Add_Text.setOnClickListener(this);
        LL_FontStyle.setOnClickListener(this);
        LL_TextColor.setOnClickListener(this);
        LL_TextOpacity.setOnClickListener(this);

        recyclerViewTextFonts = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerViewTextFonts.setHasFixedSize(true);


        RecyclerLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTextFonts.setLayoutManager(RecyclerLayoutManager);

        recyclerViewTextFonts.setItemAnimator(new DefaultItemAnimator());

        // A new list object is created for the font names. The list already handed to
        // SquareColorAdapter stays as it was.
        itemList = new ArrayList<>();

        Collections.addAll(itemList, getResources().getStringArray(R.array.fonts_array));

        mAdapter = new SquareTextFontsAdapter(itemList, getActivity());
        recyclerViewTextFonts.setAdapter(mAdapter);

        seekBarTextOpacity = (SeekBar) view.findViewById(R.id.seekBarTextOpacity);
        seekBarTextOpacity.setMax(255);
        seekBarTextOpacity.setProgress(255);
        clearOpacityIcon = (ImageView) view.findViewById(R.id.ic_clear_opacity);
        clearOpacityIcon.setOnClickListener(this);
        txtTextOpacityValue = (TextView) view.findViewById(R.id.txtProgressValue);
        txtTextOpacityValue.setText(((seekBarTextOpacity.getProgress() * 100) / seekBarTextOpacity.getMax()) + "%");

        LL_done = (LinearLayout) view.findViewById(R.id.LL_Done);
        LL_done.setVisibility(View.VISIBLE);
        // Preferences helper for this screen, built from the hosting activity.
        appPrefs = new AppPrefs(getActivity());

        recyclerViewStickerCategory = (RecyclerView) view.findViewById(R.id.recycler_view_sticker_category);
        recyclerSticker = (RecyclerView) view.findViewById(R.id.recycler_sticker);

        LL_done.setOnClickListener(this);

        return view;
    }

    /**
     * Plays the slide-out animation on fromView. fromView is hidden, and toView slides in and
     * becomes SecondView, only when that animation ends. Until then SecondView still names the old
     * panel, while the caller has already set viewCounter.
     */
    public static void flyOutAndIn(final View fromView, final View toView) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        fromView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The listener is cleared on the animation that ended, not on the shared static
                // field, which may already hold a newer one.
                animation.setAnimationListener(null);
                fromView.clearAnimation();
                fromView.setVisibility(View.GONE);
                // flyIn only animates; the visibility set just after is what makes toView show.
                SquareMainFragment.flyIn(toView);
                SquareMainFragment.SecondView = toView;
                toView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same sequence as flyOutAndIn, but it records toView as ThirdView. It is used for panels
     * opened from inside a second-level panel.
     */
    public static void flyOutAndInThirdView(final View fromView, final View toView) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        fromView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                animation.setAnimationListener(null);
                fromView.clearAnimation();
                fromView.setVisibility(View.GONE);
                SquareMainFragment.flyIn(toView);
                SquareMainFragment.ThirdView = toView;
                toView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts the slide-in animation without touching visibility. The caller must make the view
     * visible, as flyOutAndIn does right after calling it.
     */
    public static void flyIn(final View view) {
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
     * Slides the view out and hides it at the end. It leaves SecondView and ThirdView alone, so
     * callers reset them themselves.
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
     * Like SingleflyOut, but it also clears ThirdView once the view is hidden. ThirdView keeps
     * naming the closing panel until that moment.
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
                ThirdView = null;
            }
        });
    }

    /**
     * Unlike flyIn, this makes the view visible before animating, so it can open a panel that was
     * GONE.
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
     * Steps back one panel level, keyed on viewCounter. A second-level panel closes to the main
     * menu (code 0) and clears both panel fields. A third-level text panel returns to the text
     * menu (5), and a third-level background panel returns to the background panel (1). At level 0
     * it asks whether to leave the editor.
     */
    public static void manageBackPressed() {
        if (viewCounter != 0) {
            switch (viewCounter) {
                case 1:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Background);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 2:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Padding);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 3:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Border);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 4:
                    txtApply.setText("Next");
                    SingleflyOut(LL_View_Drop_Shadow);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 5:
                    txtApply.setText("Next");
                    viewCounter = 0;
                    SingleflyOut(FL_View_Text);
                    SecondView = null;
                    ThirdView = null;
                    break;
                case 6:
                    txtApply.setText("Done");
                    SingleflyOutThirdView(TextOpacityFragment);
                    // The text menu slid out when the sub-panel opened, so it is brought back here
                    // while the sub-panel leaves.
                    SingleflyIn(LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                case 7:
                    SingleflyOutThirdView(recyclerViewTextFonts);
                    SingleflyIn(LL_TextMainLayout);
                    viewCounter = 5;
                    break;
                case 8:
                    txtApply.setText("Next");
                    SingleflyOut(recyclerViewStickerCategory);
                    SecondView = null;
                    ThirdView = null;
                    viewCounter = 0;
                    break;
                case 9:
                    // The sticker list swaps back to the category list, which becomes SecondView
                    // when the animation ends.
                    flyOutAndIn(recyclerSticker, recyclerViewStickerCategory);
                    viewCounter = 8;
                    break;
                case 10:

                    SingleflyOutThirdView(LL_Background_Blur_Fragment);
                    viewCounter = 1;
                    break;
                case 11:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 12:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 13:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 14:
                    viewCounter = 1;
                    SingleflyOutThirdView(background_recycler_view);
                    break;
                case 15:
                    viewCounter = 1;
                    SingleflyOutThirdView(recyclerViewColor);
                    break;
                case 16:
                    // The download view is replaced by the main container, and the code becomes 8,
                    // the sticker category level.
                    flyOutAndIn(DownloadFragment, MainContainer);
                    viewCounter = 8;
                    break;
                default:
                    break;
            }
        } else if (viewCounter == 0) {
            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("You want to close ...!")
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
                            // These fields are static and would outlive this screen. Clearing them
                            // makes the next instance start with no panel recorded.
                            SecondView = null;
                            ThirdView = null;
                            // MainActivity is started before this activity finishes, so the app
                            // returns to the main screen and does not close.
                            mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                            mActivity.finish();

                        }
                    })
                    .show();
        }
    }

    /**
     * Opens a flower color wheel starting at white. Each color the user touches is applied to the
     * text at once, and OK applies the chosen one. Cancel does nothing, so the last previewed
     * color stays on the text.
     */
    private void viewTextColorPicker() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        textView.setTextColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        textView.setTextColor(selectedColor);
                        // The string built from the swatch colors is only assembled locally, and
                        // the text color has already been set above it.
                        if (allColors != null) {
                            StringBuilder builder = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (builder == null) {
                                        builder = new StringBuilder("Color List:");
                                    }
                                    builder.append("\r\n" + "#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    @Override
    public void onClick(View v) {
        adsCounter = adsCounter + 1;
        switch (v.getId()) {
            case R.id.LL_BackGround:
                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Background);
                    SecondView = LL_View_Background;
                } else if (SecondView != LL_View_Background) {
                    flyOutAndIn(SecondView, LL_View_Background);
                }

                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 1;
                break;
            case R.id.LL_Done:
                // The button's label doubles as state. Next snapshots the frame and opens the
                // filters screen, Apply steps back from a settings panel, and Done steps back and
                // resets the label to Next.
                if (txtApply.getText().equals("Next")) {
                    // The snapshot comes from the drawing cache enabled on layoutmain in
                    // onCreateView; the text's close icon stays out of it.
                    imgTextClose.setVisibility(View.GONE);
                    CommonUtilities.FinalBitmap = Bitmap.createBitmap(layoutmain.getDrawingCache());
                    // Putting the transaction on the back stack lets the back button return from
                    // the filters screen to this one.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.container, new SquareFiltersFragment())
                            .addToBackStack(null)
                            .commit();
                } else if (txtApply.getText().equals("Apply")) {
                    // Only the background panel gets Done here. Other codes end with the label
                    // that manageBackPressed sets.
                    if (viewCounter == 1) {
                        txtApply.setText("Done");
                    }
                    manageBackPressed();
                } else if (txtApply.getText().equals("Done")) {
                    txtApply.setText("Next");
                    manageBackPressed();
                }
                break;
            case R.id.LL_FLIP_HORIZONTAL:

                // Assumes the front image holds a BitmapDrawable; any other drawable makes this
                // cast throw, and nothing here catches it. With no photo there is nothing to flip.
                Bitmap flip_bmp = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (flip_bmp == null) break;

                Matrix matrix_flip = new Matrix();
                // Scaling x by -1 mirrors the picture across its vertical centre line. The new
                // bitmap keeps the original width and height.
                matrix_flip.preScale(-1.f, 1.f);

                Bitmap adjustedBitmap_flip = Bitmap.createBitmap(flip_bmp, 0, 0,
                        flip_bmp.getWidth(), flip_bmp.getHeight(), matrix_flip, true);

                // Each flip or rotation reads the image currently shown, so they build on one
                // another. Two horizontal flips restore the original.
                imageViewFront.setImageBitmap(adjustedBitmap_flip);

                break;
            case R.id.LL_FLIP_VERTICAL:

                Bitmap flip_bmpv = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (flip_bmpv == null) break;

                Matrix matrix_flipv = new Matrix();
                // Scaling y by -1 turns the picture upside down across its horizontal centre line.
                matrix_flipv.preScale(1.f, -1.f);

                Bitmap adjustedBitmap_flipv = Bitmap.createBitmap(flip_bmpv, 0, 0,
                        flip_bmpv.getWidth(), flip_bmpv.getHeight(), matrix_flipv, true);

                imageViewFront.setImageBitmap(adjustedBitmap_flipv);
                break;
            case R.id.LL_Padding:
                txtApply.setText("Apply");

                if (SecondView == null) {
                    SingleflyIn(LL_View_Padding);
                    SecondView = LL_View_Padding;
                } else if (SecondView != LL_View_Padding) {
                    flyOutAndIn(SecondView, LL_View_Padding);
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 2;
                break;
            case R.id.LL_Border:
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Border);
                    SecondView = LL_View_Border;
                } else if (SecondView != LL_View_Border) {
                    flyOutAndIn(SecondView, LL_View_Border);
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 3;
                break;
            case R.id.LL_Rotate:
                Bitmap bmp = ((BitmapDrawable) imageViewFront.getDrawable()).getBitmap();
                if (bmp == null) break;

                Matrix matrix = new Matrix();
                // A 90 degree turn is clockwise on screen, and createBitmap swaps the sides, so a
                // 400x300 photo becomes 300x400. Four presses bring back the first orientation.
                matrix.setRotate(90);

                Bitmap adjustedBitmap = Bitmap.createBitmap(bmp, 0, 0,
                        bmp.getWidth(), bmp.getHeight(), matrix, true);

                imageViewFront.setImageBitmap(adjustedBitmap);
                break;
            case R.id.LL_Drop_Shadow:
                txtApply.setText("Apply");
                if (SecondView == null) {
                    SingleflyIn(LL_View_Drop_Shadow);
                    SecondView = LL_View_Drop_Shadow;
                } else if (SecondView != LL_View_Drop_Shadow) {
                    flyOutAndIn(SecondView, LL_View_Drop_Shadow);
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                viewCounter = 4;
                break;
            case R.id.LL_AddText:

                // The dialog writes into textView, the bubble inside FrameLayoutText, and
                // onComplete then shows the frame.
                if (textInputEnabled) {

                    bubbleInputDialog.setBubbleTextView(textView);
                    bubbleInputDialog.show();
                } else {
                    FrameLayoutText.setVisibility(View.VISIBLE);
                    textView.setText("Enter Text..");
                    textInputEnabled = true;
                }
                break;
            case R.id.imgTextClose:
                // Hiding the frame also hides the text from the saved snapshot. The flag makes the
                // next Add Text show the frame again with placeholder text.
                FrameLayoutText.setVisibility(View.GONE);
                textInputEnabled = false;
                break;
            case R.id.LL_Text:
                // The close icon comes back each time the text panel opens. It was hidden when the
                // frame was snapshotted for the filters screen.
                imgTextClose.setVisibility(View.VISIBLE);

                txtApply.setText("Done");
                if (SecondView == null) {
                    SingleflyIn(FL_View_Text);
                    SecondView = FL_View_Text;
                } else if (SecondView != FL_View_Text) {
                    flyOutAndIn(SecondView, FL_View_Text);
                }
                if (ThirdView != null) {
                    SingleflyOutThirdView(ThirdView);
                }
                // The panel opens on its menu, whichever sub-panel was open when it closed.
                LL_TextMainLayout.setVisibility(View.VISIBLE);
                viewCounter = 5;
                break;
            // Opacity and fonts are third-level panels under the text panel and are tracked in
            // ThirdView, so SecondView keeps naming the text panel.
            case R.id.LL_TextOpacity:
                viewCounter = 6;
                // The font list is hidden first so that only one third-level text panel shows at a
                // time.
                recyclerViewTextFonts.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndInThirdView(LL_TextMainLayout, TextOpacityFragment);
                break;
            case R.id.LL_FontStyle:
                viewCounter = 7;
                // The opacity panel is hidden for the same reason before the font list slides in.
                TextOpacityFragment.setVisibility(View.GONE);
                txtButtonText.setText("Apply");
                flyOutAndInThirdView(LL_TextMainLayout, recyclerViewTextFonts);
                break;
            case R.id.LL_TextColor:
                // The text color is chosen in a dialog, so no panel or counter changes.
                viewTextColorPicker();
                break;
            case R.id.LL_Background_Blur:
                txtApply.setText("Apply");
                // viewCounter changes at once. When another third-level panel is open, ThirdView
                // only switches to the blur panel after the old one has slid out.
                viewCounter = 10;
                if (ThirdView == null) {
                    SingleflyIn(LL_Background_Blur_Fragment);
                    ThirdView = LL_Background_Blur_Fragment;
                } else if (ThirdView != LL_Background_Blur_Fragment) {
                    flyOutAndInThirdView(ThirdView, LL_Background_Blur_Fragment);
                }
                break;
            case R.id.LL_Background_Color:
                txtApply.setText("Apply");
                // Same handling as the blur panel, with the color grid as the third-level panel
                // and code 15.
                viewCounter = 15;
                if (ThirdView == null) {
                    SingleflyIn(recyclerViewColor);
                    ThirdView = recyclerViewColor;
                } else if (ThirdView != recyclerViewColor) {
                    flyOutAndInThirdView(ThirdView, recyclerViewColor);
                }
                break;
            case R.id.LL_Background_Rotate:

                try {
                    // If the blurred view holds no bitmap drawable, for example when img1 was set
                    // as its background, this call fails. The catch then leaves the background
                    // unrotated.
                    Bitmap bmpb = ((BitmapDrawable) imageViewBlur.getDrawable()).getBitmap();

                    Matrix matrixb = new Matrix();
                    matrixb.setRotate(90);

                    Bitmap adjustedBitmapb = Bitmap.createBitmap(bmpb, 0, 0,
                            bmpb.getWidth(), bmpb.getHeight(), matrixb, true);
                    imageViewBlur.setImageBitmap(adjustedBitmapb);
                } catch (Exception e) {

                }
                counter = 0;
                break;
            case R.id.ic_clear_margin:
                // The reset matches a seek bar value of 20 percent, doubled to 40 px on each side.
                Padding = 40;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText("" + 20 + " %");
                // the seek bar holds the percentage; padding is twice that
                seekBarMargin.setProgress(20);
                break;
            case R.id.view_border_color:
                viewBorderColorPicker();
                break;
            case R.id.ic_clear_border:
                // A zero padding hides the colored border strip.
                Border = 0;
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("" + 0);
                seekBarBorder.setProgress(Border);
                break;
            case R.id.ic_clear_drop_shadow:
                // Zero elevation removes the card's shadow, and the label and seek bar are reset
                // to match.
                DropShadow = 0;
                txtDropShadowProgressValue.setText("" + DropShadow + " %");
                seekBarDropShadow.setProgress(0);
                cardViewLeft.setCardElevation(DropShadow);
                break;
            case R.id.ic_clear_blur:
                try {
                    // The blur returns to its starting radius of 40, and the background is blurred
                    // again from BlurBitmap.
                    BlurProgress = 40;
                    txtBlurProgressValue.setText("" + 40 + " %");
                    seekBarBlur.setProgress(BlurProgress);
                    imageViewBlur.setImageBitmap(CommonUtilities.fastblur(CommonUtilities.BlurBitmap, 1, BlurProgress));
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Opens the same flower wheel as the text picker. Each touched color goes to both the small
     * swatch and the front image's background, and that background shows through the Border
     * padding as the border. OK applies the final color, and Cancel keeps the last preview.
     */
    private void viewBorderColorPicker() {
        ColorPickerDialogBuilder
                .with(getActivity())
                .setTitle("Border Color")
                .initialColor(Color.parseColor("#ffffff"))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        borderColorView.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        borderColorView.setBackgroundColor(selectedColor);
                        imageViewFront.setBackgroundColor(selectedColor);
                        if (allColors != null) {
                            StringBuilder builder = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (builder == null) {
                                        builder = new StringBuilder("Color List:");
                                    }
                                    builder.append("\r\n" + "#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarMargin:
                // Padding is twice the percentage, so 30 % gives 60 px of margin on every side of
                // the photo.
                Padding = progress * 2;
                LL_ImageCrop.setPadding(Padding, Padding, Padding, Padding);
                txtMarginProgressValue.setText("" + progress + " %");
                break;
            case R.id.seekBarBorder:
                Border = progress;
                imageViewFront.setPadding(Border, Border, Border, Border);
                txtBorderProgressValue.setText("" + Border);
                // Progress already equals Border here, so this call leaves it unchanged and does
                // not enter this method again.
                seekBarBorder.setProgress(Border);
                break;
            case R.id.seekBarTextOpacity:
                // At progress 128 the label reads 12800 / 255 = 50%. The alpha is 128 / 255 ≈
                // 0.50, so the text is about half transparent.
                txtTextOpacityValue.setText(((progress * 100) / seekBar.getMax()) + "%");
                float textAlpha = (float) seekBarTextOpacity.getProgress() / (float) seekBar.getMax();
                textView.setAlpha(textAlpha);
                break;
            case R.id.seekBarDropShadow:
                DropShadow = progress;
                txtDropShadowProgressValue.setText("" + DropShadow + " %");
                // The progress value is passed straight in as the elevation in pixels, so 30 on
                // the bar gives a 30 px elevation.
                cardViewLeft.setCardElevation(DropShadow);
                break;
            case R.id.seekBarBlur:
                BlurProgress = progress;
                txtBlurProgressValue.setText("" + BlurProgress + " %");
                try {
                    // Any value above 0 blurs BlurBitmap again at that radius. At 0 the background
                    // shows an unblurred bitmap. A failed blur or decode is swallowed and the
                    // previous background stays.
                    if (BlurProgress > 0) {
                        if (imageBackFlag) {
                            imageViewBlur.setImageBitmap(CommonUtilities.fastblur(CommonUtilities.BlurBitmap, 1, BlurProgress));
                        } else {
                            imageViewBlur.setImageBitmap(CommonUtilities.fastblur(CommonUtilities.BlurBitmap, 1, BlurProgress));
                        }
                    } else if (BlurProgress == 0) {
                        if (imageBackFlag) {
                            imageViewBlur.setImageBitmap(CommonUtilities.bitmap);
                        } else {
                            Bitmap bmpForBlur = BitmapFactory.decodeResource(getActivity().getResources(), CommonUtilities.imageBlurResourse);
                            imageViewBlur.setImageBitmap(bmpForBlur);
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No bar needs work when a drag ends; every change is applied while the bar moves.
        switch (seekBar.getId()) {
            case R.id.seekBarBorder:
                break;
            case R.id.seekBarDropShadow:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (counter != 0) {

                }
                break;
        }
        return false;
    }


    @Override
    public void onComplete(final View view, final String text) {
        ((TextView) view).setText(text);
        FrameLayoutText.setVisibility(View.VISIBLE);
    }
}
