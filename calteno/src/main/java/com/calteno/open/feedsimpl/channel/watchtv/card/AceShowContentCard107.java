/*
 * Feed card that hosts one AceShowContentWidget107. The widget is created and added as the child
 * view in onCreate. bind and unbind each run the base card's handling first and then pass the call
 * on to the widget.
 */
package com.calteno.open.feedsimpl.channel.watchtv.card;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.watchtv.widget.AceShowContentWidget107;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.FeedItemWrapper;
import unnamed.CardType;
import unnamed.ColorResources;

/**
 * description: AceShow 内容卡片
 */
public class AceShowContentCard107 extends AbsCommonCard {

    /**
     * bind and unbind call this widget without a null check, so onCreate must run before either of
     * them.
     */
    private AceShowContentWidget107 mWidget;

    public AceShowContentCard107(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int id, FeedItemWrapper model) {
        // The base class binds first, then the widget receives the same model.
        super.bind(id, model);
        mWidget.bind(model);
    }

    @Override
    public int getCardType() {
        return CardType.ACE_SHOW_CONTENT_107;
    }

    @Override
    public void onCreate(Context context) {
        mWidget = new AceShowContentWidget107(context);
        mWidget.setBackgroundResource(ColorResources.common_bg_base_color);
        // The widget fills the card's width, and its height comes from the widget's own content.
        mWidget.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        addChildView(mWidget);
    }

    @Override
    public void unbind() {
        super.unbind();
        // The widget is released after the base class has unbound.
        mWidget.unbind();
    }
}
