/*
 * Lets the user blur chosen parts of a photo by painting or stamping a mask. The layout stacks the
 * original image, a blurred copy made with fastblur, and a MaskableFrameLayout whose mask is the
 * drawing view's mask drawable, so the mask decides where the other layer shows. The mode buttons
 * swap the brush bitmap and the layout's transfer mode, and strokes live in static lists on
 * SingleBrushDrawingViewHandBlur with undo checkpoints, which init clears on each opening. Save
 * draws the masked layer's drawing cache over the blurred view's cache, stores the result in
 * CommonUtilities.bitmap and opens HandBlurFilterActivity. The input photo must already be in
 * CommonUtilities.bitmap before this activity starts.
 */
package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import media.mixer.app.cameraphotoeditor.DSLR.fragments.SingleBrushDrawingViewHandBlur;
import media.mixer.app.cameraphotoeditor.MaskableFrameLayout.MaskableFrameLayout;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class HandBlurActivityWithoutGPU extends Activity implements View.OnClickListener
{
    /**
     * Set in onCreate, so it refers to the most recently created instance.
     */
    private static Context mContext;
    /**
     * Static so code outside this instance, such as the seek bar listener, reaches the same view;
     * assigned in init.
     */
    public static SingleBrushDrawingViewHandBlur drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hand_blur);
        mContext = this;
        // init must run after setContentView, because every findViewById call in it needs the
        // inflated layout.
        init();
    }

    ImageView originalImageView,borderImageView,blurImageView;
    TextView appliedTextView;
    LinearLayout squareButton,rippleButton,brushButton,linearButton,undoButton;
    /**
     * The input photo as it was when init ran; shown unchanged in originalImageView.
     */
    Bitmap sourceBitmap;


    /**
     * Static; each mode button replaces its transfer mode and mask before redrawing.
     */
    public static MaskableFrameLayout maskableFrameLayout;

    LinearLayout saveButton;
    DiscreteSeekBar brushSizeSeekBar;
    /**
     * True in freehand brush mode and false in the shape modes; the seek bar resizes the brush
     * only while this is false. init sets it back to true each time the screen opens.
     */
    public static boolean drawingFlag = true;

    /**
     * Set to 1 by square and ripple and to 2 by linear.
     */
    int modeIndex = 0;
    /**
     * Set to 1 when freehand brush mode is chosen.
     */
    int handBlurMode = 0;

    /**
     * Resets the shared stroke lists, finds and wires the views, loads a 256 by 256 freehand brush
     * and fills the image layers from CommonUtilities.bitmap.
     */
    private void init()
    {
        // Each opening starts clean: no strokes, no checkpoints, freehand mode.
        SingleBrushDrawingViewHandBlur.mPositions.clear();
        SingleBrushDrawingViewHandBlur.arListUndoPositions.clear();
        drawingFlag = true;
        appliedTextView = (TextView) findViewById(R.id.txtApplied);

        blurImageView = (ImageView)findViewById(R.id.imgBlur);
        // The drawing cache is enabled here because the save button later reads this view's pixels
        // through getDrawingCache.
        blurImageView.setDrawingCacheEnabled(true);
        blurImageView.buildDrawingCache();

        undoButton = (LinearLayout) findViewById(R.id.LL_Undo);
        undoButton.setOnClickListener(this);

        originalImageView      =  (ImageView)findViewById(R.id.imgOriginal);
        borderImageView        =  (ImageView)findViewById(R.id.imgBorder);

        brushSizeSeekBar       = (DiscreteSeekBar)findViewById(R.id.seekbar);
        brushSizeSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener()
        {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser)
            {
                // In freehand mode the seek bar changes nothing, so the brush stays at 256 by 256.
                if(!drawingFlag)
                {
                    // Stored so that a later switch to another shape mode rebuilds its brush at
                    // this size.
                    brushSize = progress;
                    Bitmap btmpOriginalBrush = BitmapFactory.decodeResource(getResources(), CommonUtilities.currentBrush);
                    // The brush side is ten times the progress; progress 20 gives a 200 by 200
                    // bitmap.
                    CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(btmpOriginalBrush, 10*progress, 10*progress, false);
                    HandBlurActivityWithoutGPU.drawingView.loadBrush();
                    // Redraw so the existing strokes are shown again with the resized brush.
                    HandBlurActivityWithoutGPU.drawingView.redrawView();
                }
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });
        // Freehand mode always starts with a 256 by 256 brush, whatever brushSize holds.
        CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.brush),  256, 256, false);
        SingleBrushDrawingViewHandBlur.loadBrush();

        saveButton             = (LinearLayout) findViewById(R.id.LL_Save);
        saveButton.setOnClickListener(this);

        sourceBitmap           = CommonUtilities.bitmap;
        originalImageView.setImageBitmap(sourceBitmap);
        // The blurred layer is made once from the input photo; later mode changes only alter the
        // mask over it.
        blurImageView.setImageBitmap(CommonUtilities.fastblur(CommonUtilities.bitmap,1.0f,10));
        maskableFrameLayout    = (MaskableFrameLayout)findViewById(R.id.imgMaskableFrameLayout);
        // Enabled so save can capture the masked layer's current pixels.
        maskableFrameLayout.setDrawingCacheEnabled(true);
        maskableFrameLayout.buildDrawingCache();
        drawingView            = (SingleBrushDrawingViewHandBlur) findViewById(R.id.drawingView);



        squareButton           = (LinearLayout) findViewById(R.id.LL_Square);
        rippleButton           = (LinearLayout) findViewById(R.id.LL_Ripple);
        brushButton            = (LinearLayout) findViewById(R.id.LL_Brush);
        linearButton           = (LinearLayout) findViewById(R.id.LL_Linear);

        squareButton.setOnClickListener(this);
        brushButton.setOnClickListener(this);
        rippleButton.setOnClickListener(this);
        linearButton.setOnClickListener(this);
    }

    /**
     * Starts this activity with the given uri as the intent data.
     */
    public static void startWithUri(
            Context context
            , Uri uri)
    {
        Intent intent = new Intent(context, HandBlurActivityWithoutGPU.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Shape brushes are built at ten times this value, so until the seek bar moves they are 500 by
     * 500.
     */
    int brushSize = 50;

    @Override
    public void onBackPressed()
    {
        // The back key always asks for confirmation; confirming drops all changes and returns to
        // MainActivity, while cancelling keeps editing.
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Are you sure?")
                .setContentText("You want to Reset All Changes ...!")
                .setCancelText("No")
                .setConfirmText("Yes")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        sDialog.cancel();
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(SweetAlertDialog sDialog)
                    {
                        HandBlurActivityWithoutGPU.this.finish();
                        Intent intent = new Intent(HandBlurActivityWithoutGPU.this, MainActivity.class);
                        startActivity(intent);
                        HandBlurActivityWithoutGPU.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view)
    {
        // Each mode case shows its label, sets drawingFlag, picks a brush drawable, rebuilds the
        // brush bitmap, sets the transfer mode and mask on the layout and redraws; the shape modes
        // use transfer mode 5 and freehand uses 6.
        switch (view.getId())
        {
            case R.id.LL_Square:

                appliedTextView.setText("SQUARE MODE");
                appliedTextView.setTextColor(Color.parseColor("#ffffff"));
                SingleflyIn(appliedTextView);

                // Entering a shape mode keeps only the last recorded position and drops all
                // earlier ones, with their undo checkpoints.
                if (drawingView.mPositions.size() > 1)
                {
                    SingleBrushDrawingViewHandBlur.Vector2 v = drawingView.mPositions.get(drawingView.mPositions.size() - 1);
                    drawingView.mPositions.clear();
                    drawingView.mPositions.add(v);
                    drawingView.arListUndoPositions.clear();
                    // Checkpoint 0 points at the one position kept, so a following undo takes the
                    // single-checkpoint branch and clears it.
                    drawingView.arListUndoPositions.add(0);

                }

                drawingFlag             = false;
                CommonUtilities.currentBrush = R.drawable.squarebrush;
                // Built at the stored brushSize; with the default 50 this is 500 by 500.
                CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), CommonUtilities.currentBrush),(10*brushSize), (10*brushSize), false);
                drawingView.loadBrush();
                maskableFrameLayout.mPorterDuffXferMode = maskableFrameLayout.getModeFromInteger(5);
                maskableFrameLayout.setMask(drawingView.maskDrawable);
                drawingView.redrawView();
                modeIndex = 1;
                break;

            case R.id.LL_Brush:
                appliedTextView.setText("HAND BLUR MODE");
                appliedTextView.setTextColor(Color.parseColor("#ffffff"));
                SingleflyIn(appliedTextView);
                // Unlike the shape modes, freehand mode keeps every recorded position, so earlier
                // strokes stay.
                drawingFlag = true;
                CommonUtilities.currentBrush = R.drawable.brush;
                // Freehand mode uses a fixed 256 by 256 brush and ignores brushSize.
                CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), CommonUtilities.currentBrush), 256, 256, false);
                drawingView.loadBrush();
                maskableFrameLayout.mPorterDuffXferMode = maskableFrameLayout.getModeFromInteger(6);
                maskableFrameLayout.setMask(drawingView.maskDrawable);
                drawingView.redrawView();

                handBlurMode = 1;
                break;

            case R.id.LL_Ripple:
                appliedTextView.setText("RIPPLE MODE");
                appliedTextView.setTextColor(Color.parseColor("#ffffff"));
                SingleflyIn(appliedTextView);

                // Same trimming as square mode: only the last position survives, with one
                // checkpoint at 0.
                if (drawingView.mPositions.size() > 1)
                {
                    SingleBrushDrawingViewHandBlur.Vector2 v = drawingView.mPositions.get(drawingView.mPositions.size() - 1);
                    drawingView.mPositions.clear();
                    drawingView.mPositions.add(v);
                    drawingView.arListUndoPositions.clear();
                    drawingView.arListUndoPositions.add(0);

                }

                drawingFlag = false;
                CommonUtilities.currentBrush = R.drawable.shape80;
                CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), CommonUtilities.currentBrush),(10*brushSize), (10*brushSize), false);
                drawingView.loadBrush();
                maskableFrameLayout.mPorterDuffXferMode = maskableFrameLayout.getModeFromInteger(5);
                maskableFrameLayout.setMask(drawingView.maskDrawable);
                drawingView.redrawView();
                // Ripple shares modeIndex 1 with square mode.
                modeIndex = 1;
                break;

            case R.id.LL_Linear:

                appliedTextView.setText("LINEAR MODE");
                appliedTextView.setTextColor(Color.parseColor("#ffffff"));
                SingleflyIn(appliedTextView);

                if (drawingView.mPositions.size() > 1)
                {
                    SingleBrushDrawingViewHandBlur.Vector2 v = drawingView.mPositions.get(drawingView.mPositions.size() - 1);
                    drawingView.mPositions.clear();
                    drawingView.mPositions.add(v);
                    drawingView.arListUndoPositions.clear();
                    drawingView.arListUndoPositions.add(0);

                }

                drawingFlag             = false;
                CommonUtilities.currentBrush = R.drawable.linearbrush;
                CommonUtilities.mBitmapBrush = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), CommonUtilities.currentBrush), (10*brushSize), (10*brushSize), false);
                drawingView.loadBrush();
                maskableFrameLayout.mPorterDuffXferMode = maskableFrameLayout.getModeFromInteger(5);
                maskableFrameLayout.setMask(drawingView.maskDrawable);
                drawingView.redrawView();
                // Linear is the only mode that sets modeIndex to 2.
                modeIndex = 2;
                break;

            case R.id.LL_Save:

                // The masked layer is drawn over the blurred image at the origin, and the result
                // takes the blurred view's size; it replaces the shared input bitmap that
                // HandBlurFilterActivity is opened after.
                CommonUtilities.bitmap = Bitmap.createBitmap(merge(maskableFrameLayout.getDrawingCache(),blurImageView.getDrawingCache()));

                // This screen is finished before the next one starts, so the back key there does
                // not return here.
                finish();
                startActivity(new Intent(HandBlurActivityWithoutGPU.this, HandBlurFilterActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.LL_Undo:

                try
                {
                    // With no positions or no checkpoints there is nothing to undo.
                    if (drawingView.mPositions.isEmpty() || drawingView.arListUndoPositions.isEmpty()) return;

                    // Positions after the second-to-last checkpoint are removed from the end,
                    // and then the last checkpoint is dropped. For example, 45 positions with
                    // checkpoints [11, 29, 44] lose indices 44 down to 30, leaving 30 positions
                    // and checkpoints [11, 29]. Removing from the end keeps the lower indices
                    // valid.
                    if (drawingView.arListUndoPositions.size() > 1)
                    {
                        // drop every position recorded after the previous undo checkpoint
                        for (int i = (drawingView.mPositions.size() - 1); i > drawingView.arListUndoPositions.get(drawingView.arListUndoPositions.size() - 2); i--)
                        {
                            drawingView.mPositions.remove(i);
                        }
                        // The UNDO label is shown only when an earlier checkpoint remains to
                        // return to.
                        appliedTextView.setText("UNDO");
                        appliedTextView.setTextColor(Color.parseColor("#ffffff"));
                        SingleflyIn(appliedTextView);


                    }
                    else
                    {
                        // With one checkpoint left, as after a mode switch left [0], every
                        // position is removed.
                        drawingView.mPositions.clear();
                    }

                    // The last checkpoint is dropped in both branches, so each undo uses up
                    // exactly one checkpoint.
                    drawingView.arListUndoPositions.remove(drawingView.arListUndoPositions.size() - 1);
                    // Redraw so the mask shows only the positions that remain.
                    drawingView.redrawView();

                }
                catch (Exception e)
                {

                }


                break;
        }
    }

    /**
     * Shows the view with the zoo_out animation, then, 500 ms after it ends, hands it to
     * SingleflyOut, so mode labels appear briefly and then leave.
     */
    private void SingleflyIn(final View view)
    {

        view.setVisibility(View.VISIBLE);
        final Animation zoomAnimation = AnimationUtils.loadAnimation(HandBlurActivityWithoutGPU.this, R.anim.zoo_out);
        view.startAnimation(zoomAnimation);
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is removed so this end handler runs only once for this animation
                // object.
                zoomAnimation.setAnimationListener(null);
                view.clearAnimation();
                // A Handler created on the UI thread posts the delayed slide-out back to that same
                // thread.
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
        });
    }


    /**
     * Plays right_out and sets the view to GONE when the animation ends, so it takes no layout
     * space afterwards.
     */
    public void SingleflyOut(final View view)
    {
        final Animation outAnimation = AnimationUtils.loadAnimation(HandBlurActivityWithoutGPU.this, R.anim.right_out);
        view.startAnimation(outAnimation);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                outAnimation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Creates an ARGB_8888 bitmap sized to bottom, draws bottom into it, then draws top unscaled
     * at the origin; any part of top past bottom's width or height is cut off.
     */
    public static Bitmap merge(Bitmap top, Bitmap bottom) {

        Bitmap overlay = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.drawBitmap(bottom, new Matrix(), null);
        canvas.drawBitmap(top, 0,0, null);

        // Logged after both layers have been drawn.
        Log.i("TAG","Image Created");

        return overlay;
    }
}
