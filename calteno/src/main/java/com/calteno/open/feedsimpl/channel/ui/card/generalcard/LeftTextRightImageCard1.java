/*
 * A feed card that hosts one of two article widgets and picks between them on each bind: the
 * interactive one when the item's content should show interaction, the plain one otherwise. The
 * card passes itself to the widget as its observer. It keeps the style from setStyle for the next
 * bind and forwards unbind, read-status updates and interactive-region calls to whichever widget
 * is present.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.ui.card.interfaces.IColorStyleCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.CardInteractionUtils;
import unnamed.ResHelper;
import unnamed.CardType;

@SuppressLint("ViewConstructor")
public class LeftTextRightImageCard1 extends AbsCommonCard implements IColorStyleCard {

	@Nullable
	private GeneralArticleWidget mBaseCardWidget;

	@Nullable
	private LeftTextRightImageWithInteractiveWidget mWithInteractiveWidget;

	/**
	 * Style passed to the child widget on bind. setStyle only stores it, so a change shows on the
	 * next bind; isSupportStyle accepts only 0 and 1.
	 */
	private int mCardStyle = 0;


	public LeftTextRightImageCard1(Context context, IObserver observer) {
		super(context, observer);
		// Horizontal and vertical feed padding; setTopMarginVisible recomputes the same values.
		int paddingLeftRight = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
		int paddingTopBottom = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
		setParentLayoutPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
	}

	@Override
	public boolean checkValid(FeedItemWrapper data) {
		// Accepts only a FeedItem whose index equals this card's type.
		return data instanceof FeedItem && getCardType() == data.getIndex();
	}

	@Override
	public int getCardType() {
		return CardType.LEFT_TEXT_RIGHT_IMAGE;
	}

	@Override
	public void hideInteractiveRegion() {
		super.hideInteractiveRegion();
		if (mWithInteractiveWidget != null) {
			mWithInteractiveWidget.hideInteractiveRegion();
		}
	}

	@Override
	public boolean isSupportStyle(int style) {
		return style == 0 || style == 1;
	}

	@Override
	public void onCreate(Context context) {
		setBottomDividerStyle(CardDivider.Style.LINE_BASE);
	}

	@Override
	public void bind(int position, FeedItemWrapper data) {
		// Invalid data fails fast, with both type values in the message, instead of binding the
		// wrong layout.
		if (!checkValid(data)) {
			throw new RuntimeException("Invalid card data. DataType:" + data.getIndex() + " CardType:" + getCardType());
		}
		super.bind(position, data);

		FeedItem articleItem = (FeedItem) data;
		// Only one widget is attached at a time. The other one is removed and dropped, while the
		// needed one is created on first use and reused across later binds of the same kind.
		if (CardInteractionUtils.shouldShowInteraction(articleItem.getContent())) {
			if (mBaseCardWidget != null) {
				removeChildView(mBaseCardWidget);
				mBaseCardWidget = null;
			}
			if (mWithInteractiveWidget == null) {
				mWithInteractiveWidget = new LeftTextRightImageWithInteractiveWidget(getContext(), this);
				addChildView(mWithInteractiveWidget);
			}
			mWithInteractiveWidget.bind(articleItem, mCardStyle);

		} else {
			if (mWithInteractiveWidget != null) {
				removeChildView(mWithInteractiveWidget);
				mWithInteractiveWidget = null;
			}
			if (mBaseCardWidget == null) {
				mBaseCardWidget = new LeftTextRightImageWidget(getContext(),  this);
				addChildView(mBaseCardWidget);
			}
			mBaseCardWidget.bind(articleItem, mCardStyle);
		}
	}

	@Override
	public void showInteractiveRegion() {
		super.showInteractiveRegion();
		// Only the interactive widget has an interactive region, so while the plain widget is
		// showing this does nothing beyond super.
		if (mWithInteractiveWidget != null) {
			mWithInteractiveWidget.showInteractiveRegion();
		}
	}

	@Override
	public void unbind() {
		super.unbind();
		// Either widget may be null, so each one is checked.
		if (mBaseCardWidget != null) {
			mBaseCardWidget.unbind();
		}
		if (mWithInteractiveWidget != null) {
			mWithInteractiveWidget.unbind();
		}
	}

	@Override
	public void setStyle(int style) {
		mCardStyle = style;
	}

	@Override
	public void setTopMarginVisible(boolean visible) {
		super.setTopMarginVisible(visible);
		int paddingLeftRight = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
		int paddingTopBottom = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
		// Hiding the top margin zeroes only the top padding; the other three sides keep their
		// values.
		setParentLayoutPadding(paddingLeftRight, visible ? paddingTopBottom : 0, paddingLeftRight, paddingTopBottom);
	}

	@Override
	public void updateReadStatus() {
		super.updateReadStatus();
		// Read state is forwarded only when the bound data is a FeedItem, and only to whichever
		// widget exists.
		if (mAbstractCardData instanceof FeedItem) {
			if (mBaseCardWidget != null) {
				mBaseCardWidget.updateReadStatus((FeedItem) mAbstractCardData);
			}
			if (mWithInteractiveWidget != null) {
				mWithInteractiveWidget.updateReadStatus((FeedItem) mAbstractCardData);
			}
		}
	}

	@Override
	public boolean shouldAddHeaderCard() {
		return true;
	}
}
