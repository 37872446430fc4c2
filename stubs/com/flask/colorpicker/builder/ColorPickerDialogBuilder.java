// Stand-in for com.flask.colorpicker's ColorPickerDialogBuilder: not the library. build() makes a
// plain AlertDialog holding a ColorPickerView (a row of swatches starting with the initial
// colour); OK hands the selected colour to the ColorPickerClickListener. The wheel type, density
// and colour edit field of the library are taken and ignored.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Each call to build() creates a new ColorPickerView from the current initial colour and listener.
 * The positive button reads its selected colour only when tapped, so it may be set before build().
 * The allColors array it passes holds just that one colour.
 */
public class ColorPickerDialogBuilder {

    private final Context context;
    private final AlertDialog.Builder builder;
    private ColorPickerView pickerView;
    private int initialColor = Color.WHITE;
    private OnColorSelectedListener onColorSelectedListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener onClickListener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int selectedColor = pickerView.getSelectedColor();
                onClickListener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener onClickListener) {
        builder.setNegativeButton(text, onClickListener);
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean showColorEdit) {
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        return this;
    }

    public AlertDialog build() {
        pickerView = new ColorPickerView(context, initialColor);
        pickerView.setOnColorSelectedListener(onColorSelectedListener);
        builder.setView(pickerView);
        return builder.create();
    }
}
