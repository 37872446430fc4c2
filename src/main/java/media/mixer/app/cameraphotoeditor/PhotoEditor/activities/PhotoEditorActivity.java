/*
 * Builds the editing screen and turns Back into a step through the filters fragment's panels.
 * Before the fragment goes in, it loads a fresh bmpBlend. The fragment's static Counter records
 * which panel is open, and this activity reads it, closes that panel through the fragment's static
 * views and fly-out helpers, and writes back the new panel number. Top-level panels (1 to 6)
 * return to 0, and nested ones return to their parent (7 and 8 to 6, 9 and 10 to 5, 11 to 4). At
 * 0, Back asks before leaving for MainActivity. All of this relies on the fragment's static fields
 * being set while it is shown.
 */
package media.mixer.app.cameraphotoeditor.PhotoEditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import media.mixer.app.cameraphotoeditor.PhotoEditor.fragments.PhotoEditorFiltersFragment;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;

/**
 * Hosts PhotoEditorFiltersFragment in R.id.MainContainer, as DSLRFilterMainActivity hosts its
 * fragment, and handles Back the same way on the fragment's panel state. bmpBlend is the blend
 * bitmap that the fragment's blend list and opacity slider use.
 */
public class PhotoEditorActivity extends AppCompatActivity {

    public static Bitmap bmpBlend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslrfilter_main);
        // Decoded on every creation, so a blend bitmap left in the static from an earlier session
        // is replaced before the fragment can read it.
        bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_transperent);
        // replace, not add: after recreation the fragment manager restores the old fragment into
        // this container, and replace swaps it for a fresh one instead of stacking a second.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new PhotoEditorFiltersFragment()).commit();
    }

    @Override
    public void onBackPressed() {

        // Whatever fragment now fills the container decides the path, and anything other than the
        // filters fragment gets the default Back.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);

        if (fragment instanceof PhotoEditorFiltersFragment) {

            // Counter 0 means no panel is open, so Back becomes the leave-editor prompt instead of
            // closing a panel.
            if (PhotoEditorFiltersFragment.Counter != 0) {

                // These two resets run before the switch, so they also happen for a Counter value
                // with no case, which is left unchanged.
                PhotoEditorFiltersFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                PhotoEditorFiltersFragment.fragment_padding.setVisibility(View.GONE);

                switch (PhotoEditorFiltersFragment.Counter) {

                    // Cases 1 to 6 close a single top-level panel, clear SecondView and ThirdView
                    // and return Counter to 0.
                    case 1:
                        PhotoEditorFiltersFragment.SingleflyOut(PhotoEditorFiltersFragment.curveList);
                        PhotoEditorFiltersFragment.SecondView = null;
                        PhotoEditorFiltersFragment.ThirdView = null;
                        PhotoEditorFiltersFragment.Counter = 0;
                        break;
                    case 2:
                        PhotoEditorFiltersFragment.SingleflyOut(PhotoEditorFiltersFragment.fragment_Blur);
                        PhotoEditorFiltersFragment.SecondView = null;
                        PhotoEditorFiltersFragment.ThirdView = null;
                        PhotoEditorFiltersFragment.Counter = 0;
                        break;
                    case 3:
                        PhotoEditorFiltersFragment.SingleflyOut(PhotoEditorFiltersFragment.blend_List);
                        PhotoEditorFiltersFragment.SecondView = null;
                        PhotoEditorFiltersFragment.ThirdView = null;
                        PhotoEditorFiltersFragment.Counter = 0;
                        break;
                    case 4:
                        PhotoEditorFiltersFragment.SingleflyOut(PhotoEditorFiltersFragment.ABCsCategory);
                        PhotoEditorFiltersFragment.SecondView = null;
                        PhotoEditorFiltersFragment.ThirdView = null;
                        PhotoEditorFiltersFragment.Counter = 0;
                        break;
                    case 5:
                        PhotoEditorFiltersFragment.SingleflyOut(PhotoEditorFiltersFragment.Sticker_Category_recycler_view);
                        PhotoEditorFiltersFragment.SecondView = null;
                        PhotoEditorFiltersFragment.ThirdView = null;
                        PhotoEditorFiltersFragment.Counter = 0;
                        break;
                    case 6:
                        PhotoEditorFiltersFragment.SingleflyOut(PhotoEditorFiltersFragment.LL_TextMainLayout);
                        PhotoEditorFiltersFragment.SecondView = null;
                        PhotoEditorFiltersFragment.ThirdView = null;
                        PhotoEditorFiltersFragment.Counter = 0;
                        // Only the text panel also has a close button to hide.
                        PhotoEditorFiltersFragment.imgTextClose.setVisibility(View.GONE);
                        break;
                    case 7:
                        // Cases 7 to 11 pass a nested panel and its parent to flyOut and leave
                        // SecondView and ThirdView as they are. They set Counter to the parent's
                        // number, so the next Back runs the parent's case. For example, Back at 10
                        // sets 5, and a second Back runs case 5 and reaches 0.
                        PhotoEditorFiltersFragment.flyOut(PhotoEditorFiltersFragment.LL_Fonts, PhotoEditorFiltersFragment.LL_TextMainLayout);
                        PhotoEditorFiltersFragment.Counter = 6;
                        break;
                    case 8:
                        PhotoEditorFiltersFragment.flyOut(PhotoEditorFiltersFragment.fragment_Blur, PhotoEditorFiltersFragment.LL_TextMainLayout);
                        PhotoEditorFiltersFragment.Counter = 6;
                        break;
                    case 9:
                        // Counter 9 also returns to 5, though the second view handed to flyOut is
                        // MainContainer rather than the sticker category list.
                        PhotoEditorFiltersFragment.flyOut(PhotoEditorFiltersFragment.DownloadFragment, PhotoEditorFiltersFragment.MainContainer);
                        PhotoEditorFiltersFragment.Counter = 5;
                        break;
                    case 10:
                        PhotoEditorFiltersFragment.flyOut(PhotoEditorFiltersFragment.Sticker_recycler_view, PhotoEditorFiltersFragment.Sticker_Category_recycler_view);
                        PhotoEditorFiltersFragment.Counter = 5;
                        break;
                    case 11:
                        PhotoEditorFiltersFragment.flyOut(PhotoEditorFiltersFragment.ABCs, PhotoEditorFiltersFragment.ABCsCategory);
                        PhotoEditorFiltersFragment.Counter = 4;
                        break;
                    default:
                        break;
                }
            } else {
                // Shown only from the main row; the editor stays open until Yes is tapped.
                SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // No just closes the dialog, and Counter and the edits stay as
                                // they are.
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Finishing first keeps this editor off the back stack.
                                // overridePendingTransition comes after startActivity so the slide
                                // applies to this switch.
                                PhotoEditorActivity.this.finish();
                                Intent intent = new Intent(PhotoEditorActivity.this, MainActivity.class);
                                startActivity(intent);
                                PhotoEditorActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
            }
        } else {
            // Default Back, which for this activity finishes it without the prompt.
            super.onBackPressed();
        }
    }
}
