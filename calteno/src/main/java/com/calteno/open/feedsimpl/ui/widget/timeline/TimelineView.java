package com.calteno.open.feedsimpl.ui.widget.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A timeline's node: a dot in the middle with the line running up to the item above and down to
 * the item below. The line type (BaseTimelineRecyclerAdapter's: 0 middle, 1 first, 2 last, 3 the
 * only item) leaves out the line above the first node and below the last.
 */
public class TimelineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineType = 0;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFCCCCCC);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void initLine(int type) {
        lineType = type;
        invalidate();
    }

    private boolean hasLineAbove() {
        return lineType == 0 || lineType == 2;
    }

    private boolean hasLineBelow() {
        return lineType == 0 || lineType == 1;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (hasLineAbove()) {
            canvas.drawLine(x, 0, x, y, paint);
        }
        if (hasLineBelow()) {
            canvas.drawLine(x, y, x, getHeight(), paint);
        }
        canvas.drawCircle(x, y, paint.getStrokeWidth() * 2, paint);
    }
}
