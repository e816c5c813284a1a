/*
 * Shows a live stream's status label, with an optional live-type label and viewer-count label, in
 * a horizontal row. Construction runs init, which inflates the subclass layout from getLayoutId; a
 * subclass override is where the three label fields get assigned. After that, the type and count
 * labels drop their lottie views. update(int) lets the subclass paint the background, then sets
 * the status label's icon, animation, text and visibility, and the five-argument update adds the
 * type and count labels on top of that.
 */
package com.calteno.open.framework.ui.widget.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.themelottie.ThemeLottieView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import unnamed.CountFormatter;
import unnamed.Drawables;
import unnamed.Ids;
import unnamed.ResHelper;
import unnamed.StringUtil;
import unnamed.Strings;

/**
 * 直播状态
 */
public abstract class BaseLiveStatusWidget extends LinearLayout {
    public BaseLiveStatusWidget(Context context) {
        this(context, null);
    }

    public BaseLiveStatusWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLiveStatusWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init is called from this constructor, so a subclass override runs before that subclass's
        // own field initializers and may rely only on the inflated views.
        init(context);

        // Only the status label keeps its lottie view; the type and count labels show plain text,
        // and the null checks allow layouts that lack them.
        if (mTvLiveType != null) {
            mTvLiveType.removeLottieView();
        }

        if (mTvViewCount != null) {
            mTvViewCount.removeLottieView();
        }
    }

    /**
     * Read by init during construction, so it must return a fixed layout resource that does not
     * depend on subclass state.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Called first in update(int) with the view whose id is ll_live_status, letting each subclass
     * pick a background per status.
     */
    public abstract void updateBackground(@NonNull View view, @LiveStatus int liveStatus);

    public DesignTokenLabelView mLiveStatusLabel;

    public DesignTokenLabelView mTvViewCount;

    public DesignTokenLabelView mTvLiveType;

    /**
     * Set to false once the LIVE animation is set up; the PLAY_BACK/default branch sets it back to
     * true, so the next LIVE update runs the setup again after the play icon was shown.
     */
    private boolean mNeedInitLabelLottieView = true; // 状态标签的lottie动画是否需要初始化

    /**
     * 直播状态 0：未知 1：预告 2：直播中 3：结束 4：回放
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveStatus {
        int UNKNOWN = 0;
        int GUIDE = 1;
        int LIVE = 2;
        int OVER = 3;
        int PLAY_BACK = 4;
    }

    /**
     * 111视频观看
     * 112图文
     * 117竖直直播
     * 116电视直播
     * 121电台直播
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({
            ElementType.PARAMETER,
            ElementType.LOCAL_VARIABLE,
            ElementType.FIELD
    })
    public @interface LiveType {
        int VIDEO = 111;
        int GRAPHIC_TEXT = 112;
        int PORTRAIT_LIVE = 117;
        int TV_LIVE = 116;
        int RADIO_LIVE = 121;
    }

    /**
     * 格式化直播状态文案
     */
    private String formatLiveStatusText(@LiveStatus int liveStatus) {
        int resId = 0;
        switch (liveStatus) {
            case LiveStatus.OVER:
                resId = Strings.live_status_finished;
                break;
            case LiveStatus.LIVE:
                resId = Strings.live_status_on_going;
                break;
            case LiveStatus.GUIDE:
                resId = Strings.live_status_not_started;
                break;
            case LiveStatus.PLAY_BACK:
                resId = Strings.live_status_replay;
                break;
            // UNKNOWN and any value outside 1 to 4 give an empty string instead of a lookup with
            // resId 0.
            case LiveStatus.UNKNOWN:
            default:
                return "";
        }

        return ResHelper.getString(resId);
    }

    /**
     * 格式化直播类型文案。仅图文类型有文案，其余为空串
     */
    private String formatLiveTypeText(@LiveType int liveType) {
        int resId = 0;
        // Only GRAPHIC_TEXT (112) maps to text; VIDEO, PORTRAIT_LIVE, TV_LIVE and RADIO_LIVE all
        // reach default and return empty, so the type label is hidden for them.
        switch (liveType) {
            case BaseLiveStatusWidget.LiveType.GRAPHIC_TEXT:
                resId = Strings.live_content_type_graphics_text;
                break;
            case BaseLiveStatusWidget.LiveType.VIDEO:
            default:
                return "";
        }

        return ResHelper.getString(resId);
    }

    public void init(@NonNull Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this row and
        // can be found by id right away.
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    /** 初始化状态上lottie动画 */
    public void initLabelLottieView() {
        if (mLiveStatusLabel == null) {
            return;
        }
        // Applies the shared setup from LiveStatusView.initAnimation; nothing happens when the
        // label or its lottie view is missing.
        ThemeLottieView lottieView = mLiveStatusLabel.getLottieView();
        AssertUtil.assertNotNull(lottieView);
        if (lottieView != null) {
            LiveStatusView.initAnimation(lottieView);
        }
    }

    /**
     * 设置直播类型可用性
     */
    public void setLiveTypeVisibility(int visibility) {
        // Visibility is only written when it changes, and a missing label is ignored; the two
        // setters below follow the same pattern.
        if (mTvLiveType != null && mTvLiveType.getVisibility() != visibility) {
            mTvLiveType.setVisibility(visibility);
        }
    }

    /**
     * 设置状态可用性
     */
    public void setStatusVisibility(int visibility) {
        if (mLiveStatusLabel != null && mLiveStatusLabel.getVisibility() != visibility) {
            mLiveStatusLabel.setVisibility(visibility);
        }
    }

    /**
     * 设置观看人数可用性
     */
    public void setViewCountVisibility(int visibility) {
        if (mTvViewCount != null && mTvViewCount.getVisibility() != visibility) {
            mTvViewCount.setVisibility(visibility);
        }
    }

    /**
     * 解绑时的操作
     */
    public void unbind() {
        if (mLiveStatusLabel != null) {
            // Hides only the status icon; the text and the label's own visibility stay as they are
            // until the next update.
            mLiveStatusLabel.setImageViewVisibility(GONE);
        }
    }

    /**
     * 更新状态
     *
     * @param liveStatus 状态
     */
    public void update(int liveStatus) {
        // The background is set before the label content, for every status including UNKNOWN.
        updateBackground(findViewById(Ids.ll_live_status), liveStatus);

        switch (liveStatus) {
            case LiveStatus.LIVE:
                mLiveStatusLabel.setImageViewVisibility(VISIBLE);
                // Lottie setup runs once per stretch of LIVE updates, while the animation is
                // restarted on every LIVE call.
                if (mNeedInitLabelLottieView) {
                    mNeedInitLabelLottieView = false;
                    initLabelLottieView();
                }

                if (mLiveStatusLabel.getLottieView() != null) {
                    mLiveStatusLabel.getLottieView().startAnimation();
                }
                break;

            case LiveStatus.OVER:
                mLiveStatusLabel.setImageViewVisibility(GONE);
                break;

            case LiveStatus.GUIDE:
                mLiveStatusLabel.setImageViewVisibility(GONE);
                break;

            // UNKNOWN and out-of-range values also land here: the icon is shown as the play
            // drawable and the text is empty.
            case LiveStatus.PLAY_BACK:
            default:
                mLiveStatusLabel.setImageViewVisibility(VISIBLE);
                mLiveStatusLabel.setImageResId(Drawables.icon_c_play);
                mNeedInitLabelLottieView = true;
                break;
        }

        String liveStatusText = formatLiveStatusText(liveStatus);
        mLiveStatusLabel.setText(liveStatusText);

        // Example: update(UNKNOWN) gives empty text but a visible play icon, so the label stays
        // VISIBLE; empty text with a hidden icon would hide the label.
        if (TextUtils.isEmpty(liveStatusText)) {
            // 文案为空时，按图标是否可见决定标签是否显示
            if (!mLiveStatusLabel.isImageViewVisible()) {
                mLiveStatusLabel.setVisibility(GONE);
            } else {
                // 空串，但图标可见，仍需显示
                mLiveStatusLabel.setVisibility(VISIBLE);
            }
        } else {
            mLiveStatusLabel.setVisibility(VISIBLE);
        }
    }

    /**
     * 更新状态、观看人数、直播类型（可选）
     *
     * @param liveStatus 状态值
     * @param isShowViewCount 是否显示观看人数
     * @param viewCount 观看人数
     * @param typeIsVisible 是否显示直播类型
     * @param liveType 直播类型
     */
    public void update(int liveStatus, boolean isShowViewCount, long viewCount,
            boolean typeIsVisible, @LiveType int liveType) {
        // The status label is always refreshed first.
        update(liveStatus);

        // When typeIsVisible is false, the type label is left untouched and keeps whatever
        // visibility it had.
        if (typeIsVisible && mTvLiveType != null) {
            String liveTypeText = formatLiveTypeText(liveType);
            if (StringUtil.isEmpty(liveTypeText)) {
                mTvLiveType.setVisibility(GONE);
            } else {
                mTvLiveType.setVisibility(VISIBLE);
                mTvLiveType.setText(liveTypeText);
            }
        }

        switch (liveStatus) {
            case LiveStatus.LIVE:
            case LiveStatus.OVER:
            case LiveStatus.GUIDE:
            case LiveStatus.PLAY_BACK:
                if (mTvViewCount == null) {
                    break;
                }
                // Example: LIVE with isShowViewCount true and viewCount 1200 shows the value from
                // CountFormatter.format placed into the live_view_count_fmt string; a viewCount of
                // 0 or below hides the label.
                if (isShowViewCount && viewCount > 0) {
                    mTvViewCount.setVisibility(VISIBLE);
                    mTvViewCount.setText(
                            String.format(ResHelper.getString(Strings.live_view_count_fmt),
                                    CountFormatter.format(viewCount)));
                } else {
                    mTvViewCount.setVisibility(GONE);
                }
                break;

            // For UNKNOWN and other values, the count label keeps its previous state.
            default:
                break;
        }
    }
}
