package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import media.mixer.app.cameraphotoeditor.GPUImageFilterTools;
import media.mixer.app.cameraphotoeditor.R;

/**
 * This screen shows a GPUImageView and a row of exposure option labels. Picking a label sends a
 * level to the exposure adjuster, redraws the image, copies the label's text into appliedText and
 * moves the highlight to that label.
 */
public class DSLRDesignActivity extends Activity implements
        View.OnClickListener {

    /*Adjusters*/
    private GPUImageFilterTools.FilterAdjuster mExposureFilterAdjuster;
    /**
     * This is the one label that currently has the highlight colour, and it is null until the
     * first pick. At most one option is highlighted at a time, because each pick greys this label
     * before replacing it.
     */
    TextView previousSelectedOption;
    /**
     * This shows the text of the last picked option, in the highlight colour.
     */
    TextView appliedText;
    /**
     * This is redrawn after each pick so the adjusted level reaches the screen.
     */
    GPUImageView gpuImageView;
    /*Exposure option labels*/
    TextView exposureOption1,exposureOption2,exposureOption3,exposureOption4,
            exposureOption5,exposureOption6,exposureOption7,exposureOption8,exposureOption10,
            exposureOption9,exposureOption11,exposureOption12,exposureOption13,
            exposureOption14,exposureOption15,exposureOption16,exposureOption17,
            exposureOption18,exposureOption19,exposureOption20,exposureOption21,exposureOption22,exposureOption23,
            exposureOption24,exposureOption25,exposureOption26,exposureOption27,
            exposureOption28,exposureOption29,exposureOption30,exposureOption31,exposureOption32;
    TextView apertureLabel8,apertureLabel16;

    /**
     * Shared click handler for every option label, chosen by view id. Cases ex1 through ex31 send
     * a level of 34 plus the option number, one step per option, so ex1 sends 35, ex10 sends 44
     * and ex31 sends 65. Any id not listed falls to default and changes nothing.
     */
    View.OnClickListener onOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // Every case keeps the same order: set the level, ask for a render, update
            // appliedText, then move the highlight. Keep this order when adding an option so the
            // redraw picks up the new level.
            switch (v.getId()) {
                case R.id.ex1:

                    // This is skipped when no adjuster is set. The render request, text update and
                    // highlight move below still run.
                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(35);
                    }

                    // This asks the GL view to draw again. Without it, the changed level may not
                    // show until something else causes a redraw.
                    gpuImageView.requestRender();
                    // This copies the picked label's current text, so changing a label's text in
                    // the layout changes what appliedText shows, with no change needed here.
                    appliedText.setText(exposureOption1.getText());
                    // The same colour string marks the picked option below, so appliedText and the
                    // highlighted label always match.
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    // This runs on appliedText after its text and colour are set, so it sees the
                    // updated label.
                    SingleflyIn(appliedText);
                    // On the first pick there is no earlier label to grey out, so this branch only
                    // records and highlights. Without it the else branch would call a method on a
                    // null reference.
                    if(previousSelectedOption == null) {
                        previousSelectedOption = exposureOption1;
                        exposureOption1.setTextColor(Color.parseColor("#e66249"));
                    }
                    else {
                        // Grey out the old label before its reference is overwritten, because
                        // after the assignment below nothing points to it and it would stay
                        // highlighted. If the same option is picked twice, it is greyed here and
                        // highlighted again two lines down, so it ends up highlighted.
                        previousSelectedOption.setTextColor(Color.parseColor("#545454"));
                        previousSelectedOption = exposureOption1;
                        // From here on, previousSelectedOption and the highlighted label are the
                        // same view.
                        exposureOption1.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;

                case R.id.ex2:
                    if (mExposureFilterAdjuster != null){
                        // Option 2 sends 36, one step above option 1.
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
                case R.id.ex3:
                    if (mExposureFilterAdjuster != null){
                        // Option 3 sends 37.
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
                case R.id.ex4:
                    if (mExposureFilterAdjuster != null){
                        // Option 4 sends 38.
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
                case R.id.ex5:
                    if (mExposureFilterAdjuster != null){
                        // Option 5 sends 39.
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
                case R.id.ex6:
                    if (mExposureFilterAdjuster != null){
                        // Option 6 sends 40.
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
                case R.id.ex7:
                    if (mExposureFilterAdjuster != null){
                        // Option 7 sends 41.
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
                case R.id.ex8:
                    if (mExposureFilterAdjuster != null){
                        // Option 8 sends 42.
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
                case R.id.ex9:
                    if (mExposureFilterAdjuster != null){
                        // Option 9 sends 43. The case is matched by id, so the order of the fields
                        // in the declaration does not matter.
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

                case R.id.ex10:
                    if (mExposureFilterAdjuster != null){
                        // Option 10 sends 44.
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
                case R.id.ex11:
                    if (mExposureFilterAdjuster != null){
                        // Option 11 sends 45.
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
                case R.id.ex12:
                    if (mExposureFilterAdjuster != null){
                        // Option 12 sends 46.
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
                case R.id.ex13:
                    if (mExposureFilterAdjuster != null){
                        // Option 13 sends 47.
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
                case R.id.ex14:

                    if (mExposureFilterAdjuster != null){
                        // Option 14 sends 48.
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
                case R.id.ex15:
                    if (mExposureFilterAdjuster != null){
                        // Option 15 sends 49.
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
                case R.id.ex16:
                    if (mExposureFilterAdjuster != null){
                        // Option 16 sends 50, the middle of the 35 to 65 run.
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
                case R.id.ex17:
                    if (mExposureFilterAdjuster != null){
                        // Option 17 sends 51.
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
                case R.id.ex18:
                    if (mExposureFilterAdjuster != null){
                        // Option 18 sends 52.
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
                case R.id.ex19:
                    if (mExposureFilterAdjuster != null){
                        // Option 19 sends 53.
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
                case R.id.ex20:
                    if (mExposureFilterAdjuster != null){
                        // Option 20 sends 54.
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
                case R.id.ex21:
                    if (mExposureFilterAdjuster != null){
                        // Option 21 sends 55.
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
                case R.id.ex22:
                    if (mExposureFilterAdjuster != null){
                        // Option 22 sends 56.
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
                case R.id.ex23:
                    if (mExposureFilterAdjuster != null){
                        // Option 23 sends 57.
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
                case R.id.ex24:
                    if (mExposureFilterAdjuster != null){
                        // Option 24 sends 58.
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
                case R.id.ex25:
                    if (mExposureFilterAdjuster != null){
                        // Option 25 sends 59.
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
                        // Option 26 sends 60. Its case label shares a line with the break above,
                        // but it is still a separate case.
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
                case R.id.ex27:
                    if (mExposureFilterAdjuster != null){
                        // Option 27 sends 61.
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
                case R.id.ex28:

                    if (mExposureFilterAdjuster != null){
                        mExposureFilterAdjuster.adjust(62);
                    }

                    gpuImageView.requestRender();
                    appliedText.setText(apertureLabel16.getText());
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
                case R.id.ex29:

                    if (mExposureFilterAdjuster != null){
                        // Option 29 sends 63.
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
                 case R.id.ex30:

                    if (mExposureFilterAdjuster != null){
                        // Option 30 sends 64.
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
                case R.id.ex31:

                    if (mExposureFilterAdjuster != null){
                        // Option 31 sends 65, the top of the rising run.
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
                // Clicks from views with other ids leave the level, the text and the highlight
                // unchanged.
                default:
                    break;
            }
        }
    };

}
