/*
 * Feed card that shows a bold title bar with an optional "more" action above a horizontal list of
 * recommended authors. onCreate sets the background and dividers and builds the title, then the
 * list. bind takes the first author of each sub-item of the card's article, passes them to the
 * list, sets the title and the more-click handler, and picks the top divider by position. Window
 * attach and detach are forwarded to the list, which registers and unregisters it for events, and
 * touch priority is delegated to it. unbind clears the list and the title.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import unnamed.EventKeys;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.FeedsModelEntryImpl;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.WeMediaAuthor;
import unnamed.StringUtils5;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.CardType;
import unnamed.SafeClickListener;
import unnamed.ArticleItem2;

@SuppressLint({ "ViewConstructor", "RtlHardcoded" })
public class WemediaRecommendAuthorSlideCard152 extends AbsCommonCard implements IScrollableTabItem {

    private static transient IpChange $ipChange;
    private static final String TAG = "WemediaRecommendAuthorSlideCard152";
    // Created in addAuthorsView during onCreate. bind casts it to WeMediaHorizonRecyclerView to
    // call setData, so it must stay that concrete type.
    private WeMediaHorizonRecyclerViewContract.IWeMediaHorizonRecyclerView mWeMediaHorizonRecyclerView;
    private BoldTitleWithMoreBar mTitleBar;
    // Last bound card data; trackMoreButtonClickEvent reads its rank, or 0 when nothing is bound.
    private FeedItemWrapper mCardData;

    public WemediaRecommendAuthorSlideCard152(Context context, IObserver observer) {
        super(context, observer);
    }

    // The negative 15dp top margin pulls the list up into the 56dp-tall title bar's area; a 1dp
    // bottom margin follows it.
    private void addAuthorsView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48462")) {
            ipChange.ipc$dispatch("48462", new Object[]{this});
            return;
        }
        mWeMediaHorizonRecyclerView = new WeMediaHorizonRecyclerView(getContext(), mObserver);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = -ResHelper.dpToPx(15.0F);
        layoutParams.bottomMargin = ResHelper.dpToPx(1.0F);
        addChildView(mWeMediaHorizonRecyclerView.getView(), layoutParams);
    }

    // Both side margins use the same right-padding dimension, so the title is inset equally on the
    // left and right.
    private void addTitleView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48464")) {
            ipChange.ipc$dispatch("48464", new Object[]{this});
            return;
        }
        mTitleBar = new BoldTitleWithMoreBar(getContext());
        mTitleBar.setLabelType(2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResHelper.dpToPx(56.0F));
        layoutParams.rightMargin = ResHelper.getDimenAsInt(
                DimenResIds.subscribe_card_101_title_padding_right);
        layoutParams.leftMargin = ResHelper.getDimenAsInt(
                DimenResIds.subscribe_card_101_title_padding_right);
        addChildView(mTitleBar, layoutParams);
    }

    @Nullable
    private List<WeMediaAuthor> collectWmAuthors(@Nullable List<ArticleItem2> items) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48467")) {
            return ((List)ipChange.ipc$dispatch("48467", new Object[]{this, items}));
        }
        List<WeMediaAuthor> wmAuthors = null;
        if (items != null) {
            wmAuthors = new ArrayList<>();
            for (ArticleItem2 articleItem2 : items) {
                if (null == articleItem2 || CollectionUtils3.isCollectionEmpty(
                        articleItem2.wmAuthors)) {
                    continue;
                }

                WeMediaAuthor weMediaAuthor = articleItem2.wmAuthors.get(0);
                if (weMediaAuthor != null) {
                    wmAuthors.add(weMediaAuthor);
                }
            }
        }
        return wmAuthors;
    }

    private void trackMoreButtonClickEvent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48479")) {
            ipChange.ipc$dispatch("48479", new Object[]{this});
            return;
        }
        FeedsModelEntryImpl.peekInstance().getFeedsStat().click("reco_follow_area",
                                                                "more_btn",
                                                                mCardData != null
                                                                ? mCardData.getRank() : 0, null);
    }

    // The data is cast to FeedItem and its content to ArticleItem2; checkValid only guarantees the
    // FeedItem part, so other content types throw ClassCastException here.
    @Override
    public void bind(int position, FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48465")) {
            ipChange.ipc$dispatch("48465", new Object[]{this, Integer.valueOf(position), data});
            return;
        }
        super.bind(position, data);
        mCardData = data;
        FeedItem item = (FeedItem)data;
        // Declared final so the click listener below can capture it and read its url when clicked.
        final ArticleItem2 articleItem = (ArticleItem2) item.getContent();

        ((WeMediaHorizonRecyclerView)mWeMediaHorizonRecyclerView).setData(getData());
        // A null sub_items list makes collectWmAuthors return null, and that null is passed on to
        // the list's bind.
        mWeMediaHorizonRecyclerView.bind(collectWmAuthors(articleItem.sub_items));
        mTitleBar.setTitleText(item.getTitle());
        mTitleBar.setOnMoreClickListener(new SafeClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSafeClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "48457")) {
                    ipChange.ipc$dispatch("48457", new Object[]{this, v});
                    return;
                }
                // A capacity of 5 holds the three stat entries without resizing.
                Map<String, String> clickExt = new HashMap<>(5);
                clickExt.put("element_pos", "1");
                clickExt.put("module", "reco_follow_area");
                clickExt.put("element", "more_btn");

                RecyclableBundle bundle = RecyclableBundle.obtain()
                                                          .put(EventKeys.KEY_URL,
                                                               articleItem.url)
                                                          .put(EventKeys.KEY_CARD_DATA,
                                                               getData())
                                                          .put(EventKeys.KEY_STAT_PARAMS,
                                                               clickExt);
                // The bundle is recycled right after handleEvent returns, and the click is tracked
                // only after that.
                mObserver.handleEvent(47, bundle, null);
                bundle.recycle();
                trackMoreButtonClickEvent();
            }
        });
        // The more button is shown only when the item's URL is non-empty; otherwise it is GONE and
        // takes no space.
        boolean isUrlEmpty = StringUtils5.isEmpty(item.getUrl());
        mTitleBar.setVisibilityOfMore(isUrlEmpty ? View.GONE : View.VISIBLE);

        // The first card in the feed gets a zero line on top and every other card a wide block.
        // Setting it on every bind overrides the onCreate default, so a recycled card always gets
        // the divider that fits its new position.
        if (position == 0) {
            setTopDividerStyle(CardDivider.Style.LINE_ZERO);
        } else {
            setTopDividerStyle(CardDivider.Style.BLOCK_WIDE);
        }
    }

    // Accepts only a FeedItem whose index equals this card's type constant.
    @Override
    public boolean checkValid(FeedItemWrapper data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48466")) {
            return ((Boolean)ipChange.ipc$dispatch("48466", new Object[]{this, data})).booleanValue();
        }
        return data instanceof FeedItem && getCardType() == data.getIndex();
    }

    @Override public boolean determineTouchEventPriority(MotionEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48469")) {
            return ((Boolean)ipChange.ipc$dispatch("48469", new Object[]{this, event}))
                .booleanValue();
        }
        return mWeMediaHorizonRecyclerView.determineTouchEventPriority(event);
    }

    @Override public int getCardType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48470")) {
            return ((Integer)ipChange.ipc$dispatch("48470", new Object[]{this})).intValue();
        }
        return CardType.WEMEDIA_RECOMMEND_AUTHOR_SLIDE;
    }

    // Always reports tab index 0.
    @Override public int getTabIndex() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48472")) {
            return ((Integer)ipChange.ipc$dispatch("48472", new Object[]{this})).intValue();
        }
        return 0;
    }

    @Override
    public FeedItemWrapper getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48471")) {
            return (FeedItemWrapper)ipChange.ipc$dispatch("48471", new Object[]{this});
        }
        return mAbstractCardData;
    }

    // Registers the list for events only while the card is on a window. The null check covers an
    // attach before onCreate has built the list.
    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48474")) {
            ipChange.ipc$dispatch("48474", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        if (mWeMediaHorizonRecyclerView != null) {
            mWeMediaHorizonRecyclerView.attach();
        }
    }

    // Adds the title bar before the author list, so the list's negative top margin overlaps the
    // title.
    @Override
    public void onCreate(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48475")) {
            ipChange.ipc$dispatch("48475", new Object[]{this, context});
            return;
        }
        setBackgroundColor(ResHelper.getColor(ColorResources5.common_bg_base_color));
        setTopDividerStyle(CardDivider.Style.BLOCK_WIDE);
        setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);
        addTitleView();
        addAuthorsView();
    }

    // Mirrors onDetachedFromWindow's counterpart, onAttachedToWindow, so the list stops receiving
    // events once the card leaves the window.
    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48476")) {
            ipChange.ipc$dispatch("48476", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        if (mWeMediaHorizonRecyclerView != null) {
            mWeMediaHorizonRecyclerView.detach();
        }
    }

    @Override public void onTabIndexUpdated(int index, int scrollFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48477")) {
            ipChange.ipc$dispatch("48477", new Object[]{this, Integer.valueOf(index), Integer.valueOf(scrollFlag)});
            return;
        }
    }

    // Unlike attach and detach there is no null check, so onCreate must already have built the
    // list. The title is reset to empty so a recycled card shows no stale text.
    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48481")) {
            ipChange.ipc$dispatch("48481", new Object[]{this});
            return;
        }
        super.unbind();
        mWeMediaHorizonRecyclerView.unbind();
        mTitleBar.setTitleText("");
    }
}
