/*
 * Hosts DSLRFiltersFragment in the MainContainer layout and turns the back key into a step back
 * through that fragment's open panels. The fragment exposes its views and a Counter level as
 * static fields, and onBackPressed reads Counter to choose which panel to animate away and which
 * level to return to. At level 0 the user must confirm before the activity closes and MainActivity
 * opens. onCreate also publishes the activity and a bitmap decoded from a drawable in static
 * fields for other code to read.
 */
package media.mixer.app.cameraphotoeditor.DSLR.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import media.mixer.app.cameraphotoeditor.DSLR.fragments.DSLRFiltersFragment;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;

public class DSLRFilterMainActivity extends AppCompatActivity {

    /**
     * Decoded again on every onCreate, so it holds the bitmap from the most recently created
     * instance.
     */
    public static Bitmap bmpBlend ;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dslrfilter_main);
        activity = this;
        bmpBlend = BitmapFactory.decodeResource(getResources(), R.drawable.ic_full_transperent);

        // replace removes any fragment already in the container; the transaction is not added to
        // the back stack, so the back key never pops it and onBackPressed handles navigation
        // instead.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new DSLRFiltersFragment()).commit();
    }

    @Override
    public void onBackPressed() {

        // Only DSLRFiltersFragment gets the panel handling; any other fragment, or none, falls
        // through to the default back behaviour.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);

        if (fragment instanceof DSLRFiltersFragment) {

            // Counter 0 means no panel is open; any other value names the panel the back key
            // should close.
            if (DSLRFiltersFragment.Counter != 0) {

                // Reset the next icon and hide the padding for every nonzero Counter, before the
                // switch decides what to close.
                DSLRFiltersFragment.imgButtonImage.setImageResource(R.drawable.ic_next);
                DSLRFiltersFragment.fragment_padding.setVisibility(View.GONE);

                // Cases 1 to 6 close a top-level panel and return to level 0, clearing SecondView
                // and ThirdView; cases 7 to 11 fly a nested panel out, bring its parent back and
                // set Counter to the parent's case. For example, Counter 7 flies LL_Fonts out to
                // LL_TextMainLayout and sets Counter to 6, so the next back press runs case 6,
                // closes the text layout and sets Counter to 0.
                switch (DSLRFiltersFragment.Counter) {

                    case 1:
                        DSLRFiltersFragment.SingleflyOut(DSLRFiltersFragment.curveList);
                        DSLRFiltersFragment.SecondView = null;
                        DSLRFiltersFragment.ThirdView = null;
                        DSLRFiltersFragment.Counter = 0;
                        break;
                    case 2:
                        DSLRFiltersFragment.SingleflyOut(DSLRFiltersFragment.fragment_Blur);
                        DSLRFiltersFragment.SecondView = null;
                        DSLRFiltersFragment.ThirdView = null;
                        DSLRFiltersFragment.Counter = 0;
                        break;
                    case 3:
                        DSLRFiltersFragment.SingleflyOut(DSLRFiltersFragment.blend_List);
                        DSLRFiltersFragment.SecondView = null;
                        DSLRFiltersFragment.ThirdView = null;
                        DSLRFiltersFragment.Counter = 0;
                        break;
                    case 4:
                        DSLRFiltersFragment.SingleflyOut(DSLRFiltersFragment.ABCsCategory);
                        DSLRFiltersFragment.SecondView = null;
                        DSLRFiltersFragment.ThirdView = null;
                        DSLRFiltersFragment.Counter = 0;
                        break;
                    case 5:
                        DSLRFiltersFragment.SingleflyOut(DSLRFiltersFragment.Sticker_Category_recycler_view);
                        DSLRFiltersFragment.SecondView = null;
                        DSLRFiltersFragment.ThirdView = null;
                        DSLRFiltersFragment.Counter = 0;
                        break;
                    case 6:
                        DSLRFiltersFragment.SingleflyOut(DSLRFiltersFragment.LL_TextMainLayout);
                        DSLRFiltersFragment.SecondView = null;
                        DSLRFiltersFragment.ThirdView = null;
                        DSLRFiltersFragment.Counter = 0;
                        // The text close button is hidden only when leaving the text panel, since
                        // only case 6 closes it.
                        DSLRFiltersFragment.imgTextClose.setVisibility(View.GONE);
                        break;
                    case 7:
                        DSLRFiltersFragment.flyOut(DSLRFiltersFragment.LL_Fonts, DSLRFiltersFragment.LL_TextMainLayout);
                        DSLRFiltersFragment.Counter = 6;
                        break;
                    case 8:
                        DSLRFiltersFragment.flyOut(DSLRFiltersFragment.fragment_Blur, DSLRFiltersFragment.LL_TextMainLayout);
                        DSLRFiltersFragment.Counter = 6;
                        break;
                    case 9:
                        // Setting Counter to 5 makes the next back press run case 5, which flies
                        // Sticker_Category_recycler_view out.
                        DSLRFiltersFragment.flyOut(DSLRFiltersFragment.DownloadFragment, DSLRFiltersFragment.MainContainer);
                        DSLRFiltersFragment.Counter = 5;
                        break;
                    case 10:
                        DSLRFiltersFragment.flyOut(DSLRFiltersFragment.Sticker_recycler_view, DSLRFiltersFragment.Sticker_Category_recycler_view);
                        DSLRFiltersFragment.Counter = 5;
                        break;
                    case 11:
                        DSLRFiltersFragment.flyOut(DSLRFiltersFragment.ABCs, DSLRFiltersFragment.ABCsCategory);
                        DSLRFiltersFragment.Counter = 4;
                        break;
                    // Any other value leaves Counter unchanged, so the back key only resets the
                    // icon and padding.
                    default:
                        break;
                }
            } else {
                // At level 0 the back key asks first; cancelling just closes the dialog and leaves
                // the activity as it is.
                SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Finish first so this screen leaves the task, then start
                                // MainActivity; overridePendingTransition must follow
                                // startActivity to set the slide animation for that switch.
                                DSLRFilterMainActivity.this.finish();
                                Intent intent = new Intent(DSLRFilterMainActivity.this, MainActivity.class);
                                startActivity(intent);
                                DSLRFilterMainActivity.this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
            }
        } else {
            // Default behaviour; with no back stack entry this finishes the activity.
            super.onBackPressed();
        }
    }
}
