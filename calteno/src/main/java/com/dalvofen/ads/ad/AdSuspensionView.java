/*
 * Wraps a FrameAdPresenter in a FrameLayout that can be dragged by touch. Fetch, show and
 * lifecycle calls pass straight to the presenter. Presenter events come back through onADEvent,
 * which forwards only the loaded and no-ad cases to the AdViewListener. Dragging stays off until
 * setIsMove(true); touch-down records the finger position, and each move shifts the view by its
 * distance from that point.
 */
package com.dalvofen.ads.ad;

import ads.event.AdEventListener;
import ads.view.AdView2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.ArgHolder;
import unnamed.FrameAdPresenter;

/**
 * 悬浮窗广告
 */
public class AdSuspensionView extends FrameLayout implements AdEventListener{

    public AdViewListener listener;
    public AdView2 adI;

    public AdSuspensionView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public AdSuspensionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public AdSuspensionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setFilterTouchesWhenObscured(false);
        // The presenter gets this view both as its container and as its event listener, so
        // presenter events arrive in onADEvent below.
        adI = new FrameAdPresenter(this,true);
        adI.setAdListener(this);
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

    public void showAd(){
        // The view is made visible before the presenter shows the ad, so a view that was hidden
        // earlier still displays it.
        setVisibility(View.VISIBLE);
        adI.showAd();
    }

    @Override
    public void onADEvent(ArgHolder args) {
        // With no listener every event is dropped, and codes other than 2 and 5 are always
        // ignored.
        if(listener==null) return;
        switch (args.code){
            case 2://广告数据加载完成，可以显示广告
                listener.onADLoaded();
                break;
            case 5:
                // No StatusInfo is built here, so onNoAD receives null, unlike AdView, which
                // passes a code and a message.
                listener.onNoAD(null);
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


    /**
     * 设置AD事件监听器
     * @param listener AD事件监听器
     */
    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    /**
     * Finger position at ACTION_DOWN, relative to this view; moves do not update it.
     */
    public int lastx;
    public int lasty;
    public boolean isMove = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The view itself shifts by the offset, so the finger stays near the same
                // view-relative point and measuring from the down position still works. For
                // example, down at (10,20) and a move to (15,18) give offsets 5 and -2.
                int offsetX = x - lastx;
                int offsetY = y - lasty;
                if (isMove) {
                    this.offsetLeftAndRight(offsetX);
                    this.offsetTopAndBottom(offsetY);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastx = x;
                lasty = y;
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this view, even while dragging is off.
        return true;
    }

    /**
     *  设置能否拖动的属性方法
     * @param isMove
     */
    public void setIsMove(boolean isMove){
        this.isMove = isMove;
    }
}
