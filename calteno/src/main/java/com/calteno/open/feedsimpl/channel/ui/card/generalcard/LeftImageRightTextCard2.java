/*
 * Renders a FeedItem with ArticleItem2 content as a thumbnail beside a title, subtitle,
 * description and time, all taken from an inflated layout. onCreate sets the divider, inflates the
 * layout and looks up the five views. bind then calls updateData, which loads the thumbnail with
 * Glide and fills in the texts. checkValid accepts a FeedItem only when its index equals this
 * card's type. initView sets the padding first, and setTopMarginVisible replaces it later, setting
 * the top to zero when the margin is hidden.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.TimeUtils4;
import unnamed.ViewIds9;

public class LeftImageRightTextCard2 extends AbsCommonCard {
    /**
     * Tag used for the log lines written in updateData.
     */
    private static final String TAG = "LeftImageRightTextCard";

    private ImageView mAudioAlbumCardThumbnail;
    private TextView mAudioAlbumCardTitle;
    private TextView mAudioAlbumCardDesc;
    private TextView mAudioAlbumCardNumbers;
    private TextView mAudioAlbumCardTime;

    public LeftImageRightTextCard2(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {

        // Rejects data that is not a FeedItem and any item whose index differs from
        // LEFT_IMAGE_RIGHT_TEXT_CARD_2. For example, a FeedItem carrying another card type's index
        // returns false.
        if (!(data instanceof FeedItem) || getCardType() != data.getIndex()) {
            return false;
        }
        return true;
    }

    @Override
    public int getCardType() {
        return CardType.LEFT_IMAGE_RIGHT_TEXT_CARD_2;
    }

    @Override
    public void bind(int position, FeedItemWrapper cardData) {
        super.bind(position, cardData);
        // updateData uses the views found in initView, so onCreate must already have run.
        updateData(cardData);
    }

    @Override
    public void onCreate(Context context) {
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        initView();
    }


    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        final int horizontalPadding = getItemHorizontalPaddingPadding();
        final int verticalPadding = getItemVerticalPaddingPadding();
        // With visible false the padding becomes (h, 0, h, v). With true, the top gets the same
        // vertical value as the bottom.
        setParentLayoutPadding(horizontalPadding,
                visible ? verticalPadding : 0,
                horizontalPadding,
                verticalPadding);
    }

    private int getItemHorizontalPaddingPadding() {
        return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
    }

    private int getItemVerticalPaddingPadding() {
        return ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
    }

    //STYLE:2
    private void initView() {
        // The layout is inflated with a null parent, so the layout attributes of its XML root are
        // not applied when addChildView adds it.
        ViewGroup rightText = (ViewGroup) FrameLayout.inflate(getContext(), LayoutRes7.layout_feeds_style2_card, null);
        addChildView(rightText);

        // Each of the five views must exist in the layout, because updateData uses them without
        // null checks.
        mAudioAlbumCardThumbnail = rightText.findViewById(ViewIds9.audio_album_card_thumbnail);
        mAudioAlbumCardTitle = rightText.findViewById(ViewIds9.audio_album_card_title);
        mAudioAlbumCardDesc = rightText.findViewById(ViewIds9.audioAlbumCardDesc);
        mAudioAlbumCardNumbers = rightText.findViewById(ViewIds9.audio_album_card_numbers);
        mAudioAlbumCardTime = rightText.findViewById(ViewIds9.audio_album_card_time);

        FeedsTextStyle.applyTextStyle(mAudioAlbumCardTitle, "feed_normal_title");
        FeedsTextStyle.applyTextStyle(mAudioAlbumCardDesc, "feed_brief_introduction");
        FeedsTextStyle.applyTextStyle(mAudioAlbumCardNumbers, "feed_summary");
        FeedsTextStyle.applyTextStyle(mAudioAlbumCardTime, "feed_summary");

        final int horizontalPadding = getItemHorizontalPaddingPadding();
        final int verticalPadding = getItemVerticalPaddingPadding();
        // The starting padding puts the vertical value at the top as well. setTopMarginVisible may
        // replace it later.
        setParentLayoutPadding(horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding);
    }

    private void updateData(FeedItemWrapper cardData) {
        FeedItem feedItem = (FeedItem) cardData;
        // The content must be an ArticleItem2 or this cast throws.
        ArticleItem2 articleItem = (ArticleItem2) feedItem.getContent();

        // A radius of zero or less loads the image without any corner transform.
        int radius = ResHelper.getDimenAsInt(DimenResIds.img_radius);
        String thumbnailUrl = articleItem.getDefaultThumbnailUrl();

        // An empty or null URL starts no Glide request, so the thumbnail view is cleared and
        // the case is logged.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            //加载图片
            RequestBuilder<Drawable> builder = Glide.with(mAudioAlbumCardThumbnail)
                    .load(thumbnailUrl)
                    .placeholder(new ColorDrawable(ResHelper.getColor(ColorResources5.common_fg_light_color)));

            // Only a positive radius adds RoundedCorners. For example, a radius of 8 rounds each
            // corner with an 8-pixel radius.
            if (radius > 0) {
                builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
            }
            // into starts the load and replaces any earlier request aimed at this same view.
            builder.into(mAudioAlbumCardThumbnail);
        } else {
            Glide.with(mAudioAlbumCardThumbnail).clear(mAudioAlbumCardThumbnail);
            Logger4.log(TAG, "updateData-articleItem.thumbnails:NULL");
        }

        // The title comes from the wrapper, the subtitle from the item, and the third text line
        // from the article's desc field.
        mAudioAlbumCardTitle.setText(cardData.getTitle());
        mAudioAlbumCardDesc.setText(feedItem.getSubTitle());
        mAudioAlbumCardNumbers.setText(articleItem.desc);


        // showTime takes priority. publish_time is used only when showTime is null or empty.
        String showTime = TextUtils.isEmpty(articleItem.showTime) ?
                articleItem.publish_time : articleItem.showTime;
        // The chosen string is parsed into a timestamp, and the result is logged on every bind.
        long timestamp = StringUtils5.toTimestamp(showTime);
        Logger4.log(TAG, "updateData-showTime:" + timestamp);
        // The time text is set when the parsed timestamp is positive, and emptied otherwise.
        if (timestamp > 0) {
            mAudioAlbumCardTime.setText(TimeUtils4.formatDateTime(timestamp));
        } else {
            mAudioAlbumCardTime.setText("");
        }
    }
}
