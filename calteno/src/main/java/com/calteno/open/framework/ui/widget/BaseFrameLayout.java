/*
 * Builds a page container with an inner FrameLayout for ordinary content, an optional top bar and
 * bottom bar inflated from layouts, and one swappable status page for the loading, no-content or
 * error state. The overridden addView sends every child except these four tracked views into the
 * inner container, so XML children and setContentView views land there. Each onMeasure pass pads
 * children for the system window insets stored by an insets listener, measures the bars, then sets
 * content and status page margins from the bar heights before the normal FrameLayout measure. The
 * show*Page methods inflate a status page only when its layout id is known and the state differs,
 * then hide the content and notify the listener.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calteno.open.framework.ui.designtoken.DesignTokenButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DisplayUtils3;
import unnamed.LikeAnimationViewStyleable;

/**
 * 1、[封装布局] 实现子 View 统一添加接口
 * 2、[封装布局] 实现顶部栏和底部栏
 * 3、[封装布局] 实现常用状态页：加载中、错误页、无内容
 */
public class BaseFrameLayout extends FrameLayout {
    private static final String TAG = BaseFrameLayout.class.getSimpleName();

    /**
     * Marks a bar or status page layout id as unset; it is the default getResourceId returns for
     * an absent attribute, and the setters ignore it as input.
     */
    public static final int NO_RESOURCE_ID = -1;

    // 页面类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatePageType {
        /**
         * States stored in mCurrentState; CONTENT means no status page is inflated, and each of
         * the other three maps to its own layout id in createStatePageView.
         */
        int CONTENT = 0;
        int LOADING = 1;
        int NO_CONTENT = 2;
        int ERROR = 3;
    }

    // 顶部栏
    @Nullable
    private View mTitleBarView;
    @LayoutRes
    private int mTitleBarResId;
    /**
     * When true, the content area starts at the top edge under the title bar instead of below it,
     * and children marked fitsTitleBar take the bar height as their own top margin.
     */
    private boolean mTitleBarOverlay;
    /**
     * Measured title bar height plus the bar's vertical margins, reset to 0 at the start of each
     * onMeasure, so a GONE or absent bar yields 0.
     */
    private int mTitleBarMaxHeight = 0;

    // 底部栏
    @Nullable
    private View mBottomBarView;
    @LayoutRes
    private int mBottomBarResId;
    /**
     * Bottom-bar counterpart of mTitleBarOverlay.
     */
    private boolean mBottomBarOverlay;
    private int mBottomBarMaxHeight = 0;
    /**
     * Changed only by showState; createStatePageView compares against it to skip showing the same
     * state twice.
     */
    private int mCurrentState = StatePageType.CONTENT;

    /**
     * NO_RESOURCE_ID while unset; a state whose id is unset cannot be shown.
     */
    @LayoutRes
    private int mErrorPageResId, mNoContentPageResId, mLoadingPageResId;

    /**
     * Created in the constructor; holds every routed child and becomes INVISIBLE, not GONE, while
     * a status page shows.
     */
    @Nullable
    private FrameLayout mContentView;

    /**
     * Page for the current non-content state, inserted at child index 0 so the content container
     * and both bars are drawn over it; null in CONTENT state.
     */
    @Nullable
    private View mCurrentStateView;

    /**
     * Latest insets from the listener or, on API 23 and up, from the root window at attach; while
     * null, onApplyFitsSystemWindows pads only the top, using a status bar height.
     */
    @Nullable
    private WindowInsetsCompat mLastInsets;

    /**
     * Called after every showState, including CONTENT with a null page view.
     */
    @Nullable
    private IOnStateViewChangedListener mOnStateViewChangedListener;

    public BaseFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * XML flags and layout ids are read first because initView inflates the bars from those ids.
     */
    public BaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.BaseFrameLayout);
        mTitleBarOverlay = array.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_titleBarOverlay, false);
        mTitleBarResId = array.getResourceId(LikeAnimationViewStyleable.BaseFrameLayout_titleBarLayout, NO_RESOURCE_ID);
        mBottomBarOverlay = array.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_bottomBarOverlay, false);
        mBottomBarResId = array.getResourceId(LikeAnimationViewStyleable.BaseFrameLayout_bottomBarLayout, NO_RESOURCE_ID);
        mErrorPageResId = array.getResourceId(LikeAnimationViewStyleable.BaseFrameLayout_errorPageLayout, NO_RESOURCE_ID);
        mNoContentPageResId = array.getResourceId(LikeAnimationViewStyleable.BaseFrameLayout_noContentPageLayout, NO_RESOURCE_ID);
        mLoadingPageResId = array.getResourceId(LikeAnimationViewStyleable.BaseFrameLayout_loadingPageLayout, NO_RESOURCE_ID);
        array.recycle();

        // The listener is registered before any child exists; the stored insets are read on every
        // measure pass.
        setupForInsets();
        initView();
    }

    // region private method

    /**
     * 根据顶部栏、底部栏高度调整内容区域及状态页的布局参数
     */
    private void adjustContentAreaViewLayoutParams() {
        // Nothing is adjusted while the container is GONE, since it takes no space then.
        if (mContentView != null && mContentView.getVisibility() != View.GONE) {
            boolean requestLayout = false;
            LayoutParams contentLayoutParams = (LayoutParams) mContentView.getLayoutParams();
            // With overlay off the container sits below the bar: a 56 px bar with an 8 px top
            // margin gives a topMargin of 64; with overlay on it stays 0 and the bar covers it.
            contentLayoutParams.topMargin = mTitleBarOverlay ? 0 : (int) mTitleBarMaxHeight;
            contentLayoutParams.bottomMargin = mBottomBarOverlay ? 0 : mBottomBarMaxHeight;

            // Children of the inner container carry BaseFrameLayout.LayoutParams because they
            // arrive through this class's addView and generateLayoutParams.
            int n = mContentView.getChildCount();
            for (int i = 0; i < n; i++) {
                View childView = mContentView.getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) childView.getLayoutParams();

                // Only with overlay on do fitsTitleBar children get the bar height as their own
                // top margin, so they sit below the bar while siblings run under it.
                if (layoutParams.fitsTitleBar && mTitleBarOverlay) {
                    // Equivalent to requestLayout || topMargin != mTitleBarMaxHeight, so the flag
                    // is raised once any margin really changes; a margin already at 64 against a
                    // height of 64 leaves it false.
                    if (!(!requestLayout && layoutParams.topMargin == mTitleBarMaxHeight)) {
                        requestLayout = true;
                    }
                    layoutParams.topMargin = mTitleBarMaxHeight;
                }

                // Same rule for the bottom bar and bottomMargin.
                if (layoutParams.fitsBottomBar && mBottomBarOverlay) {
                    if (!(!requestLayout && layoutParams.bottomMargin == mBottomBarMaxHeight)) {
                        requestLayout = true;
                    }
                    layoutParams.bottomMargin = mBottomBarMaxHeight;
                }

                // Insets padding is applied here to each child of the inner container, while
                // onMeasure applies it to direct children; true means padding changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    if (onApplyFitsSystemWindows(childView)) {
                        requestLayout = true;
                    }
                }
            }

            // Forces the inner container to be measured again in the coming super.onMeasure even
            // if its own size spec is unchanged, since only its children's margins or padding
            // moved.
            if (requestLayout) {
                // 边距或 padding 发生变化后，需要更新布局
                mContentView.requestLayout();
            }
        }

        // The status page gets the content container's margins unless setFixSize(true) was called
        // on its params; no layout request is needed because this runs inside onMeasure before the
        // parent measure.
        if (mCurrentStateView != null && mCurrentStateView.getVisibility() != View.GONE) {
            BaseFrameLayout.LayoutParams childLayoutParams = (BaseFrameLayout.LayoutParams) mCurrentStateView.getLayoutParams();
            if (!childLayoutParams.isFixSize()) {
                // 宽高应充满整个屏幕
                childLayoutParams.width = LayoutParams.MATCH_PARENT;
                childLayoutParams.height = LayoutParams.MATCH_PARENT;
                childLayoutParams.topMargin = mTitleBarOverlay ? 0 : (int) mTitleBarMaxHeight;
                childLayoutParams.bottomMargin = mBottomBarOverlay ? 0 : mBottomBarMaxHeight;
            }
        }
    }

    /**
     * 将 ViewGroup.LayoutParams 转为 BaseFrameLayout.LayoutParams
     */
    @NonNull
    private BaseFrameLayout.LayoutParams convertLayoutParams(@Nullable ViewGroup.LayoutParams params) {
        // Null gives WRAP_CONTENT params; params already of this type are returned as the same
        // object, so later edits change the caller's params.
        if (params == null) {
            return generateDefaultLayoutParams();
        }

        if (params instanceof BaseFrameLayout.LayoutParams) {
            return (BaseFrameLayout.LayoutParams) params;
        }
        // Other types go through the ViewGroup.LayoutParams constructor, which keeps only width
        // and height.
        return new BaseFrameLayout.LayoutParams(params);
    }

    /**
     * 创建底部栏
     */
    private void createBottomBar() {
        // The existing bar is removed first so repeated calls replace the bar rather than stack
        // bars.
        if (mBottomBarView != null) {
            removeView(mBottomBarView);
            mBottomBarView = null;
        }

        if (mBottomBarResId != NO_RESOURCE_ID) {
            // Inflating with this as root but not attached gives the view
            // BaseFrameLayout.LayoutParams from generateLayoutParams(AttributeSet), which the cast
            // below relies on.
            mBottomBarView = LayoutInflater.from(getContext()).inflate(mBottomBarResId, this, false);
            BaseFrameLayout.LayoutParams childParams = (BaseFrameLayout.LayoutParams) mBottomBarView.getLayoutParams();
            childParams.width = LayoutParams.MATCH_PARENT;
            childParams.gravity = Gravity.BOTTOM;
            // mBottomBarView is assigned before addView, so the routing in addView recognises it
            // and adds it to this layout instead of the inner container.
            addView(mBottomBarView);
        }
    }

    /**
     * 创建页面容纳的 ContentView
     */
    private void createContentView() {
        // Assigned before addView so the routing adds it directly; its FrameLayout.LayoutParams
        // fail checkLayoutParams, so ViewGroup converts them into this class's params.
        mContentView = new FrameLayout(getContext());
        addView(mContentView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 创建不同类型状态页面的视图，创建成功返回 true，否则返回 false
     *
     * @param pageStateType 状态页面类型，参见 {@link StatePageType}
     */
    private boolean createStatePageView(@StatePageType int pageStateType) {
        // Asking for the state already shown returns false, so callers neither re-inflate nor
        // notify; a new layout id for that same state waits until another state is shown first.
        if (getCurrentStatePageType() == pageStateType) {
            return false;
        }

        // NO_CONTENT yields mNoContentPageResId, for example; CONTENT or any other value yields
        // NO_RESOURCE_ID and the method returns false.
        int pageResId = (pageStateType == StatePageType.LOADING) ? mLoadingPageResId : (pageStateType == StatePageType.NO_CONTENT) ? mNoContentPageResId : (pageStateType == StatePageType.ERROR) ? mErrorPageResId : NO_RESOURCE_ID;
        if (pageResId != NO_RESOURCE_ID) {
            // The old page is removed before the new one is inflated, so at most one status page
            // is attached.
            if (mCurrentStateView != null) {
                removeView(mCurrentStateView);
            }
            mCurrentStateView = LayoutInflater.from(getContext()).inflate(pageResId, this, false);
            // Index 0 keeps the bars drawn over the page.
            addView(mCurrentStateView, 0);
            return true;
        }

        return false;
    }

    /**
     * 创建顶部栏
     */
    private void createTitleBar() {
        if (mTitleBarView != null) {
            removeView(mTitleBarView);
            mTitleBarView = null;
        }

        if (mTitleBarResId != NO_RESOURCE_ID) {
            mTitleBarView = LayoutInflater.from(getContext()).inflate(mTitleBarResId, this, false);
            BaseFrameLayout.LayoutParams childParams = (BaseFrameLayout.LayoutParams) mTitleBarView.getLayoutParams();
            childParams.width = LayoutParams.MATCH_PARENT;
            // Width and gravity are forced regardless of the layout's own attributes, pinning the
            // bar to the top edge.
            childParams.gravity = Gravity.TOP;
            addView(mTitleBarView);
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Content first, then the bars, so the bars follow it in child order and draw on top when
        // overlay is enabled.
        createContentView();
        createTitleBar();
        createBottomBar();
    }

    /**
     * 设置 StatusBar 等区域的 padding/margin，如果自己已经在 XML 里实现了 fitsSystemWindows，则不走这个逻辑，避免出问题
     */
    private boolean onApplyFitsSystemWindows(@NonNull View view) {
        // Reads four inset values, decides each side separately against the view's current
        // padding, and calls setPadding once only if a side changed; the result tells callers
        // whether a relayout is needed.
        final LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (view.getFitsSystemWindows()) {
            return false;
        }

        int topSystemWindowInset;
        int bottomSystemWindowInset;
        int leftSystemWindowInset;
        int rightSystemWindowInset;
        // Without stored insets, or below API 20, only the top is padded with the height
        // DisplayUtils3.getStatusBarHeight returns; the other sides take 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && mLastInsets != null) {
            DisplayCutoutCompat displayCutout = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                displayCutout = mLastInsets.getDisplayCutout();
            }
            // True only on API 28 and up with a cutout present.
            boolean ff = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && displayCutout != null);
            // 有刘海屏信息时使用安全区域，否则使用系统窗口 inset
            leftSystemWindowInset = ff ? displayCutout.getSafeInsetLeft() : mLastInsets.getSystemWindowInsetLeft();
            topSystemWindowInset = ff ? displayCutout.getSafeInsetTop() : mLastInsets.getSystemWindowInsetTop();
            rightSystemWindowInset = ff ? displayCutout.getSafeInsetRight() : mLastInsets.getSystemWindowInsetRight();
            bottomSystemWindowInset = ff ? displayCutout.getSafeInsetBottom() : mLastInsets.getSystemWindowInsetBottom();
        } else {
            topSystemWindowInset = DisplayUtils3.getStatusBarHeight();
            bottomSystemWindowInset = 0;
            leftSystemWindowInset = 0;
            rightSystemWindowInset = 0;
        }

        // Current padding is the baseline, so each side keeps it unless a rule below replaces it.
        final int leftPadding = view.getPaddingLeft();
        final int topPadding = view.getPaddingTop();
        final int rightPadding = view.getPaddingRight();
        final int bottomPadding = view.getPaddingBottom();
        boolean paddingChanged = false;
        // With the flag on and padding different, the inset wins; with the flag just switched and
        // padding non-zero, padding goes to 0; otherwise it is kept. A top inset of 24 with
        // padding 0 gives 24; the next pass sees 24 and keeps it.
        if (lp.isFitsSystemWindowsLeft() && leftPadding != leftSystemWindowInset) {
            // 需要填充且尚未更新，使用系统 inset
            paddingChanged = true;
        } else if (lp.fitsSystemWindowsLeftChange() && leftPadding != 0) {
            // fitsSystemWindows 发生了变化，则需要还原
            leftSystemWindowInset = 0;
            paddingChanged = true;
        } else {
            // 沿用上一次的 leftPadding
            leftSystemWindowInset = leftPadding;
        }

        // After setFitsSystemWindowsTop(false), a padding of 24 drops to 0 on the next pass.
        if (lp.isFitsSystemWindowsTop() && topPadding != topSystemWindowInset) {
            paddingChanged = true;
        } else if (lp.fitsSystemWindowsTopChange() && topPadding != 0) {
            topSystemWindowInset = 0;
            paddingChanged = true;
        } else {
            topSystemWindowInset = topPadding;
        }

        // Same three-way rule for the right side.
        if (lp.isFitsSystemWindowsRight() && rightPadding != rightSystemWindowInset) {
            paddingChanged = true;
        } else if (lp.fitsSystemWindowsRightChange() && rightPadding != 0) {
            rightSystemWindowInset = 0;
            paddingChanged = true;
        } else {
            rightSystemWindowInset = rightPadding;
        }

        // Same three-way rule for the bottom side.
        if (lp.isFitsSystemWindowsBottom() && bottomPadding != bottomSystemWindowInset) {
            paddingChanged = true;
        } else if (lp.fitsSystemWindowsBottomChange() && bottomPadding != 0) {
            bottomSystemWindowInset = 0;
            paddingChanged = true;
        } else {
            bottomSystemWindowInset = bottomPadding;
        }

        // Clears the switched state so the reset-to-0 branch runs only on the first pass after a
        // flag change.
        lp.resetLastFitsSystemWindows();

        if (paddingChanged) {
            view.setPadding(leftSystemWindowInset, topSystemWindowInset, rightSystemWindowInset, bottomSystemWindowInset);
        }

        return paddingChanged;
    }

    /**
     * 测量底部栏尺寸
     */
    private void onMeasureBottomBar(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE or absent bar leaves mBottomBarMaxHeight at the 0 set by onMeasure, so the
        // content gets no bottom margin.
        if (mBottomBarView != null && mBottomBarView.getVisibility() != View.GONE) {
            // Measured with the parent's specs so its height is known before content margins are
            // set; super.onMeasure measures it again afterwards.
            measureChild(mBottomBarView, widthMeasureSpec, heightMeasureSpec);
            BaseFrameLayout.LayoutParams childLayoutParams = (LayoutParams) mBottomBarView.getLayoutParams();
            // A bar 48 px tall with a 4 px top margin gives 52.
            int height = childLayoutParams.topMargin + childLayoutParams.bottomMargin + mBottomBarView.getMeasuredHeight();
            if (mBottomBarMaxHeight < height) {
                mBottomBarMaxHeight = height;
            }
        }
    }

    /**
     * 测量顶部栏尺寸
     */
    private void onMeasureTitleBar(int widthMeasureSpec, int heightMeasureSpec) {
        // Same as the bottom bar: the stored value is the measured height plus the bar's top and
        // bottom margins.
        if (mTitleBarView != null && mTitleBarView.getVisibility() != View.GONE) {
            measureChild(mTitleBarView, widthMeasureSpec, heightMeasureSpec);
            BaseFrameLayout.LayoutParams childLayoutParams = (LayoutParams) mTitleBarView.getLayoutParams();
            int height = childLayoutParams.topMargin + childLayoutParams.bottomMargin + mTitleBarView.getMeasuredHeight();
            if (mTitleBarMaxHeight < height) {
                mTitleBarMaxHeight = height;
            }
        }
    }

    /**
     * 保存最新的 WindowInsets
     */
    private void setWindowInsets(WindowInsetsCompat insets) {
        // Only replaces the stored insets when they differ; nothing is requested here, so new
        // values are used at the next measure pass.
        if (!ObjectsCompat.equals(mLastInsets, insets)) {
            mLastInsets = insets;
        }
    }

    /**
     * 监听 WindowInsets 变化
     */
    private void setupForInsets() {
        // Below API 21 no listener is set, and below API 23 onAttachedToWindow adds none, so
        // mLastInsets stays null and padding falls back to the status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            setWindowInsets(insets);
            // Returns the default handling's result after recording the insets, so normal insets
            // processing continues.
            return ViewCompat.onApplyWindowInsets(view, insets);
        });
    }

    /**
     * 更新状态页视图
     */
    private void showState(@StatePageType int statePageType) {
        // 状态更新
        mCurrentState = statePageType;

        // CONTENT drops the status page and shows the container; other states hide the container
        // as INVISIBLE, so it keeps its measured space, and show the page createStatePageView
        // made.
        if (statePageType == StatePageType.CONTENT) {
            if (mCurrentStateView != null) {
                removeView(mCurrentStateView);
                mCurrentStateView = null;
            }

            if (mContentView != null && mContentView.getVisibility() != View.VISIBLE) {
                mContentView.setVisibility(View.VISIBLE);
            }
        } else if (statePageType == StatePageType.LOADING || statePageType == StatePageType.NO_CONTENT || statePageType == StatePageType.ERROR) {
            if (mContentView != null && mContentView.getVisibility() != View.INVISIBLE) {
                mContentView.setVisibility(View.INVISIBLE);
            }
            if (mCurrentStateView != null) {
                mCurrentStateView.setVisibility(View.VISIBLE);
            }
        }

        // Called for CONTENT too, where the page view passed is null.
        if (mOnStateViewChangedListener != null) {
            mOnStateViewChangedListener.onStateViewChanged(statePageType, mCurrentStateView);
        }
    }

    // endregion private method

    /**
     * 添加内容视图
     */
    public void addContentView(View child, ViewGroup.LayoutParams params) {
        // Params are converted to this class's type, then addView routes the child into the inner
        // container.
        if (mContentView != null) {
            addView(child, generateLayoutParams(params));
        }
    }

    /**
     * 重写父类的
     * =================================================================
     * 注意，里面依赖 mContentView <p>
     * =================================================================
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A child with a parent is detached first, since ViewGroup refuses to add a view that
        // already has one.
        if (child != null && child.getParent() != null) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        // The four tracked views go to this layout itself; every other child goes into the inner
        // container with the given params and without the index.
        if (ObjectsCompat.equals(mTitleBarView, child) || ObjectsCompat.equals(mBottomBarView, child) || ObjectsCompat.equals(mContentView, child) || ObjectsCompat.equals(mCurrentStateView, child)) {
            super.addView(child, index, params);
            return;
        }
        if (mContentView != null) {
            mContentView.addView(child, params);
        }
    }

    /**
     * 直接添加视图至根布局
     */
    public void addViewToRoot(View child) {
        // Bypasses the routing and appends the view to this layout itself after the bars, so it
        // draws on top of them.
        if (child == null) {
            throw new IllegalArgumentException("Cannot add a null child view to a ViewGroup");
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
            if (params == null) {
                throw new IllegalArgumentException("generateDefaultLayoutParams() cannot return null");
            }
        }
        super.addView(child, -1, params);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        // Only this class's params pass, so ViewGroup converts other types through
        // generateLayoutParams(ViewGroup.LayoutParams) when a child is added to this layout.
        return (params instanceof BaseFrameLayout.LayoutParams && super.checkLayoutParams(params));
    }

    @Override
    public BaseFrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new BaseFrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public BaseFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used when inflating with this as parent, so XML children read the fits flags from their
        // layout attributes.
        return new BaseFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        // Below API 19 a FrameLayout.LayoutParams source falls through to the last line, which
        // copies only width and height.
        if (params instanceof FrameLayout.LayoutParams) {
            // Copies size, margins and gravity, but the flags declared in
            // BaseFrameLayout.LayoutParams start false, even when the source already carried them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return new BaseFrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
            }
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            // Margins are kept; gravity stays at the FrameLayout default.
            return new BaseFrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        return new BaseFrameLayout.LayoutParams(params);
    }

    /**
     * 获取底部栏视图
     */
    @Nullable
    public View getBottomBar() {
        return mBottomBarView;
    }

    /**
     * 返回 addContentView() 或 setContentView() 时的视图，只会返回一个
     */
    @Nullable
    public View getContentView() {
        // Only the first child of the inner container is returned; views added later with
        // addContentView are not reported.
        return (mContentView != null && mContentView.getChildCount() > 0) ? mContentView.getChildAt(0) : null;
    }

    /**
     * 获取当前状态页类型
     */
    public int getCurrentStatePageType() {
        return mCurrentState;
    }

    /**
     * 获取当前状态页
     */
    @Nullable
    public View getCurrentStatePageView() {
        return mCurrentStateView;
    }

    /**
     * 获取错误页资源id
     */
    @LayoutRes
    public int getErrorPageResId() {
        return mErrorPageResId;
    }

    /**
     * 获取加载页资源id
     */
    @LayoutRes
    public int getLoadingPageResId() {
        return mLoadingPageResId;
    }

    /**
     * 获取顶部栏视图
     */
    @Nullable
    public View getTitleBar() {
        return mTitleBarView;
    }

    /**
     * 尚未收到 WindowInsets 时，获取根布局的 WindowInsets
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Root insets are fetched only when no listener call has stored any yet.
        if (mLastInsets == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mLastInsets = ViewCompat.getRootWindowInsets(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Placement is plain FrameLayout; bar offsets work through the margins set during measure.
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 对顶部边距、底部边距、状态栏计算
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each direct child is padded for system insets before anything is measured.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            onApplyFitsSystemWindows(view);
        }

        // Heights restart from zero each pass, so a bar that shrinks or becomes GONE reduces the
        // content margins.
        mTitleBarMaxHeight = 0;
        mBottomBarMaxHeight = 0;
        onMeasureTitleBar(widthMeasureSpec, heightMeasureSpec);
        onMeasureBottomBar(widthMeasureSpec, heightMeasureSpec);
        // Must follow both bar measurements, which supply the heights, and precede
        // super.onMeasure, which measures children with the margins set here.
        adjustContentAreaViewLayoutParams();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置底部栏资源id
     */
    public void setBottomBar(@LayoutRes int layoutResId) {
        // NO_RESOURCE_ID is ignored, so this cannot remove an existing bar.
        if (layoutResId != NO_RESOURCE_ID) {
            mBottomBarResId = layoutResId;
            createBottomBar();
        }
    }

    /**
     * 设置底部栏是否重叠显示
     */
    public void setBottomBarOverlay(boolean bottomBarOverlay) {
        mBottomBarOverlay = bottomBarOverlay;
        // Margins are only recalculated in onMeasure, hence the layout request.
        requestLayout();
    }

    /**
     * 设置底部栏可见性
     */
    public void setBottomBarVisibility(int visibility) {
        // After a switch to GONE, the next measure takes the bar height as 0 and the content
        // margin shrinks.
        if (mBottomBarView != null && mBottomBarView.getVisibility() != visibility) {
            mBottomBarView.setVisibility(visibility);
        }
    }

    /**
     * 通过布局资源设置内容视图
     */
    public void setContentView(@LayoutRes int layoutResId) {
        // Here 0, not NO_RESOURCE_ID, counts as no layout; inflating with this as root gives the
        // view this class's params from XML.
        if (mContentView != null && layoutResId != 0) {
            setContentView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
        }
    }

    /**
     * 替换内容视图
     */
    public void setContentView(View view) {
        if (mContentView != null) {
            mContentView.removeAllViews();
        }

        // Absent params or params of this class go through addView(View) unchanged; other types
        // are converted first.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || params instanceof BaseFrameLayout.LayoutParams) {
            addView(view);
        } else {
            addView(view, generateLayoutParams(params));
        }
    }

    /**
     * 替换内容视图
     */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The container is cleared so getContentView returns this view; params are always
        // converted, even when already of this class.
        if (mContentView != null) {
            mContentView.removeAllViews();
        }

        addView(view, generateLayoutParams(params));
    }

    /**
     * 设置内容视图可见性
     */
    public void setContentViewVisibility(int visibility) {
        // Works apart from showState, so it can show the container while a status page is up.
        if (mContentView != null && mContentView.getVisibility() != visibility) {
            mContentView.setVisibility(visibility);
        }
    }

    /**
     * 设置状态页变化监听接口
     */
    public void setOnStateViewChangedListener(@Nullable IOnStateViewChangedListener listener) {
        mOnStateViewChangedListener = listener;
    }

    /**
     * 配置状态页面上的图标
     */
    public BaseFrameLayout setStatePageIcon(int viewId, @DrawableRes int resId) {
        // Works only after a show*Page call, since each state change inflates a fresh page and
        // earlier settings are lost; a missing id or a non-ImageView is ignored.
        if (mCurrentStateView != null) {
            View iconImageView = mCurrentStateView.findViewById(viewId);
            if (iconImageView instanceof ImageView) {
                ((ImageView) iconImageView).setImageResource(resId);
            }
        }
        return this;
    }

    /**
     * 配置状态页面上的图标
     */
    public BaseFrameLayout setStatePageIcon(int viewId, Drawable resId) {
        // Same lookup, setting a Drawable instead of a resource.
        if (mCurrentStateView != null) {
            View iconImageView = mCurrentStateView.findViewById(viewId);
            if (iconImageView instanceof ImageView) {
                ((ImageView) iconImageView).setImageDrawable(resId);
            }
        }
        return this;
    }

    /**
     * 配置状态页面上的图标的可见性
     */
    public BaseFrameLayout setStatePageIconVisibility(int viewId, int visibility) {
        // Applies to any view type with that id.
        if (mCurrentStateView != null) {
            View iconImageView = mCurrentStateView.findViewById(viewId);
            if (iconImageView != null) {
                iconImageView.setVisibility(visibility);
            }
        }
        return this;
    }

    /**
     * 配置状态页面上的点击监听事件
     */
    public BaseFrameLayout setStatePageListener(int viewId, View.OnClickListener listener) {
        // The listener goes to whatever view has that id.
        if (mCurrentStateView != null) {
            View iconImageView = mCurrentStateView.findViewById(viewId);
            if (iconImageView != null) {
                iconImageView.setOnClickListener(listener);
            }
        }
        return this;
    }

    /**
     * 配置状态页面上的文案
     */
    public BaseFrameLayout setStatePageText(int viewId, @StringRes int resId) {
        // Only TextView targets are changed.
        if (mCurrentStateView != null) {
            View tvLabel = mCurrentStateView.findViewById(viewId);
            if (tvLabel instanceof TextView) {
                ((TextView) tvLabel).setText(resId);
            }
        }
        return this;
    }

    /**
     * 配置状态页面上的文案
     */
    public BaseFrameLayout setStatePageText(int viewId, CharSequence text) {
        if (mCurrentStateView != null) {
            View tvLabel = mCurrentStateView.findViewById(viewId);
            // A DesignTokenButton is accepted when the view is not a TextView.
            if (tvLabel instanceof TextView) {
                ((TextView) tvLabel).setText(text);
            } else if (tvLabel instanceof DesignTokenButton) {
                ((DesignTokenButton) tvLabel).setText(text);
            }
        }
        return this;
    }

    /**
     * 配置状态页面上的文案的可见性
     */
    public BaseFrameLayout setStatePageTextVisibility(int viewId, int visibility) {
        if (mCurrentStateView != null) {
            View tvLabel = mCurrentStateView.findViewById(viewId);
            if (tvLabel != null) {
                tvLabel.setVisibility(visibility);
            }
        }
        return this;
    }

    /**
     * 设置页面样式
     */
    public void setStatePageViewResId(@StatePageType int stateType, @LayoutRes int layoutResId) {
        // Only stores the id; a page already shown keeps its old layout until another state is
        // shown. CONTENT matches no case and is ignored.
        if (layoutResId == NO_RESOURCE_ID) {
            return;
        }
        switch (stateType) {
            case StatePageType.LOADING:
                mLoadingPageResId = layoutResId;
                break;
            case StatePageType.NO_CONTENT: {
                mNoContentPageResId = layoutResId;
                break;
            }
            case StatePageType.ERROR: {
                mErrorPageResId = layoutResId;
                break;
            }
        }
    }

    /**
     * 设置顶部栏资源id
     */
    public void setTitleBar(@LayoutRes int layoutResId) {
        // NO_RESOURCE_ID is ignored, so this cannot remove an existing bar.
        if (layoutResId != NO_RESOURCE_ID) {
            mTitleBarResId = layoutResId;
            createTitleBar();
        }
    }

    /**
     * 设置顶部栏视图
     */
    public void setTitleBar(@NonNull View titleBarView) {
        // The id is cleared since the bar now comes from a view rather than a layout.
        mTitleBarResId = NO_RESOURCE_ID;
        if (mTitleBarView != null) {
            removeView(mTitleBarView);
            mTitleBarView = null;
        }

        BaseFrameLayout.LayoutParams childParams = convertLayoutParams(titleBarView.getLayoutParams());
        childParams.width = LayoutParams.MATCH_PARENT;
        childParams.gravity = Gravity.TOP;
        // Assigned before addView so the routing keeps it in this layout rather than the inner
        // container.
        mTitleBarView = titleBarView;
        addView(titleBarView, childParams);
    }

    /**
     * 设置顶部栏是否重叠显示
     */
    public void setTitleBarOverlay(boolean titleBarOverlay) {
        mTitleBarOverlay = titleBarOverlay;
        // Margins are only recalculated in onMeasure, hence the layout request.
        requestLayout();
    }

    /**
     * 设置顶部栏可见性
     */
    public void setTitleBarVisibility(int visibility) {
        if (mTitleBarView != null && mTitleBarView.getVisibility() != visibility) {
            mTitleBarView.setVisibility(visibility);
        }
    }

    /**
     * 切换至正常页
     */
    public void showContentPage() {
        // Not gated, so it runs and notifies the listener even when already in CONTENT.
        showState(StatePageType.CONTENT);
    }

    /**
     * 显示错误页视图
     */
    public BaseFrameLayout showErrorPage() {
        // Nothing happens, and the listener is not called, when no error layout is set or the
        // error page already shows.
        if (createStatePageView(StatePageType.ERROR)) {
            showState(StatePageType.ERROR);
        }
        return this;
    }

    /**
     * 显示错误页视图
     */
    public BaseFrameLayout showErrorPage(@LayoutRes int pageResId) {
        // A valid id is kept for later calls; if the error page already shows, it is not
        // re-inflated with it.
        if (pageResId != NO_RESOURCE_ID) {
            mErrorPageResId = pageResId;
        }

        if (createStatePageView(StatePageType.ERROR)) {
            showState(StatePageType.ERROR);
        }
        return this;
    }

    /**
     * 显示加载页视图
     */
    public BaseFrameLayout showLoadingPage() {
        // Same gating as showErrorPage.
        if (createStatePageView(StatePageType.LOADING)) {
            showState(StatePageType.LOADING);
        }
        return this;
    }

    /**
     * 显示加载页视图
     */
    public BaseFrameLayout showLoadingPage(@LayoutRes int pageResId) {
        // Stored even when the current state prevents inflating now.
        if (pageResId != NO_RESOURCE_ID) {
            mLoadingPageResId = pageResId;
        }

        if (createStatePageView(StatePageType.LOADING)) {
            showState(StatePageType.LOADING);
        }
        return this;
    }

    /**
     * 显示无内容页视图
     */
    public BaseFrameLayout showNoContentPage() {
        // Same gating as showErrorPage.
        if (createStatePageView(StatePageType.NO_CONTENT)) {
            showState(StatePageType.NO_CONTENT);
        }
        return this;
    }

    /**
     * 显示无内容页视图
     */
    public BaseFrameLayout showNoContentPage(@LayoutRes int pageResId) {
        // Stored even when the current state prevents inflating now.
        if (pageResId != NO_RESOURCE_ID) {
            mNoContentPageResId = pageResId;
        }

        if (createStatePageView(StatePageType.NO_CONTENT)) {
            showState(StatePageType.NO_CONTENT);
        }

        return this;
    }

    /**
     * Per-child layout information associated with BaseFrameLayout.
     *
     * <p>Instances of this class stored in the {@link LayoutParams} of various child views
     * tell BaseFrameLayout where to place each child view.</p>
     *
     * @see android.widget.FrameLayout.LayoutParams
     * @see android.view.ViewGroup.MarginLayoutParams
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        /**
         * 是否吸附到顶部栏
         */
        private boolean fitsTitleBar = false;

        /**
         * 是否吸附到底部栏
         */
        private boolean fitsBottomBar = false;

        /**
         * 是否保留 StatusBar 高度
         */
        private boolean fitsSystemWindowsLeft = false;

        /**
         * Each of the four side flags asks onApplyFitsSystemWindows to pad that side by the
         * matching inset.
         */
        private boolean fitsSystemWindowsTop = false;

        private boolean fitsSystemWindowsRight = false;

        private boolean fitsSystemWindowsBottom = false;

        // 上一次的参数，用于判断本次参数与上一次参数是否发生了变化
        private boolean lastFitsSystemWindowsLeft = false;

        private boolean lastFitsSystemWindowsTop = false;

        private boolean lastFitsSystemWindowsRight = false;

        private boolean lastFitsSystemWindowsBottom = false;

        /**
         * 设置比较固的大小
         */
        private boolean fixSize = false;

        /**
         * The last* values copy the XML values so no switch is reported on the first pass; fixSize
         * has no XML attribute and starts false.
         */
        public LayoutParams(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);

            TypedArray a = context.obtainStyledAttributes(attrs, LikeAnimationViewStyleable.BaseFrameLayout_Layout);
            fitsTitleBar = a.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_Layout_layout_fitsTitleBar, false);
            fitsBottomBar = a.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_Layout_layout_fitsBottomBar, false);
            fitsSystemWindowsLeft = a.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_Layout_layout_fitsSystemWindowsLeft, false);
            fitsSystemWindowsTop = a.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_Layout_layout_fitsSystemWindowsTop, false);
            fitsSystemWindowsRight = a.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_Layout_layout_fitsSystemWindowsRight, false);
            fitsSystemWindowsBottom = a.getBoolean(LikeAnimationViewStyleable.BaseFrameLayout_Layout_layout_fitsSystemWindowsBottom, false);
            lastFitsSystemWindowsLeft = fitsSystemWindowsLeft;
            lastFitsSystemWindowsTop = fitsSystemWindowsTop;
            lastFitsSystemWindowsRight = fitsSystemWindowsRight;
            lastFitsSystemWindowsBottom = fitsSystemWindowsBottom;
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }

        /**
         * Only width and height come from the source; every flag declared here starts false.
         */
        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
        }

        /**
         * Margins are copied; the flags declared here start false.
         */
        public LayoutParams(@NonNull ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        /**
         * Copies size, margins and gravity; the flags declared here still start false.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public LayoutParams(@NonNull FrameLayout.LayoutParams source) {
            super(source);
        }

        /**
         * True between a setter that flips the bottom flag and the next resetLastFitsSystemWindows
         * call.
         */
        public boolean fitsSystemWindowsBottomChange() {
            return fitsSystemWindowsBottom != lastFitsSystemWindowsBottom;
        }

        public boolean fitsSystemWindowsLeftChange() {
            return fitsSystemWindowsLeft != lastFitsSystemWindowsLeft;
        }

        public boolean fitsSystemWindowsRightChange() {
            return fitsSystemWindowsRight != lastFitsSystemWindowsRight;
        }

        public boolean fitsSystemWindowsTopChange() {
            return fitsSystemWindowsTop != lastFitsSystemWindowsTop;
        }

        public boolean isFitsBottomBar() {
            return fitsBottomBar;
        }

        public boolean isFitsSystemWindowsBottom() {
            return fitsSystemWindowsBottom;
        }

        public boolean isFitsSystemWindowsLeft() {
            return fitsSystemWindowsLeft;
        }

        public boolean isFitsSystemWindowsRight() {
            return fitsSystemWindowsRight;
        }

        public boolean isFitsSystemWindowsTop() {
            return fitsSystemWindowsTop;
        }

        public boolean isFitsTitleBar() {
            return fitsTitleBar;
        }

        public boolean isFixSize() {
            return fixSize;
        }

        /**
         * Called by onApplyFitsSystemWindows after each evaluation, so every *Change method
         * reports false until a setter flips a flag again.
         */
        public void resetLastFitsSystemWindows() {
            lastFitsSystemWindowsLeft = fitsSystemWindowsLeft;
            lastFitsSystemWindowsTop = fitsSystemWindowsTop;
            lastFitsSystemWindowsRight = fitsSystemWindowsRight;
            lastFitsSystemWindowsBottom = fitsSystemWindowsBottom;
        }

        public void setFitsBottomBar(boolean fitsBottomBar) {
            this.fitsBottomBar = fitsBottomBar;
        }

        /**
         * The previous value is recorded only on a real flip, so setting the same value leaves no
         * pending change.
         */
        public void setFitsSystemWindowsBottom(boolean fitsSystemWindowsBottom) {
            if (fitsSystemWindowsBottom != this.fitsSystemWindowsBottom) {
                lastFitsSystemWindowsBottom = this.fitsSystemWindowsBottom;
                this.fitsSystemWindowsBottom = fitsSystemWindowsBottom;
            }
        }

        public void setFitsSystemWindowsLeft(boolean fitsSystemWindowsLeft) {
            if (this.fitsSystemWindowsLeft != fitsSystemWindowsLeft) {
                lastFitsSystemWindowsLeft = this.fitsSystemWindowsLeft;
                this.fitsSystemWindowsLeft = fitsSystemWindowsLeft;
            }
        }

        public void setFitsSystemWindowsRight(boolean fitsSystemWindowsRight) {
            if (this.fitsSystemWindowsRight != fitsSystemWindowsRight) {
                lastFitsSystemWindowsRight = this.fitsSystemWindowsRight;
                this.fitsSystemWindowsRight = fitsSystemWindowsRight;
            }
        }

        public void setFitsSystemWindowsTop(boolean fitsSystemWindowsTop) {
            if (this.fitsSystemWindowsTop != fitsSystemWindowsTop) {
                lastFitsSystemWindowsTop = this.fitsSystemWindowsTop;
                this.fitsSystemWindowsTop = fitsSystemWindowsTop;
            }
        }

        public void setFitsTitleBar(boolean fitsTitleBar) {
            this.fitsTitleBar = fitsTitleBar;
        }

        /**
         * When true, the status page keeps its own width, height and margins instead of filling
         * the area between the bars.
         */
        public void setFixSize(boolean fixSize) {
            this.fixSize = fixSize;
        }
    }

    /**
     * Receives the new state and its page after showState updated visibility; the page is null for
     * CONTENT.
     */
    public interface IOnStateViewChangedListener {
        /**
         * 当状态发生变化时回调，请注意，此回调调用前会先更新好当前状态视图
         */
        void onStateViewChanged(@StatePageType int statePageType, View pageView);
    }

    /**
     * Declares the state queries and switches BaseFrameLayout offers, with void show methods;
     * BaseFrameLayout itself does not implement it.
     */
    public interface IViewStateDelegate {

        /**
         * 获取当前状态页类型
         */
        int getCurrentStatePageType();

        /**
         * 获取当前状态页
         */
        @Nullable
        View getCurrentStatePageView();

        /**
         * 切换至正常页
         */
        void showContentPage();

        /**
         * 显示错误页
         */
        void showErrorPage();

        /**
         * 显示加载页
         */
        void showLoadingPage();

        /**
         * 显示无内容页
         */
        void showNoContentPage();
    }
}
