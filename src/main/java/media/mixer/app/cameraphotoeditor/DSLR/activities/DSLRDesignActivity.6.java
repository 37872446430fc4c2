package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import media.mixer.app.cameraphotoeditor.R;

/**
 * Activity that previews originalBitmap in a GPUImageView. It offers eight JPEG quality
 * thumbnails, and the tapped one is tinted with the highlight colour.
 */
public class DSLRDesignActivity extends Activity implements View.OnClickListener
{
    GPUImageView gpuImageView;
    /**
     * Source for every quality option. The quality listener only reads it, so each option starts
     * from the same pixels.
     */
    Bitmap originalBitmap;
    TextView headerText,appliedText;
    ImageView qualityImage1,qualityImage2,qualityImage3,qualityImage4,qualityImage5,qualityImage6,qualityImage7,qualityImage8;

    int currentMode=1;
    String selectedFilterTag="";
    String selectedEffectTag="";
    /**
     * Tag of the option whose result is on screen. Each case compares it with its own tag to skip
     * a repeat encode.
     */
    String appliedQualityTag="";
    int selectedCount=0;
    boolean firstVisit=true;
    boolean firstSelection=true;
    boolean firstApply=true;
    String selectedName="";
    String selectedValue="";
    /**
     * Thumbnail currently tinted as selected. It stays null until the first quality tap, and
     * onClick uses that to tell a first pick from a switch.
     */
    ImageView selectedQualityView =null;
    int stepSize=15;
    String selectedTitle="";

    // Re-encodes the original bitmap as JPEG at the chosen quality and shows the result
    View.OnClickListener qualityOptionClickListener=new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // Only the eight thumbnail ids are handled. A click from any other view that shares
            // this listener falls through without changing anything.
            switch (view.getId())
            {
                // Each case follows the same steps: tint the tapped thumbnail, record its tag,
                // re-encode the original, show the decoded result and update the label. Only the
                // quality and the label text differ between cases.
                case R.id.img_quality1 :
                    // A null selectedQualityView means no option has been chosen yet, so there is
                    // no previous thumbnail to grey out. Every later tap takes the else branch.
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage1;
                        qualityImage1.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality1";
                        // The copy is always taken from originalBitmap, never from the image on
                        // screen, so switching options does not stack losses. Picking 25 and then
                        // 80 shows the original encoded once at 80, not the 25 result encoded
                        // again at 80.
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg1=new ByteArrayOutputStream();
                        // JPEG quality runs from 0 to 100. JPEG has no alpha channel, so any
                        // transparency in the original is lost in the preview.
                        img.compress(Bitmap.CompressFormat.JPEG,80,jpeg1);
                        // The encode and decode happen in memory only, and no file is written. For
                        // a moment the copy, the encoded bytes and the decoded bitmap are all held
                        // together, which for large photos is three full-size allocations per tap.
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg1.toByteArray());
                        // Decoding the compressed bytes again is what makes the JPEG artefacts
                        // visible in the preview. The displayed bitmap is this decoded result, not
                        // the copy.
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        appliedText.setText("80% Quality");
                        // The label uses the same highlight colour as the selected thumbnail.
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        // Called on every path, including repeat taps, so the label is refreshed
                        // on each click.
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        // A repeat tap on the active option only re-shows the label. The bitmap is
                        // not re-encoded and gpuImageView keeps its current image.
                        if (appliedQualityTag.equals("img_quality1"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            // The old thumbnail must be greyed before selectedQualityView is
                            // reassigned. Swapping these two lines would grey the new choice and
                            // leave the old one highlighted.
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage1;
                            qualityImage1.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality1";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg1=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,80,jpeg1);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg1.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            appliedText.setText("80% Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 100. That is still a lossy JPEG round trip, so the preview
                // need not match the original pixel for pixel.
                case R.id.img_quality2 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage2;
                        qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality2";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg2=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,100,jpeg2);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg2.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("100% JPEG RGB");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality2"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage2;
                            qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality2";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg2=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,100,jpeg2);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg2.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage2.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("100% JPEG RGB");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 50.
                case R.id.img_quality3 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage3;
                        qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality3";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg3=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,50,jpeg3);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg3.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("50% Quality");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality3"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage3;
                            qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality3";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg3=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,50,jpeg3);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg3.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage3.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("50% Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 100, the same setting passed to compress by options 2, 6 and
                // 8.
                case R.id.img_quality4 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage4;
                        qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality4";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg4=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,100,jpeg4);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg4.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("80% JPEG GRAYSCALE/RGB");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality4"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage4;
                            qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality4";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg4=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,100,jpeg4);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg4.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage4.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("80% JPEG GRAYSCALE/RGB");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 25, the lowest setting used by any option.
                case R.id.img_quality5 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage5;
                        qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality5";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg5=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,25,jpeg5);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg5.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("25% Quality");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality5"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage5;
                            qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality5";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg5=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,25,jpeg5);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg5.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage5.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("25% Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 100. The label text is fixed and is not derived from the
                // value passed to compress.
                case R.id.img_quality6 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage6;
                        qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality6";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg6=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,100,jpeg6);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg6.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("100% Quality RAW");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality6"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage6;
                            qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality6";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg6=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,100,jpeg6);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg6.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage6.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("100% Quality RAW");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 25, the same setting as option 5.
                case R.id.img_quality7 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage7;
                        qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality7";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg7=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,25,jpeg7);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg7.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("25% Quality RAW");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality7"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage7;
                            qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality7";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg7=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,25,jpeg7);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg7.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage7.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("25% Quality RAW");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
                // Encodes at quality 100. The original still passes through the JPEG round trip,
                // so what is shown is the decoded copy, not originalBitmap itself.
                case R.id.img_quality8 :
                    if (selectedQualityView ==null)
                    {
                        selectedQualityView =qualityImage8;
                        qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                        appliedQualityTag="img_quality8";
                        Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                        ByteArrayOutputStream jpeg8=new ByteArrayOutputStream();
                        img.compress(Bitmap.CompressFormat.JPEG,100,jpeg8);
                        ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg8.toByteArray());
                        Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                        gpuImageView.setImage(jpeg);
                        qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                        appliedText.setText("100% Original Quality");
                        appliedText.setTextColor(Color.parseColor("#e66249"));
                        SingleflyIn(appliedText);
                    }
                    else
                    {
                        if (appliedQualityTag.equals("img_quality8"))
                        {
                            appliedText.setText("Already Applied");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                        else
                        {
                            selectedQualityView.setColorFilter(Color.parseColor("#545454"));
                            selectedQualityView =qualityImage8;
                            qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                            appliedQualityTag="img_quality8";
                            Bitmap img=originalBitmap.copy(originalBitmap.getConfig(),true);
                            ByteArrayOutputStream jpeg8=new ByteArrayOutputStream();
                            img.compress(Bitmap.CompressFormat.JPEG,100,jpeg8);
                            ByteArrayInputStream jpegArray=new ByteArrayInputStream(jpeg8.toByteArray());
                            Bitmap jpeg=BitmapFactory.decodeStream(jpegArray);
                            gpuImageView.setImage(jpeg);
                            qualityImage8.setColorFilter(Color.parseColor("#e66249"));
                            appliedText.setText("100% Original Quality");
                            appliedText.setTextColor(Color.parseColor("#e66249"));
                            SingleflyIn(appliedText);
                        }
                    }
                    break;
            }
        }
    };
}
