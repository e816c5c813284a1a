/*
 * Variant of the left-text, right-image widget with its own layout and an interaction area beside
 * the bottom bar. Like the plain widget, it hands labels and the play-icon choice to a
 * FeedCardViewHolder2 delegate, binds the delegate after the base and releases it on unbind. The
 * card drives showInteractiveRegion and hideInteractiveRegion.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import javax.annotation.Nonnull;

import unnamed.FeedCardViewHolder2;
import unnamed.FeedItem;
import unnamed.LayoutRes;
import unnamed.CardInteractionUtils;

/**
 * 支持底部互动区域的卡片
 */
public final class LeftTextRightImageWithInteractiveWidget extends BaseLeftTextRightImageWidget {

	private FeedCardViewHolder2 mLabelsDelegate = new FeedCardViewHolder2(this, getCoverLayoutIdForLabelAnchoring()) {
		@Override public DesignTokenLabelView createMaskLabel(int position) {
			return createAndAddBottomRightLabelView(position);
		}
	};

	public LeftTextRightImageWithInteractiveWidget(@NonNull Context context, @Nonnull IObserver observer) {
		super(context, observer);
	}

	@Override
	public int getLayoutId() {
		return LayoutRes.style_type_1_base_card_with_interactive;
	}

	@Override public boolean shouldShowPlayIcon(int invalidId) {
		return mLabelsDelegate.isLiveCardType(invalidId);
	}

	@Override
	public void bind(FeedItem articleItem, int cardStyle) {
		super.bind(articleItem, cardStyle);
		mLabelsDelegate.bind(articleItem);
	}

	@Override public void unbind() {
		super.unbind();
		mLabelsDelegate.release();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		mLabelsDelegate.unregister();
	}

	/**
	 * Needs a bound article and a bottom bar whose parent is a LinearLayout, since that parent is
	 * cast. The interaction widget is placed in that parent.
	 */
	public void showInteractiveRegion() {
		if (mArticle != null) {
			CardInteractionUtils.bindInteractionWidget(
					(LinearLayout)mBottomBar.getParent(),
					mArticle,
					mObserver
			);
		}
	}

	/**
	 * Unlike show, this needs no bound article; it removes the interaction widget from the bottom
	 * bar's parent.
	 */
	public void hideInteractiveRegion() {
		CardInteractionUtils.removeInteractionWidget((LinearLayout) mBottomBar.getParent());
	}
}
