/*
 * A notice card with an icon, a title, a content text and an expand/collapse toggle row. Setting
 * text triggers a measurement of whether the title runs past one line or the content runs past the
 * collapsed line limit. That measurement waits for a layout when the TextView has none yet. The
 * toggle row is shown only while at least one of the two overflow flags is set. Clicking the row
 * switches between the collapsed line limits and unlimited lines, then recolours the label and
 * arrow and notifies the listener. Pending title and content tasks are cancelled on detach.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.extra.widget.ThemeConstraintLayout;

import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.StringResourceIds;
import unnamed.Logger;
import unnamed.ResHelper;

public class LiveNoticeView extends ThemeConstraintLayout {

    /**
     * Every method first checks this field: when AndroidInstantRuntime.support accepts the
     * method's key, the call and its arguments are passed to the IpChange and the body below is
     * skipped. Each anonymous class keeps its own field of the same kind.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = LiveNoticeView.class.getSimpleName();

    /**
     * Applied to the title only when collapsing; the title overflow check uses the literal 1
     * rather than this constant.
     */
    private static final int TITLE_COLLAPSE_MAX_LINES = 1;
    private static final int CONTENT_COLLAPSE_MAX_LINES = 2;

    /**
     * Content line limit while collapsed. It is also the threshold that decides whether the
     * content counts as overflowing.
     */
    private int mCollapseMaxLines = CONTENT_COLLAPSE_MAX_LINES;
    @ColorRes
    private int mExpandTintColorRes = ColorResources.common_white_50_color;
    /**
     * Starts false, so the first click collapses. Until then the label shows the collapse text,
     * whatever max lines the inflated layout gave the TextViews.
     */
    private boolean mIsCollapse;
    /**
     * Set by the last title check and cleared on every setTitle call before the new text is
     * measured.
     */
    private boolean mIsTitleEllipsis;
    /**
     * Set by the last content check; the toggle row is visible while this flag or the title flag
     * is true.
     */
    private boolean mIsContentEllipsis;
    @Nullable
    private ImageView mIvIcon;
    @Nullable
    private TextView mTvTitle;
    @Nullable
    private TextView mTvContent;
    @Nullable
    private LinearLayout mExpandContainer;
    @Nullable
    private TextView mTvExpandText;
    @Nullable
    private ImageView mIvExpandIcon;
    @Nullable
    private OnCollapseExpandListener mOnCollapseExpandListener;
    /**
     * Kept so that a newer setTitle can cancel an older pending one and so that detaching can drop
     * it.
     */
    @Nullable
    private Runnable mUpdateTitleTask;
    /**
     * Kept so that repeated deferred content checks collapse into one and so that detaching can
     * cancel it.
     */
    @Nullable
    private Runnable mUpdateContentTask;

    public LiveNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public LiveNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void applyContentMaxLines(int maxLines) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49946")) {
            change.ipc$dispatch("49946", new Object[]{this, maxLines});
            return;
        }
        if (mTvContent != null) {
            mTvContent.setMaxLines(maxLines);
        }
    }

    /**
     * Records the state and updates only the toggle row; line limits are set by the callers.
     * Collapsed shows the expand string with a down arrow, expanded shows the collapse string with
     * an up arrow, and both are tinted with mExpandTintColorRes. If the tinted drawable is null,
     * the previous arrow stays.
     */
    private void applyExpandOrCollapse(boolean collapse) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49948")) {
            change.ipc$dispatch("49948", new Object[]{this, collapse});
            return;
        }
        mIsCollapse = collapse;
        if (mTvExpandText != null) {
            mTvExpandText.setText(collapse ? StringResourceIds.live_notice_expand : StringResourceIds.live_notice_collapse);
            mTvExpandText.setTextColor(ResHelper.getColor(mExpandTintColorRes));
        }
        Drawable coloredDrawable = ResHelper.getColoredDrawable(collapse ? DrawableResources.icon_c_narrow_down :
                DrawableResources.icon_c_narrow_up, mExpandTintColorRes);
        if (mIvExpandIcon != null && coloredDrawable != null) {
            mIvExpandIcon.setImageDrawable(coloredDrawable);
        }
    }

    private void applyTitleMaxLines(int maxLines) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49951")) {
            change.ipc$dispatch("49951", new Object[]{this, maxLines});
            return;
        }
        if (mTvTitle != null) {
            mTvTitle.setMaxLines(maxLines);
        }
    }

    /**
     * Line limits are applied before the label and the listener, so the listener sees the view
     * already collapsed.
     */
    private void collapse() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49953")) {
            change.ipc$dispatch("49953", new Object[]{this});
            return;
        }
        applyTitleMaxLines(TITLE_COLLAPSE_MAX_LINES);
        applyContentMaxLines(mCollapseMaxLines);
        applyExpandOrCollapse(true);
        if (mOnCollapseExpandListener != null) {
            mOnCollapseExpandListener.onCollapse();
        }
    }

    /**
     * Integer.MAX_VALUE lifts both limits, so the title and content show every line.
     */
    private void expand() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49954")) {
            change.ipc$dispatch("49954", new Object[]{this});
            return;
        }
        applyTitleMaxLines(Integer.MAX_VALUE);
        applyContentMaxLines(Integer.MAX_VALUE);
        applyExpandOrCollapse(false);
        if (mOnCollapseExpandListener != null) {
            mOnCollapseExpandListener.onExpand();
        }
    }

    private void initView(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49956")) {
            change.ipc$dispatch("49956", new Object[]{this, context});
            return;
        }
        // Inflated with attachToRoot true, so the inflated views become children of this layout.
        // Any lookup below may return null if the layout lacks that id, which is why every later
        // use is null-checked.
        LayoutInflater.from(context).inflate(LayoutResources.live_notice_view, this, true);
        mIvIcon = findViewById(ViewIds.iv_icon);
        mTvTitle = findViewById(ViewIds.tv_title);
        mTvContent = findViewById(ViewIds.tv_content);
        mExpandContainer = findViewById(ViewIds.expand_container);
        mTvExpandText = findViewById(ViewIds.tv_expand_text);
        mIvExpandIcon = findViewById(ViewIds.iv_expand_icon);
        if (mExpandContainer != null) {
            mExpandContainer.setOnClickListener(new View.OnClickListener() {

                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "49935")) {
                        change.ipc$dispatch("49935", new Object[]{this, view});
                        return;
                    }
                    Logger.log(TAG, "点击切换展开/折叠");
                    // mIsCollapse is the only input, so the click always flips the current state
                    // and fires the matching listener callback.
                    if (mIsCollapse) {
                        // 展开
                        expand();
                    } else {
                        // 折叠
                        collapse();
                    }
                }
            });
        }
    }

    private void innerUpdateContentEllipsis() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49957")) {
            change.ipc$dispatch("49957", new Object[]{this});
            return;
        }
        try {
            if (mTvContent != null) {
                Layout layout = mTvContent.getLayout();
                int lineCount = mTvContent.getLineCount();
                int ellipsisCount = layout != null ? layout.getEllipsisCount(lineCount - 1) : 0;
                // 未设置maxLines时, 根据换行判断; 设置maxLines时根据折叠直接判断
                mIsContentEllipsis = (ellipsisCount > 0 && lineCount == mCollapseMaxLines) || lineCount > mCollapseMaxLines;
                // Both flags feed the visibility, so a content check that finds no overflow cannot
                // hide a row the title still needs.
                setExpandContainerVisibility(mIsTitleEllipsis || mIsContentEllipsis);
            }
        } catch (Exception e) {
            AssertUtil.e(e);
        }
    }

    /**
     * Same test as the content check, but with the fixed one-line title limit. Example: a title
     * wrapped to 2 lines while expanded gives 2 > 1, which is true. A single line counts only when
     * it was ellipsized.
     */
    private void innerUpdateTitleEllipsis() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49959")) {
            change.ipc$dispatch("49959", new Object[]{this});
            return;
        }
        try {
            if (mTvTitle != null) {
                Layout layout = mTvTitle.getLayout();
                int lineCount = mTvTitle.getLineCount();
                int ellipsisCount = layout != null ? layout.getEllipsisCount(lineCount - 1) : 0;
                // 未设置maxLines时, 根据换行判断; 设置maxLines时根据折叠直接判断
                mIsTitleEllipsis = (ellipsisCount > 0 && lineCount == 1) || lineCount > 1;
                setExpandContainerVisibility(mIsTitleEllipsis || mIsContentEllipsis);
            }
        } catch (Exception e) {
            AssertUtil.e(e);
        }
    }

    /**
     * Any earlier pending check is removed first, so only the most recent posted check runs.
     * Posting runs it after the current message, by which point the TextView has usually been laid
     * out.
     */
    private void postUpdateContentTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49970")) {
            change.ipc$dispatch("49970", new Object[]{this});
            return;
        }
        removeUpdateContentTask();
        post(mUpdateContentTask = new Runnable() {

            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49940")) {
                    change.ipc$dispatch("49940", new Object[]{this});
                    return;
                }
                innerUpdateContentEllipsis();
            }
        });
    }

    private void removeUpdateContentTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49972")) {
            change.ipc$dispatch("49972", new Object[]{this});
            return;
        }
        if (mUpdateContentTask != null) {
            removeCallbacks(mUpdateContentTask);
        }
    }

    private void removeUpdateTitleTask() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49974")) {
            change.ipc$dispatch("49974", new Object[]{this});
            return;
        }
        if (mUpdateTitleTask != null) {
            removeCallbacks(mUpdateTitleTask);
        }
    }

    /**
     * Called before a new title is applied. It hides the row and forgets the old title result, but
     * the content flag is left as it was, so the next title check can show the row again because
     * of the content.
     */
    private void resetExpandContainerAndTitleEllipsis() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49975")) {
            change.ipc$dispatch("49975", new Object[]{this});
            return;
        }
        setExpandContainerVisibility(false);
        mIsTitleEllipsis = false;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden row takes no space. Showing the row reapplies the
     * label and arrow for the current state and tint.
     */
    private void setExpandContainerVisibility(boolean visible) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49986")) {
            change.ipc$dispatch("49986", new Object[]{this, visible});
            return;
        }
        if (mExpandContainer != null) {
            mExpandContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                applyExpandOrCollapse(mIsCollapse);
            }
        }
    }

    /**
     * A null Layout means the TextView has not been laid out since its text changed, so the check
     * is deferred by a post. Otherwise it runs at once.
     */
    private void updateContentEllipsis() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49996")) {
            change.ipc$dispatch("49996", new Object[]{this});
            return;
        }
        if (mTvContent != null) {
            if (mTvContent.getLayout() == null) {
                postUpdateContentTask();
            } else {
                innerUpdateContentEllipsis();
            }
        }
    }

    /**
     * Unlike the content path, a missing layout is handled by waiting for the title's next
     * pre-draw, when measurement and layout are complete.
     */
    private void updateTitleEllipsis() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49997")) {
            change.ipc$dispatch("49997", new Object[]{this});
            return;
        }
        if (mTvTitle != null) {
            if (mTvTitle.getLayout() == null) {
                mTvTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    private static transient IpChange $ipChange;

                    @Override
                    public boolean onPreDraw() {
                        IpChange change = $ipChange;
                        if (AndroidInstantRuntime.support(change, "49938")) {
                            return (Boolean) change.ipc$dispatch("49938", new Object[]{this});
                        }
                        // The listener removes itself so it fires once. Returning true lets the
                        // pending draw go ahead.
                        mTvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                        innerUpdateTitleEllipsis();
                        return true;
                    }
                });
            } else {
                innerUpdateTitleEllipsis();
            }
        }
    }

    public boolean isCollapse() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49961")) {
            return ((Boolean) change.ipc$dispatch("49961", new Object[]{this})).booleanValue();
        }
        return mIsCollapse;
    }

    /**
     * After a configuration change the available width may differ, so the old overflow results no
     * longer hold. The global layout listener runs once on the next layout pass, removes itself,
     * and asks both TextViews to lay out again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49963")) {
            change.ipc$dispatch("49963", new Object[]{this, newConfig});
            return;
        }
        super.onConfigurationChanged(newConfig);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onGlobalLayout() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "49943")) {
                    change.ipc$dispatch("49943", new Object[]{this});
                    return;
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mTvTitle != null) {
                    mTvTitle.requestLayout();
                }
                if (mTvContent != null) {
                    mTvContent.requestLayout();
                }
                // The ellipsis flags are rechecked on a later pass, once the new layout exists.
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateTitleEllipsis();
                        updateContentEllipsis();
                    }
                });
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49966")) {
            change.ipc$dispatch("49966", new Object[]{this});
            return;
        }
        // Only the two tracked runnables are removed. A setTitle whose task has not yet run is
        // therefore dropped, and its text is never applied.
        super.onDetachedFromWindow();
        removeUpdateTitleTask();
        removeUpdateContentTask();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49967")) {
            change.ipc$dispatch("49967", new Object[]{this, changedView, Integer.valueOf(visibility)});
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own change to VISIBLE triggers the checks; visibility changes reported
        // for ancestors are ignored.
        if (changedView == this && visibility == View.VISIBLE) {
            updateTitleEllipsis();
            updateContentEllipsis();
        }
    }

    /**
     * Always goes through collapse or expand, so line limits, label and listener are applied even
     * when the state does not change.
     */
    public void setCollapse(boolean collapse) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49977")) {
            change.ipc$dispatch("49977", new Object[]{this, Boolean.valueOf(collapse)});
            return;
        }
        if (collapse) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * 设置折叠最大行数
     */
    public void setCollapseMaxLines(@IntRange(from = 1, to = Integer.MAX_VALUE) int lines) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49980")) {
            change.ipc$dispatch("49980", new Object[]{this, Integer.valueOf(lines)});
            return;
        }
        // Zero or negative values are ignored. While expanded, the value is only stored and takes
        // effect on the next collapse. Example: setCollapseMaxLines(3) while collapsed sets the
        // content to 3 lines at once.
        if (lines > 0) {
            mCollapseMaxLines = lines;
            if (mIsCollapse) {
                applyContentMaxLines(lines);
            }
        }
    }

    /**
     * 设置内容
     */
    public void setContent(@Nullable String content) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49982")) {
            change.ipc$dispatch("49982", new Object[]{this, content});
            return;
        }
        // The content text is set immediately and checked straight away, or after a post if it has
        // no layout yet; unlike the title, nothing is delayed to a later frame.
        if (mTvContent != null) {
            mTvContent.setText(content);
            updateContentEllipsis();
        }
    }

    /**
     * 设置内容颜色
     */
    public void setContentColorRes(@ColorRes int colorRes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49984")) {
            change.ipc$dispatch("49984", new Object[]{this, Integer.valueOf(colorRes)});
            return;
        }
        if (mTvContent != null) {
            mTvContent.setTextColor(ResHelper.getColor(colorRes));
        }
    }

    /**
     * 设置展开/折叠ICON和文字颜色
     */
    public void setExpandTintColorRes(@ColorRes int colorRes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49988")) {
            change.ipc$dispatch("49988", new Object[]{this, Integer.valueOf(colorRes)});
            return;
        }
        // The label and arrow are repainted at once with the current state, even while the row is
        // hidden.
        mExpandTintColorRes = colorRes;
        applyExpandOrCollapse(mIsCollapse);
    }

    /**
     * 设置图标及填充色
     */
    public void setIcon(@DrawableRes int iconRes, @ColorRes int tintColorRes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49990")) {
            change.ipc$dispatch("49990", new Object[]{this, Integer.valueOf(iconRes), Integer.valueOf(tintColorRes)});
            return;
        }
        // When the tinted drawable is null, the icon keeps its previous image.
        Drawable coloredDrawable = ResHelper.getColoredDrawable(iconRes, tintColorRes);
        if (mIvIcon != null && coloredDrawable != null) {
            mIvIcon.setImageDrawable(coloredDrawable);
        }
    }

    public void setOnCollapseExpandListener(@Nullable OnCollapseExpandListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49993")) {
            change.ipc$dispatch("49993", new Object[]{this, listener});
            return;
        }
        // Holds a single listener; passing null stops the callbacks.
        mOnCollapseExpandListener = listener;
    }

    /**
     * 设置标题
     */
    public void setTitle(@Nullable final String title) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49994")) {
            change.ipc$dispatch("49994", new Object[]{this, title});
            return;
        }
        if (mTvTitle != null) {
            // The row is hidden and the title flag cleared before the new text exists, so no stale
            // result from the old title can keep the row visible.
            resetExpandContainerAndTitleEllipsis();
            // Only the latest call survives. Example: setTitle("A") followed by setTitle("B")
            // before the next frame removes A's task, and the title becomes "B".
            removeUpdateTitleTask();
            // 延迟到下一帧设置标题并更新省略状态
            post(mUpdateTitleTask = new Runnable() {
                private static transient IpChange $ipChange;

                @Override
                public void run() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "49937")) {
                        change.ipc$dispatch("49937", new Object[]{this});
                        return;
                    }
                    mTvTitle.setText(title);
                    updateTitleEllipsis();
                }
            });
        }
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColorRes(@ColorRes int colorRes) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "49995")) {
            change.ipc$dispatch("49995", new Object[]{this, Integer.valueOf(colorRes)});
            return;
        }
        if (mTvTitle != null) {
            mTvTitle.setTextColor(ResHelper.getColor(colorRes));
        }
    }

    /**
     * Invoked from collapse and expand, whether triggered by a click or by setCollapse, after the
     * line limits and the toggle row have been updated.
     */
    public interface OnCollapseExpandListener {

        void onCollapse();

        void onExpand();
    }
}
