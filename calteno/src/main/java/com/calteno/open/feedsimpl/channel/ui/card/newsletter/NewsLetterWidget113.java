/*
 * Constraint layout holding a cover image and a title for a newsletter card, inflated from a fixed
 * layout when it is constructed. bind picks the default thumbnail URL only when the item has
 * thumbnails. It then sets the title built by FeedCardUtils and marks the title read from the
 * item's expose flag. updateReadStatus repeats only that last step.
 */
package com.calteno.open.feedsimpl.channel.ui.card.newsletter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.ViewIds9;

/**
 * @描述: 电子报card类型
*/
public class NewsLetterWidget113 extends ConstraintLayout {

    private static transient IpChange $ipChange;

    @NonNull
    private ImageCoverView mIvCover;

    @NonNull
    private TitleTextView mTvTitle;

    public NewsLetterWidget113(Context context) {
        super(context);
        init();
    }


    private void init() {
        if (AndroidInstantRuntime.support($ipChange, "46443")) {
            $ipChange.ipc$dispatch("46443", new Object[]{this});
            return;
        }
        // Attaches the inflated layout to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(getContext()).inflate(LayoutRes7.feeds_style_type_113_card, this, true);
        mIvCover = findViewById(ViewIds9.iv_cover);
        mTvTitle = findViewById(ViewIds9.tv_title);
        // The style is applied first, so the explicit pixel size set next takes precedence over
        // any size the style sets.
        FeedsTextStyle.applyTextStyle(mTvTitle, "feed_normal_title");
        if (mTvTitle != null) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenResIds.st_feeds_common_text_size_15));
        }
    }


    public void bind(@NonNull FeedItem data) {
        if (AndroidInstantRuntime.support($ipChange, "46441")) {
            $ipChange.ipc$dispatch("46441", new Object[]{this, data});
            return;
        }
        // 图片
        String coverUrl = null;
        // With no thumbnails the cover is given null instead of keeping a URL from an earlier bind
        // of a reused view.
        if (data.getThumbnailCount() > 0) {
            coverUrl = data.getDefaultThumbnailUrl2();
        }
        mIvCover.setImageUrl(coverUrl);

        // 标题
        mTvTitle.setText(FeedCardUtils.buildCardTitle(mTvTitle, data));

        // 是否已读
        mTvTitle.setRead(data.isExposeFlagSet());
    }

    /**
     * Re-reads only the expose flag, for callers that need the read marking refreshed without
     * rebinding the image and title.
     */
    public void updateReadStatus(@NonNull FeedItem data) {
        if (AndroidInstantRuntime.support($ipChange, "46445")) {
            $ipChange.ipc$dispatch("46445", new Object[]{this, data});
        } else {
            mTvTitle.setRead(data.isExposeFlagSet());
        }
    }

}
