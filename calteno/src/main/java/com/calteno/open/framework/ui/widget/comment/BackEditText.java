/*
 * Edit text that hands the Back key to a registered listener before the soft keyboard can consume
 * it, and supplies its own movement method for cursor handling.
 */
package com.calteno.open.framework.ui.widget.comment;

import android.content.Context;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.calteno.open.theme.extra.widget.fontompat.FontCompatEditText;

import unnamed.InputMovementMethod;

public class BackEditText extends FontCompatEditText {

    private OnBackListener mListener;

    public BackEditText(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only the key code is checked, so the listener fires for both the down and the up event
        // of one press. Without a listener, Back falls through to the normal handling, which
        // typically just hides the keyboard.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mListener != null) {
            mListener.onBack();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public MovementMethod getDefaultMovementMethod() {
        // A new instance is created on every call.
        return new InputMovementMethod();
    }

    public void setBackListener(OnBackListener l) {
        this.mListener = l;
    }

    public interface OnBackListener {

        void onBack();
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
