package com.calteno.open.rts.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import unnamed.LiveEngineManager;

/**
 * The beauty sheet of the broadcast screens: whitening, smoothing and ruddiness sliders (0 to
 * 100), each applied to the push engine as it moves.
 */
public class BeautyView extends LinearLayout {

    private final SeekBar mWhite;
    private final SeekBar mSmooth;
    private final SeekBar mRed;

    public BeautyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LiveEngineManager engine = LiveEngineManager.getInstance();
        mWhite = addBar(engine.getWhiteningLevel());
        mSmooth = addBar(engine.getSmoothnessLevel());
        mRed = addBar(engine.getRedLevel());
    }

    private SeekBar addBar(float level) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(100);
        bar.setProgress(Math.round(level * 100));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    apply(seekBar);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private void apply(SeekBar bar) {
        LiveEngineManager engine = LiveEngineManager.getInstance();
        if (bar == mRed) {
            engine.setRedLevel(mRed.getProgress() / 100f);
        } else {
            engine.setBeautyLevels(mWhite.getProgress() / 100f, mSmooth.getProgress() / 100f);
        }
    }
}
