/*
 * Shows a top card made of a text widget, an optional greeting widget and a background image,
 * filled from one FeedItem. bind casts the item, runs splitItems to separate greeting sub-items
 * (style_type 200226) from text sub-items, decides whether the greeting shows, binds both widgets,
 * then sets a config colour before starting the Glide image load. The width calculator given to
 * the text widget reads mNeedShowGreeting, so it reflects the most recent bind. Clicks from either
 * widget reach onSubCardClick, which forwards them to mObserver; tab-resume state is also fetched
 * from mObserver.
 */
package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardType;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.DisplayUtils3;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.GlideUtil;
import unnamed.LayoutRes7;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.ThemeColors;
import unnamed.TrackerLogger2;
import unnamed.ViewIds9;
import unnamed.ArticleItem2;

/**
 * 时政资讯顶部卡片
 */
public class CurrentPoliticalTopCard106 extends AbsCommonCard implements IOnSubCardClickListener, IChannelTabInfoProvider {

    private static final String TAG = "CurrentPoliticalTopCard106";

    /**
     * Used both for the side padding set in initView and, doubled, by the text widget's width
     * calculator.
     */
    private int mHorizontalPadding;
    private ViewGroup mContainer;

    public CurrentPoliticalTextWidget200116V2 mTextWidget;
    public CurrentPoliticalGreetingWidget200226 mGreetingWidget;
    @Nullable
    public ImageView mBgImageView;
    private FeedItem mArticle;
    @NonNull
    private final List<ArticleItem2> mArticleItems = new ArrayList<>();
    @Nullable
    private ArticleItem2 mGreetingItem;
    /**
     * Set in bind; read lazily by the width calculator, so the text widget gets a narrower width
     * only while the greeting is shown.
     */
    private boolean mNeedShowGreeting;
    
    public CurrentPoliticalTopCard106(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
        initView();
    }

    private void clearItemData() {
        mArticleItems.clear();
        mGreetingItem = null;
    }

    private void initView() {
        int verticalPadding = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        mHorizontalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        // Bottom padding is 0; only the top and the sides get padding.
        setParentLayoutPadding(mHorizontalPadding, verticalPadding, mHorizontalPadding, 0);

        mContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(LayoutRes7.feeds_current_political_top, this, false);
        addChildView(mContainer);

        mTextWidget = mContainer.findViewById(ViewIds9.text_widget);
        mTextWidget.setOnSubCardClickListener(this);
        // Width is screen width minus both side paddings minus the greeting width when shown, e.g.
        // 1080 - 2*40 - 300 = 700, or 1000 with no greeting.
        mTextWidget.setWidgetWidthCalculator(() -> {
            int greetingCardWidth = mNeedShowGreeting ? ResHelper.getDimenAsInt(DimenResIds.feeds_current_political_greeting_card_width) : 0;
            return DisplayUtils3.getResourcesWidth() - 2 * mHorizontalPadding - greetingCardWidth;
        });
        mGreetingWidget = mContainer.findViewById(ViewIds9.greeting_widget);
        mGreetingWidget.setOnSubCardClickListener(this);
        mBgImageView = mContainer.findViewById(ViewIds9.background);
    }

    private void loadBgImage() {
        // Clears any earlier request on this view first, so a rebound card does not keep or
        // receive the previous article's image.
        Glide.with(mBgImageView).clear(mBgImageView);
        // A null background image gives an empty url, so no load starts and the colour from
        // loadConfigBgImage stays visible.
        String url = mArticle.getBackgroundImage() == null ? "" : mArticle.getBackgroundImage().getUrl();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mBgImageView)
                    .load(url)
                    .priority(Priority.IMMEDIATE)
                    .downsample(DownsampleStrategy.DEFAULT)
                    .transition(GlideUtil.crossFadeOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            TrackerLogger2.error("feeds", "card_106")
                                    .message("load iflow bg img error, url: " + url + " , error msg: " +  Logger4.getErrorMessage(e))
                                    .commit();
                            // Returning true tells Glide the failure is handled, so the target is
                            // not given an error drawable and the config colour remains.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Clears the config colour so it does not show through, and recolours
                            // the widget text for the image background.
                            mBgImageView.setBackgroundColor(Color.TRANSPARENT);
                            mTextWidget.updateTextColorByParent(((ArticleItem2) mArticle.getContent()).cardStyleConfig);
                            mGreetingWidget.updateTextColorByParent(((ArticleItem2) mArticle.getContent()).cardStyleConfig);
                            // Returning false lets Glide go on to put the drawable into
                            // mBgImageView.
                            return false;
                        }
                    })
                    .into(mBgImageView);
        }
    }

    private void loadConfigBgImage() {
        // Gives a solid colour from the card style config, shown until the image (if any) is
        // ready.
        mBgImageView.setBackgroundColor(ThemeColors.getPoliticalBgColor(((ArticleItem2) mArticle.getContent()).cardStyleConfig));
    }

    private void splitItems() {
        // Clears first so a rebind does not add to the previous article's items.
        clearItemData();
        List<ArticleItem2> packItems = (List) mArticle.getSubItems();
        if (!CollectionUtils3.isCollectionEmpty(packItems)) {
            List<ArticleItem2> itemArrayList = new ArrayList<>();
            for (ArticleItem2 item : packItems) {
                // If several sub-items have this style, the last one wins as the greeting item;
                // all others go to the text list.
                if (item.style_type == 200226) {
                    // 问候卡
                    mGreetingItem = item;
                } else {
                    // 普通文本卡
                    itemArrayList.add(item);
                }
            }
            mArticleItems.addAll(itemArrayList);
        }
    }


    @Override
    public void bind(int index, FeedItemWrapper itemObject) {
        super.bind(index, itemObject);
        // Assumes checkValid already accepted the item as a FeedItem; otherwise this cast throws.
        mArticle = (FeedItem) itemObject;

        splitItems();
        // The greeting shows only when the content asks for it and the greeting item passes
        // isValidGreetingItem, which also covers a missing greeting item.
        mNeedShowGreeting = ((ArticleItem2) mArticle.getContent()).is_show_greeting
                && CurrentPoliticalGreetingWidget200226.isValidGreetingItem(mGreetingItem);

        mTextWidget.bind(mArticleItems, ((ArticleItem2) mArticle.getContent()).cardStyleConfig);
        if (mNeedShowGreeting) {
            mGreetingWidget.bind(mGreetingItem, ((ArticleItem2) mArticle.getContent()).cardStyleConfig);
        } else {
            mGreetingWidget.setVisibility(View.GONE);
        }

        // Colour first, then the image, so the card never appears without a background while the
        // image loads.
        loadConfigBgImage();
        loadBgImage();
    }

    @Override
    public boolean checkValid(FeedItemWrapper item) {
        // Accepts only a FeedItem whose index equals this card's type.
        return (item instanceof FeedItem) && getCardType() == item.getIndex();
    }

    @Override
    public int getCardType() {
        return CardType.CURRENT_POLITICAL_TOP;
    }

    @Override
    public boolean isChannelTabOnResume() {
        if (mObserver != null) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            // The bundle works as an output; the observer is expected to write
            // IS_CHANNEL_TAB_RESUMED into it, and false is used if it does not.
            mObserver.handleEvent(219, null, bundle);
            boolean ret = bundle.getValueOrDefault(EventKeys.IS_CHANNEL_TAB_RESUMED, Boolean.FALSE).booleanValue();
            bundle.recycle();
            return ret;
        }
        TrackerLogger2.error("feeds", "card_106").message("isChannelTabOnResume, mObserver is null").commit();
        return false;
    }

    @Override
    public void onSubCardClick(ArticleItem2 item) {
        // Stays 0 unless the parent is a ListView; indexOfChild gives the index among the list's
        // current children.
        int position = 0;
        if (getParent() instanceof ListView) {
            ListView listView = (ListView) getParent();
            position = listView.indexOfChild(this);
        }

        if (mObserver != null) {
            RecyclableBundle newParams = RecyclableBundle.obtain();
            // The selected-item value is whatever mArticle.selectSubItem returns for the clicked
            // sub-item.
            newParams.put(EventKeys.SELECTED_ITEM, mArticle.selectSubItem(item));
            newParams.put(EventKeys.ARTICLE, mArticle);
            newParams.put(EventKeys.CARD_VIEW, this);
            newParams.put(EventKeys.POSITION, position);
            mObserver.handleEvent(22, newParams, null);
            newParams.recycle();
        } else {
            TrackerLogger2.error("feeds", "card_106").message("onSubCardClick, mObserver is null").commit();
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // Widgets are unbound after the base class, mirroring bind, which binds them after
        // super.bind.
        mTextWidget.unbind();
        mGreetingWidget.unbind();
    }

    @Override
    public void onCreate(Context context) {
    }
}
