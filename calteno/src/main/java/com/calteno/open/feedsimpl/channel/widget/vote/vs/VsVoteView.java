/*
 * Shows a two-sided "vs" vote: a title, an optional participant count line, a central indicator
 * bar with a left and right option label, a results strip and a bottom status bar, all inflated
 * from one layout. The constructor finds the child views first and then styles them through
 * initWithConfig, which passes one TabStyle to the private config helpers and to child views.
 * Callers push state through setVoteInfo and finish, which swap between a pre-vote mask layout and
 * a results layout. mConfig and mVoteData are shared by these paths, and setVoteInfo reads the
 * first two list entries as the left and right sides.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.vs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.vote.VoteBottomStatusBar;
import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import java.util.List;

import unnamed.CacheEntry2;
import unnamed.DrawableUtils;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.TabStyle;
import unnamed.ViewIds9;
import unnamed.ViewStyleUtils;
import unnamed.VoteUtils;

public class VsVoteView extends LinearLayout {
    /**
     * When AndroidInstantRuntime.support accepts a method's key, every method here forwards its
     * arguments to this object's ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    private TextView mTitle; // 标题

    private View mParticipateLayout; // 参与人数&参与数描述
    private TextView mParticipateNum; // 参与人数
    private TextView mParticipateDesc; // 参与数描述

    private VsVoteIndicator mVoteIndicator; // 中间的投票指示条

    // vs 图标
    private ImageView mVsIcon;
    /**
     * Holds the left and right labels and icons; it is shown only while the vote is not in the
     * results state chosen in setVoteInfo.
     */
    private View mIndicatorMaskLayout;
    private TextView mLeftIndicatorTv;
    private ImageView mLeftIndicatorIcon;
    private TextView mRightIndicatorTv;
    private ImageView mRightIndicatorIcon;

    private VsVoteResultLayout mTopResultLayout; // 投票结果显示以及交互布局
    private VoteBottomStatusBar mVoteBottomStatusBar;

    /**
     * Default style used by the constructor's initWithConfig call until a caller supplies its own;
     * finish and setVoteInfo also write and read its animated flag.
     */
    private TabStyle mConfig = TabStyle.newBuilder().build();

    /**
     * Kept so that finish can update these entries in place; setVoteInfo replaces it with whatever
     * list it is given.
     */
    private List<CacheEntry2> mVoteData = VoteUtils.getDefaultVoteOptions();

    public VsVoteView(Context context) {
        this(context, null);
    }

    public VsVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
        // Must run after initView, because every config helper dereferences the views that
        // initView looks up.
        initWithConfig(mConfig);
    }

    private void configDescText(@NonNull TabStyle config) {
        // Bottom status text size and color come from the background padding and background color
        // fields of the style.
        if (AndroidInstantRuntime.support($ipChange, "50705")) {
            $ipChange.ipc$dispatch("50705", new Object[]{this, config});
            return;
        }
        mVoteBottomStatusBar.setTextSize(config.getBackgroundPadding());
        mVoteBottomStatusBar.setStatusTextColor(config.getBackgroundColor());
    }

    private void configIndicatorMask(@NonNull TabStyle config) {
        if (AndroidInstantRuntime.support($ipChange, "50707")) {
            $ipChange.ipc$dispatch("50707", new Object[]{this, config});
            return;
        }
        // The first list colors the left side and the second the right; a null pair leaves text
        // colors unchanged and icons untinted.
        Pair<ColorStateList, ColorStateList> colorStateLists = config.getColorStateLists();
        if (colorStateLists != null) {
            mLeftIndicatorTv.setTextColor(colorStateLists.first);
            mRightIndicatorTv.setTextColor(colorStateLists.second);
        }

        int iconRes;
        Drawable drawable;

        int secondaryIconPadding = config.getSecondaryIconPadding();
        // Both icon sizes are applied even when no icon resource is configured.
        ViewStyleUtils.setViewSize(mLeftIndicatorIcon, secondaryIconPadding);
        ViewStyleUtils.setViewSize(mRightIndicatorIcon, secondaryIconPadding);
        iconRes = config.getSecondaryIconRes();
        // With no icon resource the method returns here, so the typeface step below is also
        // skipped and the labels keep their current typeface.
        if (iconRes == 0) {
            return;
        }
        drawable = ResHelper.getDrawable(iconRes);
        if (drawable == null) {
            mLeftIndicatorIcon.setImageDrawable(null);
            mRightIndicatorIcon.setImageDrawable(null);
        } else {
            if (colorStateLists == null) {
                mLeftIndicatorIcon.setImageDrawable(drawable);
                mRightIndicatorIcon.setImageDrawable(drawable);
            } else {
                // Tints with the color each list gives for the disabled state, since a negated
                // attribute in a state set means that state is off.
                mLeftIndicatorIcon.setImageDrawable(DrawableUtils
                        .tintDrawable(drawable, ViewStyleUtils.getColorForState(colorStateLists.first, -android.R.attr.state_enabled)));
                // The right icon gets the drawable from a fresh lookup rather than the left icon's
                // object before being tinted with the second color list.
                drawable = ResHelper.getDrawable(iconRes);
                mRightIndicatorIcon.setImageDrawable(DrawableUtils
                        .tintDrawable(drawable, ViewStyleUtils.getColorForState(colorStateLists.second, -android.R.attr.state_enabled)));
            }
        }
        Typeface typeface = config.getSelectedTypeface();
        if (typeface != null) {
            mLeftIndicatorTv.setTypeface(typeface);
            mRightIndicatorTv.setTypeface(typeface);
        }
    }

    private void configParticipate(@NonNull TabStyle config) {
        if (AndroidInstantRuntime.support($ipChange, "50709")) {
            $ipChange.ipc$dispatch("50709", new Object[]{this, config});
            return;
        }
        // Reads mConfig, not the argument; initWithConfig assigns mConfig before calling this, so
        // both are the same object there.
        if (!mConfig.isRounded()) {
            // Clearing both texts makes setParticipateVisibility keep the row hidden later, since
            // it also checks for empty text.
            mParticipateNum.setText("");
            mParticipateDesc.setText("");
            mParticipateLayout.setVisibility(GONE);
            return;
        }

        mParticipateLayout.setVisibility(VISIBLE);
        mParticipateNum.setTextColor(config.getUnselectedColor());

        // typeface
        Typeface typeface = config.getTypeface();
        if (typeface != null) {
            mParticipateNum.setTypeface(typeface);
        }
        // 文字大小
        ViewStyleUtils.setTextSizePx(mParticipateNum, config.getTypefaceStyle());

        mParticipateDesc.setTextColor(config.getSelectedColor());
        // 文字大小
        ViewStyleUtils.setTextSizePx(mParticipateDesc, config.getTypefaceStyle());
    }

    private void configTitleText(@NonNull TabStyle config) {
        if (AndroidInstantRuntime.support($ipChange, "50712")) {
            $ipChange.ipc$dispatch("50712", new Object[]{this, config});
            return;
        }
        // 投票消息的 title
        ViewStyleUtils.setTextSizePx(mTitle, config.getEndColor());
        mTitle.setTextColor(config.getStartColor());
        // Max lines for the title come from the style's indicator height value.
        ViewStyleUtils.setMaxLines(mTitle, config.getIndicatorHeight());
    }

    private void configVsIcon(@NonNull TabStyle config) {
        if (AndroidInstantRuntime.support($ipChange, "50713")) {
            $ipChange.ipc$dispatch("50713", new Object[]{this, config});
            return;
        }

        ViewStyleUtils.setViewSize(mVsIcon, config.getIconPadding());
        int iconRes = config.getIconRes();
        // A zero resource keeps whatever image the layout already gives the vs icon; only its size
        // is changed.
        if (iconRes != 0) {
            mVsIcon.setImageDrawable(ResHelper.getDrawable(iconRes));
        }
    }

    private void initIndicatorLayout() {
        if (AndroidInstantRuntime.support($ipChange, "50721")) {
            $ipChange.ipc$dispatch("50721", new Object[]{this});
            return;
        }
        mVoteIndicator = findViewById(ViewIds9.indicator);

        mVsIcon = findViewById(ViewIds9.vs_icon);
        mIndicatorMaskLayout = findViewById(ViewIds9.indicator_mask_layout);
        // Labels and icons are looked up inside the mask layout rather than the whole view.
        mLeftIndicatorTv = mIndicatorMaskLayout.findViewById(ViewIds9.left_indicator_text);
        mLeftIndicatorIcon = mIndicatorMaskLayout.findViewById(ViewIds9.indicator_left_icon);

        mRightIndicatorTv = mIndicatorMaskLayout.findViewById(ViewIds9.right_indicator_text);
        mRightIndicatorIcon = mIndicatorMaskLayout.findViewById(ViewIds9.indicator_right_icon);
    }

    private void initView(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "50723")) {
            $ipChange.ipc$dispatch("50723", new Object[]{this, context});
            return;
        }
        // Inflates the layout as children of this view, so the findViewById calls below search the
        // new children.
        VsVoteView.inflate(context, LayoutRes7.vs_vote_layout, this);

        mTitle = findViewById(ViewIds9.title);

        mParticipateLayout = findViewById(ViewIds9.participate_layout);
        mParticipateNum = mParticipateLayout.findViewById(ViewIds9.participate_num);
        mParticipateDesc = mParticipateLayout.findViewById(ViewIds9.participate_desc);

        initIndicatorLayout();

        mTopResultLayout = findViewById(ViewIds9.result_layout);
        mVoteBottomStatusBar = findViewById(ViewIds9.b_status_bar);
    }

    private void setParticipateVisibility(@VoteStatus int voteStatus) {
        if (AndroidInstantRuntime.support($ipChange, "50728")) {
            $ipChange.ipc$dispatch("50728", new Object[]{this, voteStatus});
            return;
        }

        // The row shows only when the style is rounded, the status is not 1, and both texts are
        // non-empty; setParticipateInfo is where the texts are set.
        if (!mConfig.isRounded() ||
                1 == voteStatus ||
                StringUtils5.isEmpty(mParticipateNum.getText().toString()) ||
                StringUtils5.isEmpty(mParticipateDesc.getText().toString())) {
            mParticipateLayout.setVisibility(GONE);
        } else {
            mParticipateLayout.setVisibility(VISIBLE);
        }
    }

    public void finish(boolean voted, boolean finishedByAnimation, @NonNull List<CacheEntry2> voteOptions) {
        if (AndroidInstantRuntime.support($ipChange, "50714")) {
            $ipChange.ipc$dispatch("50714", new Object[]{this, voted, finishedByAnimation, voteOptions});
            return;
        }
        // Stored on the shared style so setVoteInfo's revocable check sees it.
        mConfig.setAnimated(finishedByAnimation);
        if (voted) {
            // Assumes mVoteData holds at least two entries. Each is matched in voteOptions by
            // equals through indexOf, and only its enabled flag, value and count are copied in, so
            // left and right keep their order. Example: mVoteData [A, B] and voteOptions [B2, A2]
            // where B2 equals B give index 0 for B, and B takes B2's numbers while staying on the
            // right. An entry with no match keeps its old numbers.
            for (int i = 0; i < 2; i++) {
                CacheEntry2 vote = mVoteData.get(i);
                int index = voteOptions.indexOf(vote);
                if (index >= 0) {
                    CacheEntry2 newVote = voteOptions.get(index);
                    vote.getInfo()
                            .withEnabled(newVote.isEnabled())
                            .withValue(newVote.getValue())
                            .withCount(newVote.getCount());
                }
            }
            setVoteInfo(3, mVoteData);
        } else {
            // Not voted: the incoming list replaces mVoteData as is, in its own order.
            setVoteInfo(3, voteOptions);
        }

    }

    public OpMarkView getOpMarkView() {
        if (AndroidInstantRuntime.support($ipChange, "50716")) {
            return (OpMarkView) $ipChange.ipc$dispatch("50716", new Object[]{this});
        }
        return mVoteBottomStatusBar.getOpMarkView();
    }

    public TextView getTitleView() {
        if (AndroidInstantRuntime.support($ipChange, "50719")) {
            return (TextView) $ipChange.ipc$dispatch("50719", new Object[]{this});
        }
        return mTitle;
    }

    /**
     * mConfig is assigned first because configParticipate reads the field rather than its
     * argument. Child views (indicator and result layout) receive the same style object.
     */
    public void initWithConfig(@NonNull TabStyle config) {
        if (AndroidInstantRuntime.support($ipChange, "50725")) {
            $ipChange.ipc$dispatch("50725", new Object[]{this, config});
            return;
        }
        this.mConfig = config;

        configTitleText(config);

        // 配置“多人参与”部分
        configParticipate(config);

        // 配置vs图标
        configVsIcon(config);

        // 初始化“投票指示条”
        mVoteIndicator.initWithConfig(config);
        configIndicatorMask(config);

        // 初始化“投票结果展示条”
        mTopResultLayout.configIconAndText(config);

        // 配置投票操作区“描述”部分
        configDescText(config);
    }

    public void setOnVoteListener(OnVsVoteListener l) {
        if (AndroidInstantRuntime.support($ipChange, "50726")) {
            $ipChange.ipc$dispatch("50726", new Object[]{this, l});
            return;
        }
        // The listener is held by the indicator bar, not by this view.
        mVoteIndicator.setOnVoteListener(l);
    }

    public void setParticipateInfo(@Nullable String participateNum, @Nullable String participateDesc) {
        if (AndroidInstantRuntime.support($ipChange, "50727")) {
            $ipChange.ipc$dispatch("50727", new Object[]{this, participateNum, participateDesc});
            return;
        }
        // Texts are set only when both are present; otherwise both are cleared so that later calls
        // to setParticipateVisibility also hide the row.
        if (mConfig.isRounded() &&
                !StringUtils5.isEmpty(participateNum) &&
                !StringUtils5.isEmpty(participateDesc)) {
            mParticipateNum.setText(participateNum);
            mParticipateDesc.setText(participateDesc);
            mParticipateLayout.setVisibility(VISIBLE);
        } else {
            mParticipateNum.setText("");
            mParticipateDesc.setText("");
            mParticipateLayout.setVisibility(GONE);
        }
    }

    public void setStatusDesc(String statusDesc) {
        if (AndroidInstantRuntime.support($ipChange, "50729")) {
            $ipChange.ipc$dispatch("50729", new Object[]{this, statusDesc});
            return;
        }
        mVoteBottomStatusBar.setStatusDesc(statusDesc);
    }

    public void setTitle(CharSequence title) {
        if (AndroidInstantRuntime.support($ipChange, "50730")) {
            $ipChange.ipc$dispatch("50730", new Object[]{this, title});
            return;
        }
        mTitle.setText(title);
    }

    public void setVoteInfo(@VoteStatus int voteStatus, @NonNull List<CacheEntry2> voteData) {
        if (AndroidInstantRuntime.support($ipChange, "50731")) {
            $ipChange.ipc$dispatch("50731", new Object[]{this, voteStatus, voteData});
            return;
        }
        // The list is used as given, so later changes made by finish write into the caller's
        // entries.
        mVoteData = voteData;

        setParticipateVisibility(voteStatus);

        // 设置投票“指示条”
        mVoteIndicator.setVoteInfo(voteStatus, voteData);
        // Requires at least two entries: index 0 is the left side, index 1 the right.
        mLeftIndicatorTv.setText(voteData.get(0).getName());
        mRightIndicatorTv.setText(voteData.get(1).getName());
        mVsIcon.setVisibility(ViewStyleUtils.isVoteChecked(voteStatus) ? VISIBLE : GONE);

        // Results layout: the indicator shrinks to 12dp at the bottom of its parent and the
        // results strip sits 12dp above it. The casts assume the indicator's parent is a
        // FrameLayout and the strip has margin params, otherwise a ClassCastException is thrown.
        if (ViewStyleUtils.isVoteRevocable(mConfig.isAnimated(), voteStatus)) {
            mIndicatorMaskLayout.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVoteIndicator.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = ResHelper.dpToPxInt(12.0F);
            mVoteIndicator.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams layoutParams1 = (MarginLayoutParams) mTopResultLayout.getLayoutParams();
            layoutParams1.bottomMargin = ResHelper.dpToPxInt(12.0F);
            mTopResultLayout.setLayoutParams(layoutParams1);
            // 设置投票结果展示条
            mTopResultLayout.setVisibility(VISIBLE);
            mTopResultLayout.setResultData(voteData);
        } else {
            mIndicatorMaskLayout.setVisibility(VISIBLE);
            mTopResultLayout.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVoteIndicator.getLayoutParams();
            // Pre-result layout: the indicator is 44dp tall and centered so the mask's labels
            // overlay it.
            layoutParams.height = ResHelper.dpToPxInt(44.0F);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            mVoteIndicator.setLayoutParams(layoutParams);
            // Each side's icon is shown only when its entry is enabled.
            mLeftIndicatorIcon.setVisibility(voteData.get(0).isEnabled() ? VISIBLE : GONE);
            mRightIndicatorIcon.setVisibility(voteData.get(1).isEnabled() ? VISIBLE : GONE);
        }

        // Label enabled state follows the checked status, which selects the enabled or disabled
        // colors from the lists set in configIndicatorMask.
        boolean enabled = ViewStyleUtils.isVoteChecked(voteStatus);
        mLeftIndicatorTv.setEnabled(enabled);
        mRightIndicatorTv.setEnabled(enabled);
    }
}
