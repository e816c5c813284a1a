/*
 * A footer card that can also show a "more" row. onCreate inflates the row, looks up its text and
 * arrow, and tints the arrow. bind then shows the row with a wide block divider when the item's
 * MoreData has both a url and a title, and otherwise hides it behind a base line divider. Tapping
 * the row sends the url and the bound item to the observer as event 47. bind relies on the views
 * set up in onCreate.
 */
package com.calteno.open.feedsimpl.channel.ui.card.footer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.DrawableUtils;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FooterCardItem;
import unnamed.LayoutResources;
import unnamed.MoreData;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringUtils;
import unnamed.ViewIds;

/**
 * 底部卡片
 *
 */
public class CModuleFootWithMoreCard extends AbstractCard {
    @NonNull
    private View mMoreWidget;

    @NonNull
    private TextView mMoreText;

    @NonNull
    private ImageView mMoreImg;

    public CModuleFootWithMoreCard(final Context context, final IObserver obs) {
        super(context, obs);
    }

    @Override
    public void bind(final int position, final FeedItemWrapper data) {
        if (!checkValid(data)) {
            throw new RuntimeException("Invalid card data. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }

        super.bind(position, data);

        final FooterCardItem footCardItem = (FooterCardItem) data;
        //如果无跳转数据，则只展示分割线
        if (StringUtils.isNotEmpty(((MoreData) footCardItem.getContent()).url) && StringUtils.isNotEmpty(((MoreData) footCardItem.getContent()).title)) {
            setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);
            mMoreWidget.setVisibility(VISIBLE);
            mMoreText.setText(((MoreData) footCardItem.getContent()).title);
            // The listener is replaced on every bind and reads the url from the item captured
            // here, so a click reports the url of the most recently bound item.
            mMoreWidget.setOnClickListener(v -> {
                if (mObserver != null) {
                    final Map<String, Object> ctrl = new HashMap<>();
                    ctrl.put("element", "more_btn");
                    final RecyclableBundle args = RecyclableBundle.obtain()
                            .put(EventKeys.URL, ((MoreData) footCardItem.getContent()).url)
                            .put(EventKeys.DATA, getData())
                            .put(EventKeys.CTRL_PARAMS, ctrl);
                    mObserver.handleEvent(47, args, null);
                    // The bundle is recycled right after handleEvent returns, so it is only meant
                    // to be read during that call.
                    args.recycle();
                }

            });
        } else {
            setBottomDividerStyle(CardDivider.Style.LINE_BASE);
            mMoreWidget.setVisibility(GONE);
        }
    }

    @Override
    public boolean checkValid(final FeedItemWrapper data) {
        return !(data == null || !(data instanceof FooterCardItem) || data.getIndex() != getCardType());
    }

    @Override
    public int getCardType() {
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().footerTypeWithMore();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(final Context context) {
        setTopDividerStyle(CardDivider.Style.LINE_ZERO);
        // Inflated with attachToRoot false and then added explicitly, so the row is a child of
        // this card before the findViewById lookups below search it.
        mMoreWidget = LayoutInflater.from(context).inflate(LayoutResources.feeds_special_foot, this, false);
        addView(mMoreWidget);
        mMoreText = (TextView) findViewById(ViewIds.tv_foot_text);
        mMoreImg = (ImageView) findViewById(ViewIds.im_foot_more);
        mMoreImg.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(DrawableResources.icon_c_narrow), ResHelper.getColor(ColorResources.common_level1_color)));
    }
}
