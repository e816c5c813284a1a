/*
 * Shows up to two video sub-items side by side inside one feed card, using a horizontal
 * LinearLayout built in onCreate. Each bind validates the data, clears the row, releases every
 * pooled half widget, then takes a free widget from the ViewPool for each sub-item or builds a new
 * one. It configures each widget and adds it with a right margin between the two. Clicks and
 * scroll commands are forwarded: clicks go to the observer as event 22 with the tapped sub-item,
 * and scroll state goes to the bound widgets. Widgets stay in the pool across binds, so unbind
 * reaches every cached widget, not only the visible ones.
 */
package com.calteno.open.feedsimpl.channel.ui.card.abreast;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

public class VideoAbreastCard10003 extends AbsCommonCard implements View.OnClickListener {

    /** 两个子卡片的容器 */
    private LinearLayout mContainer;

    /** STAbreastCardWidget视图的容器 */
    private List<STAbreastCardWidget> mHalfWidgets;

    /** 两个item之间的padding */
    private int mWidgetMargin;

    /** 一个item的宽度 */
    private int mWidgetWidth;

    private ViewPool<Integer, STAbreastCardWidget> mViewHolder;

    /**
     * Key used both to look up the pool and to build widgets; a value of 2 makes
     * configHalfCardWidget clear the image label.
     */
    public int getSubCardType() {
        return 1;
    }
    private void configHalfCardWidget(STAbreastCardWidget widget, ArticleItem2 subItem, int cardType) {
        int itemPadding = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_05);
        widget.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        String defaultImgUrl = subItem.getDefaultThumbnailUrl();
        // 配置图片
        if (!TextUtils.isEmpty(defaultImgUrl)) {
            final int imgWidth = mWidgetWidth;
            // The height follows the shared ratio, for example a width of 300 with a ratio of 0.75
            // gives 225.
            final int imgHeight = (int) (imgWidth * STAbsAbreastWidget.getSizeRatioHW());

            widget.setImageUrl(
                defaultImgUrl,
                imgWidth,
                imgHeight,
                STAbsAbreastWidget.getSizeRatioHW()
            );
        } else {
            // An empty URL with zero size still passes the ratio, so the widget keeps its aspect
            // even without an image.
            widget.setImageUrl("", 0, 0, STAbsAbreastWidget.getSizeRatioHW());
        }

        // 配置标题文字和topTag
        widget.bind(((FeedItem) mAbstractCardData).selectSubItem(subItem));
        // 设置tag 在点击时可以从这里拿到数据
        widget.setTag(((FeedItem) mAbstractCardData).selectSubItem(subItem));
        // 配置点击事件
        widget.setOnClickListener(this);
        widget.setBottomTextData(((FeedItem) mAbstractCardData).selectSubItem(subItem));
        if(cardType == 2){
            widget.setImageLabel(null);
        }
        else{
            widget.setImageLabel(subItem.desc);
        }
    }

    @Override
    public void bind(int position, FeedItemWrapper itemWrapper) {
        // 在绑定时检测是否继承自本卡片的数据模型
        if (!checkValid(itemWrapper)) {
            // Checked before super.bind, so a card of the wrong type fails without binding any
            // data.
            throw new RuntimeException("Invalid card data or stock widget is null. DataType:"
                + itemWrapper.getIndex() + " CardType:" + getCardType());
        }

        // 一定要首先调用父类的bind方法
        super.bind(position, itemWrapper);

        // 配置卡片独有的内容
        List<ArticleItem2> subItems = ((ArticleItem2) ((FeedItem) itemWrapper).getItem()).sub_items;
        // The row, the bound list and the pool flags are all reset, so widgets from the last bind
        // can be acquired again below.
        mContainer.removeAllViews();
        mHalfWidgets.clear();

        mViewHolder.releaseAll();

        // 这是双胞胎卡片数据
        if (!CollectionUtils3.isCollectionEmpty(subItems)) {
            int nAddItems = 0;
            for (ArticleItem2 subItem : subItems) {
                // Only the first two valid sub-items are shown, and extra items are ignored.
                if (nAddItems >= 2) {
                    break;
                }

                // 这里忽略其他不认识的Item类型
                if (!ArticleItem2.class.isInstance(subItem)) {
                    continue;
                }
                nAddItems++;

                int cardType = getSubCardType();
                // Returns a cached widget for this type that is not already taken in this bind, or
                // null.
                STAbreastCardWidget subWidget = mViewHolder.acquire(cardType);
                if (subWidget == null) {
                    subWidget = STAbreastCardWidget.buildHalfWidget(getContext(), cardType, this);
                    // put marks the new widget as in use, so the second sub-item cannot acquire
                    // the same instance; once the pool holds 20 entries the widget is used but not
                    // cached.
                    mViewHolder.put(cardType, subWidget);
                }

                configHalfCardWidget(subWidget, subItem, cardType);
                mHalfWidgets.add(subWidget);
            }
        }

        int nCount = 0;
        for (STAbreastCardWidget subWidget : mHalfWidgets) {
            nCount++;
            LinearLayout.LayoutParams halfParams = new LinearLayout.LayoutParams(mWidgetWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every widget but the last gets the gap, so with two widgets only the left one has a
            // right margin.
            if (nCount < mHalfWidgets.size()) {
                halfParams.rightMargin = mWidgetMargin;
            }
            mContainer.addView(subWidget, halfParams);
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper itemWrapper) {
        if (!(itemWrapper instanceof FeedItem)) {
            return false;
        }

        // Valid only when the wrapper's index equals VIDEO_ABREAST.
        return itemWrapper.getIndex() == getCardType();
    }

    @Override
    public void unbind() {
        super.unbind();
        // Walks all cached widgets, including ones not placed in the current bind; null slots are
        // skipped.
        for (STAbreastCardWidget widget : (List<STAbreastCardWidget>) ViewPool.getValues(mViewHolder)) {
            if (widget == null) {
                continue;
            }

            widget.unbind();
        }
    }

    public VideoAbreastCard10003(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public int getCardType() {
        return CardType.VIDEO_ABREAST;
    }

    @Override
    public FeedItemWrapper getData() {
        return mAbstractCardData;
    }

    @Override
    public void onClick(View v) {
        int position = 0;
        // The position stays 0 unless the parent is a ListView. It is the list position of this
        // card, as the pager item view gives it for this event.
        if (getParent() instanceof ListView) {
            position = ((ListView) (getParent())).getPositionForView(VideoAbreastCard10003.this);
        }
        // The bundle is recycled as soon as handleEvent returns, so its values are meant to be
        // read during that call.
        RecyclableBundle bundle = RecyclableBundle.obtain();
        // The tag holds the sub-item set in configHalfCardWidget, which identifies which half was
        // tapped.
        bundle.put(EventKeys.ITEM_DATA, v.getTag());
        bundle.put(EventKeys.CARD_DATA, mAbstractCardData);
        bundle.put(EventKeys.CARD_VIEW, this);
        bundle.put(EventKeys.POSITION, position);
        mObserver.handleEvent(22, bundle, null);
        bundle.recycle();
    }

    @Override
    public void onCreate(Context context) {
        // bind, onThemeChanged and processCommand use the fields created here.
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addChildView(mContainer, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        mHalfWidgets = new ArrayList<>();
        mWidgetMargin = ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2);
        mWidgetWidth = STAbsAbreastWidget.getDefaultWidth(context);
        // At most 20 widgets are cached across all keys.
        mViewHolder  = new ViewPool<>(20);

        // 配置底部分割线
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        // Only widgets bound in the latest bind are updated.
        for (STAbreastCardWidget widget : mHalfWidgets) {
            widget.onThemeChanged();
        }
    }

    @Override
    public boolean processCommand(int id, RecyclableBundle args, RecyclableBundle put) {
        boolean isHandled = false;
        if (id == 1) {
            // Command 1 carries a scroll state, with 0 used when the key is absent.
            int state = args.getValueOrDefault(EventKeys.SCROLL_STATE, 0);
            for (STAbreastCardWidget subWidget : mHalfWidgets) {
                subWidget.onScrollStateChanged(state);
            }

            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public void removePaddings() {
        super.removePaddings();
        // mContainer exists only after onCreate, so this may run before it.
        if (mContainer != null) {
            mContainer.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);

        // 调节顶部/底部间距
        int dimen = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int btmPadding = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        // When visible, the top padding equals the bottom padding; otherwise it is 0.
        int topPadding = visible ? btmPadding : 0;

        setParentLayoutPadding(dimen, topPadding, dimen, btmPadding);
    }

    /**
     * 一个简单地View的回收缓存池
     * @param <I> 类型的唯一标识
     * @param <T> View类
     */
    public static class ViewPool<I, T> {

        /**
         * Capacity is fixed: the flag array is sized once and put stops adding at that count.
         */
        public ViewPool(int capacity){
            inUse    = new boolean[capacity];
            this.capacity = capacity;
        }

        public void put(I id, T t) {
            if (keys.size() >= capacity) {
                return;
            }
            keys.add(id);
            values.add(t);
            // The new entry sits at the last index and is marked as in use at once.
            inUse[keys.size() - 1] = true;
        }

        public int indexOf(I id) {
            for (int i = 0; i < keys.size(); ++i) {
                // Entries in use are skipped, so only free entries with an equal key match, and
                // the lowest index is chosen first.
                if (inUse[i]) {
                    continue;
                }
                if (keys.get(i).equals(id)) {
                    return i;
                }
            }

            return -1;
        }

        public T acquire(I id) {
            int pos = indexOf(id);
            if (pos < 0) {
                return null;
            }

            // Flagging the entry keeps a later acquire in the same bind from returning it again.
            inUse[pos] = true;
            return values.get(pos);
        }

        public void releaseAll() {
            // Clears every flag up to capacity, including slots beyond the current entries.
            for (int i = 0; i < inUse.length; ++i) {
                inUse[i] = false;
            }
        }

        public static List getValues(ViewPool viewPool) {
            // Returns the pool's own list, not a copy.
            return viewPool.values;
        }

        public List<T> values =new ArrayList<>();

        public List<I> keys =new ArrayList<>();

        public boolean[] inUse; /** 实际使用中的 */
        public int capacity;
    }
}
