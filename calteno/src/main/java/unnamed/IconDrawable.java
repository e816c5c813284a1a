package unnamed;

import android.graphics.Paint;

/**
 * An icon-font glyph drawn in one colour: a TextDrawable set up with its text and colour, with a
 * given glyph size, width and stroke.
 */
public class IconDrawable extends TextDrawable {
    private int size = -1;
    private int width = -1;

    public IconDrawable(String text, int color) {
        setText(text);
        setTextColor(color);
    }

    public void setSize(int size) {
        this.size = size;
        textSize = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setStrokeWidth(int strokeWidth) {
        if (paint == null) {
            paint = new Paint();
            paint.setTypeface(typeface);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public int getIntrinsicWidth() {
        return width > 0 ? width : size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
