/*
 * Shows a feed card with a title bar, a grid of recommended media authors and a follow button, and
 * follows every author the user has ticked with one press. bind takes the first author of each
 * sub-item of the bound article, seeds mSelectedItemList from authors already marked selected, and
 * installs a grid click listener that keeps each author's selected flag and that list in step. The
 * button sends the list to ISubscribeService and handles the result on the main thread: it shows a
 * failure toast, or posts the followed authors' URLs and a timed task on the default EventBus.
 * initView, run from onCreate, must come before bind, because bind uses the views it looks up.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.designtoken.DesignTokenButton;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.subscribe.ISubscribeService;
import com.calteno.open.service.module.services.subscribe.SubscribeInfo;
import com.calteno.open.service.module.services.subscribe.SubscribeRequestParams;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.CollectionUtils3;
import unnamed.DisplayUtils3;
import unnamed.DrawableResourceIds2;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryImpl;
import unnamed.LayerHolder;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResources8;
import unnamed.StringUtils5;
import unnamed.SubscribeTipsData;
import unnamed.TimedTask;
import unnamed.ViewIds9;
import unnamed.WeMediaAuthor;

@SuppressLint("ViewConstructor")
public class WeMediaColdStartRecommendCard103 extends AbsCommonCard {
    private static final String TAG = "STWeMedia103Card";
    /**
     * Checked at the top of every method: when AndroidInstantRuntime reports support for the
     * method's id, the call is forwarded to this hook and the method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Set in bind. Its rank feeds the click stats and its timestamp goes into the follow request,
     * so startUpdateMediaList relies on bind having run.
     */
    private FeedItemWrapper mArticle;

    private BoldTitleWithMoreBar mTitleBar;

    private GridView mAuthorGridView;

    private AuthorGridAdapter mAuthorGridAdapter;

    /**
     * Authors the user has ticked. bind clears and reseeds it, the grid click listener edits it,
     * and the follow button and getProfileUrl read it.
     */
    private List<WeMediaAuthor> mSelectedItemList = new ArrayList<>();

    private DesignTokenButton mSubscribeButton;

    /**
     * startUpdateMediaList sends nothing while this is null.
     */
    private ISubscribeService mSubscribeService;

    public WeMediaColdStartRecommendCard103(Context context, IObserver observer) {
        super(context, observer);
        // The observer receives the more-button event and is handed to every grid item view.
        this.mObserver = observer;
        mSubscribeService = ServiceManager.instance.getService(ISubscribeService.class);
    }

    @Override
    public void onCreate(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "48293")) {
            $ipChange.ipc$dispatch("48293", new Object[]{this, context});
            return;
        }
        // initView builds and looks up every view that bind, unbind and the listeners later use.
        setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);
        initView();
    }

    @Override
    public void onThemeChanged() {
        if (AndroidInstantRuntime.support($ipChange, "48295")) {
            $ipChange.ipc$dispatch("48295", new Object[]{this});
            return;
        }
        super.onThemeChanged();
    }

    @Override
    public void bind(int index, final FeedItemWrapper feedItemWrapper) {
        if (AndroidInstantRuntime.support($ipChange, "48278")) {
            $ipChange.ipc$dispatch("48278", new Object[]{this, Integer.valueOf(index), feedItemWrapper});
            return;
        }
        // Clearing first keeps ticks from a previously bound item from being followed along with
        // this item's.
        super.bind(index, feedItemWrapper);
        mArticle = feedItemWrapper;
        mSelectedItemList.clear();
        // The cast relies on checkValid having accepted only FeedItem data.
        final ArticleItem2 article = ((FeedItem) feedItemWrapper).getArticleItem();
        mTitleBar.setTitleText(article.title);
        // Only the first author of each sub-item is shown, and sub-items without authors are
        // skipped: sub-items [A,B], [], [C] give a grid of A and C. Any of them already flagged
        // selected is ticked in advance.
        if (!CollectionUtils3.isCollectionEmpty(article.sub_items)) {
            final List<WeMediaAuthor> authors = new ArrayList<>();
            for (int i = 0; i < article.sub_items.size(); i++) {
                if (!CollectionUtils3.isCollectionEmpty(article.sub_items.get(i).wmAuthors)) {
                    WeMediaAuthor author = article.sub_items.get(i).wmAuthors.get(0);
                    authors.add(author);
                    if (author.isSelected()) {
                        mSelectedItemList.add(author);
                    }
                }
            }
            // A focused button background means at least one author is ticked.
            if (!CollectionUtils3.isCollectionEmpty(mSelectedItemList)) {
                mSubscribeButton.setBackgroundResource(DrawableResourceIds2.subscribe_tips_btn_focus);
            } else {
                mSubscribeButton.setBackgroundResource(DrawableResourceIds2.subscribe_tips_btn_unfocus);
            }
            Logger4.debug(TAG, "bind-mSelectedItemList.size():" + mSelectedItemList.size());
            // The adapter only stores the new list, so it must be told to redraw.
            mAuthorGridAdapter.setWeMediaAuthors(authors);
            mAuthorGridAdapter.notifyDataSetChanged();
            // Replaced on every bind; it captures this bind's authors list, so a grid position
            // indexes the same list the grid shows.
            mAuthorGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onItemClick(WeMediaAuthorItemViewFor103 view, int position) {
                    if (AndroidInstantRuntime.support($ipChange, "48243")) {
                        $ipChange.ipc$dispatch("48243", new Object[]{this, view, Integer.valueOf(position)});
                        return;
                    }
                    // The tick is mirrored onto the author model, so the next bind of the same
                    // data seeds it back into mSelectedItemList.
                    view.setChecked(!view.isChecked());
                    WeMediaAuthor author = (WeMediaAuthor) authors.get(position);
                    author.setSelected(view.isChecked());
                    if (!view.isChecked()) {
                        mSelectedItemList.remove(author);
                    } else {
                        // The contains check stops a repeat tick from adding the author twice.
                        if (!mSelectedItemList.contains(author)) {
                            mSelectedItemList.add(author);
                        }
                    }
                    // The background is recomputed after every toggle, so unticking the last
                    // author turns it unfocused again.
                    if (CollectionUtils3.isCollectionEmpty(mSelectedItemList)) {
                        mSubscribeButton.setBackgroundResource(DrawableResourceIds2.subscribe_tips_btn_unfocus);
                    } else {
                        mSubscribeButton.setBackgroundResource(DrawableResourceIds2.subscribe_tips_btn_focus);
                    }
                }
            });
        } else {
            Logger4.warn(TAG, "bind:NULL");
            // With no sub-items nothing can be ticked, so the button stays unfocused.
            mSubscribeButton.setBackgroundResource(DrawableResourceIds2.subscribe_tips_btn_unfocus);
        }
        // The more link sends event 47 with the article URL, the card data and tracking extras.
        mTitleBar.setOnMoreClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                if (AndroidInstantRuntime.support($ipChange, "48250")) {
                    $ipChange.ipc$dispatch("48250", new Object[]{this, view});
                    return;
                }
                Map<String, String> extData = new HashMap<>(5);
                extData.put("element_pos", "1");
                extData.put("module", "cold_follow_area");
                extData.put("element", "more_btn");
                RecyclableBundle bundle = RecyclableBundle.obtain()
                        .put(EventKeys.URL, article.url)
                        .put(EventKeys.DATA, getData())
                        .put(EventKeys.EXT_DATA, extData);
                mObserver.handleEvent(47, bundle, null);
                // The bundle is recycled right after handleEvent returns, so the observer can rely
                // on its contents only during that call.
                bundle.recycle();
            }
        });
    }

    public void initView() {
        if (AndroidInstantRuntime.support($ipChange, "48291")) {
            $ipChange.ipc$dispatch("48291", new Object[]{this});
            return;
        }
        // The layout is inflated without a parent and added as a child, so the findViewById calls
        // below search the card's own tree.
        RelativeLayout contentView = (RelativeLayout) FrameLayout.inflate(getContext(),
                LayoutRes7.subscribe_card_layout_103, null);
        addChildView(contentView);
        mTitleBar = findViewById(ViewIds9.subscribeCard103Title);
        // Spacer placed in the middle of the title bar
        View v = new View(getContext());
        // A spacer 20dp wide and 1dp high.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtils3.dpToPx(20.0F),
                DisplayUtils3.dpToPx(1.0F));
        v.setLayoutParams(params);
        mTitleBar.addExtraViewToMiddle(v, null);
        mTitleBar.setMoreText(ResHelper.getString3(StringResources8.subscribe_card_103_more_text));
        FeedsTextStyle.applyTextStyle(mTitleBar.getTitleView(),"feed_normal_title_bold");
        mAuthorGridView = findViewById(ViewIds9.subscribeCard103Grid);
        mAuthorGridAdapter = new AuthorGridAdapter();
        mAuthorGridView.setAdapter(mAuthorGridAdapter);
        // When a grid child moves to the scrap heap and is an STWeMediaAuthorHorizontalWidget, it
        // is unbound before the grid reuses it.
        mAuthorGridView.setRecyclerListener(new AbsListView.RecyclerListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onMovedToScrapHeap(View view) {
                if (AndroidInstantRuntime.support($ipChange, "48194")) {
                    $ipChange.ipc$dispatch("48194", new Object[]{this, view});
                    return;
                }
                if (view instanceof STWeMediaAuthorHorizontalWidget) {
                    ((STWeMediaAuthorHorizontalWidget) view).unbind();
                }
            }
        });
        mSubscribeButton = findViewById(ViewIds9.subscribeCard103Button);
        mSubscribeButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                if (AndroidInstantRuntime.support($ipChange, "48197")) {
                    $ipChange.ipc$dispatch("48197", new Object[]{this, view});
                    return;
                }
                // With nothing ticked the user sees a toast and the method returns, so no request
                // is sent and no click stat is recorded.
                if (CollectionUtils3.isCollectionEmpty(mSelectedItemList)) {
                    ToastManager.getInstance().showText(ResHelper.getString3(StringResources8.subscribe_at_least_select_one), 0);
                    return;
                } else {
                    startUpdateMediaList(mSelectedItemList);
                }

                // The tracking fields come from the card's current data.
                Map<String, String> trackInfoMap = new HashMap<>(6);
                      trackInfoMap.put("content_id", getData().getId());
                      trackInfoMap.put("content_type", String.valueOf(getData().getInvalidId()));
                      trackInfoMap.put("content_title", getData().getTitle());
                      trackInfoMap.put("reco_id", getData().getRecoid());
                      trackInfoMap.put("cid", String.valueOf(getData().getTimestamp()));

                // media_id joins the ticked wmIds, each followed by a comma: ids a and b give
                // "a,b,".
                if (!CollectionUtils3.isCollectionEmpty(mSelectedItemList)) {
                    StringBuilder builder = new StringBuilder();
                    for (WeMediaAuthor wma: mSelectedItemList) {
                        builder.append(wma.wmId + ",");
                     }
                      trackInfoMap.put("media_id", builder.toString());
                 }
                // The rank falls back to 0 when no item has been bound.
                FeedsModelEntryImpl.peekInstance().getFeedsStat().click("cold_follow_area",
                          "content_card", mArticle != null ? mArticle.getRank() : 0, trackInfoMap);
            }
        });
    }

    /**
     * Builds one follow request per author, all with isFollowed true and wmType as a string, and
     * sends them as one batch tagged "home_page" with the bound article's timestamp. Both result
     * handlers run on the Android main thread because of observeOn.
     */
    private void startUpdateMediaList(final List<WeMediaAuthor> weMediaList) {
        if (AndroidInstantRuntime.support($ipChange, "48299")) {
            $ipChange.ipc$dispatch("48299", new Object[]{this, weMediaList});
            return;
        }
        // An empty list or a missing service returns silently, with no toast.
        if (CollectionUtils3.isCollectionEmpty(weMediaList) || mSubscribeService == null) {
            return;
        }
        List<SubscribeRequestParams> list = new ArrayList<>();
        for (WeMediaAuthor weMediaAuthor : weMediaList) {
            SubscribeRequestParams requestParams = new SubscribeRequestParams();
            requestParams.weMediaId = weMediaAuthor.wmId;
            requestParams.weMediaName = weMediaAuthor.name;
            requestParams.weMediaType = String.valueOf(weMediaAuthor.wmType);
            requestParams.isFollowed = true;
            list.add(requestParams);
        }
        mSubscribeService.updateMediasFollowStatus("home_page", mArticle.getTimestamp(), list)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<List<SubscribeInfo>>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(List<SubscribeInfo> subscribeInfos)
                            throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "48205")) {
                            $ipChange.ipc$dispatch("48205", new Object[]{this, subscribeInfos});
                            return;
                        }
                        // Only when no entry came back followed does the user see a failure toast.
                        if (checkAllFailure(subscribeInfos)) {
                            ToastManager.getInstance().showText(ResHelper.getString3(StringResources8.follow_toast_fail), 0);
                        } else {
                            List<String> urlList = new ArrayList<>();
                            for (SubscribeInfo subscribeInfo : subscribeInfos) {
                                if (subscribeInfo.isFollowed) {
                                    // Each followed entry uses the service's profile URL, or
                                    // failing that the icon URL of the matching ticked author.
                                    // Entries that end up with an empty URL are dropped.
                                    String profileUrl = (!StringUtils5.isEmpty(subscribeInfo
                                            .weMediaProfileUrl)) ? subscribeInfo.weMediaProfileUrl : getProfileUrl(subscribeInfo.weMediaId);
                                     if (!StringUtils5.isEmpty(profileUrl)) {
                                        urlList.add(profileUrl);
                                     }
                                }
                            }
                            // The tips layer is posted before the timed task, and both carry the
                            // card's timestamp.
                            SubscribeTipsData tipsData = new SubscribeTipsData(urlList);
                            tipsData.timestamp = mAbstractCardData.getTimestamp();
                            EventBus.getDefault().post(new LayerHolder(tipsData));
                            EventBus.getDefault().post(new TimedTask(mAbstractCardData.getTimestamp(), mAbstractCardData));
                        }
                    }
                },
                new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "48234")) {
                            $ipChange.ipc$dispatch("48234", new Object[]{this, throwable});
                            return;
                        }
                        // A stream error is logged with its stack trace and shows the same failure
                        // toast as a total failure.
                        Logger4.error(TAG, "subscribe error: " + Logger4.getStackTraceString(throwable));
                        ToastManager.getInstance().showText(ResHelper.getString3(StringResources8.follow_toast_fail), 0);
                    }
                }
        );
    }

    /**
     * Returns true for a null or empty list, or when no entry is followed. It stops at the first
     * followed entry, so [false, true] gives false.
     */
    private boolean checkAllFailure(final List<SubscribeInfo> list) {
        if (AndroidInstantRuntime.support($ipChange, "48281")) {
            return ((Boolean) $ipChange.ipc$dispatch("48281", new Object[]{this, list})).booleanValue();
        }
        if (CollectionUtils3.isCollectionEmpty(list)) {
            return true;
        }
        for (SubscribeInfo info : list) {
            if (info.isFollowed) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the ticked author whose wmId equals weMediaId and returns that author's icon URL,
     * or null when nothing matches or the author has no icon. It reads mSelectedItemList when the
     * response arrives, so an author unticked after the press yields null.
     */
    private String getProfileUrl(final String weMediaId) {
        if (AndroidInstantRuntime.support($ipChange, "48288")) {
            return (String) $ipChange.ipc$dispatch("48288", new Object[]{this, weMediaId});
        }
        if (StringUtils5.isEmpty(weMediaId) || CollectionUtils3.isCollectionEmpty(mSelectedItemList)) {
            return null;
        }
        for (WeMediaAuthor weMediaAuthor : mSelectedItemList) {
            if (weMediaId.equals(weMediaAuthor.wmId)) {
                return (weMediaAuthor.authorIcon != null) ? weMediaAuthor.authorIcon.getUrl() : null;
            }
        }
        return null;
    }

    /**
     * Returns null for a null list or a count of zero or less. It returns the same list when the
     * count covers it all, and otherwise a copy of the head: 5 items with count 3 give a new list
     * of the first 3, while count 8 returns the original.
     */
    @Nullable
    private List<WeMediaAuthor> shortenVisibleCount(final List<WeMediaAuthor> totalCountList, final int visibleCount) {
        if (AndroidInstantRuntime.support($ipChange, "48297")) {
            return (List<WeMediaAuthor>) $ipChange
                    .ipc$dispatch("48297", new Object[]{this, totalCountList, Integer.valueOf(visibleCount)});
        }
        if (totalCountList == null || visibleCount <= 0) {
            return null;
        }
        int resultCount = Math.min(visibleCount, totalCountList.size());
        if (resultCount == totalCountList.size()) {
            return totalCountList;
        } else {
            return new ArrayList<>(totalCountList.subList(0, resultCount));
        }
    }

    @Override
    public int getCardType() {
        if (AndroidInstantRuntime.support($ipChange, "48286")) {
            return ((Integer) $ipChange.ipc$dispatch("48286", new Object[]{this})).intValue();
        }
        return CardType.WE_MEDIA_COLD_START_RECOMMEND;
    }

    @Override
    public boolean checkValid(final FeedItemWrapper data) {
        if (AndroidInstantRuntime.support($ipChange, "48284")) {
            return ((Boolean) $ipChange.ipc$dispatch("48284", new Object[]{this, data})).booleanValue();
        }
        // Accepts only FeedItem data whose index equals this card's type.
        boolean valid = data instanceof FeedItem;
        return valid && getCardType() == data.getIndex();
    }

    @Override
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "48301")) {
            $ipChange.ipc$dispatch("48301", new Object[]{this});
            return;
        }
        // Clears the title and empties the grid. The selection list and the click listener stay
        // until the next bind replaces them.
        super.unbind();
        mTitleBar.setTitleText("");
        mAuthorGridAdapter.setWeMediaAuthors(new ArrayList<WeMediaAuthor>());
        mAuthorGridAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the tapped item view and its grid position.
     */
    public interface OnItemClickListener {
        void onItemClick(WeMediaAuthorItemViewFor103 view, int position);
    }

    /**
     * Adapts the author list to grid item views and passes each item tap to the listener set by
     * bind.
     */
    public class AuthorGridAdapter extends BaseAdapter {
        private List<WeMediaAuthor> mWeMediaAuthors;

        private static transient IpChange $ipChange;
        private OnItemClickListener mOnItemClickListener;

        @Override
        public int getCount() {
            if (AndroidInstantRuntime.support($ipChange, "48255")) {
                return ((Integer) $ipChange.ipc$dispatch("48255", new Object[]{this})).intValue();
            } else {
                // A null list counts as empty.
                return (mWeMediaAuthors != null) ? mWeMediaAuthors.size() : 0;
            }
        }

        @Override
        public Object getItem(int index) {
            if (AndroidInstantRuntime.support($ipChange, "48257")) {
                return $ipChange.ipc$dispatch("48257", new Object[]{this, Integer.valueOf(index)});
            }
            // A position at or past the end gives null.
            return index >= getCount() ? null : mWeMediaAuthors.get(index);
        }

        @Override
        public long getItemId(int index) {
            if (AndroidInstantRuntime.support($ipChange, "48258")) {
                return ((Long) $ipChange.ipc$dispatch("48258", new Object[]{this, Integer.valueOf(index)}))
                        .longValue();
            }
            // The position serves as the id.
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (AndroidInstantRuntime.support($ipChange, "48260")) {
                return (View) $ipChange.ipc$dispatch("48260",
                        new Object[]{this, Integer.valueOf(position), convertView, parent});
            }
            // A recycled view is assumed to be an item view. Rebinding and resetting its click
            // listener on every call makes the captured position match the row the view now shows.
            final WeMediaAuthorItemViewFor103 itemView = (WeMediaAuthorItemViewFor103) ((convertView != null) ?
                    convertView : new WeMediaAuthorItemViewFor103(getContext(), mObserver));
            itemView.bind(mWeMediaAuthors.get(position));
            itemView.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    if (AndroidInstantRuntime.support($ipChange, "48253")) {
                        $ipChange.ipc$dispatch("48253", new Object[]{this, v});
                        return;
                    }
                    // Taps are ignored until a listener has been set.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(itemView, position);
                    }
                }
            });
            return itemView;
        }

        public void setWeMediaAuthors(List<WeMediaAuthor> weMediaAuthors) {
            if (AndroidInstantRuntime.support($ipChange, "48264")) {
                $ipChange.ipc$dispatch("48264", new Object[]{this, weMediaAuthors});
                return;
            }
            // Only the reference is stored, so callers must follow with notifyDataSetChanged.
            mWeMediaAuthors = weMediaAuthors;
        }

        public void setOnItemClickListener(OnItemClickListener clickListener) {
            if (AndroidInstantRuntime.support($ipChange, "48263")) {
                $ipChange.ipc$dispatch("48263", new Object[]{this, clickListener});
                return;
            }
            mOnItemClickListener = clickListener;
        }
    }
}
