/*
 * Builds, entirely in code, a full-size black page shown when a photo fails to load: a
 * broken-image icon, a message beneath it and a tappable retry row beneath that, grouped in a
 * container shifted upward. A tap on the retry row calls onReloadPhoto on the registered callback.
 * A confirmed single tap elsewhere goes through the GestureDetector to onSingleTapConfirmed and
 * calls onTap. Both calls are skipped until setCallback has been called.
 */
package com.calteno.open.common.adapter.view.page.photo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calteno.open.common.adapter.R;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ResHelper;
import unnamed.ViewUtils;

public class PhotoLoadFailPage extends RelativeLayout implements GestureDetector.OnDoubleTapListener, View.OnTouchListener {
    private static final String TAG = "PhotoLoadFailLayout";
    /**
     * Ids come from ViewUtils once per class load and are shared by every instance; they only need
     * to be distinct within one page, since their use is the RelativeLayout BELOW rules that stack
     * the text under the image and the retry row under the text.
     */
    private static final int ID_VIEW_ERROR_IMAGE = ViewUtils.generateViewId();
    private static final int ID_VIEW_ERROR_TEXT = ViewUtils.generateViewId();
    private GestureDetector mGestureDetector;
    /**
     * Null until setCallback is called; every callback site checks it, so taps and retries before
     * then do nothing.
     */
    private IPhotoLoadFail mCallback;
    
    public PhotoLoadFailPage(@NonNull Context context) {
        super(context);
        initView();
    }
    
    private void initView() {
        setBackgroundColor(ResHelper.getColor(R.color.common_default_black_color));
        // Being clickable lets the page consume the down event even when the gesture detector
        // reports it unhandled, so the rest of each gesture keeps reaching onTouch and single taps
        // can be recognised.
        setClickable(true);
        setOnTouchListener(this);
        // The base listener keeps its default no-op behaviour; registering this page as the
        // double-tap listener makes the detector wait out the double-tap interval before firing
        // onSingleTapConfirmed.
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener());
        mGestureDetector.setOnDoubleTapListener(this);
        RelativeLayout container = new RelativeLayout(getContext());
        // Lifts the whole icon, message and retry group up from the vertical centre by the
        // browser_dp80 dimension; the container's measured layout is unchanged, only its position.
        container.setTranslationY(-ResHelper.getDimenAsInt(R.dimen.browser_dp80));
        addView(container, new LayoutParams(-1, -1));
        ImageView errorImage = new ImageView(getContext());
        errorImage.setId(ID_VIEW_ERROR_IMAGE);
        // The icon is a square of browser_dp56 on each side, centred in the container, and serves
        // as the anchor the text and then the retry row are placed under.
        LayoutParams imglp = new LayoutParams(ResHelper.getDimenAsInt(R.dimen.browser_dp56), ResHelper.getDimenAsInt(R.dimen.browser_dp56));
        imglp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        errorImage.setImageResource(R.drawable.browser_icon_broken);
        container.addView(errorImage, imglp);
        TextView errorText = new TextView(getContext());
        errorText.setId(ID_VIEW_ERROR_TEXT);
        LayoutParams textlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textlp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textlp.addRule(RelativeLayout.BELOW, errorImage.getId());
        textlp.topMargin = ResHelper.getDimenAsInt(R.dimen.browser_dp16);
        errorText.setText(ResHelper.getString(R.string.browser_photoLoadFail));
        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(R.dimen.browser_dp16));
        errorText.setTextColor(ResHelper.getColor(R.color.common_white_50_color));
        container.addView(errorText, textlp);
        LinearLayout retryLayout = new LinearLayout(getContext());
        // The retry row is clickable through this listener, so touches on it are consumed there
        // and trigger a reload instead of reaching this page's tap handling.
        retryLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.onReloadPhoto();
                }
            }
        });
        LayoutParams retrylayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        retrylayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        retrylayout.addRule(RelativeLayout.BELOW, errorText.getId());
        retrylayout.topMargin = ResHelper.getDimenAsInt(R.dimen.browser_dp20);
        retryLayout.setOrientation(LinearLayout.HORIZONTAL);
        retryLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ResHelper.getDimenAsInt(R.dimen.browser_dp8);
        // Equal padding on every side enlarges the row's touch area around the small icon and
        // label.
        retryLayout.setPadding(padding, padding, padding, padding);
        container.addView(retryLayout, retrylayout);
        ImageView retryIcon = new ImageView(getContext());
        retryIcon.setLayoutParams(new RelativeLayout.LayoutParams(ResHelper.getDimenAsInt(R.dimen.browser_dp13), ResHelper.getDimenAsInt(R.dimen.browser_dp13)));
        retryIcon.setColorFilter(ResHelper.getColor(R.color.common_white_color), PorterDuff.Mode.SRC_IN);
        retryIcon.setImageResource(R.drawable.icon_c_refresh);
        TextView retryText = new TextView(getContext());
        retryText.setText(ResHelper.getString(R.string.browser_photoLoadRetry));
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(R.dimen.browser_dp14));
        retryText.setTextColor(ResHelper.getColor(R.color.common_white_color));
        // Icon first, then label, giving a left-to-right row that the gravity set above centres
        // vertically.
        retryLayout.addView(retryIcon);
        retryLayout.addView(retryText);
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
        // Double taps are not acted on; returning false leaves them unhandled.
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
     * Replaces any earlier callback; only one is held at a time.
     */
    public void setCallback(@NonNull IPhotoLoadFail callback) {
        mCallback = callback;
    }
    
}
