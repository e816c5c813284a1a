/*
 * Connects a window's swipe gesture to its close action and to the backdrop drawn during the drag.
 * The constructor gets a swipe handler for the window's direction and registers itself as that
 * handler's drag listener. Touch events reach the handler through interceptTouchEvent and
 * consumeTouchEvent, and the handler reports back through onStartDrag, onScrollPercent and
 * onFinishScroll. While the offset is negative, drawBack has SwipeShadowDrawer paint the cached
 * view behind, and a finished scroll posts one exit event to the main thread. setCallback must be
 * called before a drag starts, since the callback is used without a null check.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.AbsWindow;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.GroundWindow;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.WindowCallback;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.interfaces.IDragEventListener;
import com.calteno.open.foundation.utils.os.HandlerEx;

import unnamed.BaseSwipeHandler;
import unnamed.SwipeHandlerFactory;

/**
 *
 * 拖动事件拦截消费类，处理窗口滑动手势。
 *
 * 核心逻辑：
 * 1、将焦点窗口上的拖动事件进行拦截，获取拖动事件参数；
 * 2、拖动过程中绘制背后窗口及阴影；
 * 3、拖动终结，关闭窗口
 *
 */
public class WindowSwipeHelper implements IDragEventListener {

    private static transient IpChange $ipChange;

    public AbsWindow window;
    /**
     * This is null when the factory has no handler for the window's direction; each method that
     * uses it then does nothing or returns false.
     */
    public BaseSwipeHandler gestureHelper;
    public HandlerEx handler;                		    // 主线程Handler
    /**
     * Set by the posted exit task and never reset, so onWindowExitEvent runs at most once for each
     * helper.
     */
    public boolean exited;
    public WindowCallback callback;
    public SwipeShadowDrawer shadowDrawer;
    /**
     * Holds the last value from onScrollPercent; drawSwipeShadow turns it into an alpha.
     */
    public float scrollPercent;
    /**
     * Set at drag start and cleared after exit; it is null when the callback returns the window
     * itself.
     */
    public View viewBehind;

    public WindowSwipeHelper(AbsWindow window) {
        this.window = window;
        // Because this handler runs on the main looper, the exit runnable runs on the main thread
        // whatever thread reports the finished scroll.
        handler = new HandlerEx(WindowSwipeHelper.class.getName(), Looper.getMainLooper());
        shadowDrawer = new SwipeShadowDrawer(window.getContext());
        gestureHelper = SwipeHandlerFactory.createSwipeHandler(window.getDirection());
        if (gestureHelper != null) {
            gestureHelper.bindView(window);
            gestureHelper.setDragListener(this);
        }
    }

    public final void layoutViewBehind(int w, int h) {

        if (AndroidInstantRuntime.support($ipChange, "51957")) {
            $ipChange.ipc$dispatch("51957", new Object[]{this, w, h});
            return;
        }
        // 仅对处于 GONE 状态的背后窗口重新测量布局
        if (viewBehind != null && viewBehind.getVisibility() == View.GONE) {
            // The view is measured again only when its size differs from the last measurement or a
            // layout was requested; the EXACTLY specs force it to exactly w by h.
            if (w != viewBehind.getMeasuredWidth() || h != viewBehind.getMeasuredHeight()
                    || viewBehind.isLayoutRequested()) {
                viewBehind.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                viewBehind.layout(0, 0, w, h);
                viewBehind.invalidate();
            }
        }
        if(viewBehind != null){
            // The cache is built for any behind view, whether visible or not, so that
            // drawSwipeShadow can draw its bitmap instead of the view on every frame.
            viewBehind.buildDrawingCache();
        }
    }

    public View resolveBehindView(View view){
        if (AndroidInstantRuntime.support($ipChange, "51961")) {
            return (View) $ipChange.ipc$dispatch("51961", new Object[]{this, view});
        }
        // For a GroundWindow, the view from its attach helper is drawn in place of the window.
        if(view instanceof GroundWindow){
            view = ((GroundWindow) view).getAttachHelper().getView();
        }
        return view;
    }

    public final void drawSwipeShadow(Canvas canvas, final Rect contentRect){

        if (AndroidInstantRuntime.support($ipChange, "51960")) {
            $ipChange.ipc$dispatch("51960", new Object[]{this, canvas, contentRect});
            return;
        }
        if(gestureHelper == null){
            return;
        }

        int offset = gestureHelper.getCurrentOffset();
        // Only a negative offset draws anything; an offset of zero or more leaves the canvas
        // untouched.
        if(offset < 0){
            // Alpha falls as the drag goes on: scrollPercent 0.4 gives (int)(0.6 * 255) = 153, and
            // 1.0 gives 0.
            int alpha = (int) ((1 - scrollPercent) * 255);
            int h = window.getMeasuredHeight();
            int w = window.getMeasuredWidth();
            shadowDrawer.setShadowParams(w, h, offset, alpha);
            shadowDrawer.setDirection(gestureHelper.getDirection());
            shadowDrawer.draw2(canvas, new SwipeShadowDrawer.IDrawBackListener() {
                @Override
                public void draw(Canvas canvas) {
                    if (AndroidInstantRuntime.support($ipChange, "51956")) {
                        $ipChange.ipc$dispatch("51956", new Object[]{this, canvas});
                        return;
                    }
                    View bv = resolveBehindView(viewBehind);
                    if(bv != null){
                        if(bv.getDrawingCache() != null){
                            // This draws at the origin that draw2 translated and clipped; without
                            // a cached bitmap the view is drawn directly.
                            canvas.drawBitmap(bv.getDrawingCache(), 0, 0, null);
                        } else {
                            bv.draw(canvas);
                        }
                    }
                }
            });

        }
    }

    public void resetGesture() {

        if (AndroidInstantRuntime.support($ipChange, "51958")) {
            $ipChange.ipc$dispatch("51958", new Object[]{this});
            return;
        }
        if (gestureHelper != null) {
            gestureHelper.computeScroll();
        }
    }

    public void drawBack(Canvas canvas, Rect contentRect) {
        if (AndroidInstantRuntime.support($ipChange, "51959")) {
            $ipChange.ipc$dispatch("51959", new Object[]{this, canvas, contentRect});
            return;
        }
        drawSwipeShadow(canvas, contentRect);
    }

    public boolean interceptTouchEvent(MotionEvent ev) {

        if (AndroidInstantRuntime.support($ipChange, "51965")) {
            return (Boolean) $ipChange.ipc$dispatch("51965", new Object[]{this, ev});
        }
        return gestureHelper != null && gestureHelper.onInterceptTouch(ev);
    }

    public void setSize(int w, int h, int oldw, int oldh) {
        if (AndroidInstantRuntime.support($ipChange, "51966")) {
            $ipChange.ipc$dispatch("51966", new Object[]{this, w, h, oldw, oldh});
            return;
        }
        if(gestureHelper != null){
            // Only the new size is passed on; the old size is ignored.
            gestureHelper.notifyScrollPercent(w, h);
        }
    }

    public void onLayoutChanged(int left, int top, int right, int bottom) {

        if (AndroidInstantRuntime.support($ipChange, "51968")) {
            $ipChange.ipc$dispatch("51968", new Object[]{this, left, top, right, bottom});
            return;
        }
        layoutViewBehind(left, top);
    }

    public boolean consumeTouchEvent(MotionEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "51970")) {
            return (Boolean) $ipChange.ipc$dispatch("51970", new Object[]{this, event});
        }
        return gestureHelper != null && gestureHelper.handleTouch(event);
    }

    public void setCallback(WindowCallback callback){
        if (AndroidInstantRuntime.support($ipChange, "51971")) {
            $ipChange.ipc$dispatch("51971", new Object[]{this, callback});
            return;
        }
        this.callback = callback;
    }

    @Override
    public void onStartDrag() {
        if (AndroidInstantRuntime.support($ipChange, "51969")) {
            $ipChange.ipc$dispatch("51969", new Object[]{this});
            return;
        }
        // The callback is asked at every drag start. If it returns the window itself, that view is
        // dropped so the window is not drawn behind itself.
        viewBehind = callback.onGetViewBehind(window);
        if (viewBehind == window) {
            viewBehind = null;
        } else {
            // The view behind is sized to match the swiping window, so the backdrop lines up with
            // it.
            layoutViewBehind(window.getMeasuredWidth(), window.getMeasuredHeight());
        }
    }

    @Override
    public void onDragging() {

        if (AndroidInstantRuntime.support($ipChange, "51963")) {
            $ipChange.ipc$dispatch("51963", new Object[]{this});
        }
    }

    @Override
    public void onFinishScroll(boolean finish) {

        if (AndroidInstantRuntime.support($ipChange, "51964")) {
            $ipChange.ipc$dispatch("51964", new Object[]{this, finish});
            return;
        }
        // When finish is false nothing happens, so the behind view and its cache stay in place.
        if (finish) {
            // Checked here to avoid posting after exit, and again inside run because several
            // finished scrolls can be posted before the first one runs.
            if(exited){
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (AndroidInstantRuntime.support($ipChange, "51955")) {
                        $ipChange.ipc$dispatch("51955", new Object[]{this});
                        return;
                    }
                    if(!exited){
                        exited = true;
                        callback.onWindowExitEvent(false);
                        if(viewBehind != null){
                            // This frees the bitmap built in layoutViewBehind and drops the
                            // reference, so later draws find no view behind.
                            viewBehind.destroyDrawingCache();
                            viewBehind = null;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDragFinish() {
        if (AndroidInstantRuntime.support($ipChange, "51962")) {
            $ipChange.ipc$dispatch("51962", new Object[]{this});
        }
    }

    @Override
    public void onScrollPercent(float percent) {
        if (AndroidInstantRuntime.support($ipChange, "51967")) {
            $ipChange.ipc$dispatch("51967", new Object[]{this, percent});
            return;
        }
        // The value is only stored here; the next drawSwipeShadow reads it.
        this.scrollPercent = percent;
    }

    public interface IScrollable {
        boolean isLeftEdge(int x, int y);

        boolean isTopEdge(int x, int y);
    }
}
