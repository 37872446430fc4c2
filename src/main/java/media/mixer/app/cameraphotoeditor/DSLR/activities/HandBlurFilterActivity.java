/*
 * Shows the shared CommonUtilities.bitmap in a GPUImageView through a screen-blend filter whose
 * second input is an overlay drawable, and lets the user change that overlay, fade it and save the
 * result. onCreate binds the overlay list, then on the first pre-draw sizes mainLayout to the
 * measured preview and builds blendFilter with overlay c1. A row click decodes a new blendBitmap
 * and reapplies blendFilter, and a seek bar release runs BlendOpacityImage to fade that bitmap's
 * alpha and reapply it. The fields blendBitmap and blendFilter are shared by all three paths, and
 * blendFilter exists only after the first pre-draw. Save captures the rendered view, writes a JPEG
 * to external storage, opens ShareActivity and registers the file with MediaStore.
 */
package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.SplashExit.activities.ShareActivity;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Acts as click listener only for the save layout; list rows and dialogs use their own anonymous
 * listeners.
 */
public class HandBlurFilterActivity extends Activity implements View.OnClickListener {

    GPUImageView gpuImageView;
    LinearLayout saveLayout;
    DiscreteSeekBar opacitySeekBar;
    TextView statusText;

    RelativeLayout mainLayout;
    /**
     * Guards the pre-draw listener so its setup runs once; the listener stays registered and still
     * runs on every later frame.
     */
    boolean firstDraw = true;
    ImageView tempImageView;
    /**
     * The list row that is currently scaled up; null until the first tap, and updated only when
     * the scale animations end.
     */
    View selectedView;

    /**
     * Current overlay bitmap fed to the filter; replaced on each row tap and faded in place by the
     * opacity task.
     */
    Bitmap blendBitmap;
    /**
     * Built in the first pre-draw, so row taps and opacity changes read it only after the first
     * frame.
     */
    GPUImageTwoInputFilter blendFilter;


    private RecyclerView horizontal_recycler_view;
    private ArrayList<Integer> horizontalList;
    private HorizontalAdapter horizontalAdapter;


    /**
     * Row thumbnails, read by the same position as the overlay list in BindRecyclerView; both hold
     * 18 entries in matching order, and index 0 is the entry reported as "FILTER REMOVED".
     */
    int[] filterIcons = new int[]{
            R.drawable.ic_start,
            R.drawable.cp1,
            R.drawable.cp2,
            R.drawable.cp3,
            R.drawable.cp4,
            R.drawable.cp5,
            R.drawable.cp6,
            R.drawable.cp7,
            R.drawable.cp8,
            R.drawable.cp9,
            R.drawable.cp10,
            R.drawable.cp11,
            R.drawable.cp12,
            R.drawable.cp13,
            R.drawable.cp14,
            R.drawable.cp15,
            R.drawable.cp16,
            R.drawable.cp17,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hand_blur_filter);

        gpuImageView = (GPUImageView) findViewById(R.id.MainGPUImageView);

        mainLayout = (RelativeLayout) findViewById(R.id.RL_Main);

        saveLayout = (LinearLayout) findViewById(R.id.LL_Save);
        saveLayout.setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.txtApplied);



        opacitySeekBar = (DiscreteSeekBar) findViewById(R.id.seekbar);
        // Work starts only when the thumb is released, so a drag does not start one task per step.
        opacitySeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                try {
                    // The progress becomes the alpha byte in adjustOpacity, masked by 0xff: 128
                    // stays 128, while 300 would become 44.
                    new BlendOpacityImage(discreteSeekBar.getProgress()).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        BindRecyclerView();

        tempImageView = (ImageView) findViewById(R.id.imgTemp);
        // The shared bitmap is put in a plain ImageView first so the layout can measure it at its
        // displayed size.
        tempImageView.setImageBitmap(CommonUtilities.bitmap);

        // Pre-draw runs after measuring, so the temp image's size is known here.
        tempImageView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public boolean onPreDraw() {
                        if (firstDraw) {
                            int height = tempImageView.getMeasuredHeight();
                            int width = tempImageView.getMeasuredWidth();
                            firstDraw = false;

                            // Gives mainLayout the temp image's measured width and height, centred
                            // in its parent with 10 px margins.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            params.setMargins(10, 10, 10, 10);
                            mainLayout.setLayoutParams(params);

                            gpuImageView.setImage(CommonUtilities.bitmap);

                            // The default overlay is c1 (list index 1), although no row is marked
                            // selected at start.
                            blendBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.c1);
                            blendFilter = new GPUImageScreenBlendFilter();
                            blendFilter.setBitmap(blendBitmap);
                            gpuImageView.setFilter(blendFilter);
                            // The temp image only served for measuring and is hidden once the GPU
                            // view has the bitmap.
                            tempImageView.setVisibility(View.GONE);

                        }
                        // Returning true lets every frame, including this first one, draw.
                        return true;
                    }
                });

    }


    /**
     * Shows the view, plays zoo_out, and 500 ms after that ends slides it out with SingleflyOut,
     * which hides it again; used for the status text.
     */
    private void SingleflyIn(final View view) {
        view.setVisibility(view.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.zoo_out);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The listener is removed before clearing so this end callback does not schedule a
                // second slide-out.
                animation.setAnimationListener(null);
                view.clearAnimation();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SingleflyOut(view);
                    }
                }, 500);
            }
        });

    }

    /**
     * Plays right_out on the view and sets it to GONE when the animation ends.
     */
    public void SingleflyOut(final View view) {
        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.right_out);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Enlarges the tapped row and keeps it enlarged through fillAfter; on end it either hands off
     * to ScaleDown for the old row or records the tap directly, so selectedView only changes after
     * animation.
     */
    public void ScaleUp(final View view, final View previousView) {

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        animation.setFillAfter(true);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                if (previousView != null)
                    ScaleDown(view, previousView);
                else
                    selectedView = view;
            }
        });
    }

    /**
     * Shrinks preView; view is only recorded as the new selection once the shrink ends.
     */
    public void ScaleDown(final View view, final View preView) {
        final Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.scale_down);
        preView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                animation.setAnimationListener(null);
                // Clearing drops the enlarged state kept by ScaleUp's fillAfter on the old row.
                preView.clearAnimation();
                selectedView = view;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_Save:
                try {
                    // capture() renders the filtered image to a bitmap and can throw
                    // InterruptedException, caught below.
                    mergeAndSave(gpuImageView.capture());
                    firstDraw = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a name such as photox_2345678.jpg and hands the captured bitmap to saveImageToSD.
     */
    public void mergeAndSave(Bitmap bitmap) {
        String FinalURI = "photox";
        FinalURI = saveImageToSD(bitmap, FinalURI + "_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        Log.i("TAG", "Image Created");
    }

    private int generateRandomName(int min, int max) {
        Random r = new Random();
        // nextInt(4000001) gives 0 to 4000000; adding min yields 1000000 to 5000000 inclusive.
        return r.nextInt((max - min) + 1) + min;
    }


    /**
     * Returns the file path on success, FinalURI if a NullPointerException occurs after writing,
     * and "" on any other exception.
     */
    public String saveImageToSD(Bitmap image, String FinalURI, Bitmap.CompressFormat format) {
        String imageUrl = "";
        try {

            String root = Environment.getExternalStorageDirectory().toString();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole JPEG is encoded into memory at quality 100 before any file is opened.
            image.compress(format, 100, bytes);
            // Folder DSLRPhoto/Gallery under the external storage root, created with its parents
            // when absent.
            File myDir = new File(root + "/DSLRPhoto/Gallery/");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            File imageFile = new File(myDir, FinalURI);
            try {
                // A failed create is only logged; opening the stream below succeeds or fails on
                // its own.
                imageFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            FileOutputStream fo = null;
            try {
                fo = new FileOutputStream(imageFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }
            try {
                // A failed write returns "", as a failed open does above, so no share screen opens
                // on a broken file.
                fo.write(bytes.toByteArray());
                Log.e("Success", "Final Image Saved - " + FinalURI);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } finally {
                // Runs after both a good and a failed write; an IOException from close reaches the
                // outer catch and returns "".
                fo.close();
            }
            try {
                // The bitmap goes to ShareActivity through a static field, and the extra carries
                // the same path the file was written to.
                CommonUtilities.FinalBitmap = image;
                Intent intent = new Intent(HandBlurFilterActivity.this, ShareActivity.class);
                intent.putExtra("FinalURI", "" + root + "/DSLRPhoto/Gallery/" + FinalURI);
                // The share screen is started before the MediaStore row is inserted; the insert
                // still runs in this activity.
                startActivity(intent);

                imageUrl = imageFile.getPath().toString();
                // DATE_ADDED and DATE_MODIFIED are stored in seconds and DATE_TAKEN in
                // milliseconds, hence the division on two of them: now 5000 gives 5.
                long now = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, FinalURI);
                values.put(MediaStore.Images.Media.DISPLAY_NAME, FinalURI);
                values.put(MediaStore.Images.Media.DESCRIPTION, FinalURI);
                values.put(MediaStore.Images.Media.DATE_ADDED, now / 1000);
                values.put(MediaStore.Images.Media.DATE_TAKEN, now);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, now / 1000);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.ORIENTATION, 0);
                File f = imageFile.getParentFile();
                String path = f.toString().toLowerCase();
                String name = f.getName().toLowerCase();
                // Bucket id is the hash of the lowercased parent path and bucket name the
                // lowercased folder name, here "gallery".
                values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
                values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.SIZE, imageFile.length());
                // The raw "_data" column holds the absolute file path.
                values.put("_data", imageFile.getAbsolutePath());
                HandBlurFilterActivity.this.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (NullPointerException e) {
                // Here the bare file name comes back, not the full path.
                return FinalURI;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("error", "SAve to disk");
            return "";
        } catch (Exception e) {
            return "";
        }
        // Holds the full path only when every step above completed.
        return imageUrl;
    }


    /**
     * doInBackground fades the overlay and sets it on the filter off the main thread;
     * onPostExecute then reapplies the filter on the main thread so the view renders again.
     */
    private class BlendOpacityImage extends AsyncTask {

        int opacity;

        public BlendOpacityImage(int opacity) {
            this.opacity = opacity;
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Object doInBackground(Object[] objects) {
            return applyOpacity(objects);
        }

        protected void onPostExecute(Object result) {
            // The result is always null, and the cast of null to String succeeds.
            applyFilterResult((String) result);
        }


        /**
         * Exceptions are only logged, leaving the filter with whatever bitmap it had before.
         */
        protected String applyOpacity(Object[] objects) {
            try {
                // Reads the fields when the task runs, so it fades the overlay chosen at that
                // moment.
                Bitmap bitmap = adjustOpacity(blendBitmap, opacity);
                blendFilter.setBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void applyFilterResult(String result) {
            super.onPostExecute(result);
            // Setting the same filter instance again makes the view render with the new bitmap.
            gpuImageView.setFilter(blendFilter);
        }

    }


    // Keeps the bitmap's pixels but scales their alpha by the given opacity (0-255).
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        // Puts the opacity in the alpha byte with RGB zero; DST_IN keeps each destination pixel's
        // colour and multiplies its alpha by this alpha over 255, so 128 turns alpha 255 into
        // about 128.
        int colorOpacity = (opacity & 0xff) << 24;
        // A canvas needs a mutable bitmap, so immutable input is copied; mutable input is changed
        // in place and returned as the same object, which also fades the caller's bitmap.
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(colorOpacity, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    /**
     * Fills the list with 18 overlay drawables and shows them in a horizontal RecyclerView.
     */
    private void BindRecyclerView() {
        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);


        horizontalList = new ArrayList<>();

        // Position 0 is the transparent overlay, which the row tap reports as "FILTER REMOVED".
        horizontalList.add(R.drawable.ic_full_transperent);
        horizontalList.add(R.drawable.c1);
        horizontalList.add(R.drawable.c2);
        horizontalList.add(R.drawable.c3);
        horizontalList.add(R.drawable.c4);
        horizontalList.add(R.drawable.c5);
        horizontalList.add(R.drawable.c6);
        horizontalList.add(R.drawable.c7);
        horizontalList.add(R.drawable.c8);
        horizontalList.add(R.drawable.c9);
        horizontalList.add(R.drawable.c10);
        horizontalList.add(R.drawable.c11);
        horizontalList.add(R.drawable.c12);
        horizontalList.add(R.drawable.c13);
        horizontalList.add(R.drawable.c14);
        horizontalList.add(R.drawable.c15);
        horizontalList.add(R.drawable.c16);
        horizontalList.add(R.drawable.c17);


        horizontalAdapter = new HorizontalAdapter(horizontalList);

        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(HandBlurFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        horizontal_recycler_view.setAdapter(horizontalAdapter);
    }

    /**
     * Holds overlay drawable ids; each row shows the icon from filterIcons but applies the overlay
     * from this list at the same position.
     */
    public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

        private List<Integer> horizontalList;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgBlend;
            public LinearLayout LL_SingleBlend;

            public MyViewHolder(View view) {
                super(view);
                imgBlend = (ImageView) view.findViewById(R.id.imgBlend);
                LL_SingleBlend = (LinearLayout) view.findViewById(R.id.LL_SingleBlend);
            }
        }


        public HorizontalAdapter(List<Integer> horizontalList) {
            this.horizontalList = horizontalList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.blend_recycler_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.imgBlend.setImageResource(filterIcons[position]);
            // The position is stored as a string tag so the click handler reads it back from the
            // tapped view.
            holder.imgBlend.setTag(position + "");
            holder.LL_SingleBlend.setTag(position + "");

            holder.LL_SingleBlend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = Integer.parseInt(v.getTag().toString());
                    if (position == 0)
                        statusText.setText("FILTER REMOVED");
                    else
                        statusText.setText("FILTER APPLIED");

                    statusText.setTextColor(Color.parseColor("#ffffff"));
                    SingleflyIn(statusText);

                    // Each tap decodes a fresh overlay, so a fade from the seek bar is not carried
                    // over, while the seek bar keeps its value.
                    blendBitmap = BitmapFactory.decodeResource(getResources(), horizontalList.get(position));
                    blendFilter.setBitmap(blendBitmap);
                    gpuImageView.setFilter(blendFilter);
                    // Scaling runs only when a different row is tapped; selectedView is compared
                    // as it stands before any running animation ends.
                    if(v != selectedView){
                        ScaleUp(v, selectedView);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }
    }

    /**
     * Asks for confirmation: No just closes the dialog, Yes finishes this screen and opens
     * MainActivity with a slide transition.
     */
    @Override
    public void onBackPressed() {
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("You want to Exit...!")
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
                        // finish() only takes effect after this callback returns, so starting
                        // MainActivity afterwards still works.
                        HandBlurFilterActivity.this.finish();
                        Intent intent = new Intent(HandBlurFilterActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                })
                .show();

    }

}
