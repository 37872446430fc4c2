package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.mixer.app.cameraphotoeditor.R;

public class DSLRDesignActivity extends Activity implements View.OnClickListener {
	LinearLayout focusLayout;
	LinearLayout modeLayout;
	LinearLayout isoDialog;
	LinearLayout qualityDialogLayout;
	LinearLayout brightness4kDialogPanel;
	LinearLayout apertureDialog;
	LinearLayout exposureDialog;
	LinearLayout hdrDialogLayout;
	TextView titleView;
	/**
	 * Tracks which settings panel is open: 0 means none, and 1 to 9 follow the case order in
	 * showDialog (1 Focus, 2 Mode, 3 ISO, 4 IQuality, 5 AWB, 6 Brightness, 7 Apeture, 8 Exposure,
	 * 9 HDR). At most one panel is meant to be visible, and this value says which.
	 */
	int selectedIndex=0;
	/**
	 * Opens the panel named by tag, or closes it if it is already open. Any other open panel
	 * slides out at the same time, so only one stays on screen. The tag must match a case label
	 * exactly, including case and spelling. An unknown tag changes nothing, and a null tag throws
	 * NullPointerException from the String switch.
	 */
	public void showDialog(String tag){
		// Each case has one branch per possible selectedIndex. A new panel number 10 would need a
		// branch added to every case here, plus its own case.
		switch (tag){
			case "LL_Focus":
				// Tapping the open panel's own tag toggles it closed and resets the index to 0.
				if(selectedIndex==1){
					flyOutFocusDialog();
					selectedIndex=0;
				}else if(selectedIndex==2){
					flyOutModeDialog();
					// Fly-in and fly-out only start animations and return at once, so both panels
					// animate together. The order of these two calls differs between branches but
					// does not change the result.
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
	 * Slides any view out with right_out and hides it with GONE once the animation ends. The view
	 * stays drawn while it slides.
	 */
	public void SingleflyOut(final View view) {

		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_out);
		view.startAnimation(zoom_Animation);
		// The listener is attached after startAnimation. This still works because the animation
		// only advances on later draw passes, where the end callback is raised.
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				// Clearing first detaches the finished animation, so the GONE below is not undone
				// by a lingering transform.
				view.clearAnimation();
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
	 * Shows a view with the zoo_out animation, then slides it out on its own. Example: 500 ms
	 * after the zoom ends, SingleflyOut starts right_out, so the view disappears without any
	 * further call.
	 */
	private void SingleflyIn(final View view) {
		// A GONE view is not drawn, so it must be made visible before its animation starts.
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
				// Handler() binds to the looper of the current thread. onAnimationEnd runs on the
				// UI thread, so the delayed run also happens there and may touch the view.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						// The 500 ms delay keeps the view on screen after the zoom before it
						// leaves. Shortening it to 0 starts the slide-out as soon as the zoom
						// ends.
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
	 * Slides the quality panel in. All fly-in methods below follow this pattern on their own
	 * layout and share the right_in_qualitydialog animation.
	 */
	private void flyinQualityDialog() {
		// Visibility is set before the animation, otherwise the slide would run on an undrawn
		// view.
		qualityDialogLayout.setVisibility(View.VISIBLE);
		final Animation zoom_Animation;
		zoom_Animation = AnimationUtils.loadAnimation(this, R.anim.right_in_qualitydialog);
		qualityDialogLayout.startAnimation(zoom_Animation);
		zoom_Animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Take any action after completing the animation

				animation.setAnimationListener(null);
				// The panel stays VISIBLE after the animation is cleared. It is hidden only by the
				// matching fly-out.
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
	 * Slides the quality panel out with right_out. Visibility stays VISIBLE until the animation
	 * ends, then becomes GONE. All fly-out methods below follow this pattern.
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
				// GONE is applied only after the slide finishes. Setting it before startAnimation
				// would hide the panel at once and the slide would never be seen.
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
	 * Focus panel fly-in, same steps as flyinQualityDialog.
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
	 * Focus panel fly-out, same steps as flyOutQualityDialog.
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
	 * Mode panel fly-in, same steps as flyinQualityDialog.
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
	 * Mode panel fly-out, same steps as flyOutQualityDialog.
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
	 * HDR panel fly-in, same steps as flyinQualityDialog.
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
	 * HDR panel fly-out, same steps as flyOutQualityDialog.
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
	 * ISO panel fly-in, same steps as flyinQualityDialog.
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
	 * ISO panel fly-out, same steps as flyOutQualityDialog.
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
	 * Aperture panel fly-in, same steps as flyinQualityDialog.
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
	 * Aperture panel fly-out, same steps as flyOutQualityDialog.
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
	 * Exposure panel fly-in, same steps as flyinQualityDialog.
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
	 * Exposure panel fly-out, same steps as flyOutQualityDialog.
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
	 * Brightness panel fly-in, same steps as flyinQualityDialog. It is reached from the
	 * LL_Brightness case as index 6.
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

}
