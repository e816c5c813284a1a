/*
 * A channel introduction header showing a title, a subtitle, a two-line expandable summary, a
 * Glide-loaded cover and a follow button. bind fills every view from a FeedItem and restores the
 * summary's expanded state from the item's "is_expand" extra, which the expand listener writes.
 * Tapping follow flips the item's followed flag, updates the button, notifies the listener and
 * sends a Seer click event. While attached, EventBus events whose text equals the item id
 * overwrite the followed flag, so other screens can keep the button in step.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.open.feedsimpl.ui.widget.customview.SubscribeFollowButton;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.ExpandableEditText;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem2;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.FeedItem;
import unnamed.FlaggedText;
import unnamed.LayoutRes7;
import unnamed.ResourceUtils;
import unnamed.StringResources8;
import unnamed.StringUtils5;
import unnamed.ViewIds9;

public class TrumpChannelIntroductionWidget58 extends ConstraintLayout implements IExitTabEventSubscriberWidget {
    private static final String TAG = TrumpChannelIntroductionWidget58.class.getSimpleName();

    private IObserver mObserver;

    public TrumpChannelIntroductionWidget58(Context context, IObserver observer) {
        super(context);
        mObserver = observer;
        // init runs after mObserver is assigned.
        init(context);
    }

    private ImageView mIvCover;
    private TextView mTvTitle;
    private TextView mTvSubTitle;
    private ExpandableEditText mTvSummary;
    private SubscribeFollowButton mFollowButton;

    /**
     * Set by bind and nulled by unbind. Clicks, expansion and bus events do nothing to the item
     * while it is null.
     */
    private FeedItem mArticle;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes7.feeds_trump_channel_introduction_58, this, true);
        mIvCover = findViewById(ViewIds9.cover);
        mTvTitle = findViewById(ViewIds9.title);
        mTvSubTitle = findViewById(ViewIds9.sub_title);
        mFollowButton = findViewById(ViewIds9.follow_btn);
        mFollowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFollowStatus();
            }
        });

        mTvSummary = findViewById(ViewIds9.summary);
        // The summary is capped at two lines and, once expanded, cannot collapse by itself. The
        // expand label comes from a string resource and uses the brand color for its clickable
        // span.
        mTvSummary.setMaxLines(2);
        mTvSummary.setEnableCollapse(false);
        mTvSummary.setExpandDesc(ResourceUtils.getString3(StringResources8.feeds_expand));
        mTvSummary.setClickSpanColorRes(ColorResources5.constant_brand_primary);
        mTvSummary.setOnExpandListener(new ExpandableEditText.OnExpandListener() {
            @Override
            public void onExpand(boolean expand) {
                if (mArticle != null) {
                    // Saving the state on the item lets a later bind of the same item reopen it
                    // expanded.
                    mArticle.putExtra("is_expand", expand);
                }
            }
        });
        mTvSummary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSummary.expand();
            }
        });

        // A tap anywhere on the widget also expands the summary.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvSummary.expand();
            }
        });
    }

    private void switchFollowStatus() {
        // Nothing happens without a bound item that has a related channel.
        if ((mArticle != null) && (mArticle.getRelatedChannel() != null)) {
            // The new state is the inverse of the current one. The view is updated before the
            // model, and then the listener is told.
            boolean isFollow = !mArticle.isFollowed();
            updateFollowView(isFollow);
            mArticle.setFollowed(isFollow);
            if (mOnWidgetClickListener != null) {
                mOnWidgetClickListener.onFollowClick(isFollow);
            }

            FeedItem data = mArticle;
            if (data != null) {
                ClickEvent event = new ClickEvent();
                event.setModule("feeds");
                event.setElement("follow_btn");

                Map<String, String> args = new HashMap<>(8);
                // For example, a follow of an unfollowed channel sends result "0", and an unfollow
                // sends "1".
                args.put("content_id", String.valueOf(data.getRelatedChannel()));
                args.put("content_type", String.valueOf(data.getInvalidId()));
                args.put("content_source", String.valueOf(((ArticleItem2) data.getContent()).content_source));
                args.put("content_title", (((ArticleItem2) data.getContent()).title));
                args.put("result", isFollow ? "0" : "1");

                event.setBizArgs(args);

                Seer.getTracker().click(event);
            }
        }
    }

    private void updateFollowView(boolean isFollow) {
        mFollowButton.setFollowState(isFollow);
    }

    public void bind(@NonNull FeedItem article) {
        mArticle = article;

        mTvTitle.setText(article.getTitle());
        mTvSubTitle.setText(article.getSubTitle());

        mTvSummary.setOriginalText(article.getSummary());
        // A missing extra defaults to false, so the summary collapses. This also clears expansion
        // left over from a previously bound item.
        if ((boolean) mArticle.getExtra("is_expand", false)) {
            mTvSummary.expand(false);
        } else {
            mTvSummary.collapse(false);
        }

        // cover
        RequestBuilder<Drawable> requestBuilder = Glide.with(mIvCover)
                .load(article.getDefaultThumbnailUrl2())
                .placeholder(ResourceUtils.getDrawable(DrawableResourceIds2.feeds_trump_channel_episodes_item_bg))
                .error(ResourceUtils.getDrawable(DrawableResourceIds2.feeds_trump_channel_episodes_item_bg));
        // A positive radius, for example 8, gets a center crop followed by corners of radius 8.
        // Zero or less gets the center crop only.
        int radius = ResourceUtils.getDimenAsInt(DimenResIds.img_radius);
        if (radius > 0) {
            requestBuilder.transform(new CenterCrop(), new RoundedCorners(radius)).into(mIvCover);
        } else {
            requestBuilder.transform(new CenterCrop()).into(mIvCover);
        }

        updateFollowView(mArticle.isFollowed());
        // The button is hidden entirely when following is disabled for the item.
        mFollowButton.setVisibility(article.isFollowEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check prevents a duplicate registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelFollowedStateChange(FlaggedText bean) {
        // Events without text cannot match an item, so they are dropped.
        if ((bean == null) || StringUtils5.isEmpty(bean.text)) {
            return;
        }
        // The event's text must equal the bound item's id. Its flag then becomes the followed
        // state, and the button is redrawn from the item.
        if ((mArticle != null) && TextUtils.equals(mArticle.getId(), bean.text)) {
            mArticle.setFollowed(bean.flag);
            updateFollowView(mArticle.isFollowed());
        }
    }

    public void unbind() {
        // Resets the summary, clears the cover and drops the item, so later clicks and bus events
        // leave it alone.
        mTvSummary.collapse(false);
        mIvCover.setImageDrawable(null);
        mArticle = null;
    }

    @Override
    public void onTabExit() {
        // Leaving the tab collapses the summary.
        mTvSummary.collapse();
    }

    public void setOnWidgetClickListener(OnWidgetClickListener listener) {
        mOnWidgetClickListener = listener;
    }

    /**
     * Set by the hosting card; switchFollowStatus skips it when null.
     */
    private OnWidgetClickListener mOnWidgetClickListener;

    /**
     * Reports a follow toggle along with the new followed state.
     */
    public interface OnWidgetClickListener {
        void onFollowClick(boolean isFollow);
    }
}
