/*
 * Starts the photo-editing flow. onCreate makes this activity the click handler for the four
 * editor buttons. onClick opens the system image picker, using the tapped button's id as the
 * request code. onActivityResult decodes the returned photo and stores it in the shared
 * CommonUtilities fields, which the next screen reads. It then maps the request code back to a
 * button to choose which editor to start. Nothing is stored or started if the pick is cancelled or
 * the photo cannot be decoded.
 */
package media.mixer.app.cameraphotoeditor.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.InputStream;

import media.mixer.app.cameraphotoeditor.DSLR.activities.DSLRDesignActivity;
import media.mixer.app.cameraphotoeditor.DSLR.activities.HandBlurActivityWithoutGPU;
import media.mixer.app.cameraphotoeditor.InstaSquare.activities.FragmentParentActivity;
import media.mixer.app.cameraphotoeditor.PhotoEditor.activities.PhotoEditorActivity;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;

/**
 * The launcher. Each button asks for a photo with the system picker; the picked photo becomes
 * CommonUtilities.bitmap (and BlurBitmap, which the square editor blurs), and the chosen editor
 * opens. The request code is the id of the tapped button.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnDSLR).setOnClickListener(this);
        findViewById(R.id.btnHandBlur).setOnClickListener(this);
        findViewById(R.id.btnSquare).setOnClickListener(this);
        findViewById(R.id.btnPhotoEditor).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request codes must fit in 16 bits, so only the id's low 16 bits are sent: an id of
        // 0x7f0a0012 gives 0x0012. onActivityResult masks each button id the same way before
        // comparing.
        startActivityForResult(intent, v.getId() & 0xffff);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content Uri, leaves the shared bitmaps as they
        // were and opens nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        Bitmap picked = null;
        try {
            // Any failure to open or decode the stream is only logged, and leaves picked null.
            InputStream in = getContentResolver().openInputStream(uri);
            picked = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // BitmapFactory returns null for data it cannot decode, so a picked file that is not an
        // image also ends the flow here.
        if (picked == null) {
            return;
        }
        // Both fields point to the same decoded bitmap, not to two copies.
        CommonUtilities.bitmap = picked;
        CommonUtilities.BlurBitmap = picked;
        // Each branch compares against a masked id, because the request code was masked in
        // onClick.
        if (requestCode == (R.id.btnDSLR & 0xffff)) {
            DSLRDesignActivity.startWithUri(this, uri);
        } else if (requestCode == (R.id.btnHandBlur & 0xffff)) {
            HandBlurActivityWithoutGPU.startWithUri(this, uri);
        } else if (requestCode == (R.id.btnSquare & 0xffff)) {
            FragmentParentActivity.startWithUri(this, uri);
        } else if (requestCode == (R.id.btnPhotoEditor & 0xffff)) {
            // Only this editor is started without the Uri. It gets the photo through
            // CommonUtilities alone.
            startActivity(new Intent(this, PhotoEditorActivity.class));
        }
    }
}
