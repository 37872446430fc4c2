// Stand-in for org.adw's DiscreteSeekBar: not the library. A plain SeekBar that reports to its
// own OnProgressChangeListener. It reads app:dsb_min, app:dsb_max and app:dsb_value, declared in
// the app's res/values/attrs_discreteseekbar.xml, so it uses the app's R.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import media.mixer.app.cameraphotoeditor.R;

/**
 * In this stub the bar is a plain platform SeekBar, unlike the library's DiscreteSeekBar, which
 * extends View and draws its own thumb and floating value indicator.
 */
public class DiscreteSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DiscreteSeekBar);
        int min = a.getInt(R.styleable.DiscreteSeekBar_dsb_min, 0);
        int max = a.getInt(R.styleable.DiscreteSeekBar_dsb_max, 100);
        int value = a.getInt(R.styleable.DiscreteSeekBar_dsb_value, min);
        a.recycle();
        setMax(max);
        setMin(min);
        setProgress(value);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(DiscreteSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(DiscreteSeekBar.this);
                }
            }
        });
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }
}
