/*
 * Wraps an AdView in an inner ScaleFrameLayout and passes the AdView's load, failure and click
 * callbacks on to an AdVideoStopListener. Loading, pausing, resuming and destroying are handed to
 * the AdView. showAd and hideAd also switch the visibility of this view and of the container
 * together. The full-screen methods move only the container between this view and the activity
 * decor view.
 */
package com.dalvofen.ads.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvofen.ads.ad.AdVideoStopListener;
import com.dalvofen.ads.ad.AdView;
import com.dalvofen.ads.ad.AdViewListener;

import unnamed.DrawableRes2;
import unnamed.NameHolder;
import unnamed.StatusInfo;

public class VideoCoverAdView extends FrameLayout implements AdViewListener {
    public ScaleFrameLayout container;
    public AdView adView;
    /**
     * Must be set before any AdView callback arrives and before hideAd, because each of them calls
     * it directly.
     */
    public AdVideoStopListener listener;

    public VideoCoverAdView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public VideoCoverAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public VideoCoverAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The view starts INVISIBLE, and a posted task sets it GONE 500 ms later. A showAd made before
     * those 500 ms pass is undone when that task runs.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setFilterTouchesWhenObscured(false);
        setVisibility(INVISIBLE);
        ViewGroup.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container = new ScaleFrameLayout(context);
        addView(container, layoutParams);
        adView = new AdView(context);
        adView.setShowClose(true);
        adView.setListener(this);
        container.addView(adView, layoutParams);
        setBottomImage(DrawableRes2.image_ad_bottom_vido_stop);
        adView.setLoadingImage(DrawableRes2.image_ad_loading_image);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 500);
    }

    public void loadAd(String positionId) {
        adView.fetchAdOnly(positionId);
    }

    public void showAd() {
        setVisibility(VISIBLE);
        container.setVisibility(VISIBLE);
        adView.showAd();
    }

    /**
     * Hides this view and the container, tells the listener the ad was dismissed, then pauses the
     * AdView.
     */
    public void hideAd() {
        setVisibility(GONE);
        container.setVisibility(GONE);
        listener.onADDismissed();
        adView.onPause();
    }

    public void setLoadingImage(int resId) {
    }

    private void setBottomImage(int resId) {
        adView.setAdBottomImage(resId);
    }

    public void setListener(AdVideoStopListener listener) {
        this.listener = listener;
    }

    public void onPause() {
        adView.onPause();
    }

    public boolean isLoaded() {
        return adView.isLoaded();
    }

    @Override
    public void onADLoaded() {
        listener.onADLoaded();
    }

    @Override
    public void onNoAD(StatusInfo adError) {
        listener.onNoAD(adError);
    }

    @Override
    public void onADClicked(NameHolder bean) {
        listener.onADClicked(bean);
    }

    public void onResume() {
        adView.onResume();
    }

    public void onDestroy() {
        adView.onDestroy();
    }

    /**
     * Moves the container into the decor view, centered at this view's current pixel size. This
     * view stays in its parent, now empty, until stopFullScreen undoes the move.
     */
    public void startFullScreen(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (root == null) return;
        removeView(container);
        LayoutParams layoutParams = new LayoutParams(getWidth(), getHeight());
        layoutParams.gravity = Gravity.CENTER;
        root.addView(container, layoutParams);
    }

    /**
     * Puts the container back inside this view with MATCH_PARENT params; it expects
     * startFullScreen to have moved the container out first.
     */
    public void stopFullScreen(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        if (root == null) return;
        root.removeView(container);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(container, layoutParams);
    }

    public class ScaleFrameLayout extends FrameLayout {
        public ScaleFrameLayout(Context context) {
            super(context);
        }
    }
}
