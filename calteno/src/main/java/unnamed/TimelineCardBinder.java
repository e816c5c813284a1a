/*
 * Adjusts feed cards after binding. For cards that implement ITimelineAdaptedCard, it moves their
 * children into a TimelineCardWrapperView that shows a time label and a share button. doBeforeBind
 * hides the header of such cards. onBind wraps the card, then picks either the SiteLogoPostHandler
 * logo or the bottom text bar logo, and last hides the bottom bar when none of its children is
 * visible. A share click builds share info, sends a click event and opens a ShareMenuPanel.
 * Dismissing the panel with poster parameters whose current index is 1 shows it again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.base.list.ICardBindingPostHandler;
import com.calteno.open.feedsimpl.channel.hours24.ITimelineAdaptedCard;
import com.calteno.open.feedsimpl.channel.hours24.TimelineCardWrapperView;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.feedsimpl.channel.widget.base.bottom.ArticleBottomTextBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimelineCardBinder implements ICardBindingPostHandler {

    public static final String TAG = "nf1";
    @NonNull
    public final List<View> wrappedViews = new ArrayList<>();
    public Context context;
    public IObserver observer;
    /**
     * Read only in onBind, where it enables the SiteLogoPostHandler path.
     */
    public boolean timelineEnabled;

    /**
     * The share panel only appears when this context is a FragmentActivity.
     */
    public TimelineCardBinder(Context context, IObserver observer) {
        this.context = context;
        this.observer = observer;
    }

    /**
     * 点击分享按钮
     */
    private void onShareClick(FeedItemWrapper item, View view) {
        // The cast holds because the share listener is only attached when the item is a FeedItem.
        PageShareInfoWrapper shareInfo = buildShareInfo((FeedItem) item);
        FeedJumpInfo feedJumpInfo = new FeedJumpInfo();
        feedJumpInfo.sourceId = item.getUrl();
        feedJumpInfo.article = item;
        feedJumpInfo.channelId = item.getTimestamp();
        // The same stat feeds both the click event and the share panel, so both carry the same
        // args.
        FeedsDetailStat feedsDetailStat = FeedsDetailStats.buildFeedsDetailStat(feedJumpInfo);
        trackShareClick(feedsDetailStat, item.getUrl());
        showSharePanel(shareInfo, feedsDetailStat);
    }

    /**
     * Null parameters mean nothing to reopen. Otherwise they are stored on the wrapper so a
     * reopened panel carries them, and the panel reopens only when currentIndex is 1.
     */
    private void onPosterShareDismiss(WebpageShareInfo shareInfo, FeedsDetailStat stat, PosterViewState posterShareParams) {
        if (posterShareParams == null) {
            return;
        }
        if (shareInfo instanceof PageShareInfoWrapper) {
            ((PageShareInfoWrapper) shareInfo).posterShareParams = posterShareParams;
        }
        if (posterShareParams.currentIndex == 1) {
            showSharePanel(shareInfo, stat);
        }
    }

    @NonNull
    public final PageShareInfoWrapper buildShareInfo(@NonNull FeedItem item) {
        // Assumes the content is an ArticleItem2; any other content makes this cast throw.
        ArticleItem2 articleItem = (ArticleItem2) item.getContent();
        WebpageShareInfo shareInfo = new WebpageShareInfo();
        shareInfo.title = articleItem.getShareTitle();
        shareInfo.description = articleItem.getShareDesc();
        shareInfo.url = articleItem.getShareUrl();
        shareInfo.thumbUrl = articleItem.getShareThumbUrl();
        // Wraps the plain share fields together with poster parameters derived from the same
        // article.
        PageShareInfoWrapper shareInfoWrapper = PageShareInfoWrapper.copy(shareInfo, PosterHelper.createPosterParamsFromItem(articleItem), true);
        return shareInfoWrapper;
    }

    @Nullable
    public final String formatTime(@NonNull FeedItemWrapper item) {
        // Only hour and minute are kept; an item time of 14:05 on any day gives "14:05".
        long timeStamp = DateFilterUtils.getItemTime(item);
        DateFormat format = DateFormatCache.getDateFormat("HH:mm");
        return format.format(timeStamp);
    }

    public final boolean hasTimelineWrapper(@NonNull AbstractCard card) {
        // A card whose only child is the wrapper has already been wrapped, so a recycled card is
        // not wrapped twice.
        if (card.getChildCount() == 1 && card.getChildAt(0) instanceof TimelineCardWrapperView) {
            Logger4.log(TAG, "already inject timeline.");
            return true;
        }
        return false;
    }

    public final void wrapInTimeline(@NonNull AbstractCard card, @NonNull FeedItemWrapper item) {
        // Both dividers are zeroed for every card, including those that are not timeline cards.
        card.setTopDividerStyle(CardDivider.Style.LINE_ZERO);
        card.setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
        if (isTimelineCard(card) && item instanceof FeedItem) {
            // Cleared first so children from a previously wrapped card are not added again.
            wrappedViews.clear();
            TimelineCardWrapperView wrapperView;
            if (hasTimelineWrapper(card)) {
                // Paddings are removed in both branches, including when the wrapper is reused.
                card.removePaddings();
                wrapperView = (TimelineCardWrapperView) card.getChildAt(0);
            } else {
                int childCount = card.getChildCount();
                // Children are collected before removeAllViews so they can be re-added inside the
                // wrapper instead of being lost.
                for (int i = 0; i < childCount; i++) {
                    wrappedViews.add(card.getChildAt(i));
                }
                card.removeAllViews();

                card.removePaddings();
                wrapperView = new TimelineCardWrapperView(card.getContext());
                wrapperView.addChildren(wrappedViews);

                // The wrapper fills the width and uses the left-margin dimension on both sides and
                // the top-margin dimension top and bottom, giving symmetric spacing.
                final ViewGroup.LayoutParams wrapperViewLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ((FrameLayout.LayoutParams) wrapperViewLp).leftMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_timeline_wrapper_view_left_margin);
                ((FrameLayout.LayoutParams) wrapperViewLp).rightMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_timeline_wrapper_view_left_margin);
                ((FrameLayout.LayoutParams) wrapperViewLp).topMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_timeline_wrapper_view_top_margin);
                ((FrameLayout.LayoutParams) wrapperViewLp).bottomMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_timeline_wrapper_view_top_margin);
                card.addView(wrapperView, wrapperViewLp);
                // The background is set only on the first wrap; a reused wrapper keeps the colour
                // set earlier.
                card.setBackgroundColor(ResHelper.getColor(ColorResources5.common_bg_hard_color));
            }
            // Rebinds on every call so a recycled wrapper shows the current item and time; the
            // last argument is always true inside this branch.
            wrapperView.bind(item, formatTime(item), isTimelineCard(card));
            // The listener is replaced on each bind so a click shares the item currently shown.
            wrapperView.setOnShareClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onShareClick(item, v);
                }
            });
        }
    }

    @Override
    public void doBeforeBind(@NonNull AbstractCard card, @NonNull FeedItemWrapper item) {
        if (isTimelineCard(card)) {
            // The header is forced hidden before binding, for timeline cards only.
            card.forceHideHeaderCard();
        }
    }

    /**
     * 该卡片是否适配[时间轴信息流]
     */
    public final boolean isTimelineCard(@NonNull AbstractCard card) {
        return card instanceof ITimelineAdaptedCard;
    }

    public void setTimelineEnabled(boolean enabled) {
        this.timelineEnabled = enabled;
    }

    public final void showSharePanel(@NonNull WebpageShareInfo shareInfo, @NonNull FeedsDetailStat feedsDetailStat) {
        // The panel needs an activity's fragment manager; with any other context it is logged and
        // nothing is shown.
        if (!(context instanceof FragmentActivity)) {
            Logger4.i(TAG, "showSharePanel, context is not a FragmentActivity");
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        ShareMenuPanel sharePanel = new ShareMenuPanel(activity, activity, shareInfo);
        sharePanel.setShareStatInfo("feeds", feedsDetailStat.args());
        // The dismiss callback captures the same share info and stat, so a reopened panel reuses
        // them.
        sharePanel.setDismissCallBack(new ShareMenuPanel.DismissCallback() {
            @Override
            public void onDismissCallback(PosterViewState posterParams) {
                onPosterShareDismiss(shareInfo, feedsDetailStat, posterParams);
            }
        });
        sharePanel.show(activity.getSupportFragmentManager(), "ShareFragment");
    }

    public final void trackShareClick(@NonNull FeedsDetailStat feedsDetailStat, String pageUrl) {
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds");
        clickEvent.setElement("share_btn");
        // Stat args are added after the two fixed keys, so any stat arg with the same key replaces
        // is_entry or page_url.
        Map<String, String> params = new HashMap<>(8);
        params.put("is_entry", "0");
        params.put("page_url", pageUrl);
        if (!CollectionUtils3.isMapEmpty(feedsDetailStat.args())) {
            params.putAll(feedsDetailStat.args());
        }
        clickEvent.setBizArgs(params);
        Seer.getTracker().click(clickEvent);
    }

    @Override
    public void onBind(@NonNull AbstractCard item, @NonNull FeedItemWrapper model,
            @Nullable FeedItemWrapper lastBindItem) {
        // Wrapping comes first; findViewById searches all descendants, so the bottom bar is found
        // whether or not it now sits inside the wrapper.
        wrapInTimeline(item, model);

        View view = item.findViewById(ViewIdsFeedsItemBottom.feeds_card_bottom_bar_id);
        if (view instanceof ArticleBottomBar) {
            ((ArticleBottomBar) view).getArticleBottomTextBar().showOpMarkAndOriginOnly();
        }

        // The SiteLogoPostHandler logo is used only when the timeline flag is on and the article
        // has a bottom site logo; every other case falls back to the text bar's own logo.
        if (timelineEnabled && (model.getContent() instanceof ArticleItem2)
                && SiteLogoPostHandler.hasBottomSiteLogo(((ArticleItem2) model.getContent()))) {
            SiteLogoPostHandler.updateSiteLogo(item, model);
        } else {
            ArticleBottomTextBar.showSiteLogoIfExist(item);
        }

        // Visibility is decided last because the logo steps above can change which children are
        // visible; a bar with no visible child is set to GONE.
        if (view instanceof ArticleBottomBar) {
            if (((ArticleBottomBar) view).atLeastOneChildVisible()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
