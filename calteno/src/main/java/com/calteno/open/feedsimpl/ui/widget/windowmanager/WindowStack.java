/*
 * Keeps a stack of AbsWindow views inside one FrameLayout, with the root window at index 0 and the
 * visible window on top, and animates each push or pop between the top two windows. An animated
 * push or pop stores its pair in mFrontWin and mBackWin and sets mIsPushing or mIsPoping. When the
 * animation ends, a posted task runs dealWithWindowAfterPush or dealWithWindowAfterPop, which
 * sends the state codes, notifies the listeners and clears the pair. Each new push or pop first
 * calls ensureAnimationFinished, which completes any transition still in flight, so the shared
 * pair fields never serve two transitions at once. Key and back events go only to the window on
 * top of the stack.
 */
package com.calteno.open.feedsimpl.ui.widget.windowmanager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import unnamed.GcHelper;
import unnamed.Logger4;

/**
 * 窗口管理，负责窗口的UI管理和动画
 */
public class WindowStack extends FrameLayout {
    public static final boolean DEBUG = false;
    /**
     * Duration in milliseconds for the default slide animations built with ViewPropertyAnimator.
     */
    private static final int ANIMATOR_DURATION = 300;
    /**
     * Delay passed to GcHelper.runGcDelayed after each pop completes.
     */
    private static final int GC_DELAY = 100;

    public static final String TAG = "WindowStack";

    /**
     * Only the three-argument constructor sets this listener, and the push and pop paths call it
     * without a null check, so those paths need a WindowStack built with that constructor.
     */
    private IWindowStateListener mWindowStateListener;
    /**
     * Optional; every call through it is null-checked.
     */
    private IWindowSwitchListener mSwithcListener;

    /**
     * mIsPushing and mIsPoping are true only while an animated transition is in flight;
     * dealWithWindowAfterPush and dealWithWindowAfterPop clear them.
     */
    private boolean mIsPushing;
    private boolean mIsPoping;

    /**
     * Index 0 is the root window and the top of the stack is the window shown; isStackEmpty treats
     * a size of 1 as empty.
     */
    private Stack<AbsWindow> mViewsStack = new Stack<AbsWindow>();

    /**
     * True only inside dispatchDraw, so the hierarchy listener can assert that no child is added
     * or removed during drawing.
     */
    private boolean mIsDispatchDrawing = false;
    private OnHierarchyChangeListener mHierarchyChangeListener;

    /**
     * mPushAnimationWrapper and mPopAnimationWrapper are non-null only while a custom window
     * animation runs; cleanUpAnimation cancels them and sets them to null.
     */
    private WindowAnimationWrapper mPushAnimationWrapper;
    private WindowAnimationWrapper mPopAnimationWrapper;

    /**
     * Animation-end tasks that have been posted but have not run yet, kept so
     * ensureAnimationFinished can remove them before finishing the transition itself.
     */
    private ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();

    private AbsWindow mRootWindow;
    /**
     * mBackWin and mFrontWin hold the pair of the current transition; each completion path sets
     * both to null.
     */
    private AbsWindow mBackWin;
    private AbsWindow mFrontWin;
    /**
     * Posted when an animation is cancelled, so the reset runs on a later message and not inside
     * the animator callback.
     */
    private Runnable mCleanUpAnimationRunnable = new Runnable() {

        @Override
        public void run() {
            cleanUpAnimation();
        }

    };

    /**
     * Puts both windows of the pair back at zero translation with no running animator and cancels
     * any custom wrapper. It also removes a still-pending cleanup post, so a stale post cannot
     * later reset the pair of a newer transition.
     */
    private void cleanUpAnimation() {
        if (mFrontWin != null) {
            mFrontWin.setAnimation(null);
            mFrontWin.animate().cancel();
            mFrontWin.setTranslationX(0);
            mFrontWin.setTranslationY(0);
        }
        if (mBackWin != null) {
            mBackWin.setAnimation(null);
            mBackWin.animate().cancel();
            mBackWin.setTranslationX(0);
            mBackWin.setTranslationY(0);
        }

        if (mPushAnimationWrapper != null) {
            mPushAnimationWrapper.cancelAnimation();
            mPushAnimationWrapper = null;
        }
        if (mPopAnimationWrapper != null) {
            mPopAnimationWrapper.cancelAnimation();
            mPopAnimationWrapper = null;
        }

        removeCallbacks(mCleanUpAnimationRunnable);
    }

    /**
     * Finishes a pop: the back window gets state 1, the popped window gets state 4 and then 9
     * after it leaves the view tree, and the switch listener sees the order popped-to-back. The
     * guard skips all of this when the pair was already cleared.
     */
    private void dealWithWindowAfterPop() {
        cleanUpAnimation();

        if (mFrontWin != null && mBackWin != null) {
            mBackWin.onWindowStateChange((byte) 1);
            mFrontWin.onWindowStateChange((byte) 4);
            mWindowStateListener.onWindowStateChange((byte) 4);

            onWindowSwitch(mFrontWin.getWindowClassId(),
                    mBackWin.getWindowClassId());

            if (mSwithcListener != null) {
                mSwithcListener.onWindowSwitch(mFrontWin, mBackWin);
            }

            this.removeView(mFrontWin);
            mFrontWin.onWindowStateChange((byte) 9);
        }

        mIsPoping = false;
        GcHelper.runGcDelayed(GC_DELAY);

        mFrontWin = null;
        mBackWin = null;
    }

    /**
     * Finishes a push: an opaque front window hides the window below as INVISIBLE, and a singleTop
     * front window makes it GONE instead, so the covered window is no longer drawn.
     */
    private void dealWithWindowAfterPush() {
        cleanUpAnimation();

        if (mFrontWin != null && mBackWin != null) {
            if (!mFrontWin.isTransparent()) {
                mBackWin.setVisibility(View.INVISIBLE);
            }
            mBackWin.onWindowStateChange((byte) 4);
            mFrontWin.onWindowStateChange((byte) 1);

            // Runs after the INVISIBLE step, so a singleTop window always leaves the window below
            // GONE, even when the front window is transparent.
            if (mFrontWin.isSingleTop())
                mBackWin.setVisibility(View.GONE);

            mWindowStateListener.onWindowStateChange((byte) 1);
            onWindowSwitch(mBackWin.getWindowClassId(),
                    mFrontWin.getWindowClassId());

            if (mSwithcListener != null) {
                mSwithcListener.onWindowSwitch(mBackWin, mFrontWin);
            }
        }

        mIsPushing = false;

        mFrontWin = null;
        mBackWin = null;
    }

    /**
     * Defers completion to a posted task instead of running it inside the animator callback.
     * resetLayer is true only for the default slide animations, which are the only paths that give
     * the front window a hardware layer.
     */
    private void dealWithWindowOnAnimationEnd(final boolean isPush,
                                              final boolean resetLayer) {
        Runnable animationEndTask = new Runnable() {

            @Override
            public void run() {
                if (resetLayer && mFrontWin != null) {
                    mFrontWin.setLayerType(LAYER_TYPE_NONE, null);
                }
                if (isPush) {
                    dealWithWindowAfterPush();
                } else {
                    dealWithWindowAfterPop();
                }

                // Removes itself once done, so mRunnables holds only tasks that are still pending.
                mRunnables.remove(this);
            }
        };

        mRunnables.add(animationEndTask);
        post(animationEndTask);
    }

    /**
     * Pending end tasks are removed first; otherwise one could still run after this method has
     * finished the transition, and it would act on the pair of the next push or pop.
     */
    private void ensureAnimationFinished() {
        // 取消尚未执行的动画结束任务
        if (mRunnables.size() > 0) {
            for (Iterator<Runnable> iterator = mRunnables.iterator(); iterator
                    .hasNext(); ) {
                Runnable r = iterator.next();
                removeCallbacks(r);
            }
            mRunnables.clear();
        }

        // With no transition in flight, this still clears any translation or wrapper left over
        // from a cancelled animation.
        if (!mIsPushing && !mIsPoping) {
            cleanUpAnimation();
        }

        if (mIsPushing) {
            dealWithWindowAfterPush();
        }

        if (mIsPoping) {
            dealWithWindowAfterPop();
        }

        GcHelper.runGcNow();
    }

    /**
     * Used when windows are dropped from the middle of the stack; it sends state 9 without any
     * animation.
     */
    private void removeWindowFromViewTree(final AbsWindow win) {
        if (win != null) {
            removeView(win);
            win.onWindowStateChange((byte) 9);
        }
    }

    public WindowStack(Context context) {
        super(context);
    }

    /**
     * The root becomes the only stack entry and the only child. mFrontWin keeps pointing to the
     * root until the first push or pop overwrites it.
     */
    public WindowStack(Context context, AbsWindow rootWin,
                       IWindowStateListener listener) {
        super(context);

        mRootWindow = rootWin;
        mFrontWin = mRootWindow;

        addView(mRootWindow);

        mViewsStack.push(mFrontWin);

        // Adding or removing a child while dispatchDraw runs trips the assertion.
        mHierarchyChangeListener = new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                AssertUtil.assertTrue(!mIsDispatchDrawing);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                AssertUtil.assertTrue(!mIsDispatchDrawing);
            }
        };

        mWindowStateListener = listener;
        setOnHierarchyChangeListener(mHierarchyChangeListener);
    }

    /**
     * After the first draw, mBolckMeasureLayout becomes true, and from then on measure and layout
     * are skipped whenever this view is INVISIBLE.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        mIsDispatchDrawing = true;
        super.dispatchDraw(canvas);
        mBolckMeasureLayout = true;
        mIsDispatchDrawing = false;
    }

    /**
     * Returns false when there is no top window or when the top window does not consume the event;
     * other children never see key events.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return getStackTopWindow() != null
                && getStackTopWindow().dispatchKeyEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        mBolckMeasureLayout = true;
    }

    public AbsWindow getRootWindow() {
        return mRootWindow;
    }

    /**
     * 获取当前窗口
     */
    public AbsWindow getStackTopWindow() {
        return mViewsStack.peek();
    }

    /**
     * 通过索引号查找某个窗口
     */
    public AbsWindow getWindow(int index) {
        // Index 0 is the root window; Stack.elementAt throws ArrayIndexOutOfBoundsException for an
        // index outside 0 to size minus 1.
        return mViewsStack.elementAt(index);
    }

    public int getWindowCount() {
        return mViewsStack.size();
    }

    /**
     * 判断是否已经退回到根窗口
     */
    public boolean isStackEmpty() {
        // For example, a stack that holds only the root has size 1 and returns true.
        return mViewsStack.size() <= 1;
    }

    public boolean onBackPressed() {
        return getStackTopWindow() != null && getStackTopWindow().onBackPressed();

    }

    /**
     * Set by draw and dispatchDraw and never reset in this class, so it only records that a draw
     * has happened.
     */
    private boolean mBolckMeasureLayout = false;

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // While INVISIBLE after a draw, children keep their last positions because no layout pass
        // runs.
        if (mBolckMeasureLayout && this.getVisibility() == View.INVISIBLE) {

        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reports the previous measured size again, so an invisible stack keeps its size without
        // measuring its children.
        if (mBolckMeasureLayout && this.getVisibility() == View.INVISIBLE)
            this.setMeasuredDimension(this.getMeasuredWidth(),
                    this.getMeasuredHeight());
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Removes a window from anywhere in the stack without animation and sends it state 8. This
     * does nothing when only the root remains.
     */
    public void popBackgroudWindow(AbsWindow win) {
        if (mViewsStack.size() <= 1) {
            return;
        }

        mViewsStack.remove(win);

        removeView(win);
        win.onWindowStateChange((byte) 8);

    }

    /**
     * Removes every window between the root and the top, working downward from index size minus 2
     * to 1 so the indexes still to remove do not shift. Then it pops the top window onto the root.
     * For example, size 5 removes indexes 3, 2 and 1, then pops index 4.
     */
    public void popToRootWindow(boolean immediately) {

        Logger4.debug(TAG, "===PopToRootWindow");

        int size = mViewsStack.size();

        if (size == 1) {
            return;
        } else {
            for (int i = size - 2; i > 0; i--) {
                AbsWindow win = mViewsStack.remove(i);
                removeWindowFromViewTree(win);
            }

            popWindow(immediately);
        }
    }

    /**
     * Removes the windows above win except the top one, then pops the top, which leaves win
     * showing. For example, size 6 with win at index 2 removes 4 and 3, then pops 5. When win is
     * already on top, the loop does nothing and win itself is popped.
     */
    public boolean popToWindow(AbsWindow win, boolean popUp) {
        if (!mViewsStack.contains(win)) {
            return false;
        }

        int size = mViewsStack.size();
        int index = mViewsStack.indexOf(win);

        for (int i = size - 2; i > index; i--) {
            AbsWindow w = mViewsStack.remove(i);
            removeWindowFromViewTree(w);
        }

        popWindow(popUp);
        return true;
    }

    public void popWindow(boolean animated) {
        if (mViewsStack.size() <= 1) {
            return;
        }
        // The previous transition must be finished before the pair fields are overwritten with
        // this pop's windows.
        ensureAnimationFinished();

        mFrontWin = mViewsStack.pop();
        mBackWin = mViewsStack.peek();
        // The root is never popped. Once the stack has been checked to hold more than one window,
        // this guard only matters if the root also sits higher in the stack.
        if (mFrontWin == mRootWindow || mFrontWin == null) {
            return;
        }

        // An opaque window gets its background during an animated pop, so the window below is
        // covered only where the popped window still overlaps it.
        if (!mFrontWin.isTransparent() && animated) {
            mFrontWin.setEnableBackground(true);
            mFrontWin.invalidate();
        }

        // A push may have left the window below INVISIBLE or GONE, so it is shown again before the
        // pop reveals it.
        if (mBackWin.getVisibility() != View.VISIBLE) {
            mBackWin.setVisibility(View.VISIBLE);
        }

        // The animated path only sends the start states 3 and 0; dealWithWindowAfterPop does the
        // removal and notification when the animation ends.
        if (animated) {
            mFrontWin.onWindowStateChange((byte) 3);
            mBackWin.onWindowStateChange((byte) 0);
            startPopAnimation();

        } else {
            // The immediate path does the completion work inline, with its own codes: 5 and 2 for
            // the windows and 9 for the state listener.
            mFrontWin.onWindowStateChange((byte) 5);
            mBackWin.onWindowStateChange((byte) 2);

            this.removeView(mFrontWin);

            mWindowStateListener.onWindowStateChange((byte) 9);

            // destroy Front Win
            mFrontWin.onWindowStateChange((byte) 9);

            if (mSwithcListener != null) {
                mSwithcListener.onWindowSwitch(mFrontWin, mBackWin);
            }

            GcHelper.runGcDelayed(GC_DELAY);

            mFrontWin = null;
            mBackWin = null;
        }
    }

    /**
     * Notifies both the new window and the window below it.
     */
    public void pushWindow(AbsWindow win, boolean animation) {
        pushWindow(win, animation, true, true);
    }

    public void pushWindow(AbsWindow win, boolean animation,
                           boolean notifyForeground, boolean notifyBackground) {

        // A window that already has a parent returns silently, so a window cannot be pushed while
        // it is still attached anywhere.
        if (win.getParent() != null) {
            return;
        }

        // Completes any transition still in flight before this push claims mFrontWin and mBackWin.
        ensureAnimationFinished();

        mFrontWin = win;
        mBackWin = mViewsStack.peek();

        if (!mFrontWin.isTransparent() && animation) {
            mFrontWin.setEnableBackground(true);
        }

        if (mFrontWin.getVisibility() != View.VISIBLE) {
            mFrontWin.setVisibility(View.VISIBLE);
        }

        // Added as the last child, so it draws above every window already in the stack.
        addView(win);

        if (animation) {
            if (notifyForeground) {
                mFrontWin.onWindowStateChange((byte) 0);
            }
            if (notifyBackground) {
                mBackWin.onWindowStateChange((byte) 3);
            }
            // Pushed before the animation starts, so getStackTopWindow already returns the new
            // window while it slides in.
            mViewsStack.push(mFrontWin);

            if (notifyForeground) {
                mFrontWin.onWindowStateChange((byte) 8);
            }

            startPushAnimation();
            // Called as a hook for the start of a switch; the method body is empty.
            onWindowSwitchBegin(mBackWin.getWindowClassId(),
                    mFrontWin.getWindowClassId());

        } else {

            if (notifyForeground) {
                mFrontWin.onWindowStateChange((byte) 2);
            }
            if (notifyBackground) {
                mBackWin.onWindowStateChange((byte) 5);
            }

            // The immediate path hides the window below right away, using the same INVISIBLE and
            // GONE rules that dealWithWindowAfterPush applies after an animation.
            if (!mFrontWin.isTransparent()) {
                mBackWin.setVisibility(View.INVISIBLE);
            }

            // 如果符合条件，则进行单例处理
            if (mFrontWin.isSingleTop())
                mBackWin.setVisibility(View.GONE);

            mViewsStack.push(mFrontWin);
            if (notifyForeground) {
                mFrontWin.onWindowStateChange((byte) 8);
            }

            // The immediate push reports state 8 to the state listener, while the animated push
            // reports 1 when it completes.
            mWindowStateListener.onWindowStateChange((byte) 8);

            onWindowSwitch(mBackWin.getWindowClassId(),
                    mFrontWin.getWindowClassId());

            if (mSwithcListener != null) {
                mSwithcListener.onWindowSwitch(mBackWin, mFrontWin);
            }

            mFrontWin = null;
            mBackWin = null;
        }

    }

    /**
     * 切换窗口开始的时候
     */
    private void onWindowSwitchBegin(int fromId, int toId) {
    }

    /**
     * 切换完成
     */
    private void onWindowSwitch(int fromId, int toId) {
    }

    public boolean removeStackView(final AbsWindow window) {
        return removeStackView(window, false);
    }

    /**
     * Returns false when the window is not in the stack. silent skips the state 9 notification.
     * The window below it is not made visible again.
     */
    public boolean removeStackView(final AbsWindow window, boolean silent) {

        if (!mViewsStack.remove(window))
            return false;

        removeView(window);

        if (!silent) {
            window.onWindowStateChange((byte) 9);
        }
        return true;
    }

    /**
     * Without a custom animation, the window slides right from 0 to the stack width over 300 ms on
     * a hardware layer. For example, a width of 1080 moves it from 0 to 1080.
     */
    private void startPopAnimation() {
        WindowAnimationWrapper popAnimation = mFrontWin.getPopAnimation();

        if (popAnimation == null || !popAnimation.hasAnimation()) {
            ViewPropertyAnimator animator = mFrontWin.animate();
            animator.cancel();

            mFrontWin.setTranslationX(0);
            animator.translationX(this.getWidth());
            animator.setDuration(ANIMATOR_DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator
                    .setListener(new AnimatorListenerAdapter() {
                        // onAnimationEnd also runs after onAnimationCancel. This flag, set only on
                        // cancel, makes a cancelled slide run only the cleanup and not the pop
                        // completion.
                        public boolean finished = false;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            if (!finished) {
                                finished = true;
                                post(mCleanUpAnimationRunnable);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!finished) {
                                dealWithWindowOnAnimationEnd(false, true);
                            }
                        }
                    });

            // Set before start, so ensureAnimationFinished can complete the pop if another push or
            // pop arrives during the slide.
            mIsPoping = true;
            mFrontWin.setLayerType(LAYER_TYPE_HARDWARE, null);
            mFrontWin.buildLayer();
            animator.start();

        } else {
            // Step1.5:设置PopGlobalLayout
            mPopAnimationWrapper = popAnimation;

            // Each pop layout listener runs once, right away, and is then removed from the
            // window's list.
            if (mFrontWin.getPopGlobalLayoutListeners() != null
                    && mFrontWin.getPopGlobalLayoutListeners().size() > 0) {
                for (Iterator<IWindowGlobalLayoutListener> iterator = mFrontWin
                        .getPopGlobalLayoutListeners().iterator(); iterator
                             .hasNext(); ) {
                    IWindowGlobalLayoutListener l = iterator.next();

                    l.onGlobalLayoutWithWindow(mFrontWin);
                    iterator.remove();
                }
            }

            // Step2:动画
            mPopAnimationWrapper.startAnimation(mFrontWin,
                    new PushPopAnimationListener(false));
            mIsPoping = true;
        }

    }

    /**
     * Without a custom animation, the window starts at 80 percent of the stack width and slides to
     * 0. For example, a width of 1080 starts it at 864.
     */
    private void startPushAnimation() {
        WindowAnimationWrapper pushAnimation = mFrontWin.getPushAnimation();

        if (pushAnimation == null || !pushAnimation.hasAnimation()) {
            ViewPropertyAnimator animator = mFrontWin.animate();
            animator.cancel();

            mFrontWin.setTranslationX(this.getWidth() * 0.8f);
            animator
                    .translationX(0);
            animator.setDuration(ANIMATOR_DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            animator
                    .setListener(new AnimatorListenerAdapter() {
                        public boolean finished = false;

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            if (!finished) {
                                finished = true;
                                post(mCleanUpAnimationRunnable);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!finished) {
                                dealWithWindowOnAnimationEnd(true, true);
                            }
                        }
                    });

            mIsPushing = true;
            // View.buildLayer throws IllegalStateException when the view is not attached to a
            // window; the slide then runs without a hardware layer.
            try {
                mFrontWin.setLayerType(LAYER_TYPE_HARDWARE, null);
                mFrontWin.buildLayer();
            } catch (IllegalStateException e) {
                mFrontWin.setLayerType(LAYER_TYPE_NONE, null);
            }
            animator.start();
        } else {
            mPushAnimationWrapper = pushAnimation;

            // When push layout listeners exist, the custom animation waits for the window's first
            // global layout, so the listeners see the window after it has been laid out.
            if (mFrontWin.getPushGlobalLayoutListeners() != null
                    && mFrontWin.getPushGlobalLayoutListeners().size() > 0) {
                final AbsWindow pushWin = mFrontWin;
                final ViewTreeObserver vto = mFrontWin.getViewTreeObserver();
                if (vto.isAlive()) {
                    // Set before the layout arrives, so a push or pop in the meantime still
                    // completes this push through ensureAnimationFinished.
                    mIsPushing = true;
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // 确保执行一次
                            if (Build.VERSION.SDK_INT < 16) {
                                // Android versions before API 16 only offer
                                // removeGlobalOnLayoutListener for this removal.
                                pushWin.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            } else {
                                pushWin
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            }

                            // Another transition or a cleanup may have run before this layout
                            // arrived, replacing mFrontWin or clearing the wrapper; in that case
                            // this stale push is abandoned.
                            if (mFrontWin != pushWin || mPushAnimationWrapper == null) {
                                return;
                            }

                            for (Iterator<IWindowGlobalLayoutListener> iterator = mFrontWin
                                    .getPushGlobalLayoutListeners().iterator(); iterator
                                         .hasNext(); ) {
                                IWindowGlobalLayoutListener l = iterator.next();

                                l.onGlobalLayoutWithWindow(mFrontWin);
                                iterator.remove();
                            }

                            // Step2:动画
                            mPushAnimationWrapper.startAnimation(mFrontWin,
                                    new PushPopAnimationListener(true));
                            mIsPushing = true;
                        }
                    });
                }
            } else {
                // Without layout listeners, the custom push animation starts at once.
                mPushAnimationWrapper.startAnimation(mFrontWin,
                        new PushPopAnimationListener(true));

                mIsPushing = true;
            }
        }
    }

    public void setSwithcListener(IWindowSwitchListener listener) {
        mSwithcListener = listener;
    }

    /**
     * Receives callbacks from a custom WindowAnimationWrapper and sends them into the same
     * completion path that the default slides use; isPush selects push or pop completion.
     */
    public class PushPopAnimationListener implements
            WindowAnimationWrapper.AnimationListener {

        public boolean isPush;
        /**
         * Once set by a cancel, a later end callback does nothing, the same as the finished flag
         * in the default slides.
         */
        public boolean cancelled = false;

        public PushPopAnimationListener(boolean isPush) {
            this.isPush = isPush;
        }

        @Override
        public void onAnimationCancel(Object animation) {
            if (!cancelled) {
                cancelled = true;
                post(mCleanUpAnimationRunnable);
            }
        }

        @Override
        public void onAnimationEnd(Object animation) {
            if (!cancelled) {
                // The popped window is hidden at once, because it stays a child until the posted
                // completion task removes it.
                if (mFrontWin != null && !isPush) {
                    mFrontWin.setVisibility(View.GONE);
                }

                // resetLayer is false because the custom path never puts the window on a hardware
                // layer.
                dealWithWindowOnAnimationEnd(isPush, false);
            }
        }

        @Override
        public void onAnimationRepeat(Object animation) {
        }

        @Override
        public void onAnimationStart(Object animation) {
        }

    }
}
