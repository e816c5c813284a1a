/*
 * Shows a live banner ad. It loads the id through AdLoader with an InterceptorAdCallback, and the
 * normal AdView fetch runs only after that reports success through onInterceptorAdLoaded. On
 * failure the presenter reports either no ad or a load failure. The custom presenter only displays
 * material type 305000 and sets the close button from the loaded bean. The view's height is fixed
 * relative to its width.
 */
package com.dalvofen.ads.ad;

import ads.interceptor.AdInterceptor;
import ads.view.AdView2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalvofen.ads.LogoPostion;

import java.lang.ref.WeakReference;

import unnamed.AdBean;
import unnamed.AdLoader;
import unnamed.ArgHolder;
import unnamed.DrawableIds3;
import unnamed.DrawableRes2;
import unnamed.FrameAdPresenter;
import unnamed.InterceptorAdCallback;
import unnamed.ReportSender2;

/**
 * 获取直播AD
 */
public class LiveBannerAdView extends AdView implements AdInterceptor.InterceptorListener {

    public String mLiveId = "";

    public LiveBannerAdView(Context context) {
        this(context, null);
    }

    public LiveBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBannerAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Arguments are gravity, left, top, bottom, right, so all four margins are 8.
        setLogoPosition(new LogoPostion(LogoPostion.Gravity.LEFT_BOTTOM,8,8,8,8));
        setBottomImage(DrawableRes2.image_ad_bottom_live_banner_new);
        setCloseImageRes(DrawableIds3.livebanner_close_img);
        // Replaces the bottom image that AdView.init set and turns on the close button; onAdLoaded
        // may change the close setting again.
        super.setShowClose(true);
    }
    @Override
    public AdView2 createAdI() {
        return new LiveBannerAdImpl(this);
    }
    public class LiveBannerAdImpl extends FrameAdPresenter {

        public LiveBannerAdImpl(FrameLayout container) {
            super(container, true);
        }

        @Override
        public void showAd() {
            if(adInfo.matType==305000){
                // shown is cleared before delegating; material types other than 305000 do nothing
                // here.
                shown = false;
                super.showAd();
            }
        }

        public void notifyNoAd(){
            // Adds the close button and bottom image, then raises code 5, the code that
            // AdView.onADEvent maps to onNoAD.
            super.addCloseButton();
            addCloseAndBottomImage();
            if(adListener!=null)
                adListener.onADEvent(new ArgHolder(5));
        }

        @Override
        public void onAdLoaded(AdBean bean) {
            // fetchStarted is cleared first, on both success and failure.
            fetchStarted = false;
            if (bean != null) {
                // The close button is shown only when noVipSkip is exactly "505000"; calling
                // equals on the literal makes a null noVipSkip give false.
                super.setShowClose("505000".equals(bean.noVipSkip));
                super.onAdLoaded(bean);
            } else {
                // A null bean counts as no ad, not as a failure.
                notifyNoAd();
            }
        }

        @Override
        public void onAdLoadFail(int code, String error) {
            fetchStarted = false;
            super.onAdLoadFail(code, error);
        }
    }

    /**
     * Sets a fresh ReportSender2 for id on the presenter, then loads id through AdLoader with an
     * InterceptorAdCallback that holds the interceptor, the token and this view.
     */
    public void fetchAndShowIn(String id, String token) {
        ((LiveBannerAdImpl)adI).tracker = new ReportSender2(id);
        AdInterceptor interceptor = new AdInterceptor();
        // The callback holds this view only through a WeakReference, so the pending load does not
        // keep the view reachable.
        WeakReference weakReference = new WeakReference<AdInterceptor.InterceptorListener>(this);
        new AdLoader(new InterceptorAdCallback(interceptor,token,weakReference)).loadAd(id);
    }

    @Override
    public void onInterceptorAdLoaded(String id) {
        // Success runs AdView's single-argument fetchAndShowIn, not this two-argument overload, so
        // the interceptor step is not repeated.
        super.fetchAndShowIn(id);
    }

    @Override
    public void onInterceptorAdLoadFail(int code,String id) {
        String errorLog = "cjh:onAdLoadFail,code:" + code +" error:" + id;
        // Code -1003 is treated as no ad, with close button, bottom image and code 5; any other
        // code goes to onAdLoadFail as a failure.
        if (code == -1003) {
            ((LiveBannerAdImpl) adI).notifyNoAd();
        } else {
            ((LiveBannerAdImpl) adI).onAdLoadFail(code, id);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int screenWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Height is width times 0.213, truncated, so a width of 1080 gives 230. Both specs are
        // EXACTLY, so the parent's height request is ignored.
        int screenHeight = MeasureSpec.makeMeasureSpec((int) ((float) width * 0.213), MeasureSpec.EXACTLY);
        super.onMeasure(screenWidth, screenHeight);
    }
}
