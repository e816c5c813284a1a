/*
 * Builds a full-width autoplay video card with no divider and no header card; it fills itself with
 * a VideoCardWidget150 and routes clicks from that widget. A title tap either sends event 1316 to
 * the observer with the card data and this view, or falls back to the base card's title handling.
 * A tap on the video area always goes through the base item-click path, whatever the title rules
 * say.
 */
package com.calteno.open.president.card.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feedsimpl.channel.ui.card.video.BaseAutoPlayVideoCard;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.president.feeds.PresidentInfoFlowCardType;

import unnamed.ColorResources;
import unnamed.Dimen;
import unnamed.DrawableIds2;
import unnamed.EventKeys;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

/**
 * 大图视频卡片
 *
 * @see com.calteno.open.president.card.video.VideoCardWidget150
 */
public class VideoCard150 extends BaseAutoPlayVideoCard {

    public VideoCard150(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public int getCardType() {
        return PresidentInfoFlowCardType.STYLE_TYPE_VIDEO_150;
    }

    @Override
    public void onClickTitle() {
        // The custom event is sent only when an observer exists, forced navigation to the news
        // detail is on, and the bound data is not a feed video card; if any of these fails, the
        // base class handles the title tap.
        if (mObserver != null
                && VideoCardUtils.isForceNavToNewsDetail()
                && !VideoCardUtils.isFeedVideoCard(mAbstractCardData)) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.KEY_CARD_DATA, mAbstractCardData);
            bundle.put(EventKeys.KEY_CLICK_PARAMS, null);
            bundle.put(EventKeys.KEY_CARD_VIEW, this);
            mObserver.handleEvent(1316, bundle, null);
            // The bundle is recycled as soon as handleEvent returns, so its contents are only
            // valid during that call; the read status is then refreshed so the title shows as
            // read.
            bundle.recycle();
            updateReadStatus();
        } else {
            super.onClickTitle();
        }
    }

    @Override
    public void onClickVideoArea() {
        // Unlike the title, this path has no special-case branch.
        postItemClickEvent();
    }

    @Override
    public void onCreate(Context context) {
        // 卡片周围没有分割线
        setBottomDividerStyle(CardDivider.Style.LINE_ZERO);

        mSTVideoWidget = new VideoCardWidget150(context, this);
        mSTVideoWidget.setBackgroundColor(ResHelper.getColor(ColorResources.common_bg_base_color));
        int padLeft = ResHelper.getDimenAsInt(Dimen.h_xi_card_padding);
        int padTop = ResHelper.getDimenAsInt(Dimen.v_xi_card_padding);
        // Left and right padding use the same horizontal value; top and bottom use the same
        // vertical value.
        int padRight = padLeft;
        int padBottom = ResHelper.getDimenAsInt(Dimen.v_xi_card_padding);
        mSTVideoWidget.setPadding(padLeft, padTop, padRight, padBottom);
        mSTVideoWidget.setBackground(ResHelper.getDrawable(DrawableIds2.president_card_bg));
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        addChildView(mSTVideoWidget, lp);
        // Focus stays on the card itself and never moves into the title, video or share bar.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setParentLayoutPadding(0, 0, 0, ResHelper.getDimenAsInt(Dimen.president_card_bottom_padding_8));
    }

    @Override
    public boolean shouldAddHeaderCard() {
        return false;
    }

}
