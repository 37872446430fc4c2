/*
 * Hosts the square-editing fragments in one container, starting with SquareMainFragment, and
 * publishes itself, its context and the display width through static fields for other code to
 * read. Back presses are routed by the fragment currently in the container. The main fragment
 * handles its own back press. The filters fragment first closes whichever panel its Counter names,
 * and only at Counter 0 asks whether to discard changes. Confirming finishes this activity and
 * opens MainActivity with a slide transition, while any other fragment gets the default back
 * behaviour.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import media.mixer.app.cameraphotoeditor.InstaSquare.fragments.SquareFiltersFragment;
import media.mixer.app.cameraphotoeditor.InstaSquare.fragments.SquareMainFragment;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.activities.MainActivity;

public class FragmentParentActivity extends FragmentActivity {

    public static int width;
    public static Context context;
    public static Bitmap BlendBitmap;
    public static Activity activity;
    public static Bitmap bmpBlend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_activity_crop);
        context = this;
        activity = this;
       // Pixel width of the default display, read once at creation.
       width = getWindowManager().getDefaultDisplay().getWidth();


        // Uses replace, so the container holds a single fragment, and the transaction is not added
        // to the back stack.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new SquareMainFragment())
                .commit();

    }

    /**
     * The image Uri travels as the intent's data.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, FragmentParentActivity.class);
        intent.setData(uri);
        context.startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // The visible fragment is whichever one currently occupies the container id.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        getSupportFragmentManager();

        if (currentFragment instanceof SquareMainFragment) {
            SquareMainFragment.manageBackPressed();

        } else if (currentFragment instanceof SquareFiltersFragment) {



            // Counter names the open panel: 1 for curveList, 2 for blend_List, 3 for
            // fragment_Blur. Example: at 2 the blur and curve panels are hidden, the blend list
            // animates out, Counter resets to 0 and the back press ends there.
            if (SquareFiltersFragment.Counter != 0) {
                // Set before the switch, so even a Counter outside 1 to 3 changes the icon; such
                // values hit the empty default, and the back press does nothing further.
                SquareFiltersFragment.imgButtonImage.setImageResource(R.drawable.ic_next);

                switch (SquareFiltersFragment.Counter) {
                    case 1:
                        SquareFiltersFragment.SingleflyOut(SquareFiltersFragment.curveList);
                        SquareFiltersFragment.fragment_Blur.setVisibility(View.GONE);
                        SquareFiltersFragment. blend_List.setVisibility(View.GONE);
                        SquareFiltersFragment.Counter = 0;
                        return;
                    case 2:
                        SquareFiltersFragment.fragment_Blur.setVisibility(View.GONE);
                        SquareFiltersFragment.curveList.setVisibility(View.GONE);
                        SquareFiltersFragment.SingleflyOut(SquareFiltersFragment.blend_List);
                        SquareFiltersFragment.Counter = 0;
                        return;
                    case 3:
                        SquareFiltersFragment. blend_List.setVisibility(View.GONE);
                        SquareFiltersFragment.curveList.setVisibility(View.GONE);
                        SquareFiltersFragment.SingleflyOut(SquareFiltersFragment.fragment_Blur);
                        SquareFiltersFragment.Counter = 0;
                        return;

                    default:

                }
            } else {


                // Counter 0 means no panel is open, so back asks whether to reset everything.
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {

                                // Cancelling only closes the dialog and leaves the editor as it
                                // is.
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Finishing before starting MainActivity drops this editor from
                                // the task; overridePendingTransition applies the right-in and
                                // left-out animation to the switch.
                                FragmentParentActivity.this.finish();
                                startActivity(new Intent(FragmentParentActivity.this, MainActivity.class));
                                overridePendingTransition(R.anim.right_in,
                                        R.anim.left_out);
                            }
                        })
                        .show();


            }


        } else {
            // Any other fragment gets the framework's default back handling.
            super.onBackPressed();
        }
    }

}
