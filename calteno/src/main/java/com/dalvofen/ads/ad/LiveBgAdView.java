/*
 * Shows a live background ad through the same interceptor-then-fetch flow as the live banner view,
 * using a presenter built with refreshOnShow false. Only material type 305000 is displayed,
 * cropped to fill the view. When no ad or a failure arrives, the container's background is made
 * transparent. Unlike the banner, every interceptor failure goes to onAdLoadFail, which reports
 * code -1003 as 5.
 */
package com.dalvofen.ads.ad;

import ads.interceptor.AdInterceptor;
import ads.view.AdView2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvofen.ads.LogoPostion;

import java.lang.ref.WeakReference;

import unnamed.AdBean;
import unnamed.AdLoader;
import unnamed.ArgHolder;
import unnamed.FrameAdPresenter;
import unnamed.InterceptorAdCallback;
import unnamed.ReportSender2;

public class LiveBgAdView extends AdView implements AdInterceptor.InterceptorListener {

    public String mLiveId = "";

    public LiveBgAdView(Context context) {
        this(context, null);
    }

    public LiveBgAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBgAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The logo goes to the top-right corner with 8 on every side.
        setLogoPosition(new LogoPostion(LogoPostion.Gravity.RIGHT_TOP,8,8,8,8));
        // Passing -1 replaces the bottom and loading images that AdView.init set, and the view's
        // click listener is cleared.
        setBottomImage(-1);
        setOnClickListener(null);
        adI.setLoadingImage(-1);
    }
    @Override
    public AdView2 createAdI() {
        return new LiveBgAdImpl(this);
    }
    public class LiveBgAdImpl extends FrameAdPresenter {

        public LiveBgAdImpl(FrameLayout container) {
            super(container, false);
        }

        @Override
        public void showAd() {
            if(adInfo.matType==305000){
                shown = false;
                // CENTER_CROP scales the image uniformly until it covers the view and crops
                // whatever overflows; both it and shown are set before delegating.
                scaleType = ImageView.ScaleType.CENTER_CROP;
                super.showAd();
            }
        }

        @Override
        public void onAdLoaded(AdBean bean) {
            fetchStarted = false;
            if (bean != null) {
                super.onAdLoaded(bean);
            } else {
                // A null bean clears the background and raises code 5 rather than a failure.
                hideBackground();
                if(adListener!=null)
                    adListener.onADEvent(new ArgHolder(5));
            }
        }

        public void hideBackground(){
            container.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onAdLoadFail(int code, String error) {
            fetchStarted = false;
            hideBackground();
            // -1003 becomes 5, the code AdView.onADEvent reports as onNoAD; for example (-1003,
            // msg) becomes (5, msg), and other codes pass through unchanged.
            super.onAdLoadFail(code==-1003?5:code, error);
        }
    }

    public void fetchAndShowIn(String id, String token) {
        ((LiveBgAdImpl)adI).tracker = new ReportSender2(id);
        AdInterceptor interceptor = new AdInterceptor();
        // Only a weak reference to this view is handed to the loader callback.
        WeakReference weakReference = new WeakReference<AdInterceptor.InterceptorListener>(this);
        new AdLoader(new InterceptorAdCallback(interceptor,token,weakReference)).loadAd(id);
    }

    @Override
    public void onInterceptorAdLoaded(String id) {
        // Success runs AdView's single-argument fetchAndShowIn, so the interceptor step is not
        // repeated.
        super.fetchAndShowIn(id);
    }

    /**
     * Every failure code goes to onAdLoadFail, which clears the background and maps -1003 to 5.
     */
    @Override
    public void onInterceptorAdLoadFail(int code,String id) {
        String errorLog = "cjh:onAdLoadFail,code:" + code + " error:" + id;
        ((LiveBgAdImpl) adI).onAdLoadFail(code, id);
    }

}
