/*
 * Keeps a vertical container of header cards inside this FrameLayout and rebuilds it whenever new
 * header data arrives. init must run first: it stores the channel and observer, then inflates the
 * container and adds it. onHeaderDataChanged then takes one of two paths. With data, it binds the
 * cards, sends observer code 1335, records exposure and shows the container. With no data, it
 * unbinds, removes all views, sends code 1336 and hides the container. Card lookup and command
 * dispatch are passed to the container's cards through CardLayoutHelper.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import unnamed.CardLayoutHelper;
import unnamed.CollectionUtils3;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.RecyclableBundle;

/**
 * 连播频道的头部卡片容器
 */
public class LianBoHeaderWrapperView extends FrameLayout {

    /**
     * Null until init inflates it. Every method except getHeaderContainer checks it first, so a
     * call made before init does nothing or returns null.
     */
    @Nullable
    private LinearLayout mHeaderContainer;
    /**
     * Receives the codes 1335 and 1336 from handleHeaderCardChangedEvent, which skips the call
     * while this is null.
     */
    private IObserver    mObserver;
    /**
     * Set only in init. It is read only through statCardExposure, which runs only once
     * mHeaderContainer exists, and init sets both in the same call.
     */
    @NonNull
    private ChannelItem  mChannelItem;

    /**
     * Each shorter constructor fills the missing arguments with null or 0 and passes them down to
     * the four-argument constructor.
     */
    public LianBoHeaderWrapperView(@NonNull final Context context) {
        this(context, null);
    }

    public LianBoHeaderWrapperView(@NonNull final Context context,
                                   @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LianBoHeaderWrapperView(@NonNull final Context context,
                                   @Nullable final AttributeSet attrs,
                                   final int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LianBoHeaderWrapperView(@NonNull final Context context,
                                   @Nullable final AttributeSet attrs,
                                   final int defStyleAttr,
                                   final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 构造头部卡片列表
     */
    private void buildCardList(@NonNull final List<FeedItemWrapper> cards) {
        // Without a container there is nothing to bind to, so neither the 1335 event nor the
        // exposure stat fires.
        if (mHeaderContainer == null) {
            return;
        }
        // 将卡片对象追加到 LinearLayout 上显示
        CardLayoutHelper.bindCards(mHeaderContainer, cards, mObserver);
        // 卡片初始化完成，通知观察者
        handleHeaderCardChangedEvent(1335);
        // 埋点
        statCardExposure(cards);
    }

    /**
     * Unbinding must come before removeAllViews, because unbindCards is handed the container and
     * would find it empty afterwards. Code 1336 is sent even if the container held no cards.
     */
    private void clearHeaderCardIfNeeded() {
        if (mHeaderContainer != null) {
            // 解绑当前已展示的卡片
            unbindHeaderCardIfNeeded();
            // 移除当前展示的所有 card
            mHeaderContainer.removeAllViews();
            // 通知观察者
            handleHeaderCardChangedEvent(1336);
        }
    }

    /**
     * Only the code is passed; both bundles are always null.
     */
    private void handleHeaderCardChangedEvent(final int code) {
        if (mObserver != null) {
            mObserver.handleEvent(code, null, null);
        }
    }

    private void statCardExposure(@Nullable List<FeedItemWrapper> cards) {
        // Exposure is tagged with the channel type taken from the ChannelItem given to init.
        CardLayoutHelper.trackExposure(cards, mChannelItem.getChannelTypeBelongsTo());
    }

    private void unbindHeaderCardIfNeeded() {
        if (mHeaderContainer == null) {
            return;
        }
        // Its only caller has already checked the container, so this guard matters only if it is
        // called from elsewhere.
        CardLayoutHelper.unbindCards(mHeaderContainer);
    }

    /**
     * 在 mHeaderContainer 中查找对应 cardType 的卡片
     */
    @Nullable
    public AbstractCard findHeaderCard(final int cardType) {
        if (mHeaderContainer == null) {
            return null;
        }
        // Returns whatever card of that type CardLayoutHelper finds among the container's
        // children, or null.
        return CardLayoutHelper.findCardByType(mHeaderContainer, cardType);
    }

    /**
     * Returns null before init.
     */
    public LinearLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    /**
     * Each call inflates and adds another container, and only the newest is kept in the field. The
     * parent supplies layout params during inflation but is not attached to. The touch listener
     * returns true only for ACTION_DOWN, which claims each press for the container so it does not
     * reach views behind it.
     */
    public void init(@NonNull final ViewGroup parent,
                     @NonNull final ChannelItem channelItem,
                     @NonNull final IObserver observer) {
        mChannelItem = channelItem;
        mObserver    = observer;
        // 加载头部 LinearLayout
        mHeaderContainer = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(LayoutRes7.feeds_channel_card_header, parent, false);
        // 按下事件由头部容器消费
        mHeaderContainer.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_DOWN);
        // 向该 frameLayout 中追加 LinearLayout
        addView(mHeaderContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 向头部卡片分发命令
     */
    public void notifyHeaderCardProcessCommand(final int processorId,
                                               final RecyclableBundle data,
                                               final RecyclableBundle response) {
        if (mHeaderContainer == null) {
            return;
        }
        // Does nothing before init; otherwise the processor id and both bundles go to the bound
        // cards unchanged.
        CardLayoutHelper.dispatchCommand(mHeaderContainer, processorId, data, response);
    }

    /**
     * 接收到数据后的卡片构建过程
     */
    public void onHeaderDataChanged(@Nullable final List<FeedItemWrapper> headers) {
        // 容器存在且数据非空时构建卡片
        if (mHeaderContainer != null && !CollectionUtils3.isCollectionEmpty(headers)) {
            // Example: a list of two wrappers is bound and shown. A null or empty list goes to the
            // else branch, which clears the cards and hides the container.
            buildCardList(headers);
            mHeaderContainer.setVisibility(VISIBLE);
        } else {
            // 解绑并移除已展示的卡片
            clearHeaderCardIfNeeded();
            // A separate check is needed because clearHeaderCardIfNeeded returns silently when the
            // container is null.
            if (mHeaderContainer != null) {
                mHeaderContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Unbinds and removes the cards and sends 1336. The container stays attached and its
     * visibility is left unchanged.
     */
    public void onRelease() {
        clearHeaderCardIfNeeded();
    }
}
