/*
 * Draws a round marker at a fixed progress value on a SeekBar and reports whether a touch hits it.
 * onLayout must run first: it stores the bar and computes the bounds from the bar's size, padding
 * and max, which onDraw and canClick then read. The marker takes activeColor once the bar's
 * progress reaches markProgress and inactiveColor before that.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.seekbar.IDecorate;

public class SeekBarMarker implements IDecorate {

    public float left;
    public float top;
    public float right;
    public float bottom;
    public final float radius;

    public final int markProgress;

    public final int touchSlop;
    public boolean clickable = true;
    public int activeColor;
    public int inactiveColor;

    @Nullable
    public SeekBar seekBar;

    public SeekBarMarker(float radius, int markProgress) {
        this.radius = radius;
        this.markProgress = markProgress;
        // The 3dp slop widens the hit area on both sides; both colors start as opaque white, so
        // the marker looks the same until one is changed.
        this.touchSlop = ResHelper.dpToPxInt(3f);
        this.activeColor = Color.parseColor("#ffffffff");
        this.inactiveColor = this.activeColor;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull Paint paint) {
        if (seekBar != null && seekBar.getProgress() >= markProgress) {
            paint.setColor(activeColor);
        } else {
            paint.setColor(inactiveColor);
        }
        canvas.drawCircle((left + right) / 2f, (top + bottom) / 2f, radius, paint);
    }

    @Override
    public void onLayout(@NonNull SeekBar seekBar) {
        this.seekBar = seekBar;
        float max = seekBar.getMax();
        int width = seekBar.getWidth();
        int height = seekBar.getHeight();
        int paddingLeft = seekBar.getPaddingLeft();
        int paddingRight = seekBar.getPaddingRight();
        // Maps progress onto the padded track: with max 100, markProgress 25, width 440 and 20px
        // padding per side, x = 0.25 × 400 + 20 = 120, so a radius of 4 gives left 116 and right
        // 124, centred vertically.
        float x = (markProgress / max) * (width - paddingLeft - paddingRight) + paddingLeft;
        left = x - radius;
        top = height / 2f - radius;
        right = left + radius * 2f;
        bottom = top + radius * 2f;
    }

    @Override
    public void setCanClick(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public boolean canClick(float xPos, float yPos) {
        // Only the x position is tested, against the bounds widened by touchSlop; yPos has no
        // effect on the result.
        return clickable && (left - touchSlop) <= xPos && (right + touchSlop) >= xPos;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj instanceof SeekBarMarker) {
            SeekBarMarker anotherMarker = (SeekBarMarker)obj;
            // Markers with the same radius and progress are equal whatever their colors, bounds or
            // clickability.
            return anotherMarker.radius == radius && anotherMarker.markProgress == markProgress;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; -0f and 0f compare equal, so both hash alike.
        return 31 * Float.floatToIntBits(radius == 0f ? 0f : radius) + markProgress;
    }

    @Override
    public float getBottom() {
        return bottom;
    }

    @Override
    public float getLeft() {
        return left;
    }

    @Override
    public float getRight() {
        return right;
    }

    @Override
    public float getTop() {
        return top;
    }
}
