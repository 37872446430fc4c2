// Stand-in for com.flask.colorpicker's ColorPickerClickListener: not the library. Called by the
// dialog's positive button with the selected colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
