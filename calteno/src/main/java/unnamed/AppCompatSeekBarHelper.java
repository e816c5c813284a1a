/*
 * Adds the thumb drawable to the progress bar tinting for a SeekBar. loadStyledAttributes reads
 * the thumb resource id from the layout attributes, and applyDrawables later resolves that id
 * through the theme manager's resources and sets it as the thumb.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class AppCompatSeekBarHelper extends ProgressBarTinter {
    public final SeekBar seekBar;
    public int thumbResId = 0;

    public AppCompatSeekBarHelper (SeekBar seekBar) {
        super(seekBar);
        this.seekBar = seekBar;
    }

    @Override
    public void applyDrawables() {
        super.applyDrawables();

        thumbResId = ResourceHelper.INSTANCE.filterInvalidResId(thumbResId);
        // A zero id, whether the attribute was absent or the filter returned 0, leaves the current
        // thumb unchanged.
        if(thumbResId!=0) {
            seekBar.setThumb(ThemeManager.instance.getResource().getDrawable(seekBar.getContext(), thumbResId));
        }
    }

    @Override
    public void loadStyledAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = seekBar.getContext().obtainStyledAttributes(attrs, StyleableIds.AppCompatSeekBar, defStyleAttr, 0);
        // The default is 0 when no thumb attribute is given.
        thumbResId = a.getResourceId(StyleableIds.AppCompatSeekBar_android_thumb, 0);
        a.recycle();

        super.loadStyledAttributes(attrs, defStyleAttr);
    }
}
