/*
 * Hosts an ad presenter inside a FrameLayout and turns its numeric events into AdViewListener and
 * AdCloseListener calls. The presenter comes from createAdI(), which subclasses override to supply
 * their own FrameAdPresenter. It is built during construction and then given the default bottom
 * and loading images. Public methods mostly delegate to adI, onADEvent maps event codes to
 * callbacks, and detaching from the window runs onDestroy.
 */
package com.dalvofen.ads.ad;

import ads.event.AdEventListener;
import ads.view.AdView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvofen.ads.LogoPostion;

import unnamed.ArgHolder;
import unnamed.DrawableRes2;
import unnamed.FrameAdPresenter;
import unnamed.NameHolder;
import unnamed.StatusInfo;

/**
 * 普通AD播放器
 */
public class AdView extends FrameLayout implements AdEventListener{

    /**
     * Only event code 11 uses this, and it may stay null.
     */
    public AdCloseListener closeListener;
    public AdViewListener listener;
    public AdView2 adI;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilterTouchesWhenObscured(false);
        // createAdI() runs from the AdView constructor, so an override runs before the subclass's
        // own field initializers and constructor body; it must not depend on them.
        adI = createAdI();
        adI.setAdListener(this);
        // These defaults are set on every presenter, and subclass constructors may replace them
        // afterwards.
        setBottomImage(DrawableRes2.image_ad_bottom_banner);
        adI.setLoadingImage(DrawableRes2.image_ad_loading_image);
    }

    public AdView2 createAdI(){
        return new AdViewImpl(this,true);
    }

    public class AdViewImpl extends FrameAdPresenter{

        public AdViewImpl(FrameLayout container, boolean refreshOnShow) {
            super(container, refreshOnShow);
        }

        @Override
        public void showAd() {
            // Only material type 305000 goes through the presenter's full showAd; any other type
            // only gets addCloseAndBottomImage.
            if(adInfo.matType==305000){
                super.showAd();
            } else {
                addCloseAndBottomImage();
            }
        }
    }

    public void fetchAdOnly(String adId){
        adI.fetchAdOnly(adId);
    }

    public void fetchAndShowIn(String adId){
        adI.fetchAndShowIn(adId);
    }

    public boolean isLoaded() {
        return adI.isLoaded();
    }

    /**
     * 设置Logo显示的位置。
     * @param postion
     */
    public void setLogoPosition(LogoPostion postion){
        adI.setLogoPosition(postion);
    }
    public void setLoadingImage(int resid) {

    }
    /**
     * 底部图片
     * @param resId 底部图片资源id
     */
    public void setBottomImage(int resId){
        adI.setBottomImage(resId);
    }

    /**
     * 设置关闭按钮的图片
     * @param resId 关闭按钮的图片资源id
     */
    public void setCloseImageRes(int resId){
        adI.setCloseImageRes(resId);
    }

    public void showAd(){
        // The view is made visible first, so a view that was hidden earlier can show the ad.
        setVisibility(View.VISIBLE);
        adI.showAd();
    }

    @Override
    public void onADEvent(ArgHolder args) {
        // Without a listener only code 11 is handled, so closeListener is still told of a
        // removal.
        if(listener==null&&args.code!=11) return;
        // Each case turns one presenter code into a callback; codes not listed here are ignored.
        switch (args.code){
            case 2://广告数据加载完成，可以显示广告
                listener.onADLoaded();
                break;
            case 5:
                // Codes 5, -1001 and -1002 all reach onNoAD, each wrapped in a StatusInfo that
                // carries the same code.
                listener.onNoAD(new StatusInfo(5,"无广告"));
                break;
            case 3:
                // A click is forwarded only when the event carries exactly one argument and that
                // argument is a NameHolder; otherwise it is dropped.
                if(args.getArgs().length==1&&args.getArgs()[0] instanceof NameHolder)
                    listener.onADClicked((NameHolder) args.getArgs()[0]);
                break;
            case -1001://数据拉取失败
                listener.onNoAD(new StatusInfo(-1001,"广告数据加载失败"));
                break;
            case -1002://资源拉取失败
                listener.onNoAD(new StatusInfo(-1002,"广告资源加载失败"));
                break;
            case 11://移除广告事件
                if(closeListener!=null){
                    closeListener.onADClosed();
                }
                break;
        }
    }

    public void onResume(){
        adI.onResume();
    }

    public void onPause(){
        adI.onPause();
    }

    public void onDestroy(){
        adI.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching from the window tears down the presenter before the framework's own detach
        // handling.
        onDestroy();
        super.onDetachedFromWindow();
    }

    /**
     * 设置AD事件监听器
     * @param listener AD事件监听器
     */
    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * 设置AD移除事件监听器
     * @param listener AD移除事件监听器
     */
    public void setCloseListener(AdCloseListener listener){
        this.closeListener = listener;
    }
    /**
     * 设置是否显示关闭按钮
     * @param show 是否显示关闭按钮
     */
    public void setShowClose(boolean show) {
        adI.setShowClose(show);
    }

    /**
     * 底部图片
     * @param resId 底部图片资源id
     */
    public void setAdBottomImage(int resId){
        // Same effect as setBottomImage.
        adI.setBottomImage(resId);
    }
}
