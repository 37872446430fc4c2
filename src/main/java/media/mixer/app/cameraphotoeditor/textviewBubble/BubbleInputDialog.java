/*
 * Edits the text of a bubble view in a dialog built in code: a text field over a Done button.
 * setBubbleTextView copies the bubble's current text into the field. Done passes that same view
 * and the edited text to the registered callback, then closes the dialog. The dialog never writes
 * to the bubble itself; applying the text is the callback's job.
 */
package media.mixer.app.cameraphotoeditor.textviewBubble;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a text field holding the bubble's text; Done hands the same view and the new text
 * to the CompleteCallBack.
 */
public class BubbleInputDialog extends Dialog {

    /**
     * Receives the view given to setBubbleTextView, not a copy, together with the field's text at
     * the moment Done is tapped.
     */
    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }

    private EditText editText;
    private TextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    /**
     * The text field is added before the button, so the button is the layout's second child.
     */
    public BubbleInputDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        layout.addView(editText);
        Button doneButton = new Button(context);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, Done still closes the dialog and the edit is dropped.
                if (completeCallBack != null) {
                    completeCallBack.onComplete(bubbleTextView, editText.getText().toString());
                }
                dismiss();
            }
        });
        layout.addView(doneButton);
        setContentView(layout);
    }

    /**
     * Call this before showing the dialog. Otherwise Done passes a null view to the callback.
     */
    public void setBubbleTextView(TextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        editText.setText(bubbleTextView.getText());
        // Puts the caret after the copied text, so typing appends to the existing text.
        editText.setSelection(editText.length());
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }
}
