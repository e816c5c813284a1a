/*
 * Stand-in for Vitamio's OutlineTextView (io.vov.vitamio.widget, not served by any registry here): a text view;
 * the outline is not drawn.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    public OutlineTextView(Context context) {
        super(context);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
