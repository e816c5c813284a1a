/*
 * Title bar for the live video screen that lets a long title be shown on one line or in full,
 * switched by an expand button. Whenever the title text or its layout changes, updateWhenLaidOut
 * waits until the title has a text Layout and then calls updateExpandState. That method measures
 * lines and ellipsis, shows or hides the button and may reset the title to one line. Clicks on the
 * button call expand() or collapse(). The expanded flag, the title's max lines and the button icon
 * are kept in step by these calls.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.TitleBar;
import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.LayoutResources;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.ViewIds;

public class LiveVideoActivityTitleBar extends TitleBar {
    public static final String TAG = "LiveVideoActivityTitleBar";

    @Nullable
    public AppCompatImageView expandButton;
    // 为 true 时标题折叠为单行
    public boolean expanded = true;

    @ColorRes
    public int iconColor = ColorResources.common_white_color;

    public LiveVideoActivityTitleBar(Context context) {
        super(context);
    }

    /**
     * Kept in a final field so onCreateView adds this one instance to the title, and every later
     * layout pass of the title re-runs the expand check.
     */
    public final View.OnLayoutChangeListener layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    };

    /**
     * 布局发生变化时会被调用
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateWhenLaidOut();
    }

    /**
     * Only stores the flag and swaps the icon: true shows the down icon and false the up icon. The
     * title's line limit is changed by the callers.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expandButton != null) {
            expandButton.setImageResource(expanded ? DrawableResources.icon_c_solid_down : DrawableResources.icon_c_solid_up);
        }
    }

    public final void setMaxLines(int maxLines) {
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
        }
    }

    /**
     * Acts only when the title does not overflow (newState false) and the flag is false, i.e. the
     * full text is shown. It then goes back to one line and sets the flag true.
     */
    public final void collapseIfNeeded(boolean newState) {
        if (!newState && !expanded) {
            collapse();
        }
    }

    /**
     * 折叠
     */
    public void collapse() {
        // One line plus flag true is the state the click handler treats as "can expand".
        setMaxLines(1);
        setExpanded(true);
    }

    /**
     * 展开
     */
    public final void expand() {
        // Integer.MAX_VALUE lifts the line limit. With the flag then false, the next click calls
        // collapse().
        setMaxLines(Integer.MAX_VALUE);
        setExpanded(false);
    }

    public final void updateExpandState() {
        try {
            if (titleView != null) {
                Layout layout = titleView.getLayout();
                int lineCount = titleView.getLineCount();
                // Without a Layout, ellipsisCount is 0, so the result rests on lineCount alone.
                int ellipsisCount = layout != null ? layout.getEllipsisCount(lineCount - 1) : 0;
                // Examples: 1 line with 5 ellipsized characters gives true, 1 line with none gives
                // false, and 3 lines gives true whatever the ellipsis is.
                boolean mayOverflow = (ellipsisCount > 0 && lineCount == 1) || lineCount > 1;
                setExpandButtonVisible(mayOverflow);
                // Re-applies the current flag only to refresh the button icon.
                setExpanded(expanded);
                collapseIfNeeded(mayOverflow);
            }
        } catch (Exception e) {
            // Any exception here is handed to AssertUtil.e and is not thrown to the layout or draw
            // pass that triggered it.
            AssertUtil.e(e);
        }
    }

    public final void setIconTint(@ColorRes int colorRes) {
        // The colour is stored even when the button does not exist yet, so onCreateView can apply
        // it once the button is found.
        iconColor = colorRes;
        if (expandButton != null) {
            ImageViewCompat.setImageTintList(expandButton, ResHelper.getColorStateList(colorRes));
        }
    }

    public final void setExpandButtonVisible(boolean visible) {
        if (expandButton != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the title width does not
            // change when the button appears or disappears.
            expandButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setStyle(@NonNull Style style) {
        switch (style) {
            case Dark:
                setBackgroundColorRes(ColorResources.common_player_bg_color);
                setTitleColorRes(ColorResources.common_white_color);
                setButtonColorRes(ColorResources.common_white_color);
                setIconTint(ColorResources.common_white_color);
                break;
            case Light:
                setBackgroundColorRes(ColorResources.common_white_color);
                setTitleColorRes(ColorResources.common_level1_color);
                setButtonColorRes(ColorResources.common_level1_color);
                setIconTint(ColorResources.common_level1_color);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.live_video_activity_title_bar;
    }

    public final void updateWhenLaidOut() {
        if (titleView != null) {
            if (titleView.getLayout() == null) {
                // A null Layout means the text has not been measured yet, so line and ellipsis
                // counts are not ready. The check is put off to the next pre-draw pass.
                titleView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself, so it runs once per call. It
                                // returns true so that frame still draws.
                                titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                                updateExpandState();
                                return true;
                            }
                        }
                );
            } else {
                updateExpandState();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // 查找展开/折叠按钮
            expandButton = view.findViewById(ViewIds.btn_expand);
            // Applies any tint set through setStyle or setIconTint before the button existed.
            setIconTint(iconColor);

            // 设置展开/折叠按钮点击监听
            if (expandButton != null) {
                expandButton.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        Logger.log(TAG, "点击切换展开/折叠");
                        if (expanded) {
                            // The flag is true in the one-line state, so a click there shows the
                            // full title.
                            expand();
                        } else {
                            collapse();
                        }
                    }
                });
            }

            if (titleView != null) {
                // 添加视图布局变化监听
                titleView.addOnLayoutChangeListener(layoutChangeListener);
            }
        }
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // New text can change the line count, so the button and line limit are checked again once
        // the title is laid out.
        updateWhenLaidOut();
    }

    public enum Style {
        Dark,
        Light
    }

}
