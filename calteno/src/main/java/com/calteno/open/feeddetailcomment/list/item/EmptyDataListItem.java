/*
 * Full-width list row that stands in for the comment list when there is nothing to list. It holds
 * a centred loading spinner and a no-content view, and setType switches between them. In the
 * failed state, both a tap on the row and the no-content view's retry button lead to
 * refreshCommentLists. That method shows the spinner and sends a reload event to the parent
 * observer. In detail mode the row watches its parent's layout while attached and stretches to
 * fill the height its siblings leave free, but never below what the no-content view needs.
 */
package com.calteno.open.feeddetailcomment.list.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeddetailcomment.R;
import com.calteno.open.feeddetailcomment.manager.CommentManager;
import com.calteno.open.feeddetailcomment.util.ViewIdUtils;
import com.calteno.open.feeddetailcomment.widget.STCommonLoadingLayout;
import com.calteno.open.feeddetailcomment.widget.STCommonNoContentView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.service.module.services.comment.CommentModel;

import unnamed.DisplayUtils3;
import unnamed.ResHelper;

public class EmptyDataListItem extends RelativeLayout implements View.OnClickListener, ICommentItem {

    /**
     * When the runtime supplies a replacement through this field, each guarded method forwards its
     * arguments to it and skips its own body.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "EmptyDataListItem";
    /**
     * Receives reload requests and may be null, in which case a retry only switches the row to the
     * spinner.
     */
    private IObserver mParentObserver = null;

    /**
     * 默认空白页
     */
    public static final int TYPE_EMPTY = 0;

    /**
     * 加载空白
     */
    public static final int TYPE_LOADING = 1;

    /**
     * 加载失败
     */
    public static final int TYPE_FAILED = -1;

    /**
     * Passed to the no-content view; when true, the row also registers its parent layout listener
     * on attach so its height tracks the free space.
     */
    private boolean isDetail = false;
    
    /**
     * Only forwarded to the no-content view's constructor; the row itself does not read it again.
     */
    private boolean isFromDialog = false;

    /**
     * Registered on the parent only in detail mode; it acts only when the parent's height changes,
     * not when the parent merely moves.
     */
    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        private static transient IpChange $ipChange;

        /**
         * 详情页中，高度变化时重新计算空白页的高度，使其填满列表剩余的空间
         */
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            if (AndroidInstantRuntime.support($ipChange, "18659")) {
                $ipChange.ipc$dispatch("18659", new Object[]{this, v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)});
            } else if (bottom - top != oldBottom - oldTop) {
                // Free space is the parent's new height minus the measured heights of all other
                // children. For example, a 1000 px parent with 700 px of siblings leaves 300 px;
                // the value goes negative when the siblings overflow the parent.
                int otherHeight = bottom - top - getOtherChildHeight();
                // Measuring with UNSPECIFIED in both directions gives the no-content view's
                // natural height, independent of the row's current size.
                mNoContentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int measuredHeight = mNoContentView.getMeasuredHeight();
                // The larger value wins. With 300 px free and a 400 px natural height the row
                // becomes 400 px, while 600 px free stretches it to 600 px.
                setLayoutHeight(Math.max(measuredHeight, otherHeight));
            }
        }
    };

    private STCommonLoadingLayout mLoadingView;
    private STCommonNoContentView mNoContentView;

    /**
     * The fields are stored before init runs because init reads isDetail and isFromDialog to build
     * the no-content view.
     */
    public EmptyDataListItem(Context context, IObserver parentObserver, boolean isDetail, boolean isFromDialog) {
        super(context);
        mParentObserver = parentObserver;
        this.isDetail = isDetail;
        this.isFromDialog = isFromDialog;
        init();
    }

    /**
     * Sums the last measured heights of every child of the parent except this row, and returns 0
     * while the row has no parent.
     */
    private int getOtherChildHeight() {
        if (AndroidInstantRuntime.support($ipChange, "18786")) {
            return ((Integer) $ipChange.ipc$dispatch("18786", new Object[]{this})).intValue();
        }
        int height = 0;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) != EmptyDataListItem.this) {
                    height += parent.getChildAt(i).getMeasuredHeight();
                }
            }
        }
        return height;
    }

    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "18834")) {
            $ipChange.ipc$dispatch("18834", new Object[]{this});
            return;
        }
        // Width fills the parent and height wraps content until the detail-mode listener overrides
        // it through setLayoutHeight. The id lets onClick recognise taps on the row itself.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setId(ViewIdUtils.COMMENT_EMPTY_VIEW);

        mLoadingView = new STCommonLoadingLayout(getContext());
        // The spinner is a 48dp square centred in the row.
        int loadingViewSize = DisplayUtils3.dpToPx(48.0F);
        LayoutParams loadingViewLp = new LayoutParams(loadingViewSize, loadingViewSize);
        loadingViewLp.addRule(CENTER_IN_PARENT);
        addView(mLoadingView, loadingViewLp);

        // The retry button takes the same reload path as a tap on the whole row.
        mNoContentView = new STCommonNoContentView(getContext(), isDetail, isFromDialog);
        mNoContentView.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });
        LayoutParams noContentViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadingViewLp.addRule(CENTER_IN_PARENT);
        // Added after the spinner, so the no-content view draws above it; visibility switching
        // decides which one shows.
        addView(mNoContentView, noContentViewLp);
    }

    private void onRetryClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "18865")) {
            $ipChange.ipc$dispatch("18865", new Object[]{this, v});
            return;
        }
        refreshCommentLists();
    }

    /**
     * Forwards the event code with null payloads to the parent observer when one exists, and
     * returns false whenever the body runs; refreshCommentLists ignores the result.
     */
    private boolean parentHandleEvent(int eventCode) {
        if (AndroidInstantRuntime.support($ipChange, "19200")) {
            return ((Boolean) $ipChange.ipc$dispatch("19200", new Object[]{this, Integer.valueOf(eventCode)})).booleanValue();
        }
        if (mParentObserver != null) {
            mParentObserver.handleEvent(eventCode, null, null);
        }
        return false;
    }

    /**
     * 重新加载
     */
    private void refreshCommentLists() {
        if (AndroidInstantRuntime.support($ipChange, "19275")) {
            $ipChange.ipc$dispatch("19275", new Object[]{this});
            return;
        }
        // The spinner is shown before the parent is told to reload, and the row stays in that
        // state until setType is called again.
        showLoading();
        parentHandleEvent(1);
    }

    private void setLayoutHeight(int height) {
        if (AndroidInstantRuntime.support($ipChange, "19308")) {
            $ipChange.ipc$dispatch("19308", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        // Reuses the row's existing layout params, which init sets; passing them back through
        // setLayoutParams requests a new layout with the changed height.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        setLayoutParams(lp);
    }

    private void showLoading() {
        if (AndroidInstantRuntime.support($ipChange, "19365")) {
            $ipChange.ipc$dispatch("19365", new Object[]{this});
            return;
        }
        // The no-content view becomes INVISIBLE rather than GONE, so it is still measured and the
        // row keeps its empty-state height while the spinner shows.
        mLoadingView.setVisibility(View.VISIBLE);
        mNoContentView.setVisibility(View.INVISIBLE);
    }

    private void showNoContent(@DrawableRes int iconResId, @NonNull CharSequence title, int type) {
        if (AndroidInstantRuntime.support($ipChange, "19371")) {
            $ipChange.ipc$dispatch("19371", new Object[]{this, Integer.valueOf(iconResId), title, Integer.valueOf(type)});
            return;
        }
        // Unlike showLoading, the spinner is made GONE here, so the no-content view alone forms
        // the visible state.
        mLoadingView.setVisibility(View.GONE);
        mNoContentView.setIconResource(iconResId);
        mNoContentView.setTitle(title);
        // A type of -1 (TYPE_FAILED) gets the level2 title colour and shows the error layout;
        // every other type gets the level3 colour and hides it. Tips are hidden in both cases.
        if (type == -1) {
            mNoContentView.setTitleTextColor(ResHelper.getColor(R.color.common_level2_color));
            mNoContentView.hideTips();
            mNoContentView.setErrorLayoutVisibility(View.VISIBLE);
        } else {
            mNoContentView.setTitleTextColor(ResHelper.getColor(R.color.common_level3_color));
            mNoContentView.hideTips();
            mNoContentView.setErrorLayoutVisibility(View.GONE);
        }
        mNoContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        if (AndroidInstantRuntime.support($ipChange, "19004")) {
            $ipChange.ipc$dispatch("19004", new Object[]{this});
            return;
        }
        // The listener is attached only in detail mode and only if a parent exists at attach time.
        super.onAttachedToWindow();
        View parentView = (View) getParent();
        if (parentView != null && isDetail) {
            parentView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Removal runs whatever isDetail is; removing a listener that was never added leaves the
        // parent's listeners as they were.
        View parentView = (View) getParent();
        if (parentView != null) {
            parentView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "19076")) {
            $ipChange.ipc$dispatch("19076", new Object[]{this, v});
        } else if (ViewIdUtils.COMMENT_EMPTY_VIEW == v.getId()) {
            refreshCommentLists();
        }
    }

    /**
     * 包括：空白页和加载数据页
     *
     * @param type {@link #TYPE_EMPTY}, {@link #TYPE_LOADING}, {@link #TYPE_FAILED}
     */
    public void setType(int type) {
        if (AndroidInstantRuntime.support($ipChange, "19356")) {
            $ipChange.ipc$dispatch("19356", new Object[]{this, Integer.valueOf(type)});
            return;
        }
        // Each branch also resets the row's click listener, so a tap reloads only while the failed
        // state is shown.
        CharSequence noHotContentTip;
        int iconRes = R.drawable.img_comment_empty;
        switch (type) {
            case TYPE_FAILED:
                setOnClickListener(this);
                noHotContentTip = ResHelper.getString3(R.string.comment_error_title);
                iconRes = R.drawable.img_network_error;
                showNoContent(iconRes, noHotContentTip, type);
                break;
            case TYPE_LOADING:
                setOnClickListener(null);
                showLoading();
                break;
            // Any value other than -1 or 1, including TYPE_EMPTY, shows the empty icon with the
            // generator's no-more text.
            default:
                setOnClickListener(null);
                showNoContent(iconRes, CommentManager.getInstance().getPullToRefreshTipsGenerator().generateRefreshNoMore(), type);
                break;
        }

    }

    /**
     * The row has no per-comment content, so binding and expansion do nothing beyond the dispatch.
     */
    @Override
    public void onBindData(CommentModel comment) {
        if (AndroidInstantRuntime.support($ipChange, "19014")) {
            $ipChange.ipc$dispatch("19014", new Object[]{this, comment});
        }
    }

    @Override
    public void onExpandStatus(boolean isExpanded) {
        if (AndroidInstantRuntime.support($ipChange, "19150")) {
            $ipChange.ipc$dispatch("19150", new Object[]{this, Boolean.valueOf(isExpanded)});
        }
    }
}
