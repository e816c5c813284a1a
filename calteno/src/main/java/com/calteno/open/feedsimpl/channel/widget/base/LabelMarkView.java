/*
 * Shows one corner label for a list of feed items and keeps it in step with a tab pager. setData
 * stores the items, and setIndex, selectIndex or onTabScrolling picks one by position. updateLabel
 * then classifies that item with getLabelType and fills the shared DesignTokenLabelView with text,
 * an optional icon and a visibility. The field index remembers the shown position, so scroll
 * callbacks rebind only when the target position changes.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.CollectionUtils;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds;
import unnamed.FeedCardUtils;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.StringUtils;
import unnamed.TimeUtils;

public class LabelMarkView implements ILabelMark {

    /**
     * Set by setData by reference, not copied, so later changes to the caller's list show up here.
     */
    public List<ArticleItem> labels;

    public DesignTokenLabelView view;

    /**
     * 当前显示的是第几个label
     */
    public int index = -1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LabelType {
        int UNKNOWN = 0;
        int VIDEO = 1;
        int VIDEO_EPISODE = 2;
        // 3 多集
        int VIDEO_MULTIPLE_EPISODES = 3;
        // 4 单集音频
        int AUDIO = 4;
        // 5 多集音频
        int AUDIO_SET = 5;
        // 6 图集
        int ATLAS = 6;
        // 7 直播
        int LIVE = 7;
    }

    public LabelMarkView(@NonNull Context context) {
        initView(context);
    }


    /**
     * Maps the item's item_type code onto a LabelType through fixed cases, some codes sharing one
     * type; any code not listed gives UNKNOWN, which updateLabel hides. A null item throws when
     * item_type is read.
     */
    public final @LabelType int getLabelType(ArticleItem labelInfo) {
        @LabelType int labelType = LabelType.UNKNOWN;
        switch (labelInfo.item_type) {
            case 30:
            case 200:
                labelType = LabelType.VIDEO;
                break;
            case 111:
            case 112:
            case 116:
            case 117:
                labelType = LabelType.LIVE;
                break;
            case 204:
                labelType = LabelType.VIDEO_MULTIPLE_EPISODES;
                break;
            case 203:
                labelType = LabelType.VIDEO_EPISODE;
                break;
            case 52:
                labelType = LabelType.AUDIO_SET;
                break;
            case 6:
                labelType = LabelType.AUDIO;
                break;
            case 2:
                labelType = LabelType.ATLAS;
                break;
        }
        return labelType;
    }

    /**
     * Builds the default-style label with a wrap-content width and a fixed height from a dimension
     * resource, using FrameLayout params.
     */
    public final void initView(Context context) {
        view = DesignTokenLabelView.createDefaultStyle(context, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ResHelper.getDimenAsInt(DimenResIds.design_token_label_height));
        view.setLayoutParams(params);
    }

    /**
     * 和tab同步更新label
     */
    public final void selectIndex(@IntRange(from = 0) int index) {
        // Empty lists and out-of-range positions are ignored silently, leaving index and the shown
        // label unchanged; index is set before binding so later scroll callbacks compare against
        // the new position.
        if (!CollectionUtils.isCollectionEmpty(labels) && index < labels.size()) {
            this.index = index;
            updateLabel(labels.get(index));
        }
    }

    /**
     * 设置labelItem
     *
     * @param labelInfo labelItem
     */
    @SuppressLint("DefaultLocale")
    public final void updateLabel(ArticleItem labelInfo) {
        // Every branch except ATLAS either fills the label and makes it VISIBLE or makes it
        // INVISIBLE, which hides it but keeps its layout space.
        int labelType = getLabelType(labelInfo);

        switch (labelType) {
            case LabelType.VIDEO:
                // 视频标签
                String videoLabelText = FeedCardUtils.getItemDescription(labelInfo);
                // A video label needs a non-null first video and a non-empty description from
                // FeedCardUtils; otherwise it is hidden.
                if (CollectionUtils.isCollectionEmpty(labelInfo.videos) || labelInfo.videos.get(0) == null ||
                    TextUtils.isEmpty(videoLabelText)) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    // Text-only label, so the icon slot is hidden.
                    view.setImageViewVisibility(View.GONE);

                    view.setText(videoLabelText);
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case LabelType.VIDEO_EPISODE:
            case LabelType.VIDEO_MULTIPLE_EPISODES:
            case LabelType.AUDIO_SET:
                // 合集
                if (StringUtils.isEmpty(labelInfo.desc)) {
                    view.setVisibility(View.INVISIBLE);
                } else {

                    view.setImageViewVisibility(View.GONE);

                    view.setText(labelInfo.desc);
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case LabelType.AUDIO:
                // 单集音频
                if (CollectionUtils.isCollectionEmpty(labelInfo.audios) || labelInfo.audios.get(0) == null) {
                    view.setVisibility(View.INVISIBLE);
                } else {

                    view.setImageResId(DrawableResourceIds.icon_c_podcast_fill);
                    view.setImageViewVisibility(View.VISIBLE);

                    long duration = labelInfo.audios.get(0).length;
                    // Non-positive lengths give empty text, so only the podcast icon shows; a
                    // positive length is formatted by TimeUtils.formatElapsedTime.
                    String durationText = duration > 0 ? TimeUtils.formatElapsedTime(duration) : "";

                    view.setText(durationText);
                    view.setVisibility(View.VISIBLE);
                }
                break;
            case LabelType.ATLAS:
                // 图集角标
                if (FeedCardUtils.bindImageCount(view, labelInfo)) {

                    view.setImageViewVisibility(View.GONE);

                }
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onTabScrolling(int tabPosition, int positionOffsetPixels, int width, boolean isLeftToRight, boolean isContinuous) {
        // With no labels there is nothing to select.
        if (CollectionUtils.isCollectionEmpty(labels)) {
            return;
        }
        // A zero offset and left-to-right scrolling both return here, so only right-to-left
        // scrolling with a non-zero offset can switch the label.
        if (positionOffsetPixels == 0) {
            return;
        }
        if (isLeftToRight) {
            return;
        }

        int labelCount = labels.size();
        // 按照滚动超过一半的规则切换角标展示
        if (2 * Math.abs(positionOffsetPixels) >= width) {
            if (positionOffsetPixels < 0) {
                // 超过一半，最开始的tab向左滑
                tabPosition = tabPosition == 0 ? labelCount - 1 : tabPosition - 1;
            } else {
                // 最后一个tab向右滑
                tabPosition = tabPosition == labelCount - 1 ? 0 : tabPosition + 1;
            }
        }

        // 说明，labelCount == 1时，每次滑动都会规整到position==0
        if (index != tabPosition) {
            selectIndex(tabPosition);
        }
    }

    @Override
    public void setData(List<ArticleItem2> labels) {
        // Raw cast so the ArticleItem2 list can be held as List<ArticleItem>.
        this.labels = (List) labels;
    }

    @Override
    public void setIndex(int index) {
        Logger.log("LabelMarkView", "setIndex:" + index);
        // Also rejects negative positions, which selectIndex does not check itself.
        if (!CollectionUtils.isCollectionEmpty(labels) && index >= 0 && index < labels.size()) {
            selectIndex(index);
        }
    }

    @Override
    public void setView(@NonNull DesignTokenLabelView view) {
        // Replaces the view made in initView; the new one is used as is, without the layout params
        // set there.
        this.view = view;
    }
}
