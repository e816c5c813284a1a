/*
 * A text view that can scale its text by a shared font scale and re-applies that scale when a
 * local "text_size_changed_action" broadcast arrives. When scaling is on, setTextSize keeps the
 * unscaled size in pixels in mOriginalTextSize and passes the scaled size to the superclass.
 * onFontSizeStateChanged feeds that stored pixel size back through setTextSize, so each refresh
 * scales from the unscaled value and not from the already-scaled one. Enabling registers the
 * receiver and disabling unregisters it, and attach and detach repeat that.
 */
package com.calteno.open.commonui.base.ui.text;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calteno.open.theme.extra.widget.ThemeCompatTextView;

import unnamed.Styleable;
import unnamed.TextSizeManager;

public class FontSizeTextView extends ThemeCompatTextView {
    private float mOriginalTextSize;
    private boolean mFontSizeNotificationRegistered;
    private BroadcastReceiver mFontSizeChangedReceiver;
    private IntentFilter mFontSizeChangedIntent;
    private boolean mEnableChangeFontSize;

    /**
     * This constructor reads no attributes, so scaling stays off until setEnableChangeFontSize or
     * openChangeFontSize is called.
     */
    public FontSizeTextView(Context context) {
        super(context);
    }

    public FontSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public FontSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(final AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.FontSizeTextView);
        mEnableChangeFontSize = a.getBoolean(Styleable.FontSizeTextView_enableChangeFontSize, false);
        setEnableChangeFontSize(mEnableChangeFontSize);
        // The TypedArray must be recycled once the flag is read.
        a.recycle();
    }

    private void initSizeReceiver() {
        // The filter and receiver are built once, on the first registration, and are reused by
        // later registrations.
        if (mFontSizeChangedIntent == null) {
            mFontSizeChangedIntent = new IntentFilter("text_size_changed_action");
            mFontSizeChangedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onFontSizeStateChanged();
                }
            };
        }
    }

    /**
     * Stores the scale; TextSizeManager then sends the broadcast that makes registered views refresh.
     */
    public static void notifyTextSizeChanged(Context context, float scale) {
        // With a null context the scale is not stored.
        if (context == null) {
            return;
        }
        TextSizeManager.setFontScale(scale);
    }

    private void registerFontSizeChangeNotification() {
        // The flag stops the same receiver from being registered twice.
        if (!mFontSizeNotificationRegistered) {
            mFontSizeNotificationRegistered = true;
            initSizeReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mFontSizeChangedReceiver, mFontSizeChangedIntent);
        }
    }

    private void unregisterFontSizeChangeNotification() {
        if (mFontSizeNotificationRegistered) {
            mFontSizeNotificationRegistered = false;
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mFontSizeChangedReceiver);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching unregistered the receiver: register again, and take a scale changed meanwhile.
        if (mEnableChangeFontSize) {
            onFontSizeStateChanged();
            registerFontSizeChangeNotification();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterFontSizeChangeNotification();
    }

    public void onFontSizeStateChanged() {
        // Zero means no size has been captured yet, so the current size in pixels becomes the
        // unscaled base.
        if (mOriginalTextSize == 0) {
            mOriginalTextSize = getTextSize();
        }
        // This goes through the overridden setTextSize in pixels, so the scale is applied again
        // when enabled and the unscaled size is restored when disabled.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mOriginalTextSize);
    }

    public void openChangeFontSize(int unit, float size){
        // Scaling is turned on first so that the next call takes the scaled path.
        setEnableChangeFontSize(true);
        setTextSize(unit, size);
    }

    /**
     * The current size is re-applied before registering or unregistering, so the text reflects the
     * new setting at once.
     */
    @Override
    public void setEnableChangeFontSize(boolean enableChangeFontSize) {
        mEnableChangeFontSize = enableChangeFontSize;
        onFontSizeStateChanged();
        if (mEnableChangeFontSize) {
            registerFontSizeChangeNotification();
        } else {
            unregisterFontSizeChangeNotification();
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        if (mEnableChangeFontSize) {
            // For example, 14 sp on a screen with scaled density 2 gives 28 px, stored as the
            // unscaled base.
            mOriginalTextSize = TypedValue.applyDimension(unit, size, getContext().getResources().getDisplayMetrics());
            // With a scale of 1.2, the example becomes 16.8 sp, which is 33.6 px.
            super.setTextSize(unit, size * TextSizeManager.getCurrentFontScale());
        } else {
            super.setTextSize(unit, size);
        }
    }
}
