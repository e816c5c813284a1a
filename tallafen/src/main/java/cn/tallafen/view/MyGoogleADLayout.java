/*
 * Relative layout that can be made to swallow all touch input. After disableTouchEvent,
 * dispatchTouchEvent returns true without passing events on, so no child sees a touch. The flag is
 * only ever set to true.
 */
package cn.tallafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyGoogleADLayout extends RelativeLayout {

    private boolean mIsdisableTouchEvent;

    public MyGoogleADLayout(Context context) {
        super(context);
    }

    public MyGoogleADLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGoogleADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsdisableTouchEvent) {
            // Returning true marks the event as handled, so the gesture stops here.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void disableTouchEvent() {
        mIsdisableTouchEvent = true;
    }
}
