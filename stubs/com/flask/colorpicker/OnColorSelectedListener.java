// Stand-in for com.flask.colorpicker's OnColorSelectedListener: not the library. Called with the
// colour the user taps in the ColorPickerView stand-in.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
