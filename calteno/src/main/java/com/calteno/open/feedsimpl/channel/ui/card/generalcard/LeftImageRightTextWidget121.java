/*
 * A constraint-layout feed card row that inflates its own layout, then shows an item's cover,
 * title, bottom bar and an optional label. The constructor stores the observer before calling
 * init, because init hands it to the bottom bar and would otherwise pass null. bind fills every
 * view from one FeedItem, and updateReadStatus refreshes only the title's read state without
 * rebinding.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import java.util.HashMap;

import unnamed.ReportParams;
import unnamed.CardOverlayModel;
import unnamed.FeedCardUtils;
import unnamed.ViewIds;
import unnamed.FeedItem;
import unnamed.LayoutRes;

public class LeftImageRightTextWidget121 extends ConstraintLayout {

	@NonNull
	private ImageCoverView mIvCover;

	@NonNull
	private TitleTextView mTvTitle;

	@NonNull
	private ArticleBottomBar mBottomBar;

	@NonNull
	private DesignTokenLabelView mLabelView;

	@NonNull
	private IObserver mObserver;

	public LeftImageRightTextWidget121(Context context, @NonNull IObserver observer) {
		super(context);
		mObserver = observer;
		init();
	}

	private void init() {
		// Inflating with attachToRoot true makes the layout's views children of this widget, so
		// the findViewById calls below search them.
		LayoutInflater.from(getContext()).inflate(LayoutRes.feeds_style_type_121_card, this, true);

		mIvCover = (ImageCoverView) findViewById(ViewIds.iv_cover);
		mLabelView = (DesignTokenLabelView) findViewById(ViewIds.label_view);
		mTvTitle = findViewById(ViewIds.tv_title);
		mBottomBar = findViewById(ViewIds.feeds_card_bottom_bar_id);
		mBottomBar.setObserver(mObserver);

		FeedsTextStyle.applyTextStyle(mTvTitle, "feed_normal_title");
	}

	public void bind(@NonNull FeedItem articleItem) {
		// With no thumbnails the cover gets a null URL, so a recycled row is not left showing an
		// earlier item's image URL.
		String cover = articleItem.getThumbnailCount() > 0
				? articleItem.getDefaultThumbnailUrl2()
				: null;

		mIvCover.setImageUrl(cover);
		mTvTitle.setText(FeedCardUtils.buildCardTitle(mTvTitle, articleItem));
		mTvTitle.setRead(articleItem.isExposeFlagSet());

		CardOverlayModel overlayModel = CardOverlayModel.fromItem(articleItem);
		if (FeedCardUtils.isStatusTwo(articleItem.getInvalidId())) {
			overlayModel.readComment = false;
		}

		// Report parameters are rebuilt on each bind and handed to the bottom bar together with
		// the overlay model.
		HashMap<String, String> reportParams = new HashMap<>(8);
		ReportParams.fillContentParams(null, reportParams, articleItem);
		mBottomBar.setData(overlayModel, reportParams);

		int invalidId = articleItem.getInvalidId();
		// Invalid id 30 shows the description text and 2 shows the image count. Every other value
		// hides the label, so a recycled row never keeps an earlier label.
		if (invalidId == 30) {
			mLabelView.setText(FeedCardUtils.getCardDescription(articleItem));
			mLabelView.setVisibility(VISIBLE);
		} else if (invalidId == 2) {
			FeedCardUtils.bindImageCountFromCard(mLabelView, articleItem);
			mLabelView.setVisibility(VISIBLE);
		} else {
			mLabelView.setVisibility(GONE);
		}
	}

	public void updateReadStatus(@NonNull FeedItem articleItem) {
		mTvTitle.setRead(articleItem.isExposeFlagSet());
	}
}
