package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import java.util.List;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import media.mixer.app.cameraphotoeditor.courveFilters.EffectService;
import media.mixer.app.cameraphotoeditor.courveFilters.FilterEffect;

/**
 * Screen for picking DSLR-style settings (ISO, aperture, exposure, brightness, AWD) by tapping
 * option views. Each group's views share one listener, so a listener has to tell its options apart
 * by the tapped view.
 */
public  class DSLRDesignActivity extends Activity implements  View.OnClickListener{
    /**
     * Static, and reassigned on every onCreate, so it always points at the most recently created
     * instance of this screen.
     */
    private static Context mContext;
    private static Activity act;

    int selectedIndex = 0;

    //Control Buttons

    LinearLayout isoDialog, apertureDialog, exposureDialog, awdDialog, brightness4kDialogPanel;
    TextView isoText1, isoText2, isoText3, isoText4, isoText5, isoText6, isoText7, isoText8, isoText9, isoText10, isoText16,
            isoText17, isoText18, isoText19, isoText11, isoText12, isoText13, isoText14, isoText15, isoText20, isoText21, isoText22,
            isoText23, isoText24;



    TextView exposureOption1, exposureOption2, exposureOption3, exposureOption4, exposureOption5, exposureOption6, exposureOption7, exposureOption8, exposureOption9,
            exposureOption10, exposureOption11, exposureOption12, exposureOption13, exposureOption14, exposureOption15, exposureOption16,
            exposureOption17, exposureOption18, exposureOption19, exposureOption20, exposureOption21, exposureOption22,
            exposureOption23, exposureOption24, exposureOption25, exposureOption26, exposureOption27, exposureOption28,
            exposureOption29, exposureOption30, exposureOption31, exposureOption32;

    ImageView brightnessImage1, brightnessImage2, brightnessImage3, brightnessImage4, brightnessImage5, brightnessImage6, brightnessImage7,
            brightnessImage8, brightnessImage9, brightnessImage10, brightnessImage11, brightnessImage12;

    /**
     * Holds only the dialog from the latest showProgress call.
     */
    ProgressDialog progressDialog;
    ImageView awdImage1, awdImage2, awdImage3, awdImage4, awdImage5, awdImage6;

    TextView awdText1, awdText2, awdText3, awdText4, awdText5, awdText6, apertureLabel1, apertureLabel2, apertureLabel3,
            apertureLabel4, apertureLabel5, apertureLabel6, apertureLabel7, apertureLabel8, apertureLabel9, apertureLabel10, apertureLabel11,
            apertureLabel12, apertureLabel13, apertureLabel14, apertureLabel15, apertureLabel16, apertureLabel17, apertureLabel18, apertureLabel19, apertureLabel20;


    /**
     * Filled from EffectService in onCreate before any control lookup and before setFilters, so
     * code run from setFilters can read it.
     */
    List<FilterEffect> filterEffects;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView, so the static reference exists even if layout inflation
        // throws.
        act = this;
        // Must come before every Find* call, because findViewById finds nothing until the layout
        // is set.
        setContentView(R.layout.dslr_design_activity);
        mContext = this;
        // Runs before activateApp, which expects the Facebook SDK to be initialized already.
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
       AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        try
        {

            // All setup shares one try block. If any step throws, for example a missing view id
            // giving a NullPointerException on setOnClickListener, every later step is skipped.
            // The screen then stays open with some groups unwired and only a stack trace printed.
            filterEffects = EffectService.getInst().getLocalFilters();
            FindControl();
            FindISOControls();
            FindExposureControls();
            FindApetureControls();
            FindBR_4k_BrightnessControls();
            FindAWDControls();
            // Runs last, after filterEffects is loaded and every control group is looked up.
            setFilters();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }


    }


    /**
     * Passes the image as the Intent's data, so the activity reads it back through
     * getIntent().getData(). No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
     */
    public static void startWithUri(Context context, Uri uri) {

        Intent intent = new Intent(context, DSLRDesignActivity.class);
        intent.setData(uri);
        context.startActivity(intent);
    }



    //region -------------------------> FIND ISO CONTROLS <-----------------------------------

    private void FindISOControls() {

        // Panel holding the 24 ISO options, txtISO1 through txtISO24.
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


        // All 24 options share isoClickListener. A new ISO option needs a field, a lookup and this
        // registration, or taps on it do nothing.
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

        // Panel holding the 20 aperture labels, txtApeture1 through txtApeture20. The id spelling
        // has to match the layout exactly.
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

        // All 20 labels share apertureClickListener, which has to identify the label from the
        // clicked view.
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
        // Panel holding the 12 brightness images, img_BR1 through img_BR12.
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


        // All 12 images share brightnessClickListener.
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

    public void showProgress() {
        // A new dialog is built on each call, replacing the reference to any earlier one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        // Neither back nor an outside touch closes it, so it stays up until code dismisses it
        // through progressDialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    //endregion

    //region --------> Find AWD CONTROLS <---------------------------

    private void FindAWDControls() {
        // Panel holding six AWD options, each an image with a text beside it.
        awdDialog = (LinearLayout) findViewById(R.id.LL_AWDDialog);

        awdImage1 = (ImageView) findViewById(R.id.img_awd1);
        awdImage2 = (ImageView) findViewById(R.id.img_awd2);
        awdImage3 = (ImageView) findViewById(R.id.img_awd3);
        awdImage4 = (ImageView) findViewById(R.id.img_awd4);
        awdImage5 = (ImageView) findViewById(R.id.img_awd5);
        awdImage6 = (ImageView) findViewById(R.id.img_awd6);


        // The texts are only looked up. No listener is attached to them here, so only taps on the
        // images reach awbOptionClickListener.
        awdText1 = (TextView) findViewById(R.id.txtawd1);
        awdText2 = (TextView) findViewById(R.id.txtawd2);
        awdText3 = (TextView) findViewById(R.id.txtawd3);
        awdText4 = (TextView) findViewById(R.id.txtawd4);
        awdText5 = (TextView) findViewById(R.id.txtawd5);
        awdText6 = (TextView) findViewById(R.id.txtawd6);

        // All six AWD images share awbOptionClickListener.
        awdImage1.setOnClickListener(awbOptionClickListener);
        awdImage2.setOnClickListener(awbOptionClickListener);
        awdImage3.setOnClickListener(awbOptionClickListener);
        awdImage4.setOnClickListener(awbOptionClickListener);
        awdImage5.setOnClickListener(awbOptionClickListener);
        awdImage6.setOnClickListener(awbOptionClickListener);


    }

    //endregion


    private void FindExposureControls() {

            // Panel holding the 32 exposure options, ex1 through ex32.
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

            // All 32 options share onOptionClickListener, which has to tell them apart from the
            // clicked view.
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




}
