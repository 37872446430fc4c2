/*
 * Robolectric tests that drive the square-editing screen of FragmentParentActivity through clicks,
 * seek bar changes, dialogs and touch events, then check views, bitmaps and the static
 * CommonUtilities.FinalBitmap. Each test gets a fresh activity whose panel state has been reset
 * first, because the fragment keeps viewCounter, SecondView and ThirdView in statics. Most steps
 * end in settle(), which runs the main looper for a second so posted work and panel animations
 * finish before anything is checked. The assertions imply the picked test photo is 120 by 80
 * pixels, red on the left and blue on the right.
 */
package media.mixer.app.cameraphotoeditor.InstaSquare.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import com.flask.colorpicker.ColorPickerView;
import media.mixer.app.cameraphotoeditor.InstaSquare.activities.FragmentParentActivity;
import media.mixer.app.cameraphotoeditor.R;
import media.mixer.app.cameraphotoeditor.TestPhotos;
import media.mixer.app.cameraphotoeditor.Utils.CommonUtilities;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareMainFragmentTest {

    /**
     * Rebuilt before every test, so no view state carries over between tests.
     */
    private FragmentParentActivity activity;

    @Before
    public void open() {
        // These statics outlive the activity, so stale panel references from an earlier test would
        // otherwise steer this one's panel logic.
        SquareMainFragment.viewCounter = 0;
        SquareMainFragment.SecondView = null;
        SquareMainFragment.ThirdView = null;
        // Opens the screen with the intent TestPhotos.pick builds for the square button, then runs
        // setup() through the resumed state.
        activity = Robolectric.buildActivity(FragmentParentActivity.class, TestPhotos.pick(R.id.btnSquare)).setup().get();
        // Drops activities started during setup, so later checks of getNextStartedActivity see
        // only what the test itself starts.
        shadowOf(activity).clearNextStartedActivities();
        settle();
    }

    private void settle() {
        // Running one second of looper time also covers delayed posts such as slide animations,
        // not just tasks that are due now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A click is always followed by settle(), so callers can assert on the panel state the click
     * leads to.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private Bitmap shown(int id) {
        // Throws ClassCastException if the ImageView holds anything other than a BitmapDrawable;
        // the bitmap inside may be null, as after a colour background is picked.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * No settle() here, because setProgress calls the seek bar listener synchronously and the
     * labels and images update at once.
     */
    private void slide(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    private static ColorPickerView pickerView(Dialog dialog) {
        // The picker sits somewhere inside the dialog's decor view, so the whole tree is searched
        // rather than a known id.
        return find(dialog.getWindow().getDecorView(), ColorPickerView.class);
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, or null if the
     * tree holds none.
     */
    private static <T> T find(View view, Class<T> type) {
        // The starting view itself can match, so a search rooted at a matching view returns it
        // directly.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void photoOnSquareOverItsBlurredCopy() {
        View square = activity.findViewById(R.id.LL_Main);
        // The square panel is laid out as a square whose side equals the screen width the activity
        // records.
        assertEquals(FragmentParentActivity.width, square.getWidth());
        assertEquals(FragmentParentActivity.width, square.getHeight());
        // assertSame checks identity: the crop view shows the very bitmap object in
        // CommonUtilities, not a copy.
        assertSame(CommonUtilities.bitmap, shown(R.id.CropImage));
        // The centre of the 120 by 80 photo lies on the red and blue boundary, so a blurred copy
        // mixes both channels there.
        int middle = shown(R.id.blurImage).getPixel(60, 40);
        assertTrue(Color.red(middle) > 0 && Color.blue(middle) > 0);
        assertEquals("Next", text(R.id.txtButtonText));
    }

    @Test
    public void backgroundBlurRotateAndColour() {
        click(R.id.LL_BackGround);
        click(R.id.LL_Background_Blur);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_Blur).getVisibility());
        // Progress 5 gives a light blur, and the label shows the raw progress followed by " %".
        slide(R.id.seekBarBlur, 5);
        assertEquals("5 %", text(R.id.txtBlurProgressValue));
        int lightBlur = shown(R.id.blurImage).getPixel(50, 40);
        // At zero the original bitmap object is shown again rather than a blurred copy.
        slide(R.id.seekBarBlur, 0);
        assertSame(CommonUtilities.bitmap, shown(R.id.blurImage));
        // Clear resets the blur to 40 %, which is stronger than 5 %, so the sampled pixel has to
        // differ.
        click(R.id.ic_clear_blur);
        assertEquals("40 %", text(R.id.txtBlurProgressValue));
        assertNotEquals(lightBlur, shown(R.id.blurImage).getPixel(50, 40));

        click(R.id.LL_Background_Rotate);
        // Rotating the 120 by 80 background swaps its sides to 80 by 120.
        assertEquals(80, shown(R.id.blurImage).getWidth());
        assertEquals(120, shown(R.id.blurImage).getHeight());

        click(R.id.LL_Background_Color);
        RecyclerView colours = activity.findViewById(R.id.color_recycler_view);
        assertEquals(View.VISIBLE, colours.getVisibility());
        // The second swatch clears the bitmap and sets a plain background whose colour is entry 1
        // of the BackColor array, so list position matches array index.
        colours.getChildAt(1).performClick();
        ImageView blur = activity.findViewById(R.id.blurImage);
        assertNull(((BitmapDrawable) blur.getDrawable()).getBitmap());
        int[] backColor = activity.getResources().getIntArray(R.array.BackColor);
        assertEquals(backColor[1], ((ColorDrawable) blur.getBackground()).getColor());
    }

    @Test
    public void marginBorderAndShadow() {
        click(R.id.LL_Padding);
        assertEquals("Apply", text(R.id.txtButtonText));
        slide(R.id.seekBarMargin, 30);
        // The margin padding is twice the slider value: 30 gives 60 pixels on each side.
        assertEquals(60, activity.findViewById(R.id.LL_ImageCrop).getPaddingLeft());
        assertEquals("30 %", text(R.id.txtMarginProgressValue));
        click(R.id.ic_clear_margin);
        assertEquals(40, activity.findViewById(R.id.LL_ImageCrop).getPaddingTop());

        click(R.id.LL_Border);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_border).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_padding).getVisibility());
        // Border width takes the slider value as pixels directly, and its label has no percent
        // sign.
        slide(R.id.seekBarBorder, 7);
        assertEquals(7, activity.findViewById(R.id.CropImage).getPaddingLeft());
        assertEquals("7", text(R.id.txtBorderProgressValue));
        click(R.id.view_border_color);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Child 2 of the picker view is taken as the red swatch; after the positive button the
        // colour reaches both the border and its swatch.
        pickerView(picker).getChildAt(2).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.CropImage).getBackground()).getColor());
        assertEquals(Color.RED, ((ColorDrawable) activity.findViewById(R.id.view_border_color).getBackground()).getColor());

        click(R.id.LL_Drop_Shadow);
        slide(R.id.seekBarDropShadow, 12);
        CardView card = activity.findViewById(R.id.card_view_left);
        // Elevation takes the slider value directly: 12 gives 12, and clear sets it back to 0.
        assertEquals(12f, card.getCardElevation(), 0f);
        assertEquals("12 %", text(R.id.txtDropShadowProgressValue));
        click(R.id.ic_clear_drop_shadow);
        assertEquals(0f, card.getCardElevation(), 0f);
    }

    @Test
    public void flipHorizontalRotateFlipVertical() {
        click(R.id.LL_FLIP_HORIZONTAL);
        // Flipping sideways moves the blue right half to the left, so x = 10 turns blue.
        assertEquals(Color.BLUE, shown(R.id.CropImage).getPixel(10, 40));
        click(R.id.LL_Rotate);
        Bitmap rotated = shown(R.id.CropImage);
        assertEquals(80, rotated.getWidth());
        // After rotation the image is 80 wide and 120 tall, with the blue half on top and the red
        // half below; a vertical flip then puts red on top.
        assertEquals(Color.BLUE, rotated.getPixel(40, 10));
        assertEquals(Color.RED, rotated.getPixel(40, 110));
        click(R.id.LL_FLIP_VERTICAL);
        assertEquals(Color.RED, shown(R.id.CropImage).getPixel(40, 10));
    }

    @Test
    public void flipAndRotateWithNoPhotoLeaveTheScreenUp() {
        // With no photo and no intent, the flip and rotate clicks must not throw, and the crop
        // view still shows no bitmap.
        CommonUtilities.bitmap = null;
        activity = Robolectric.buildActivity(FragmentParentActivity.class).setup().get();
        settle();
        click(R.id.LL_FLIP_HORIZONTAL);
        click(R.id.LL_FLIP_VERTICAL);
        click(R.id.LL_Rotate);
        assertNull(shown(R.id.CropImage));
    }

    @Test
    public void anotherPanelClosesTheOpenOnesAndTextReopensOnItsMenu() {
        // A third-level panel and the second-level one close together.
        click(R.id.LL_BackGround);
        // The background panel is the second level and blur is the third; opening border has to
        // close both and clear ThirdView.
        click(R.id.LL_Background_Blur);
        click(R.id.LL_Border);
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_Blur).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_background).getVisibility());
        assertNull(SquareMainFragment.ThirdView);

        // After a text sub-panel, another panel hides the text panel.
        click(R.id.LL_Text);
        click(R.id.LL_TextOpacity);
        click(R.id.LL_Done);
        click(R.id.LL_Padding);
        assertEquals(View.GONE, activity.findViewById(R.id.FL_View_Text).getVisibility());
        // Reopening text after another panel has closed it shows its main menu with the font list
        // hidden, whichever sub-panel was last open.
        click(R.id.LL_Text);
        click(R.id.LL_FontStyle);
        click(R.id.LL_Drop_Shadow);
        assertEquals(View.GONE, activity.findViewById(R.id.FL_View_Text).getVisibility());
        click(R.id.LL_Text);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FL_View_Text).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_TextMainLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void textAddFontColourOpacityDragClose() {
        click(R.id.LL_Text);
        assertEquals("Done", text(R.id.txtButtonText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FL_View_Text).getVisibility());
        click(R.id.LL_AddText);
        // The add-text dialog holds an EditText and a Button; the first Button found in tree order
        // confirms it.
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("Hello");
        find(input.getWindow().getDecorView(), Button.class).performClick();
        TextView bubble = activity.findViewById(R.id.textbubble);
        assertEquals("Hello", bubble.getText().toString());
        View frame = activity.findViewById(R.id.FrameLayoutText);
        assertEquals(View.VISIBLE, frame.getVisibility());

        click(R.id.LL_FontStyle);
        RecyclerView fonts = activity.findViewById(R.id.recycler_view);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        fonts.getChildAt(1).performClick();
        // The bubble takes the exact Typeface object of the tapped font row.
        assertSame(((TextView) fonts.getChildAt(1)).getTypeface(), bubble.getTypeface());
        activity.onBackPressed();
        settle();

        click(R.id.LL_TextColor);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The colour is applied when the swatch is tapped, with no positive button, so green is
        // checked at once.
        pickerView(picker).getChildAt(3).performClick();
        assertEquals(Color.GREEN, bubble.getCurrentTextColor());

        click(R.id.LL_TextOpacity);
        // Opacity 51 of 255 gives alpha 0.2, and this label has no space before "%".
        slide(R.id.seekBarTextOpacity, 51);
        assertEquals(0.2f, bubble.getAlpha(), 0.001f);
        assertEquals("20%", text(R.id.txtProgressValue));

        long now = SystemClock.uptimeMillis();
        // A press at (10,10) and a move to (40,25) translate the frame by the finger's offset, 30
        // by 15.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 25, 0));
        assertEquals(30f, frame.getTranslationX(), 0.01f);
        assertEquals(15f, frame.getTranslationY(), 0.01f);

        click(R.id.imgTextClose);
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void nextSnapshotsTheSquareIntoTheFilters() {
        // Cleared first, so the checks below read the snapshot made by this click and not one left
        // by an earlier test.
        CommonUtilities.FinalBitmap = null;
        click(R.id.LL_Done);
        Bitmap snapshot = CommonUtilities.FinalBitmap;
        assertEquals(FragmentParentActivity.width, snapshot.getWidth());
        assertEquals(FragmentParentActivity.width, snapshot.getHeight());
        int centre = FragmentParentActivity.width / 2;
        // The photo sits centred on the square, so 30 pixels either side of the centre falls in
        // its red and blue halves.
        assertEquals(Color.RED, snapshot.getPixel(centre - 30, centre));
        assertEquals(Color.BLUE, snapshot.getPixel(centre + 30, centre));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SquareFiltersFragment);
    }

    /** Counts the snapshot's pixels that differ from the square drawn with the view hidden. */
    private int shownPixelsOf(int id, Bitmap snapshot) {
        View view = activity.findViewById(id);
        int visibility = view.getVisibility();
        view.setVisibility(View.INVISIBLE);
        View square = activity.findViewById(R.id.LL_Main);
        Bitmap without = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        square.draw(new Canvas(without));
        view.setVisibility(visibility);
        int count = 0;
        // Compares every pixel of the square, so the cost grows with the square of the screen
        // width.
        for (int x = 0; x < without.getWidth(); x++) {
            for (int y = 0; y < without.getHeight(); y++) {
                if (snapshot.getPixel(x, y) != without.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void nextKeepsTheTextAndLeavesItsCloseIconOut() {
        click(R.id.LL_Text);
        click(R.id.LL_AddText);
        Dialog input = ShadowDialog.getLatestDialog();
        find(input.getWindow().getDecorView(), EditText.class).setText("Hi");
        find(input.getWindow().getDecorView(), Button.class).performClick();
        // This click is Done, which closes the text panel; the next one is Next.
        click(R.id.LL_Done);
        // Next; the views stay in place until the looper swaps the fragment.
        activity.findViewById(R.id.LL_Done).performClick();
        Bitmap snapshot = CommonUtilities.FinalBitmap;
        // The text must appear in the snapshot, but the close icon must contribute no pixels.
        assertTrue(shownPixelsOf(R.id.textbubble, snapshot) > 0);
        assertEquals(0, shownPixelsOf(R.id.imgTextClose, snapshot));
    }

    @Test
    public void backClosesThePanelThenAsksAndGoesHome() {
        click(R.id.LL_Padding);
        // Back with a panel open closes only that panel, restores the Next label and starts no
        // activity.
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_padding).getVisibility());
        assertEquals("Next", text(R.id.txtButtonText));
        assertNull(shadowOf(activity).getNextStartedActivity());

        TestPhotos.backConfirmsAndGoesHome(activity);
    }

    @Test
    public void applyAndDoneStepBackALevelAndClosedTextReturnsAsPlaceholder() {
        click(R.id.LL_Text);
        click(R.id.LL_TextOpacity);
        // A third-level text panel switches the button to Apply, and pressing it returns to the
        // text menu with the label back to Done.
        assertEquals("Apply", text(R.id.txtButtonText));
        click(R.id.LL_Done);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LL_TextMainLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_TextOpacity).getVisibility());
        assertEquals("Done", text(R.id.txtButtonText));

        click(R.id.imgTextClose);
        // After the bubble is closed, add text shows the placeholder again without opening a
        // dialog; no dialog has been shown anywhere in this test.
        click(R.id.LL_AddText);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Enter Text..", text(R.id.textbubble));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.FrameLayoutText).getVisibility());

        // Done from the text menu closes the text panel and brings back Next.
        click(R.id.LL_Done);
        assertEquals(View.GONE, activity.findViewById(R.id.FL_View_Text).getVisibility());
        assertEquals("Next", text(R.id.txtButtonText));
    }
}
