/*
 * Extends the general article widget by handing cover labels, the play-icon choice and cleanup to
 * a FeedCardViewHolder2 delegate. bind runs the base binding first and then the delegate. unbind
 * releases the delegate, and detaching from the window unregisters it.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import unnamed.FeedCardViewHolder2;
import unnamed.FeedItem;

/**
 * Plain left-text, right-image widget that adds cover labels through FeedCardViewHolder2.
 */
@SuppressLint("ViewConstructor")
public final class LeftTextRightImageWidget extends GeneralArticleWidget {

	/**
	 * Created in the field initializer, which runs after the superclass constructor. Each label
	 * the delegate asks for is added at the cover's bottom right.
	 */
	private FeedCardViewHolder2 mLabelsDelegate = new FeedCardViewHolder2(this, getCoverLayoutIdForLabelAnchoring()) {
		@Override public DesignTokenLabelView createMaskLabel(int position) {
			return createAndAddBottomRightLabelView(position);
		}
	};

	public LeftTextRightImageWidget(Context context, IObserver observer) {
		super(context, observer);
	}

	@Override
	public void bind(FeedItem articleItem, int cardStyle) {
		super.bind(articleItem, cardStyle);

		mLabelsDelegate.bind(articleItem);
	}

	@Override
	public boolean shouldShowPlayIcon(int invalidId) {
		return mLabelsDelegate.isLiveCardType(invalidId);
	}


	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		mLabelsDelegate.unregister();
	}

	@Override
	public void unbind() {
		super.unbind();
		mLabelsDelegate.release();
	}
}
