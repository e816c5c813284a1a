/*
 * Abstract FrameLayout base for stacked windows that keeps one inner layer container, draws a
 * status bar strip and a swipe backdrop before its children, and routes touch, scroll, size and
 * computeScroll calls either to FrameLayout's default handling or to a WindowSwipeHelper. Most
 * per-window flags (swipe enabled, single-top, transparency, full screen, background opening,
 * status bar color and font) live in one WindowAnimationState, which the StatusBarHelper also
 * receives. Construction order matters: the state and helper must exist before setStatusBarColor,
 * setWindowCallBacks and setStatusBarPadding touch them. State changes update that state, then go
 * to the WindowCallback, which also answers back presses.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calteno.open.feedsimpl.ui.widget.navi.INaviView;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.SwipeDirectionHelper;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.WindowSwipeHelper;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.ocnfigura.LaunchMode;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.StatusBarHelper;
import unnamed.WindowAnimationState;

public abstract class AbsWindow extends FrameLayout implements IWindow, INaviView, WindowSwipeHelper.IScrollable {

    public static final boolean DEBUG = false;
    public static final String TAG = "AbsWindow";
    public final static int WINDOW_TYPE_UNSPECIFIED = -1;
    public final static int WINDOW_ID_UNSPECIFIED = -1;
    public static final boolean DEBUG_MEASURE_LAYOUT_EFFICIENCY = false;
    /**
     * Next id handed out by generateID; it is static, so the first AbsWindow created in the
     * process gets 1, the next 2, and so on across all subclasses.
     */
    private static int sBaseId = 1;
    /**
     * The only child added by the constructor; addLayer and removeLayer work inside it, so layers
     * stack within this container rather than directly on the window.
     */
    private final FrameLayout mLayerContainer;
    public WindowCallback mCallBacks;
    /**
     * Status Bar helper
     */
    public StatusBarHelper mStatusBarHelper;
    // window id属性
    private int mID;
    // windows的启动模式，栈管理依赖
    private LaunchMode mLaunchMode = LaunchMode.standard;
    /**
     * Reused on every draw: dispatchDraw fills it with getDrawingRect and passes it to the swipe
     * helper's drawBack.
     */
    public Rect mWindowRect = new Rect();
    private WindowSwipeHelper mSwipeHelper;
    /**
     * The getters return these lists themselves, so callers add to or clear the same lists the
     * window holds.
     */
    private ArrayList<IWindowGlobalLayoutListener> mGlobalPushLayoutListeners = new ArrayList<>();
    private ArrayList<IWindowGlobalLayoutListener> mGlobalPopLayoutListeners = new ArrayList<>();

    /**
     * Window的状态信息与动画
     */
    public WindowAnimationState mWindowInfo;

    public AbsWindow(Context context) {
        this(context, null);
    }

    public AbsWindow(Context context, WindowCallback callback) {
        super(context);
        // Created first because StatusBarHelper, setStatusBarColor and the flag setters all read
        // or write this object.
        mWindowInfo = new WindowAnimationState();
        setID(generateID());
        mLayerContainer = new FrameLayout(context);
        addView(mLayerContainer);
        mStatusBarHelper = new StatusBarHelper(context);
        mStatusBarHelper.setWindowInfo(mWindowInfo);
        setStatusBarColor(Color.GRAY);
        // Besides storing the callback, this lazily creates mSwipeHelper, so the helper exists
        // after construction even when callback is null; later methods use mSwipeHelper directly.
        setWindowCallBacks(callback);
        // Top padding becomes the status bar height so child content starts below the drawn status
        // bar.
        setStatusBarPadding();
        adaptSeer();
    }

    private static int generateID() {

        // Post-increment returns the current value, then advances the counter.
        return sBaseId++;
    }

    public void adaptSeer(){
        // Called from the constructor, so an overriding setBizType runs before the subclass's own
        // field initializers; here setBizType is an empty hook.
        setBizType("contents");
    }

    /**
     * 向图层最上层添加一层
     *
     * @param child
     */
    public void addLayer(View child) {
        // Each new layer fills the container and, being added last, draws above the earlier
        // layers.
        mLayerContainer.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 作为出栈动画,监听Layout的完成
     *
     * @param listener
     */
    public void addPopOnGlobalLayoutListener(IWindowGlobalLayoutListener listener) {
        mGlobalPopLayoutListeners.add(listener);
    }

    /**
     * 作为入栈动画,监听Layout的完成
     *
     * @param listener
     */
    public void addPushOnGlobalLayoutListener(IWindowGlobalLayoutListener listener) {
        mGlobalPushLayoutListeners.add(listener);
    }

    @Override
    public void bringChildToFront(View child) {
        // Any request to reorder children ends in this exception instead, so the child order set
        // by addView and addLayer is left unchanged.
        throw new UnsupportedOperationException("Cannot adjust layer index.");
    }

    /**
     * 计算Scroll
     */
    @Override
    public void computeScroll() {
        // The same test picks the path in several handlers: default FrameLayout behavior when
        // isAnimating is true or swipe is disabled, otherwise the swipe helper; here the helper
        // path resets the gesture and skips super.
        if (isAnimating() || !this.isEnableSwipeGesture()) {
            super.computeScroll();
        } else {
            mSwipeHelper.resetGesture();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            // Drawing order is status bar, then the swipe backdrop, then the clipped children; any
            // Throwable is reported through AssertUtil instead of being rethrown from the draw
            // pass.
            drawStatusBar(canvas);
            // 获取画布的Rect
            getDrawingRect(mWindowRect);
            mSwipeHelper.drawBack(canvas, mWindowRect);
            canvas.save();
            // 进行相关的限制
            canvas.clipRect(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            super.dispatchDraw(canvas);
            canvas.restore();
        } catch (Throwable t) {
            AssertUtil.reportFatal(t);
        }
    }

    public void drawStatusBar(Canvas canvas) {
        mStatusBarHelper.draw(canvas);
    }

    public SwipeDirectionHelper.Direction getDirection() {
        // Swipe direction used by default; subclasses may override to report another one.
        return SwipeDirectionHelper.Direction.Right;
    }

    /**
     * 获取Window的ID属性
     *
     * @return
     */
    public int getID() {
        return mID;
    }

    public Bitmap getIcon() {
        return null;
    }

    /**
     * 返回启动模式
     *
     * @return
     */
    public LaunchMode getLaunchMode() {
        return mLaunchMode;
    }

    /**
     * 获取当前Window的名字
     *
     * @return
     */
    public String getName() {
        // Fully qualified runtime class name, so each subclass reports its own name rather than
        // AbsWindow.
        return this.getClass().getName();
    }

    /**
     *
     * Pop 动画
     */
    public WindowAnimationWrapper getPopAnimation() {
        return mWindowInfo.getExitWrapper();
    }

    /**
     * Window Pop 监听器
     *
     * @return
     */
    public ArrayList<IWindowGlobalLayoutListener> getPopGlobalLayoutListeners() {
        return mGlobalPopLayoutListeners;
    }

    public WindowAnimationWrapper getPushAnimation() {
        return mWindowInfo.getEnterWrapper();
    }

    /**
     * Window PushLayoutListener
     *
     * @return
     */
    public ArrayList<IWindowGlobalLayoutListener> getPushGlobalLayoutListeners() {
        return mGlobalPushLayoutListeners;
    }

    public WindowCallback getUICallbacks() {
        return mCallBacks;
    }

    /**
     * 获取Mode
     *
     * @return
     */
    public int getWindowClassId() {
        // Stored as the mode of mWindowInfo, written by setWindowClassId.
        return mWindowInfo.getMode();
    }

    public WindowSwipeHelper getWindowSwipeHelper(){
        if (mSwipeHelper == null) {
            mSwipeHelper = new WindowSwipeHelper(this);
        }
        return mSwipeHelper;
    }

    /**
     * 获取当前Window的属性
     *
     * @return
     */
    public int getWindowType() {
        // Stored as the priority of mWindowInfo, written by setWindowType.
        return mWindowInfo.getPriority();
    }

    /**
     * 返回当前动画的状态
     * return true 如果正在执行动画 ，反之则false
     *
     * @return
     */
    public boolean isAnimating() {
        // Reads the state's reversed flag, which onWindowStateChange sets for states 0 and 3 and
        // clears for states 1 and 4.
        return mWindowInfo.isReversed();
    }

    /**
     * 是否允许Touch事件手势
     *
     * @return
     */
    public boolean isEnableSwipeGesture() {
        // Reads the state's animating flag, the one setEnableSwipeGesture writes.
        return mWindowInfo.isAnimating();
    }

    public boolean isFulScreen() {
        return mWindowInfo.isHidden();
    }

    @Override
    public boolean isLeftEdge(int x, int y) {
        return false;
    }

    /**
     * 是否采用后台方式打开
     *
     * @return
     */
    public boolean isOpenInBackground() {
        return mWindowInfo.isCancelled();
    }

    /**
     * 是否是singleTop
     *
     * @return
     */
    public boolean isSingleTop() {
        return mWindowInfo.isVisible();
    }

    @Override
    public boolean isTopEdge(int x, int y) {
        return false;
    }

    /**
     * 背景是否透明
     *
     * @return
     */
    public boolean isTransparent() {
        return mWindowInfo.isEnabled();
    }

    /**
     * 返回事件
     *
     * @return
     */
    public boolean onBackPressed() {
        // Delegates entirely to the callback, so a window built with a null callback has no
        // handler here.
        return mCallBacks.onBackPressed();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.log(TAG, "onInterceptTouchEvent isAnimating:" + isAnimating());
        // While the reversed flag is set or swipe is off, intercepting follows FrameLayout;
        // otherwise the swipe helper decides whether to take the gesture.
        if (isAnimating() || !this.isEnableSwipeGesture()) {
            return super.onInterceptTouchEvent(event);
        }
        return mSwipeHelper.interceptTouchEvent(event);
    }

    public void onCreateBundle(Bundle bundle) {

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
        } catch (Throwable t) {
            // Rethrows with the concrete window class in the message so the crash identifies which
            // window failed; onMeasure wraps errors the same way.
            throw new RuntimeException("Crash by " + this.getClass().getName(), t);
        }

    }

    /**
     * 测量出错时以当前Window类名包装异常
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable t) {
            throw new RuntimeException("Crash by " + this.getClass().getName(), t);
        }

    }

    public void onNewBundle(Bundle bundle) {

    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (isAnimating() || !this.isEnableSwipeGesture()) {
            super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        } else {
            // In swipe mode the scroll offsets go to the helper's setSize instead of View's
            // handling.
            mSwipeHelper.setSize(scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (isAnimating() || !this.isEnableSwipeGesture()) {
            super.onSizeChanged(w, h, oldw, oldh);
        } else {
            // In swipe mode the helper receives the new and old sizes instead of FrameLayout.
            mSwipeHelper.onLayoutChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Logger.log(TAG, "onTouchEvent isAnimating:" + isAnimating());
        if (isAnimating() || !isEnableSwipeGesture()) {
            return super.onTouchEvent(ev);
        }
        // Same routing as onInterceptTouchEvent, so both touch entry points agree on who handles a
        // gesture.
        return mSwipeHelper.consumeTouchEvent(ev);
    }

    @Override
    public void onWindowStateChange(byte state) {
        // The three checks can overlap: state 0 sets reversed and dirty, invalidates, resets the
        // status bar helper and scrolls to (0, 0); state 2 only resets and scrolls; state 1 or 4
        // clears reversed; every state is then forwarded to the callback.
        switch (state) {
            case 0:
            case 3:
                mWindowInfo.setReversed(true);
                mWindowInfo.setDirty(true);
                invalidate();
                break;

        }
        if (state == 0 || state == 2) {
            mStatusBarHelper.reset();
            // Scroll offset returns to the origin together with the status bar reset.
            scrollTo(0, 0);
        }
        if (state == 1 || state == 4) {
            mWindowInfo.setReversed(false);
        }
        mCallBacks.onWindowStateChange(this, state);
    }

    public void putBizArg(String key, String value) {

    }

    /**
     * 删除动画的图层
     *
     * @param child
     */
    public void removeLayer(View child) {
        mLayerContainer.removeView(child);
    }

    /**
     * 请求重新布局
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    public void setBizPage(String pageName) {

    }

    public void setBizType(String bizName) {
    }

    @Override
    public void setData(Bundle params) {

    }

    /**
     * 是否允许后台Window 渲染
     *
     * @param enable
     */
    public void setEnableBackground(boolean enable) {
        // Kept in the state's dirty flag, which states 0 and 3 in onWindowStateChange also set to
        // true.
        mWindowInfo.setDirty(enable);
    }

    /**
     * 是否允许Touch事件手势
     *
     * @param enable
     */
    public void setEnableSwipeGesture(boolean enable) {
        // Writes the flag that isEnableSwipeGesture reads, turning the swipe-helper paths in the
        // touch, scroll and size handlers on or off.
        mWindowInfo.setAnimating(enable);
    }

    /**
     * 设置是否填充Status Bar
     *
     * @param hasFinish
     */
    public void setFillStatusBar(boolean hasFinish) {
        mWindowInfo.setFinished(hasFinish);
    }

    /**
     * 设置FullScreen，不允许添加Status Bar
     *
     * @param isFullScreen
     */
    public void setFullScreen(boolean isFullScreen) {
        mWindowInfo.setHidden(isFullScreen);
        if (isFullScreen) {
            // Only the top padding is removed; passing false stores the flag but does not add the
            // status bar padding back.
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        }
    }

    /**
     * 设置Window 的ID
     *
     * @param id
     */
    public void setID(int id) {
        mID = id;
    }

    /**
     * 设置启动模式
     *
     * @param mode
     */
    public void setLaunchMode(LaunchMode mode) {
        mLaunchMode = mode;
    }

    /**
     * 是否采用完全后台方式打开
     *
     * @param openInBackground 后台开启
     */
    public void setOpenInBackground(boolean openInBackground) {
        mWindowInfo.setCancelled(openInBackground);
    }

    /**
     * 说明是pop的动画，若本Window为被推入，则为入栈动画，否则为出栈动画
     *
     * @param animation
     */
    public void setPopAnimation(WindowAnimationWrapper animation) {
        mWindowInfo.setExitWrapper(animation);
    }

    /**
     * 说明是push的动画，若本Window为被推入，则为入栈动画，否则为出栈动画
     *
     * @param animation
     */
    public void setPushAnimation(WindowAnimationWrapper animation) {
        mWindowInfo.setEnterWrapper(animation);
    }

    /**
     * 设置为singleTop
     */
    public void setSingleTop(boolean singleTop) {
        mWindowInfo.setVisible(singleTop);
    }

    /**
     * Status Bar Color
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        // The color is stored in the state's start offset field; the constructor sets gray as the
        // default.
        mWindowInfo.setStartOffset(color);
    }

    /**
     * Status Bar Font Color
     *
     * @param isLight
     */
    public void setStatusBarFontColor(boolean isLight) {
        mWindowInfo.setStarted(isLight);
    }

    /**
     * 设置StatusBarPadding
     */
    public void setStatusBarPadding() {
        // Keeps the left, right and bottom padding and replaces only the top with the helper's
        // status bar height.
        setPadding(getPaddingLeft(), mStatusBarHelper.getStatusBarHeight(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * 设置是否透明
     *
     * @param transparent
     */
    public void setTransparent(boolean transparent) {
        mWindowInfo.setEnabled(transparent);
    }

    public void setWindowCallBacks(WindowCallback callback) {
        mCallBacks = callback;
        // The swipe helper gets the same callback, and getWindowSwipeHelper creates the helper on
        // first use.
        getWindowSwipeHelper().setCallback(mCallBacks);
    }

    /**
     * 设置Mode属性
     *
     * @param mode
     */
    public void setWindowClassId(int mode) {
        mWindowInfo.setMode(mode);
    }

    /**
     * 设置当前Window的属性
     *
     * @param type
     */
    public void setWindowType(int type) {
        // Writes the priority that getWindowType reads back.
        mWindowInfo.setPriority(type);
    }
}
