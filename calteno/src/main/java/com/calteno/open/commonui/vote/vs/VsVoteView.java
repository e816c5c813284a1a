/*
 * Displays a two-sided "VS" vote inside a vertical LinearLayout: a title, a participation count,
 * an indicator bar with left and right labels and icons, a result layout above the indicator and a
 * status line. The view tree is inflated once, and its children are looked up into fields.
 * initWithConfig then styles every part from a shared TabStyle, which later calls also read.
 * setVoteInfo decides per status whether results appear in the top result layout or on the
 * indicator's mask, and finish feeds it a final status of 3.
 */
package com.calteno.open.commonui.vote.vs;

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

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import java.util.List;

import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.ScoreItem;
import unnamed.StringUtils5;
import unnamed.ViewIdConstants;
import unnamed.VoteItemProvider;
import unnamed.VoteLayoutIds;
import unnamed.ViewStyleUtils;
import unnamed.TabStyle;

/**
 * Vs对战投票视图
 *
 */
public class VsVoteView extends LinearLayout {

    private TextView mTitle;
    private VsVoteIndicator mVoteIndicator;
    private ImageView mVsIcon;
    private View mIndicatorMaskLayout;
    private ImageView mLeftIndicatorIcon;
    private TextView mLeftIndicatorTv;
    private ImageView mRightIndicatorIcon;
    private TextView mRightIndicatorTv;
    private VsVoteResultLayout mTopResultLayout;
    private TextView mStatusDesc;
    /**
     * Shared by all config and vote methods; its rounded flag gates the participation area, and
     * its animated flag, written by finish, steers the result layout choice in setVoteInfo.
     */
    private TabStyle mConfig = TabStyle.newBuilder().build();
    /**
     * Replaced by each setVoteInfo call; finish and setVoteInfo read items 0 and 1, so it must
     * hold at least two entries.
     */
    private List<ScoreItem> mVoteData = VoteItemProvider.getDefaultItems();
    private View mParticipateLayout;
    private TextView mParticipateNum;
    private TextView mParticipateDesc;

    public VsVoteView(Context context) {
        this(context, null);
    }

    public VsVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //默认竖排
        setOrientation(LinearLayout.VERTICAL);
        // Must run before initWithConfig, because every config method dereferences the view fields
        // that initView fills.
        initView(context);
        //默认最基础的配置
        initWithConfig(mConfig);
    }


    /**
     * 配置状态描述区
     */
    private void configDescText(@NonNull TabStyle config) {
        // Text size comes from the config's background padding value and the colour from its
        // background colour.
        ViewStyleUtils.setTextSizePx(mStatusDesc, config.getBackgroundPadding());
        mStatusDesc.setTextColor(config.getBackgroundColor());
    }

    /**
     * 配置指示器标签部分
     */
    private void configIndicatorMask(@NonNull TabStyle config) {
        //textColor
        Pair<ColorStateList, ColorStateList> colors = config.getColorStateLists();
        // Without a colour pair the label colours stay as they are, and the icons below are set
        // untinted.
        if (colors != null) {
            mLeftIndicatorTv.setTextColor(colors.first);
            mRightIndicatorTv.setTextColor(colors.second);
        }

        //图标
        int tint = config.getSecondaryIconPadding();
        ViewStyleUtils.setViewSize(mLeftIndicatorIcon, tint);
        ViewStyleUtils.setViewSize(mRightIndicatorIcon, tint);

        int res = config.getSecondaryIconRes();
        // A zero resource returns here, so the typeface step at the end is skipped as well.
        if (res == 0) {
            return;
        }
        Drawable drawable = ResHelper.getDrawable(res);
        if (drawable == null) {
            mLeftIndicatorIcon.setImageDrawable(null);
            mRightIndicatorIcon.setImageDrawable(null);
        } else if (colors == null) {
            mLeftIndicatorIcon.setImageDrawable(drawable);
            mRightIndicatorIcon.setImageDrawable(drawable);
        } else {
            // Each icon is tinted with the colour its list gives for the state set holding the
            // negated enabled attribute, meaning not enabled.
            mLeftIndicatorIcon.setImageDrawable(
                    DrawableUtils.tintDrawable(
                            drawable,
                            ViewStyleUtils.getColorForState(colors.first, -android.R.attr.state_enabled)
                    )
            );
            // A second getDrawable call supplies the right icon's drawable instead of reusing the
            // one just tinted for the left icon.
            drawable = ResHelper.getDrawable(res);
            mRightIndicatorIcon.setImageDrawable(
                    DrawableUtils.tintDrawable(
                            drawable,
                            ViewStyleUtils.getColorForState(colors.second, -android.R.attr.state_enabled)
                    )
            );
        }

        //字体
        Typeface typeface = config.getSelectedTypeface();
        if (typeface == null) {
            return;
        }

        mLeftIndicatorTv.setTypeface(typeface);
        mRightIndicatorTv.setTypeface(typeface);
    }

    /**
     * 配置参与
     */
    private void configParticipate(@NonNull TabStyle config) {
        // Reads mConfig rather than the argument; initWithConfig assigns mConfig first, so both
        // are the same object here.
        if (!mConfig.isRounded()) {
            mParticipateNum.setText("");
            mParticipateDesc.setText("");
            mParticipateLayout.setVisibility(GONE);
            return;
        }

        // Both texts use the config's typeface style value as their pixel size; the number is
        // drawn in the unselected colour and the description in the selected colour.
        mParticipateLayout.setVisibility(VISIBLE);
        mParticipateNum.setTextColor(config.getUnselectedColor());
        Typeface typeface = config.getTypeface();
        if (typeface != null) {
            mParticipateNum.setTypeface(typeface);
        }
        ViewStyleUtils.setTextSizePx(mParticipateNum, config.getTypefaceStyle());

        mParticipateDesc.setTextColor(config.getSelectedColor());
        ViewStyleUtils.setTextSizePx(mParticipateDesc, config.getTypefaceStyle());
    }

    /**
     * 配置标题文本
     */
    private void configTitleText(@NonNull TabStyle config) {
        // Title size is taken from the config's end colour value and its colour from the start
        // colour.
        ViewStyleUtils.setTextSizePx(mTitle, config.getEndColor());
        mTitle.setTextColor(config.getStartColor());
    }

    /**
     * 配置中间VS图标
     */
    private void configVsIcon(@NonNull TabStyle config) {
        // The VS icon is sized from the icon padding even when no resource is given; a zero
        // resource leaves the current image.
        ViewStyleUtils.setViewSize(mVsIcon, config.getIconPadding());
        int res = config.getIconRes();
        if (res == 0) {
            return;
        }
        mVsIcon.setImageDrawable(ResHelper.getDrawable(res));
    }

    private void initIndicatorLayout() {
        mVoteIndicator = findViewById(ViewIdConstants.indicator);
        mVsIcon = findViewById(ViewIdConstants.vs_icon);
        mIndicatorMaskLayout = findViewById(ViewIdConstants.indicator_mask_layout);
        // The label and icon views are searched only under the mask layout, so they must be its
        // descendants.
        mLeftIndicatorTv = mIndicatorMaskLayout.findViewById(ViewIdConstants.left_indicator_text);
        mLeftIndicatorIcon = mIndicatorMaskLayout.findViewById(ViewIdConstants.indicator_left_icon);
        mRightIndicatorTv = mIndicatorMaskLayout.findViewById(ViewIdConstants.right_indicator_text);
        mRightIndicatorIcon = mIndicatorMaskLayout.findViewById(ViewIdConstants.indicator_right_icon);
    }

    /**
     * 初始化自己的布局{@link VoteLayoutIds#vs_vote_layout}
     *
     * @param context context
     */
    private void initView(Context context) {
        // Inflates into this view itself, so the lookups below search the newly added children.
        inflate(context, VoteLayoutIds.vs_vote_layout, this);
        mTitle = findViewById(ViewIdConstants.title);
        mParticipateLayout = findViewById(ViewIdConstants.participate_layout);
        mParticipateNum = mParticipateLayout.findViewById(ViewIdConstants.participate_num);
        mParticipateDesc = mParticipateLayout.findViewById(ViewIdConstants.participate_desc);
        initIndicatorLayout();
        mTopResultLayout = findViewById(ViewIdConstants.result_layout);
        mStatusDesc = findViewById(ViewIdConstants.status_desc);
    }

    /**
     * Hides the participation area when the config is not rounded, the status is 1, or either text
     * is empty; otherwise shows it. Text set earlier through setParticipateInfo decides the empty
     * checks.
     */
    private void setParticipateVisibility(@VoteStatus int status) {
        if (!mConfig.isRounded()
                || 1 == status
                || StringUtils5.isEmpty(mParticipateNum.getText().toString())
                || StringUtils5.isEmpty(mParticipateDesc.getText().toString())) {
            mParticipateLayout.setVisibility(GONE);
        } else {
            mParticipateLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 投票结束
     */
    public void finish(boolean isByClick, boolean participateEnable, @NonNull List<ScoreItem> items) {
        // Written into the current config before setVoteInfo, which reads this flag when choosing
        // the result layout or the mask.
        mConfig.setAnimated(participateEnable);
        if (isByClick) {
            //根据元数据，设置最终值
            for (int index = 0; index < 2; index++) {
                ScoreItem target = mVoteData.get(index);
                int srcIndex = items.indexOf(target);
                if (srcIndex < 0) {
                    continue;
                }
                ScoreItem src = items.get(srcIndex);
                target.getData().withEnabled(src.isEnabled()).withKey(src.getValue()).withRank(src.getRank());
            }
            // Passes the current list with its data updated in place, instead of the caller's
            // list, to setVoteInfo.
            setVoteInfo(3, mVoteData);
        } else {
            setVoteInfo(3, items);
        }
    }

    /**
     * Styles every part from config and keeps it as the current config for later visibility and
     * layout choices.
     */
    public void initWithConfig(@NonNull TabStyle config) {
        this.mConfig = config;
        configTitleText(config);
        configParticipate(config);
        configVsIcon(config);
        mVoteIndicator.initWithConfig(config);
        configIndicatorMask(config);
        mTopResultLayout.configIconAndText(config);
        configDescText(config);
    }

    public void setOnVoteListener(OnVsVoteListener listener) {
        mVoteIndicator.setOnVoteListener(listener);
    }

    /**
     * 设置参与信息
     */
    public void setParticipateInfo(@Nullable String value, @Nullable String desc) {
        // Clears both texts and hides the area when the config is not rounded or either string is
        // empty, so setParticipateVisibility later keeps it hidden.
        if (!mConfig.isRounded()
                || StringUtils5.isEmpty(value)
                || StringUtils5.isEmpty(desc)
        ) {
            mParticipateNum.setText("");
            mParticipateDesc.setText("");
            mParticipateLayout.setVisibility(GONE);
            return;
        }

        mParticipateNum.setText(value);
        mParticipateDesc.setText(desc);
        mParticipateLayout.setVisibility(VISIBLE);
    }

    public void setStatusDesc(String s) {
        mStatusDesc.setText(s);
    }

    public void setTitle(String s) {
        mTitle.setText(s);
    }

    /**
     * 设置投票信息，会根据不同的状态显示不同样式
     *
     * @param voteStatus 状态
     * @param items      投票数据
     */
    public void setVoteInfo(@VoteStatus int voteStatus, @NonNull List<ScoreItem> items) {
        // The list is stored as given, and its first two items provide the two labels and icon
        // visibilities.
        this.mVoteData = items;
        setParticipateVisibility(voteStatus);
        //其他展示：依据status区分
        mVoteIndicator.setVoteInfo(voteStatus, mVoteData);

        mLeftIndicatorTv.setText(mVoteData.get(0).getLabel());
        mRightIndicatorTv.setText(mVoteData.get(1).getLabel());
        // The VS icon shows only for statuses that isVoteChecked accepts; the same check also sets
        // the labels' enabled state at the end.
        mVsIcon.setVisibility(ViewStyleUtils.isVoteChecked(voteStatus) ? VISIBLE : GONE);
        //mask隐藏/顶部结果
        if (ViewStyleUtils.isVoteRevocable(mConfig.isAnimated(), voteStatus)) {
            //说明是放置在顶部的结果模式

            //mask隐藏
            mIndicatorMaskLayout.setVisibility(GONE);
            //重新设置参数
            FrameLayout.LayoutParams indicatorLp = (FrameLayout.LayoutParams) mVoteIndicator.getLayoutParams();
            indicatorLp.gravity = Gravity.BOTTOM;
            // In top-result mode the indicator becomes a 12dp strip at the bottom, and the result
            // layout keeps a 12dp bottom margin above it.
            indicatorLp.height = ResHelper.dpToPxInt(12.0F);
            mVoteIndicator.setLayoutParams(indicatorLp);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTopResultLayout.getLayoutParams();
            lp.bottomMargin = ResHelper.dpToPxInt(12.0F);
            mTopResultLayout.setLayoutParams(lp);
            mTopResultLayout.setVisibility(VISIBLE);
            mTopResultLayout.setResultData(mVoteData);
        } else {
            //说明是放置在指示器上的结果模式

            mIndicatorMaskLayout.setVisibility(VISIBLE);
            //topResultLayout隐藏
            mTopResultLayout.setVisibility(GONE);
            //重新设置参数
            FrameLayout.LayoutParams indicatorLp = (FrameLayout.LayoutParams) mVoteIndicator.getLayoutParams();
            // In mask mode the indicator goes back to 44dp, vertically centred, so the mask labels
            // and icons can overlay it.
            indicatorLp.height = ResHelper.dpToPxInt(44.0F);
            indicatorLp.gravity = Gravity.CENTER_VERTICAL;
            mVoteIndicator.setLayoutParams(indicatorLp);

            //icon
            mLeftIndicatorIcon.setVisibility(mVoteData.get(0).isEnabled() ? VISIBLE : GONE);
            mRightIndicatorIcon.setVisibility(mVoteData.get(1).isEnabled() ? VISIBLE : GONE);
        }
        boolean active = ViewStyleUtils.isVoteChecked(voteStatus);
        // Enabled state drives the label colour through the ColorStateList pair applied in
        // configIndicatorMask.
        mLeftIndicatorTv.setEnabled(active);
        mRightIndicatorTv.setEnabled(active);
    }
}
