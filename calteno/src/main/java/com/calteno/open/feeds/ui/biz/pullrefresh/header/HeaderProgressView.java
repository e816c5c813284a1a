/*
 * A pull-to-refresh header that draws a themed Lottie animation and hands the rest of its drawing
 * to whichever of three State objects is current. The constructor builds the states through
 * updateState and enters state 0; after that, switchState moves between them by the int codes 0, 1
 * and 6, calling onExit on the old state and onEnter on the new one. onDraw paints the Lottie
 * frame, lets the current state draw with mProgress, and keeps reposting an invalidate while the
 * looping refresh animation runs. A theme change that arrives while the view is detached is held
 * until it is attached again.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ColorResIds;
import unnamed.FeedsUiEntryImpl;
import unnamed.PullHeaderProgressView;
import unnamed.PullRefreshHeaderState;
import unnamed.RefreshHeaderStyle;
import unnamed.RefreshTipsController;
import unnamed.ResHelper;

public class HeaderProgressView extends ThemeLottieView {
    private static final int VISIBLE_OFFSET_Y = ResHelper.dpToPxInt(-10.0F);//默认向上偏移10dp
    private int mVisibleOffsetY = VISIBLE_OFFSET_Y;//显示动画时的位移

    private static final int ANIM_RUNNABLE_DELAY_MILLIS = 10;//动画刷新间隔

    private CharSequence mReleaseTip;

    /**
     * Set only through setRawProgress; while it is 0, onDraw skips the state's drawing and the
     * redraw loop.
     */
    private float mProgress;
    public enum LottieAnimType {PULL_DOWN, REFRESHING};
    private LottieAnimType mAnimType;
    /**
     * Set when a theme change arrives while detached, and cleared by onAttachedToWindow when it
     * replays onThemeChanged.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;
    private StyleProvider mStyleProvider;

    /**
     * Holds one of the three states below; the constructor enters mStateEnter, so it is non-null
     * once construction finishes.
     */
    private State mCurrentState;
    private State mStateEnter;
    private State mStateRefresh;
    private State mStateReleaseComplete;

    private IPullToRefreshTipsGenerator mPullToRefreshTipsGenerator = FeedsUiEntryImpl.obtainInstance().getPullToRefreshTipsGenerator();

    /**
     * A name ending in ".json" is loaded with setAnimation, and any other name goes to
     * setLottieFileName.
     */
    private String mPullDownLottieName = "pulldown_data.json";
    private String mRefreshingLottieName = "rolling_data.json";

    private int mTipsBackgroundResId = ColorResIds.theme_refresh_toast_background_color;
    private int mTipTextResId = ColorResIds.theme_refresh_toast_text_color;
    /**
     * Resolved once from the default ids here, then resolved again on each attached theme change
     * or when a setter changes the id.
     */
    private int mTipsBackgroundColor = ResHelper.getColor(ColorResIds.theme_refresh_toast_background_color);
    private int mTipsTextColor = ResHelper.getColor(ColorResIds.theme_refresh_toast_text_color);

    /**
     * Posted by onDraw to force the next frame while the refreshing animation plays.
     */
    private Runnable mInvalidateRunnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    /**
     * While this is null, setManualProgress does nothing.
     */
    @Nullable
    private IManualProgressHandler mProgressHandler;

    public HeaderProgressView(Context context) {
        this(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // In the release-complete state the Lottie frame is not painted, so only that state's own
        // drawing appears.
        if (mCurrentState != mStateReleaseComplete) {
            super.onDraw(canvas);
        }

        // With zero progress or no measured size, there is nothing for the state to draw and no
        // redraw is queued.
        if (mProgress == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Removing the runnable before posting it again keeps at most one pending from this path,
        // however often the view redraws.
        removeCallbacks(mInvalidateRunnable);
        //画其他部分
        drawOther(canvas, mCurrentState);
        // Only the REFRESHING type is driven this way; the loop ends on its own once isAnimating
        // turns false, for example after stopAllAnim.
        if (isRefreshAnimAnimating()) {
            //需要刷新动画
            postDelayed(mInvalidateRunnable, ANIM_RUNNABLE_DELAY_MILLIS);
        }
    }

    private void drawOther(Canvas canvas, State state) {
        if(state != null){
            // save and restore keep any transform or clip the state applies from leaking into
            // later drawing.
            canvas.save();
            state.onDrawDirect(canvas, mProgress, getWidth(), getHeight());
            canvas.restore();
        }
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        // Colors and style are refreshed only while attached; otherwise the flag defers the work
        // to onAttachedToWindow.
        if (ViewCompat.isAttachedToWindow(this)) {
            if (mStyleProvider != null) {
                mStyleProvider.onThemeChanged();
            }
            mTipsBackgroundColor = ResHelper.getColor(mTipsBackgroundResId);
            mTipsTextColor = ResHelper.getColor(mTipTextResId);
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    public void setLottieAnimType(LottieAnimType type) {
        // A null type is ignored, so the previous type and animation stay in place.
        if (type == null) {
            return;
        }
        mAnimType = type;
        String lottieFileName;
        if (type == LottieAnimType.PULL_DOWN) {
            lottieFileName = mPullDownLottieName;
        } else {
            lottieFileName = mRefreshingLottieName;
        }
        if (lottieFileName.endsWith(".json")) {
            setAnimation(lottieFileName);
        } else {
            setLottieFileName(lottieFileName);
        }
    }

    public boolean isPullDownAnimAnimating() {
        return mAnimType == LottieAnimType.PULL_DOWN && isAnimating();
    }

    public boolean isRefreshAnimAnimating() {
        return mAnimType == LottieAnimType.REFRESHING && isAnimating();
    }

    public void setManualProgress(float progress) {
        // Manual progress is ignored once the release-complete state is showing, and also when no
        // handler is set.
        if (mProgressHandler == null || mCurrentState == mStateReleaseComplete) {
            return;
        }
        mProgressHandler.handleProgress(progress);
    }

    public void setManualProgressHandler(IManualProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }

    public void setPullDownLottieName(String pullDownLottieName) {
        mPullDownLottieName = pullDownLottieName;
        // The animation is reloaded only if the pull-down type is showing; otherwise the name is
        // just kept for the next setLottieAnimType call.
        if (mAnimType == LottieAnimType.PULL_DOWN) {
            if (pullDownLottieName.endsWith(".json")) {
                setAnimation(pullDownLottieName);
            } else {
                setLottieFileName(pullDownLottieName);
            }
        }
    }

    public void setPullToRefreshTipsGenerator(IPullToRefreshTipsGenerator pullToRefreshTipsGenerator) {
        mPullToRefreshTipsGenerator = pullToRefreshTipsGenerator;
    }

    /**
     * 设置刷新的进度，用于处理刷新时的下拉动画显示
     * @param progress 当前进度
     */
    public void setRawProgress(float progress) {
        // This only stores the value and does not invalidate, so the caller must trigger a redraw.
        mProgress = progress;
    }

    public void setRefreshingLottieName(String refreshingLottieName) {
        mRefreshingLottieName = refreshingLottieName;
        // As with the pull-down name, the animation is reloaded only while REFRESHING is the
        // current type.
        if (mAnimType == LottieAnimType.REFRESHING) {
            if (refreshingLottieName.endsWith(".json")) {
                setAnimation(refreshingLottieName);
            } else {
                setLottieFileName(refreshingLottieName);
            }
        }
    }

    public void setReleaseTip(CharSequence releaseTip) {
        mReleaseTip = releaseTip;
    }

    public void setTipsBackgroundResId(@ColorRes int tipsBackgroundResId) {
        mTipsBackgroundResId = tipsBackgroundResId;
        // The color is resolved right away, so getTipsBackgroundColor reflects it before any theme
        // change.
        mTipsBackgroundColor = ResHelper.getColor(tipsBackgroundResId);
    }

    public void setTipsTextResId(@ColorRes int tipTextResId) {
        mTipTextResId = tipTextResId;
        // The color is resolved at once, and the id is kept so onThemeChanged can resolve it again
        // for a new theme.
        mTipsTextColor = ResHelper.getColor(tipTextResId);
    }

    public void setVisibleOffsetY(int visibleOffsetY) {
        mVisibleOffsetY = visibleOffsetY;
    }

    public void startRefreshingAnim() {
        // The order matters: the refreshing animation is loaded and set to loop before it starts,
        // and its isAnimating state is what keeps onDraw's redraw loop going.
        setLottieAnimType(LottieAnimType.REFRESHING);
        loop(true);
        startAnimation();
    }

    public void stopAllAnim() {
        // Once cancelled, isAnimating turns false, so onDraw stops queuing further redraws.
        cancelAnimation();
    }

    /**
     * 根据进度转换出当前实际的偏移y值，当progress为1时，偏移值为visibleOffsetY, 当progress为0时，偏移值为视图高度加visibleOffsetY；
     * 当progress在0到1之间变化时，偏移值使用线性插值法得出（只有y方向）。
     *
     * @param visibleOffsetY 基础偏移值
     * @param progress 当前进度
     * @return 实际的偏移y值
     */
    public int transformVisibleOffsetYForProgress(int visibleOffsetY, float progress) {
        // Example: with height 100 and offset -10, progress 1 gives -10, 0.5 gives 100 - 50 - 10 =
        // 40, and 0 gives 90.
        int height = getHeight();
        return height - Math.round(height * progress) + visibleOffsetY;
    }

    public HeaderProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 创建具体style
     * @return 根据不同的风格创建 对应的style.
     */
    public StyleProvider createStyleProvider() {
        // Called lazily by getStyleProvider; a subclass can override it to supply a different
        // style.
        return new RefreshHeaderStyle(getContext());
    }

    public State getCurrentState() {
        return mCurrentState;
    }

    public IPullToRefreshTipsGenerator getPullToRefreshTipsGenerator() {
        return mPullToRefreshTipsGenerator;
    }

    public int getRefreshAreaHeight() {
        // This creates the style provider if it does not exist yet.
        return getStyleProvider().getRefreshAreaHeight();
    }

    public CharSequence getReleaseTip() {
        return mReleaseTip;
    }

    public StyleProvider getStyleProvider() {
        // Created on first use; until then, onThemeChanged has no provider to notify.
        if (mStyleProvider == null) {
            mStyleProvider = createStyleProvider();
        }
        return mStyleProvider;
    }

    public int getTipsBackgroundColor() {
        return mTipsBackgroundColor;
    }

    public int getTipsTextColor() {
        return mTipsTextColor;
    }

    public int getVisibleOffsetY() {
        return mVisibleOffsetY;
    }

    public HeaderProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Autoplay is set before updateState, so the enter state's onEnter runs with autoplay
        // already on.
        setAutoPlay(true);
        updateState();
    }

    public void switchState(int state) {
        switchState(state, null);
    }

    /**
     * 切换到对应的状态
     *
     * @param state 要切换的状态
     * @param passObj 传给新状态的参数
     */
    public void switchState(int state, Object passObj) {
        //根据不同的状态，更新：0 进入，1 刷新中，6 释放完成
        State commState = null;
        // Any code other than 0, 1 or 6 is ignored, and the current state stays as it is.
        switch (state) {
            case 0:
                commState = mStateEnter;
                break;
            case 1:
                commState = mStateRefresh;
                break;
            case 6:
                commState = mStateReleaseComplete;
                break;
            default:
                break;
        }
        if(commState != null){
            switchState(commState, passObj);
        }
    }

    /***
     * 更新每个不同的状态
     */
    public void updateState(){
        // Each state is built with the same int code that switchState(int) maps to it, and gets
        // this view as its host.
        mStateEnter = new PullRefreshHeaderState(0, this);
        mStateRefresh = new PullHeaderProgressView(1, this);
        mStateReleaseComplete = new RefreshTipsController(6, this);
        // On the first call mCurrentState is null, so only onEnter runs; later calls replace all
        // three states and exit the old current one.
        switchState(mStateEnter);
    }

    private void switchState(State state) {
        switchState(state, null);
    }

    private void switchState(State state, Object passObj) {
        // Switching to the state already current still calls onExit and then onEnter on that same
        // object.
        if (mCurrentState != null) {
            mCurrentState.onExit();
        }
        mCurrentState = state;
        mCurrentState.onEnter(passObj);
    }

    /**
     * Receives values from setManualProgress, except after the release-complete state is entered.
     */
    public interface IManualProgressHandler {
        void handleProgress(float progress);
    }
}
