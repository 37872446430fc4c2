package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import media.mixer.app.cameraphotoeditor.GPUImageFilterTools;
import media.mixer.app.cameraphotoeditor.R;

/**
 * Screen for picking a simulated ISO level from 24 labels. Each pick drives one adjuster on the
 * GPUImageView and mirrors the choice in appliedText and in the label colors.
 */
public class DSLRDesignActivity extends Activity implements View.OnClickListener {

    /**
     * isoText1 to isoText24 pair one-to-one with R.id.txtISO1 to R.id.txtISO24 in
     * isoClickListener. selectedIsoText is the label currently shown in the accent color and stays
     * null until the first pick.
     */
    TextView isoText1, isoText2, isoText3, isoText4, isoText5
            , isoText6, isoText7, isoText8, isoText9, isoText10
            , isoText11, isoText12, isoText13, isoText14, isoText15,
            isoText16, isoText17, isoText18, isoText19, isoText20,
            isoText21, isoText22, isoText23, isoText24, isoLabel,selectedIsoText,appliedText;


    /**
     * Every ISO pick ends with requestRender on this view, so it has to be assigned before any
     * label can be tapped.
     */
    GPUImageView gpuImageView;
    /**
     * May be null; each use checks first. A pick made while it is unset still updates the texts
     * and redraws, but leaves the image unchanged.
     */
    private GPUImageFilterTools.FilterAdjuster mSharpnessFilterAdjuster;


    // Applies the chosen ISO level and highlights its label, un-highlighting the previous one
    View.OnClickListener isoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids outside txtISO1 to txtISO24 match no case and do nothing. For txtISO2 to
            // txtISO24 the adjust value is 4 × (n − 1), so txtISO2 sends 4, txtISO10 sends 36 and
            // txtISO24 sends 92. txtISO1 is the exception and sends 50.
            switch (v.getId()) {
                case R.id.txtISO1:
                    // AUTO does not sit at the low end of the scale: 50 falls between the values
                    // for ISO 1250 (48) and ISO 1600 (52).
                    if (mSharpnessFilterAdjuster != null) {
                        mSharpnessFilterAdjuster.adjust(50);
                    }
                    // The adjuster only changes a filter parameter. requestRender asks the view to
                    // draw again so the new value becomes visible without waiting for some other
                    // redraw. It runs even when the adjuster is null.
                    gpuImageView.requestRender();
                    // appliedText gets its text and color before SingleflyIn is called, so the
                    // call receives the view already showing this pick.
                    appliedText.setText("ISO AUTO");
                    // The same accent color marks both appliedText and the selected label in every
                    // case, and "#545454" marks unselected labels. Changing either means changing
                    // all 24 cases.
                    appliedText.setTextColor(Color.parseColor("#e66249"));
                    SingleflyIn(appliedText);
                    // The null branch covers the first pick, when there is no earlier label to
                    // reset.
                    if(selectedIsoText==null){
                        selectedIsoText =  isoText1;
                        isoText1.setTextColor(Color.parseColor("#e66249"));
                    }else {
                        // The previous label is reset before selectedIsoText is reassigned. Doing
                        // it after the reassignment would reset the label just picked. Tapping the
                        // label that is already selected resets it and then highlights it again,
                        // so it stays highlighted.
                        selectedIsoText.setTextColor(Color.parseColor("#545454"));
                        selectedIsoText = isoText1;
                        isoText1.setTextColor(Color.parseColor("#e66249"));
                    }

                    break;
                // From here on each case repeats the same steps. Only the adjust value (4 more
                // than the case before), the text and the label differ.
                case R.id.txtISO2:
                    if (mSharpnessFilterAdjuster != null) {
                        // The lowest value this listener sends. ISO 100 maps to 4, not 0.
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
                // Midpoint check on the formula: label 10 gives 4 × 9 = 36, shown as ISO 640.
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
                // ISO 10000 is the last numeric text. The two cases after it keep the step of 4
                // even though their texts are named levels.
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
                // H1 continues the step: 4 × 22 = 88.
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
                case R.id.txtISO24:
                    // 92 is the highest value this listener sends, so nothing here reaches 100. A
                    // 25th label would need its own id, field and case, with 96 to keep the step.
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

}
