/*
 * Shows a full-size black error page whose content is inflated from the
 * layout_default_state_error_gray layout. A tap on that layout's retry button calls onReloadPhoto
 * on the registered callback, while confirmed single taps elsewhere go through the GestureDetector
 * to onTap, handled the same way as in PhotoLoadFailPage.
 */
package com.calteno.open.common.adapter.view.page.photo;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.common.adapter.R;

import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.ViewUtils;

public class PhotoNetworkErrorPage extends FrameLayout implements GestureDetector.OnDoubleTapListener, View.OnTouchListener {
    private static final String TAG = "PhotoNetworkErrorPage";
    private static final int ID_VIEW_ERROR_IMAGE = ViewUtils.generateViewId();
    private static final int ID_VIEW_ERROR_TEXT = ViewUtils.generateViewId();
    private GestureDetector mGestureDetector;
    private IPhotoNetworkError mCallback;
    
    public PhotoNetworkErrorPage(@NonNull Context context) {
        super(context);
        initView();
    }
    
    private void initView() {
        setBackgroundColor(ResHelper.getColor(R.color.common_default_black_color));
        // As in PhotoLoadFailPage, clickability keeps gesture events flowing to onTouch, and the
        // double-tap listener delays single taps until a double tap is ruled out.
        setClickable(true);
        setOnTouchListener(this);
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener());
        mGestureDetector.setOnDoubleTapListener(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If the inflater service is unavailable the failure is only logged: the page stays an
        // empty black background with no retry button, though single taps still reach onTap.
        if (null == inflater) {
            Logger.error(TAG, "initView-inflater:NULL");
        } else {
            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied; the explicit -1, -1 (MATCH_PARENT) parameters below make it fill the page
            // instead.
            LinearLayout container = (LinearLayout) inflater.inflate(R.layout.layout_default_state_error_gray, null);
            View retryContainer = container.findViewById(R.id.btn_default_state_error_retry);
            // Setting a click listener makes the retry view clickable, so it consumes its own taps
            // and they do not reach this page's gesture detector.
            retryContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mCallback) {
                        mCallback.onReloadPhoto();
                    }
                }
            });
            addView(container, new LayoutParams(-1, -1));
        }
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (null != mCallback) {
            mCallback.onTap();
        }
        return false;
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }
    
    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
    
    /**
     * Replaces any earlier callback; until it is called, both taps and retries are ignored.
     */
    public void setCallback(@NonNull IPhotoNetworkError callback) {
        mCallback = callback;
    }
    
}
