package media.mixer.app.cameraphotoeditor.PhotoEditor.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import media.mixer.app.cameraphotoeditor.PhotoEditor.fragments.PhotoEditorFiltersFragment;
import media.mixer.app.cameraphotoeditor.R;

/**
 * Hosts PhotoEditorFiltersFragment in R.id.MainContainer, as DSLRFilterMainActivity hosts its
 * fragment. bmpBlend is the blend bitmap that the fragment's blend list and opacity slider use.
 */
public class PhotoEditorActivity extends AppCompatActivity {

    public static Bitmap bmpBlend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslrfilter_main);
        bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_transperent);
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new PhotoEditorFiltersFragment()).commit();
    }
}
