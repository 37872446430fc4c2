/*
 * Shows the finished picture and shares it. onCreate reads the file path once and shows the
 * in-memory bitmap if there is one. The share button later builds its send intent from that same
 * path, so the file is what gets shared even when the image shown came from memory.
 */
package media.mixer.app.cameraphotoeditor.SplashExit.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;

/**
 * Shows the saved picture (CommonUtilities.FinalBitmap, else the file named by the "FinalURI"
 * extra) and shares that file as image/jpeg through a chooser.
 */
public class ShareActivity extends Activity {

    String finalPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        finalPath = getIntent().getStringExtra("FinalURI");
        ImageView finalImage = (ImageView) findViewById(R.id.imgFinal);
        // The static bitmap takes priority over the file. With neither, the image view keeps
        // whatever the layout gave it.
        if (CommonUtilities.FinalBitmap != null) {
            finalImage.setImageBitmap(CommonUtilities.FinalBitmap);
        } else if (finalPath != null) {
            finalImage.setImageBitmap(BitmapFactory.decodeFile(finalPath));
        }
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(finalPath)));
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }
}
