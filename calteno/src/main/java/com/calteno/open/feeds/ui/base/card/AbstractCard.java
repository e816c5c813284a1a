/*
 * A base feed card view: a FrameLayout holding a top divider, an optional header card and a bottom
 * divider, followed by whatever views a subclass adds in onCreate. Callers store a FeedItemWrapper
 * with save, style the card with bind, and call unbind when the card is reused. bind sends a
 * preload event for FeedItem data and unbind sends the cancel event, both through mObserver.
 * Events from child views pass through handleEvent, which attaches this card's data before
 * forwarding them to mObserver.
 */
package com.calteno.open.feeds.ui.base.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.header.IHeaderCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;

import unnamed.ArticleItem2;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsUiEntryImpl;
import unnamed.RecyclableBundle;
import unnamed.ViewUtils3;

/**
 * 主要功能：
 * <p>
 * 1. 定义头中尾结构及初始化
 * 2. 提供绑定或解绑时机或接口
 * 3. 业务相关类实现具体实现具体内容
 */
public abstract class AbstractCard extends FrameLayout implements IObserver, IProcessor {

    /**
     * Set only by save; bind() and getParentData read it, so save must run before bind().
     */
    public FeedItemWrapper mAbstractCardData;
    public CardDivider mTopDivider;
    public CardDivider mBottomDivider;

    /**
     * Both initial styles are overwritten in init with the dividers' styles after onCreate, and
     * unbind restores them. If no subclass changes the dividers, both become LINE_ZERO, the
     * CardDivider default.
     */
    public CardDivider.Style mTopDividerInitialStyle = CardDivider.Style.LINE_ZERO;
    public CardDivider.Style mBottomDividerInitialStyle = CardDivider.Style.LINE_BASE;
    private boolean mClickable = true;
    /**
     * Once forceHideHeaderCard sets this, nothing in this class clears it, so bindHeaderCard keeps
     * the header hidden for this card.
     */
    public boolean isForceHideHeaderCard;
    @Nullable
    public IHeaderCard mHeaderCard;

    @Nullable
    public IObserver mObserver;

    /**
     * init runs inside this constructor, so subclass overrides of onCreate, shouldAddHeaderCard
     * and onThemeChanged execute before the subclass's own field initializers.
     */
    public AbstractCard(@NonNull Context context, @Nullable IObserver observer) {
        super(context);
        mObserver = observer;
        init(context);
    }

    /**
     * 发送取消预加载事件
     */
    private void handleCancelVideoPreload() {

        if (mObserver == null) {
            return;
        }

        final RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.ARTICLE_DATA, mAbstractCardData);

        // The bundle is recycled as soon as handleEvent returns, so the observer should read it
        // within that call.
        mObserver.handleEvent(331, bundle, null);

        bundle.recycle();
    }

    /**
     * 发送预加载事件 - 如果有的话
     */
    private void handleVideoPreloadIfNeed(FeedItemWrapper parentData) {

        if (mObserver == null) {
            return;
        }

        final RecyclableBundle bundle = RecyclableBundle.obtain();
        // Sends the wrapper passed to bind, not mAbstractCardData, so the preload targets whatever
        // bind received.
        bundle.put(EventKeys.ARTICLE_DATA, parentData);

        mObserver.handleEvent(330, bundle, null);

        bundle.recycle();
    }

    /**
     * 初始化分割线
     */
    private void init(Context context) {
        // Order matters here. The top divider must exist before initHeaderCard reads its height.
        // The dividers and header are added before onCreate, so subclass views come later in child
        // order. The initial styles are captured only after onCreate may have changed them.
        initTopDivider(context);
        initHeaderCard();
        initBottomDivider(context);
        onCreate(context);
        mTopDividerInitialStyle = mTopDivider.getStyle();
        mBottomDividerInitialStyle = mBottomDivider.getStyle();
        onThemeChanged();
        ViewUtils3.setLayoutDirection(this, View.LAYOUT_DIRECTION_LTR);
    }

    private void initHeaderCard() {
        // Adds a header only when a header card factory is registered and the subclass opts in
        // through shouldAddHeaderCard, which returns false here.
        if (FeedsUiEntryImpl.obtainInstance().getHeaderCardFactory() != null && shouldAddHeaderCard()) {
            mHeaderCard = FeedsUiEntryImpl.obtainInstance().getHeaderCardFactory().createHeaderCard(getContext(),
                    mObserver);
            if (mHeaderCard != null) {
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // This runs before onCreate, while the top divider is still LINE_ZERO, so the
                // margin is 0 unless a subclass changed the divider in initTopDivider.
                params.topMargin = mTopDivider.getDividerHeight();
                addView(mHeaderCard.getCardView(), params);
                mHeaderCard.getCardView().setVisibility(GONE);
            }
        }
    }

    /**
     * 绑定 Card 样式
     */
    public void bind() {
        // Uses the saved wrapper's rank as the position and throws NullPointerException if save
        // has not been called.
        bind(mAbstractCardData.getRank(), getData());
    }

    public void bindHeaderCard(@NonNull FeedItemWrapper parentData) {
        if (mHeaderCard != null) {
            mHeaderCard.bind(parentData);
            // The header is visible only when all of these hold: the content is an ArticleItem2,
            // the card is not force-hidden, and wmAuthor is non-null and valid. For example, an
            // ArticleItem2 with a null wmAuthor stays GONE.
            if (parentData.getContent() instanceof ArticleItem2 && !isForceHideHeaderCard) {
                ArticleItem2 article = (ArticleItem2) parentData.getContent();
                if (article.wmAuthor != null && article.wmAuthor.isValid()) {
                    mHeaderCard.getCardView().setVisibility(VISIBLE);
                } else {
                    mHeaderCard.getCardView().setVisibility(GONE);
                }
            } else {
                mHeaderCard.getCardView().setVisibility(GONE);
            }
        }
    }

    public void forceHideHeaderCard() {
        isForceHideHeaderCard = true;
        if (mHeaderCard != null) {
            mHeaderCard.getCardView().setVisibility(GONE);
        }
    }

    public FeedItemWrapper getData() {
        return mAbstractCardData;
    }

    /**
     * @return 与 getData() 相同时返回 null，否则返回保存的数据
     */
    public FeedItemWrapper getParentData() {
        // In this class getData returns mAbstractCardData, so this yields null. It returns the
        // saved wrapper as the parent only if a subclass overrides getData to return other data.
        if (getData() == mAbstractCardData) {
            return null;
        } else {
            return mAbstractCardData;
        }
    }

    @Override
    public boolean handleEvent(int eventId, RecyclableBundle attributes, RecyclableBundle extra) {
        if (mObserver == null) {
            return false;
        }

        // A bundle created here is owned and recycled here; a bundle passed in by the caller is
        // left to the caller.
        boolean needRecycle = false;
        if (attributes == null) {
            attributes = RecyclableBundle.obtain();
            needRecycle = true;
        }

        // 未携带数据时补上当前卡片数据
        if (!(attributes.getValue(EventKeys.DATA) instanceof FeedItemWrapper)) {
            attributes.put(EventKeys.DATA, mAbstractCardData);
        }

        boolean isHandled = mObserver.handleEvent(eventId, attributes, extra);

        if (needRecycle && attributes != null) {
            attributes.recycle();
        }

        return isHandled;
    }

    public void initBottomDivider(Context context) {
        mBottomDivider = new CardDivider(context);
        addView(mBottomDivider, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void initTopDivider(Context context) {
        mTopDivider = new CardDivider(context);
        addView(mTopDivider, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public boolean isBottomDividerVisible() {
        return mBottomDivider.getVisibility() == View.VISIBLE;
    }

    /**
     * Card 是否可点击的
     */
    public boolean isCardClickable() {
        return mClickable;
    }

    public boolean isTopDividerVisible() {
        return mTopDivider.getVisibility() == View.VISIBLE;
    }

    public void removePaddings() {
        setPadding(0, 0, 0, 0);
        if (mHeaderCard != null) {
            mHeaderCard.removePaddings();
        }
    }

    /**
     * 设置数据
     */
    public void save(FeedItemWrapper data) {
        mAbstractCardData = data;
    }

    public void setBottomDividerStyle(CardDivider.Style style) {
        // Passing false marks this as a bottom divider, so CardDivider anchors it with
        // Gravity.BOTTOM; setTopDividerStyle passes true for Gravity.TOP.
        mBottomDivider.setStyle(style, false);
    }

    public void setBottomDividerVisible(boolean visible) {
        mBottomDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Card 是否可点击的
     */
    public void setCardClickable(boolean clickable) {
        mClickable = clickable;
    }

    /**
     * 设置事件观察者
     */
    public void setObserver(IObserver observer) {
        mObserver = observer;
    }

    public void setTopDividerStyle(CardDivider.Style style) {
        mTopDivider.setStyle(style, true);
    }

    public void setTopDividerVisible(boolean visible) {
        mTopDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 取消绑定
     */
    @CallSuper
    public void unbind() {
        // Restores the styles captured in init, using the same top and bottom flags as the style
        // setters, so a reused card loses any per-item divider styling.
        unbindHeaderCard();
        mTopDivider.setStyle(mTopDividerInitialStyle, true);
        mBottomDivider.setStyle(mBottomDividerInitialStyle, false);
        handleCancelVideoPreload();
    }

    public void unbindHeaderCard() {
        if (mHeaderCard != null) {
            mHeaderCard.unbind();
            mHeaderCard.getCardView().setVisibility(GONE);
        }
    }

    /**
     * 绑定 Card 样式
     */
    @CallSuper
    public void bind(int position, FeedItemWrapper data) {
        // Only FeedItem data triggers the preload event; other wrappers skip it.
        if (data instanceof FeedItem) {
            handleVideoPreloadIfNeed(data);
        }
    }

    /**
     * @return 是否是有效的 Card
     */
    public abstract boolean checkValid(FeedItemWrapper data);

    /**
     * @return CardType
     */
    public abstract int getCardType();

    /**
     * 创建子类特有视图
     */
    public abstract void onCreate(Context context);

    /**
     * 主题改变触发回调
     */
    public void onThemeChanged() {
    }

    @Override
    public boolean processCommand(int cmd, RecyclableBundle attributes, RecyclableBundle extra) {
        // Always reports the command as processed without acting on it.
        return true;
    }

    /**
     * 设置是否显示顶间距
     */
    public void setTopMarginVisible(boolean visible) {

    }

    /**
     * 是否应该添加添加 HeaderCard
     */
    public boolean shouldAddHeaderCard() {
        return false;
    }

    /**
     * 更新 Card 阅读状态
     */
    public void updateReadStatus() {
    }
}
