/*
 * Seek bar that is its own change listener: the constructor registers itself, and
 * onProgressChanged passes on only the changes the user makes.
 */
package cl.world.profit.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A slider with five steps, 0 to 4 (the period indices). The OnStepListener hears each step the
 * user picks; setValue moves the thumb without calling it.
 */
public final class SliderStepBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public OnStepListener onStepListener;

    public SliderStepBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The range is 0..4 with SeekBar's default minimum of 0; setProgress clamps anything
        // outside it, so setValue(7) lands on 4.
        setMax(4);
        // Another setOnSeekBarChangeListener call would replace this one and silence the
        // OnStepListener.
        setOnSeekBarChangeListener(this);
    }

    public final void setValue(int step) {
        setProgress(step);
    }

    public final void setOnStepListener(OnStepListener listener) {
        onStepListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A null listener drops the step; onStep gets the bar itself and the new progress.
        if (fromUser && onStepListener != null) {
            onStepListener.onStep(this, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnStepListener {
        void onStep(SliderStepBar bar, int step);
    }
}
