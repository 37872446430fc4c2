package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import media.mixer.app.cameraphotoeditor.R;

/**
 * Screen that shows a GPUImageView and lets the user pick one of twenty aperture labels. Each
 * label loads its own tone-curve file from res/raw.
 */
public class DSLRDesignActivity extends Activity implements
		View.OnClickListener
{

	/**
	 * Shows filterGroup. setFilter is called again after every curve load.
	 */
	GPUImageView gpuImageView;
	
	/**
	 * Loaded from a raw curve file whenever a different aperture label is chosen.
	 */
	GPUImageToneCurveFilter toneCurveFilter;
	GPUImageFilterGroup filterGroup;

	/**
	 * apertureLabelN pairs with R.id.txtApetureN. Labels 1 to 18 load ap4_5 through ap32 in list
	 * order, label 19 loads ap_auto and label 20 loads ap_none. selectedApertureLabel stays null
	 * until the first tap; after that the listener sets it to the one highlighted label.
	 */
	TextView appliedText,
			infoLabel,
		
	 apertureLabel1, apertureLabel2, apertureLabel3, apertureLabel4,
			apertureLabel5, apertureLabel6, apertureLabel7, apertureLabel8,
			apertureLabel9, apertureLabel10, apertureLabel11, apertureLabel12,
			apertureLabel13, apertureLabel14, apertureLabel15, apertureLabel16,
			apertureLabel17, apertureLabel18, apertureLabel19, apertureLabel20,
			
			selectedApertureLabel;
	
	/**
	 * Tag of the case whose curve was loaded last; it is empty until the first load. The listener
	 * compares it as an exact string to skip reloading, so each case's tag must be unique and
	 * written the same way in both of its branches.
	 */
	String lastQualityTag = "";
	
	// Highlights the tapped aperture label and applies its tone curve,
	// unless that aperture is already the active one.
	View.OnClickListener apertureClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Every case repeats the same steps with its own label, tag and curve file; only
			// txtApeture1 is annotated. A view id that matches none of the twenty cases falls
			// through and changes nothing.
			switch (v.getId()) {

			case R.id.txtApeture1:
				// The caption and SingleflyIn run on every tap, even a repeat tap on the active
				// aperture, because they come before any early return.
				appliedText.setText(apertureLabel1.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				// First selection: there is no earlier label to grey out, and setTextColor on a
				// null selection would throw. So this branch highlights the label and loads its
				// curve directly, without checking the tag.
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel1;
					apertureLabel1.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture1";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap4_5));
					gpuImageView.setFilter(filterGroup);
							
					return;
				}

				// Grey the previous label before reassigning the selection; doing it afterwards
				// would grey the label just tapped. On a repeat tap the same label is greyed and
				// then re-highlighted at once, so it ends up highlighted.
				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel1;
				apertureLabel1.setTextColor(Color.parseColor("#e66249"));
				
				// Repeat tap on the active aperture: the highlight is already restored above, so
				// skip re-reading the curve file and re-setting the filter. While the tag is still
				// empty the equality test cannot match either, so a curve is always loaded then.
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture1") ) {
						return;
					}
				}
				
				// Must use the same string as the tags compared above. If it differs, repeat taps
				// stop being detected and the curve file is re-read every time.
				lastQualityTag = "txtApeture1";
				// Must open the same resource as the first-selection branch. Otherwise the first
				// tap and later taps on this label would apply different curves.
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap4_5));
				// Give the group back to the view after the curve changes, so the preview is
				// rendered with the newly loaded curve.
				gpuImageView.setFilter(filterGroup);
				
				
				break;

			case R.id.txtApeture2:
				appliedText.setText(apertureLabel2.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel2;
					apertureLabel2.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture2";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap5_0));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel2;
				apertureLabel2.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture2") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture2";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap5_0));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture3:
				appliedText.setText(apertureLabel3.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel3;
					apertureLabel3.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture3";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap5_6));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel3;
				apertureLabel3.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture3") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture3";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap5_6));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture4:
				appliedText.setText(apertureLabel4.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel4;
					apertureLabel4.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture4";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap6_3));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel4;
				apertureLabel4.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture4") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture4";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap6_3));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture5:
				appliedText.setText(apertureLabel5.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel5;
					apertureLabel5.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture5";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap7_1));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel5;
				apertureLabel5.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture5") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture5";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap7_1));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture6:
				appliedText.setText(apertureLabel6.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel6;
					apertureLabel6.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture6";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap8));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel6;
				apertureLabel6.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture6") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture6";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap8));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture7:
				appliedText.setText(apertureLabel7.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel7;
					apertureLabel7.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture7";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap9));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel7;
				apertureLabel7.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture7") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture7";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap9));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture8:
				appliedText.setText(apertureLabel8.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel8;
					apertureLabel8.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture8";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap10));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel8;
				apertureLabel8.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture8") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture8";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap10));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture9:
				appliedText.setText(apertureLabel9.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel9;
					apertureLabel9.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture9";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap11));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel9;
				apertureLabel9.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture9") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture9";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap11));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture10:
				appliedText.setText(apertureLabel10.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel10;
					apertureLabel10.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture10";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap13));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel10;
				apertureLabel10.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture10") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture10";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap13));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture11:
				appliedText.setText(apertureLabel11.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel11;
					apertureLabel11.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture11";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap14));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel11;
				apertureLabel11.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture11") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture11";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap14));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture12:
				appliedText.setText(apertureLabel12.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel12;
					apertureLabel12.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture12";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap16));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel12;
				apertureLabel12.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture12") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture12";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap16));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture13:
				appliedText.setText(apertureLabel13.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel13;
					apertureLabel13.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture13";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap18));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel13;
				apertureLabel13.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture13") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture13";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap18));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture14:
				appliedText.setText(apertureLabel14.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel14;
					apertureLabel14.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture14";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap20));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel14;
				apertureLabel14.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture14") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture14";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap20));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture15:
				appliedText.setText(apertureLabel15.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel15;
					apertureLabel15.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture15";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap22));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel15;
				apertureLabel15.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture15") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture15";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap22));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture16:
				appliedText.setText(apertureLabel16.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel16;
					apertureLabel16.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture16";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap25));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel16;
				apertureLabel16.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture16") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture16";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap25));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture17:
				appliedText.setText(apertureLabel17.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel17;
					apertureLabel17.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture17";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap29));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel17;
				apertureLabel17.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture17") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture17";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap29));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture18:
				appliedText.setText(apertureLabel18.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel18;
					apertureLabel18.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture18";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap32));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel18;
				apertureLabel18.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture18") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture18";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap32));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			// The last two labels load ap_auto and ap_none instead of a numbered curve; the
			// selection and skip logic is the same as for the others.
			case R.id.txtApeture19:
				appliedText.setText(apertureLabel19.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel19;
					apertureLabel19.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture19";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap_auto));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel19;
				apertureLabel19.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture19") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture19";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap_auto));
				gpuImageView.setFilter(filterGroup);
				
				
				break;
			case R.id.txtApeture20:
				appliedText.setText(apertureLabel20.getText());
				appliedText.setTextColor(Color.parseColor("#e66249"));
				SingleflyIn(appliedText);
			
				if (selectedApertureLabel == null) {
					selectedApertureLabel = apertureLabel20;
					apertureLabel20.setTextColor(Color.parseColor("#e66249"));
					
					lastQualityTag = "txtApeture20";
					toneCurveFilter.setFromCurveFileInputStream( getResources()
							.openRawResource(R.raw.ap_none));
					gpuImageView.setFilter(filterGroup);
					
					return;
				}

				selectedApertureLabel.setTextColor(Color.parseColor("#545454"));
				selectedApertureLabel = apertureLabel20;
				apertureLabel20.setTextColor(Color.parseColor("#e66249"));
				
				if(!(lastQualityTag.equals(""))) {
					
					if(lastQualityTag.equals("txtApeture20") ) {
						return;
					}
				}
				
				lastQualityTag = "txtApeture20";
				toneCurveFilter.setFromCurveFileInputStream( getResources()
						.openRawResource(R.raw.ap_none));
				gpuImageView.setFilter(filterGroup);
				
				
				break;

			}
		}
	};


}
