package com.calteno.open.feeds.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DimenIds;
import unnamed.ResHelper;
import unnamed.SafeClickListener;

/**
 * @Description 列表空视图  无网和无内容
 */
public class FeedsListStateView extends LinearLayout {
    /**
     * Stacks an optional header above a frame holding the no-content, offline, error and
     * factory-made views. The constructors build none of these, so init must run before any on*
     * state method or getter, or those calls hit null fields.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private FrameLayout mContentView;
    private ContentViewFactory mContentViewFactory;
    public View mEmptyContentView;
    public View mEmptyResponseView;
    private LinearLayout mHeaderViewContainer;
    public View mNetErrorView;
    public View mOffLineView;
    public OnClickListener mOnClickListener;
    public IObserver mObserver;
    @Nullable
    private OnShowStateChangeListener mOnShowStateChangeListener;
    /**
     * Defaults to true, so onInit shows the factory view unless this is turned off.
     */
    private boolean mNeedEmptyContentView = true;
    /**
     * One shared listener for all state views. It maps the clicked view back to its code by
     * identity, so a view replaced through setErrorView still reports VIEW_NET_ERROR.
     */
    public SafeClickListener mThrottleClickListener = new SafeClickListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        @Override
        public void onSafeClick(View view) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "35880")) {
                String str = "35880";
                ipChange.ipc$dispatch(str, new Object[]{this, view});
            } else if (FeedsListStateView.this.mOnClickListener == null) {
            } else {
                // With no listener set, clicks are dropped. The factory view gets no listener here.
                if (view == FeedsListStateView.this.mNetErrorView) {
                    FeedsListStateView.this.mOnClickListener.onClick(view, FeedsListStateView.OnClickListener.VIEW_NET_ERROR);
                } else if (view == FeedsListStateView.this.mEmptyResponseView) {
                    FeedsListStateView.this.mOnClickListener.onClick(view, FeedsListStateView.OnClickListener.VIEW_NO_CONTENT);
                } else if (view == FeedsListStateView.this.mOffLineView) {
                    FeedsListStateView.this.mOnClickListener.onClick(view, FeedsListStateView.OnClickListener.VIEW_OFF_LINE);
                }
            }
        }
    };

    /**
     * Source-only constants for the state codes passed to listeners. LOADING (3) is reported only
     * by onInit, never by a click.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyViewState {
        int EMPTY = 0;
        int ERROR = 1;
        int LOADING = 3;
        int OFFLINE = 2;
    }

    /**
     * Builds the view shown in the loading state; init calls it once through
     * onInflateEmptyListView.
     */
    public interface ContentViewFactory {
        View create(Context context);
    }

    public interface OnClickListener {
        public static final int VIEW_NET_ERROR = 1;
        public static final int VIEW_NO_CONTENT = 0;
        public static final int VIEW_OFF_LINE = 2;

        void onClick(View view, @EmptyViewState int i);
    }

    public interface OnShowStateChangeListener {
        void onShown(@EmptyViewState int i);
    }

    private void updateEmptyContentViewVisibility(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35919")) {
            ipChange.ipc$dispatch("35919", new Object[]{this, Boolean.valueOf(z)});
        } else if (z) {
            this.mEmptyContentView.setVisibility(View.VISIBLE);
        } else {
            this.mEmptyContentView.setVisibility(View.GONE);
        }
    }

    public void addHeaderView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35892")) {
            ipChange.ipc$dispatch("35892", new Object[]{this, view});
        } else if (view == null || view.getParent() != null) {
        } else {
            // Null views and views that already have a parent are ignored, since adding a parented
            // view would throw. Only one header is kept, because any previous one is removed
            // first.
            this.mHeaderViewContainer.removeAllViews();
            this.mHeaderViewContainer.addView(view);
        }
    }

    public void addHeaderView(View view, ViewGroup.LayoutParams layoutParams) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35893")) {
            ipChange.ipc$dispatch("35893", new Object[]{this, view, layoutParams});
        } else if (view == null || view.getParent() != null) {
        } else {
            this.mHeaderViewContainer.removeAllViews();
            this.mHeaderViewContainer.addView(view, layoutParams);
        }
    }

    public View getEmptyContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35894")) {
            return (View) ipChange.ipc$dispatch("35894", new Object[]{this});
        }
        return this.mEmptyContentView;
    }

    public View getEmptyResponseView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35895")) {
            return (View) ipChange.ipc$dispatch("35895", new Object[]{this});
        }
        return this.mEmptyResponseView;
    }

    public View getErrorView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35896")) {
            return (View) ipChange.ipc$dispatch("35896", new Object[]{this});
        }
        return this.mNetErrorView;
    }

    public View getOfflineView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35897")) {
            return (View) ipChange.ipc$dispatch("35897", new Object[]{this});
        }
        return this.mOffLineView;
    }

    public void init(ContentViewFactory contentViewFactory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35898")) {
            ipChange.ipc$dispatch("35898", new Object[]{this, contentViewFactory});
            return;
        }
        // The factory is stored first because onInflateEmptyListView, called last below, uses it;
        // a null factory throws there.
        this.mContentViewFactory = contentViewFactory;
        this.mHeaderViewContainer = new LinearLayout(getContext());
        // Vertical order: the header container (full width, wrapped height) comes first, then the
        // content frame fills the rest, centred.
        addView(this.mHeaderViewContainer, new LinearLayout.LayoutParams(-1, -2));
        this.mContentView = new FrameLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        addView(this.mContentView, layoutParams);
        // Insertion order is drawing order in the frame. The factory view, added last, sits above
        // the three state views, and the error view sits above offline and no-content.
        onInflateNoContentView(this.mContentView);
        onInflateOffLineView(this.mContentView);
        onInflateErrorView(this.mContentView);
        onInflateEmptyListView(this.mContentView);
    }

    public void onInflateEmptyListView(FrameLayout frameLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35899")) {
            ipChange.ipc$dispatch("35899", new Object[]{this, frameLayout});
            return;
        }
        this.mEmptyContentView = this.mContentViewFactory.create(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        // The view goes into mContentView, which init passes in as the frame.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.mContentView.addView(this.mEmptyContentView, layoutParams);
    }

    public void onInflateErrorView(FrameLayout frameLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35900")) {
            ipChange.ipc$dispatch("35900", new Object[]{this, frameLayout});
            return;
        }
        this.mNetErrorView = new CommonNetErrorView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Wrapped height, centred horizontally and pushed down by the shared top margin; the
        // no-content and offline views use the same placement.
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenIds.feeds_no_net_top_margin);
        frameLayout.addView(this.mNetErrorView, layoutParams);
        this.mNetErrorView.setOnClickListener(this.mThrottleClickListener);
    }

    public void onInflateNoContentView(FrameLayout frameLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35901")) {
            ipChange.ipc$dispatch("35901", new Object[]{this, frameLayout});
            return;
        }
        this.mEmptyResponseView = new CommonNoContentView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenIds.feeds_no_net_top_margin);
        frameLayout.addView(this.mEmptyResponseView, layoutParams);
        this.mEmptyResponseView.setOnClickListener(this.mThrottleClickListener);
    }

    public void onInflateOffLineView(FrameLayout frameLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35902")) {
            ipChange.ipc$dispatch("35902", new Object[]{this, frameLayout});
            return;
        }
        this.mOffLineView = new CommonOffLineView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenIds.feeds_no_net_top_margin);
        frameLayout.addView(this.mOffLineView, layoutParams);
        this.mOffLineView.setOnClickListener(this.mThrottleClickListener);
    }

    public void onInit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35903")) {
            ipChange.ipc$dispatch("35903", new Object[]{this});
            return;
        }
        // Shows the loading state. The three message views are GONE, the factory view follows
        // mNeedEmptyContentView, and listeners get LOADING.
        this.mEmptyResponseView.setVisibility(View.GONE);
        this.mNetErrorView.setVisibility(View.GONE);
        this.mOffLineView.setVisibility(View.GONE);
        updateEmptyContentViewVisibility(this.mNeedEmptyContentView);
        OnShowStateChangeListener onShowStateChangeListener = this.mOnShowStateChangeListener;
        if (onShowStateChangeListener == null) {
            return;
        }
        onShowStateChangeListener.onShown(EmptyViewState.LOADING);
    }

    public void onNetError() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35904")) {
            ipChange.ipc$dispatch("35904", new Object[]{this});
            return;
        }
        // Each state method makes exactly one view VISIBLE and the other three GONE, then reports
        // its code. The listener is optional.
        this.mNetErrorView.setVisibility(View.VISIBLE);
        this.mEmptyResponseView.setVisibility(View.GONE);
        this.mOffLineView.setVisibility(View.GONE);
        this.mEmptyContentView.setVisibility(View.GONE);
        OnShowStateChangeListener onShowStateChangeListener = this.mOnShowStateChangeListener;
        if (onShowStateChangeListener == null) {
            return;
        }
        onShowStateChangeListener.onShown(EmptyViewState.ERROR);
    }

    public void onNoContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35905")) {
            ipChange.ipc$dispatch("35905", new Object[]{this});
            return;
        }
        this.mEmptyResponseView.setVisibility(View.VISIBLE);
        this.mNetErrorView.setVisibility(View.GONE);
        this.mOffLineView.setVisibility(View.GONE);
        this.mEmptyContentView.setVisibility(View.GONE);
        OnShowStateChangeListener onShowStateChangeListener = this.mOnShowStateChangeListener;
        if (onShowStateChangeListener == null) {
            return;
        }
        onShowStateChangeListener.onShown(EmptyViewState.EMPTY);
    }

    public void onOffLine() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35906")) {
            ipChange.ipc$dispatch("35906", new Object[]{this});
            return;
        }
        this.mOffLineView.setVisibility(View.VISIBLE);
        this.mNetErrorView.setVisibility(View.GONE);
        this.mEmptyResponseView.setVisibility(View.GONE);
        this.mEmptyContentView.setVisibility(View.GONE);
        OnShowStateChangeListener onShowStateChangeListener = this.mOnShowStateChangeListener;
        if (onShowStateChangeListener == null) {
            return;
        }
        onShowStateChangeListener.onShown(EmptyViewState.OFFLINE);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35907")) {
            String str = "35907";
            return ((Boolean) ipChange.ipc$dispatch(str, new Object[]{this, motionEvent})).booleanValue();
        }
        // Always returns true, so touches on empty parts of this view are consumed and never reach
        // views behind it.
        super.onTouchEvent(motionEvent);
        return true;
    }

    public void removeHeaderView(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35909")) {
            ipChange.ipc$dispatch("35909", new Object[]{this, view});
        } else if (view != null) {
            this.mHeaderViewContainer.removeView(view);
        }
    }

    public void setErrorView(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35910")) {
            ipChange.ipc$dispatch("35910", new Object[]{this, view});
        } else if (this.mNetErrorView == view) {
        } else {
            int i = View.VISIBLE;
            View view2 = this.mNetErrorView;
            // A previous error view is detached only if it has a parent, and its visibility
            // carries over. If none was attached, VISIBLE is used.
            if (view2 != null && view2.getParent() != null) {
                i = this.mNetErrorView.getVisibility();
                ((ViewGroup) this.mNetErrorView.getParent()).removeView(this.mNetErrorView);
            }
            this.mNetErrorView = view;
            this.mNetErrorView.setVisibility(i);
            // Added without layout params, so it lacks the top margin and centring of the built-in
            // error view, and it sits on top of every child in the frame. A view that already has
            // a parent makes addView throw.
            this.mContentView.addView(this.mNetErrorView);
            this.mNetErrorView.setOnClickListener(this.mThrottleClickListener);
        }
    }

    public void setNeedEmptyContentView(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35912")) {
            ipChange.ipc$dispatch("35912", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.mNeedEmptyContentView = z;
        // Before init there is no factory view, so the flag is only kept and is applied at the
        // next onInit.
        if (this.mEmptyContentView == null) {
            return;
        }
        updateEmptyContentViewVisibility(z);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35915")) {
            ipChange.ipc$dispatch("35915", new Object[]{this, onClickListener});
        } else {
            this.mOnClickListener = onClickListener;
        }
    }

    public void setOnShownStateChangeListener(OnShowStateChangeListener onShowStateChangeListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35917")) {
            ipChange.ipc$dispatch("35917", new Object[]{this, onShowStateChangeListener});
        } else {
            this.mOnShowStateChangeListener = onShowStateChangeListener;
        }
    }

    /**
     * Only this constructor stores an observer. It skips attributes and style and, like the
     * others, leaves init to the caller.
     */
    public FeedsListStateView(Context context, IObserver iObserver) {
        super(context);
        setOrientation(VERTICAL);
        this.mObserver = iObserver;
    }

    public FeedsListStateView(Context context) {
        this(context, (AttributeSet) null);
    }

    public FeedsListStateView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FeedsListStateView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(VERTICAL);
    }
}
