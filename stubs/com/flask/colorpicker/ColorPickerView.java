// Stand-in for com.flask.colorpicker's ColorPickerView: not the library. Instead of a colour
// wheel it is a row of colour swatches: the initial colour, then a few fixed ones. Tapping a
// swatch selects its colour, marks it and calls the OnColorSelectedListener.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private static final int[] FIXED_COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int initialColor) {
        super(context);
        // Grey behind the row, so that the white swatch shows on a white dialog.
        setBackgroundColor(Color.GRAY);
        selectedColor = initialColor;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addSwatch(initialColor, size);
        for (int color : FIXED_COLORS) {
            if (color != initialColor) {
                addSwatch(color, size);
            }
        }
        mark(getChildAt(0));
    }

    private void addSwatch(final int color, int size) {
        View swatch = new View(getContext());
        swatch.setBackgroundColor(color);
        swatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColor = color;
                mark(v);
                if (listener != null) {
                    listener.onColorSelected(color);
                }
            }
        });
        addView(swatch, new LayoutParams(size, size));
    }

    // The selected swatch is drawn full size, the others smaller.
    private void mark(View selected) {
        for (int i = 0; i < getChildCount(); i++) {
            float scale = getChildAt(i) == selected ? 1.0f : 0.7f;
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
