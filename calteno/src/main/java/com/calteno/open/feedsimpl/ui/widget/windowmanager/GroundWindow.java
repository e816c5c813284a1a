/*
 * An AbsWindow that acts as its own window callback, draws nothing, leaves the status bar
 * transparent and unfilled, and forwards each state change to the IWindow given at construction.
 * It also stores a WeakViewHolder through its setter and getter without reading it anywhere else.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import unnamed.WeakViewHolder;

@SuppressLint("ViewConstructor")
public final class GroundWindow extends AbsWindow implements WindowCallback {

    private IWindow mWindow;
    private WeakViewHolder mAttachHelper;

    public GroundWindow(Context context, IWindow window) {
        super(context);
        setWindowCallBacks(this);
        setStatusBarColor(Color.TRANSPARENT);
        setFillStatusBar(false);
        setWillNotDraw(true);
        mWindow = window;
    }

    // Always consumes the touch event.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The superclass still routes the event to child views, but its result is discarded, so
        // this window consumes every touch and views beneath it never receive one.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public WeakViewHolder getAttachHelper() {
        return mAttachHelper;
    }

    @Override
    public void drawStatusBar(Canvas canvas) {
    }

    @Override
    public boolean onBackPressed() {
        // Never claims the back press.
        return false;
    }

    @Override
    public View onGetViewBehind(View widnow) {
        return null;
    }

    @Override
    public void onWindowExitEvent(boolean gotoTop) {
    }

    @Override
    public void onWindowStateChange(AbsWindow window, byte state) {
        // The window argument is dropped; only the state byte reaches mWindow, which must be
        // non-null by the time a state change arrives.
        mWindow.onWindowStateChange(state);
    }

    public void setAttachHelper(WeakViewHolder holder) {
        mAttachHelper = holder;
    }

}
