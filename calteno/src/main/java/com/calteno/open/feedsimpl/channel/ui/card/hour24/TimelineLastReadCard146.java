/*
 * Renders one clickable row with a title and an arrow that opens the last-read page. bind stores
 * the FeedItem and colors the title and arrow from the item's style config. The click listener set
 * in onCreate then records a click event and navigates, and both read the item kept by the latest
 * bind. The item's content is cast to ArticleItem both in bind and during navigation.
 */
package com.calteno.open.feedsimpl.channel.ui.card.hour24;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ArticleItem;
import unnamed.CardStyleConfig;
import unnamed.CardType;
import unnamed.ColorResources5;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FontLoader;
import unnamed.LayoutRes7;
import unnamed.Logger;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringResources8;
import unnamed.ViewIds9;

public class TimelineLastReadCard146 extends AbsCommonCard {

    private TextView mTvTitle;
    private ImageView mIvArrow;
    /**
     * Set on each bind and read by the click handlers; it stays null until the first bind.
     */
    private FeedItem mArticle;

    public TimelineLastReadCard146(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, FeedItemWrapper itemWrapper) {
        super.bind(position, itemWrapper);
        mArticle = (FeedItem) itemWrapper;
        CardStyleConfig style = ((ArticleItem) mArticle.getContent()).cardStyleConfig;
        // 默认颜色
        int color = ResHelper.getColor(ColorResources5.common_primary1_color);
        // Falls back to the primary color when there is no style or no title color; if parseColor
        // throws on a malformed value, the catch leaves that default in place.
        if (style != null && !TextUtils.isEmpty(style.titleColor)) {
            try {
                color = Color.parseColor(style.titleColor);
            } catch (Throwable e) {
                // ignore
            }
        }
        mTvTitle.setTextColor(color);
        // The arrow is tinted with the same color as the title so the two stay matched.
        mIvArrow.setImageTintList(ColorStateList.valueOf(color));
        // An empty title leaves the text view unchanged, so it keeps any text it already had.
        if (!TextUtils.isEmpty(mArticle.getTitle())) {
            mTvTitle.setText(mArticle.getTitle());
        }
    }

    @Override
    public int getCardType() {
        return CardType.TIMELINE_LAST_READ;
    }

    @Override
    public void onCreate(Context context) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes7.feeds_style_type_146_card, this, false);
        // The layout is inflated without attaching it to this card, then added through
        // addChildView at full width and wrapped height.
        addChildView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvTitle = root.findViewById(ViewIds9.tv_title_last_read);
        mTvTitle.setTypeface(FontLoader.getTypeface());
        mIvArrow = root.findViewById(ViewIds9.iv_arrow);
        root.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                trackClick();
                gotoLastReadPage();
            }
        });
    }

    private void gotoLastReadPage() {
        String subTitle = ((ArticleItem) mArticle.getContent()).sub_title;
        // With no sub title, the page name falls back to a string resource and the fallback is
        // logged.
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = ResHelper.getString(StringResources8.feeds_timeline_last_read_page_title);
            Logger.info("Card146", "Go to last read page(without sub title).");
        }
        // The item's timestamp is passed as the channel id and its display type as the channel
        // type, both as strings; trackClick sends the same timestamp as cid.
        CRouter.postcardForPath("/channel/single")
                .withString("channelId", String.valueOf(mArticle.getTimestamp()))
                .withString("channelType", String.valueOf(mArticle.getDisplayType()))
                .withString("channelName", subTitle)
                .withString("lastReadTransInfo", ((ArticleItem) mArticle.getContent()).sub_transfer_info)
                .withString("toc_source_id", "feeds")
                .navigation();
    }

    private void trackClick() {
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds");
        clickEvent.setElement("jump_lastpos_btn");
        Map<String, String> bizArgs = new HashMap<>();
        bizArgs.put("cid", String.valueOf(mArticle.getTimestamp()));
        clickEvent.setBizArgs(bizArgs);
        Seer.getTracker().click(clickEvent);
    }
}
