/*
 * Attaches views to ConstraintLayout containers using constraint-based layout params.
 * addViewFullSize adds a child to an existing layout, pinned to all four parent edges.
 * wrapWithConstraintLayout moves a view out of its current parent into a newly created layout,
 * pinned to top, left and right, with an optional aspect ratio. Both methods first ask the
 * instant-runtime hook whether it supports their key; if it does, they return the dispatcher's
 * result instead of running their own body.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * ConstraintLayout 相关的工具类
 */
public class ConstraintLayoutUtils {
    /**
     * Hook read by every method; when support(...) returns false for a method's key, that method's
     * own body runs.
     */
    private static transient IpChange $ipChange;

    /**
     * 在原有的ConstraintLayout中添加填充满的子View
     */
    public static ConstraintLayout addViewFullSize(@NonNull ConstraintLayout target,
            @NonNull View contentView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34557")) {
            return (ConstraintLayout) change.ipc$dispatch("34557", new Object[]{target, contentView});
        }
        // A MATCH_CONSTRAINT size in both directions lets the four parent constraints below decide
        // width and height, so the child takes the target's full bounds.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        // Returns the same target that was passed in, so calls can be chained.
        target.addView(contentView, layoutParams);
        return target;
    }

    /**
     * 将一个View包装在ConstraintLayout中
     */
    public static ConstraintLayout wrapWithConstraintLayout(@NonNull View wrapperView, @Nullable String dimensionRatio) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "34562")) {
            return (ConstraintLayout) change.ipc$dispatch("34562", new Object[]{wrapperView, dimensionRatio});
        }
        // A view that already has a parent cannot be added to another, so it is detached first;
        // the cast assumes that parent is a ViewGroup.
        if (wrapperView.getParent() != null) {
            // 如果已经被添加到其他布局容器中，则移除
            ViewGroup viewGroup = (ViewGroup) wrapperView.getParent();
            viewGroup.removeView(wrapperView);
        }
        ConstraintLayout target = new ConstraintLayout(wrapperView.getContext());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // A null or empty ratio is skipped and the field keeps its default; a value such as "16:9"
        // makes the height follow the width.
        if (!TextUtils.isEmpty(dimensionRatio)) {
            layoutParams.dimensionRatio = dimensionRatio;
        }
        // No bottom constraint is set, so the vertical size comes from the top edge and, when
        // given, the ratio.
        layoutParams.topToTop = ConstraintSet.PARENT_ID;
        layoutParams.leftToLeft = ConstraintSet.PARENT_ID;
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;
        target.addView(wrapperView, layoutParams);
        return target;
    }
}
