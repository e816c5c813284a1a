/*
 * Hosts a FrameAdPresenter in a FrameLayout and drives it by reading and writing the presenter's
 * fields directly rather than through AdView2 calls. Events come back through onADEvent and go to
 * a BaseAdListener, which also receives countdown ticks. onPause and onResume pause and restart
 * the presenter's countdown timer and video. onDestroy, which also runs on detach, releases both
 * and clears their fields.
 */
package com.dalvofen.ads.ad;

import ads.event.AdEventListener;
import ads.view.AdView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvofen.comm.player.player.VideoView;

import unnamed.AbstractCountDownTimer;
import unnamed.FrameAdPresenter;
import unnamed.ArgHolder;
import unnamed.NameHolder;
import unnamed.StatusInfo;

/**
 *广告UI基础类
 */
public class BaseAdView extends FrameLayout implements AdEventListener{


    public BaseAdListener listener;
    public AdView2 adI;

    public BaseAdView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setFilterTouchesWhenObscured(false);
        // All later methods cast adI back to FrameAdPresenter, so adI must always hold a FrameAdPresenter.
        FrameAdPresenter presenter = new FrameAdPresenter(this, true);
        adI = presenter;
        // The listener field is assigned directly, so presenter events arrive in onADEvent.
        presenter.adListener = this;
    }

    public void fetchAdOnly(String adId){
        ((FrameAdPresenter)adI).fetchAdOnly(adId);
    }

    public void fetchAndShowIn(String adId){
        ((FrameAdPresenter)adI).showOnLoad = true;
        ((FrameAdPresenter)adI).fetchAdOnly(adId);
    }

    public boolean isLoaded() {
        // Reads the presenter's loaded flag directly; this stays false until the presenter sets
        // it.
        return ((FrameAdPresenter)adI).loaded;
    }

    public void showAd(){
        setVisibility(View.VISIBLE);
        ((FrameAdPresenter)adI).showAd();
    }

    @Override
    public void onADEvent(ArgHolder args) {
        // With no listener every event is dropped; codes not listed below are ignored.
        if(listener==null) return;
        switch (args.code){
            case 2:
                listener.onADLoaded();
                break;
            case -1001:
                listener.onNoAD(new StatusInfo(-1001,"广告数据加载失败"));
                break;
            case 3:
                if(args.getArgs().length==1&&args.getArgs()[0] instanceof NameHolder)
                    listener.onADClicked((NameHolder) args.getArgs()[0]);
                break;
            case -1002:
                listener.onNoAD(new StatusInfo(-1002,"广告资源加载失败"));
                break;
            case 5:
                listener.onNoAD(new StatusInfo(5,"无广告"));
                break;
            case 6://倒计时变化
                // Code 6 carries the remaining time as a single Long; any other argument shape is
                // dropped.
                if(args.getArgs().length==1&&args.getArgs()[0] instanceof Long)
                    listener.onADTick((Long) args.getArgs()[0]);
                break;
        }
    }

    public void onResume(){
        FrameAdPresenter presenter = (FrameAdPresenter) adI;
        AbstractCountDownTimer timer = presenter.countDownTimer;
        if (timer != null) {
            // Restarts the countdown that onPause cancelled; this is skipped once onDestroy has
            // cleared the timer.
            timer.start3();
        }
        VideoView videoView = presenter.videoView;
        // Only a video that onPause found playing is resumed. The flag is cleared first, so a
        // second onResume does not resume it again.
        if (videoView != null && presenter.pausedByUser) {
            presenter.pausedByUser = false;
            videoView.resume();
        }
    }

    public void onPause(){
        FrameAdPresenter presenter = (FrameAdPresenter) adI;
        AbstractCountDownTimer timer = presenter.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        VideoView videoView = presenter.videoView;
        // A video that is not playing is left alone and the flag stays unset, so onResume will not
        // start it.
        if (videoView != null && videoView.isPlaying()) {
            presenter.pausedByUser = true;
            presenter.videoView.pause();
        }
    }

    public void onDestroy(){
        FrameAdPresenter presenter = (FrameAdPresenter) adI;
        AbstractCountDownTimer timer = presenter.countDownTimer;
        if (timer != null) {
            timer.cancel();
            // Nulling the timer and the video makes later onPause, onResume or onDestroy calls
            // skip them, so repeated calls do nothing for these two.
            presenter.countDownTimer = null;
        }
        VideoView videoView = presenter.videoView;
        if (videoView != null) {
            videoView.release();
            presenter.videoView = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching runs onDestroy before the framework's own detach work.
        onDestroy();
        super.onDetachedFromWindow();
    }

    /**
     * 设置AD事件监听器
     * @param listener AD事件监听器
     */
    public void setListener(BaseAdListener listener) {
        this.listener = listener;
    }

    public void setBottomImage(int resId){
        ((FrameAdPresenter)adI).bottomImageRes = resId;
    }

    public void setLogoVisibility(boolean visibility){
        ((FrameAdPresenter)adI).logoVisible = visibility;
    }

    public void setLoadingImage(int resId){
        ((FrameAdPresenter)adI).loadingImageRes = resId;
    }
}
