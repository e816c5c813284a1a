/*
 * A feed card row that shows one FeedItem as a cover, a title, an info row with a label, a video
 * mark, a play status indicator and a read-aloud button. bind fills all the views but defers two
 * steps with post: the info row's constraints, which depend on the title's rendered line count,
 * and the video mark, which reads the stored item. The item's content must be an ArticleItem,
 * because bind and updateVideoMarkUi cast it without a check. unbind clears the voice button, and
 * updateReadStatus only refreshes the title.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.lianbo.LianboTTSButton;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.video.common.PlayStatusView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import unnamed.CardOverlayModel;
import unnamed.VoiceReaderConfig;
import unnamed.VideoDefinition;
import unnamed.FeedCardUtils;
import unnamed.ViewIds;
import unnamed.FeedItem;
import unnamed.LayoutRes;
import unnamed.DateUtils2;
import unnamed.StringUtils5;
import unnamed.ResHelper;
import unnamed.ArticleItem;

public class LeftImageRightTextWidget138 extends ConstraintLayout {
	@NonNull
	private ImageCoverView mIvCover;

	@NonNull
	private TitleTextView mTvTitle;

	@NonNull
	private LianboTTSButton mBtnVoice;

	@NonNull
	private View mInfoViewContainer;

	@NonNull
	private DesignTokenLabelView mLabelView;

	@NonNull
	private OpMarkView mTvVideoMark;

	@NonNull
	private PlayStatusView mPlayStatusView;

	@Nullable
	private FeedItem mArticle;

	@NonNull
	private IObserver mObserver;


	public LeftImageRightTextWidget138(Context context, @NonNull IObserver observer) {
		super(context);

		mObserver = observer;

		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(LayoutRes.feeds_style_type_138_card, this, true);
		mIvCover = findViewById(ViewIds.iv_cover);
		mTvTitle = findViewById(ViewIds.tv_title);
		FeedsTextStyle.applyTextStyle(mTvTitle, "feed_normal_title");
		// The 22dp line height is applied after the shared title style, so this value is the one
		// that stays.
		TextViewCompat.setLineHeight(mTvTitle, ResHelper.dpToPxInt(22.0F));

		mInfoViewContainer = (View) findViewById(ViewIds.info_view_container);
		mLabelView = (DesignTokenLabelView) findViewById(ViewIds.label_view);
		mTvVideoMark = (OpMarkView) findViewById(ViewIds.video_mark);
		// 朗读组件
		mBtnVoice = (LianboTTSButton) findViewById(ViewIds.btn_voice);

		mPlayStatusView = (PlayStatusView) findViewById(ViewIds.play_status_view);
	}

	/**
	 * Builds fresh layout params on each call. A title of two or more lines puts the info row
	 * below the title with an 8dp gap, while a single line aligns the row's bottom with the
	 * cover's bottom. In both cases the row starts at the title's start.
	 */
	private void updateInfoViewContainerLp() {
		ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int lineCount = mTvTitle.getLineCount();
		if (lineCount > 1) {
			layoutParams.startToEnd = ViewIds.cover_container;
			layoutParams.startToStart = ViewIds.tv_title;
			layoutParams.topToBottom = ViewIds.tv_title;
			layoutParams.topMargin = ResHelper.dpToPxInt(8f);

		} else {
			layoutParams.startToEnd = ViewIds.cover_container;
			layoutParams.startToStart = ViewIds.tv_title;
			layoutParams.bottomToBottom = ViewIds.cover_container;
		}
		mInfoViewContainer.setLayoutParams(layoutParams);
	}

	private void updateVideoMarkUi() {
		// Returns early if no item has been bound yet, because the mark is read from the stored
		// item.
		if (mArticle == null) {
			return;
		}
		FeedCardUtils.bindOpMark(mTvVideoMark, ((ArticleItem)mArticle.getContent()).videoMark);
	}

	public void bind(@NonNull FeedItem articleItem) {
		this.mArticle = articleItem;
		final String cover = articleItem.getThumbnailCount() > 0
				? articleItem.getDefaultThumbnailUrl2()
				: null;

		mIvCover.setImageUrl(cover);
		mTvTitle.setText(FeedCardUtils.buildCardTitle(mTvTitle, articleItem));
		mTvTitle.setRead(articleItem.isExposeFlagSet());
		// The line count is only known after the title has been laid out with its new text, so the
		// constraint update runs later from the title's queue.
		mTvTitle.post(this::updateInfoViewContainerLp);

		CardOverlayModel cardOverlayModel = CardOverlayModel.fromItem(articleItem);
		if (FeedCardUtils.isStatusTwo(articleItem.getInvalidId())) {
			cardOverlayModel.readComment = false;
		}

		// Label View
		final int invalidIdentifier = articleItem.getInvalidId();
		// The label shows whenever the description is non-empty, whatever the item's invalid id
		// is.
		String label = FeedCardUtils.getCardDescription(articleItem);
		if (!TextUtils.isEmpty(label)) {
			mLabelView.setText(label);
			mLabelView.setVisibility(VISIBLE);
		} else {
			mLabelView.setVisibility(GONE);
		}

		// The voice button shows only when all of these hold: the reader is enabled, ttsSwitch is
		// 2, the overlay has a tts model, and the default-quality video definition has a non-empty
		// URL. That URL is written into the tts model before setData. For example, with ttsSwitch
		// 2 but a definition whose URL is empty, the button is hidden.
		if (VoiceReaderConfig.isVoiceReaderEnabled()) {
			boolean isTtsShow = ((ArticleItem) articleItem.getContent()).ttsSwitch == 2;
			if (cardOverlayModel.tts != null
					&& isTtsShow) {
				VideoDefinition videoDefinition = DateUtils2.findDefaultQuality(articleItem.getDefaultVideo2());
				if (videoDefinition != null
						&& StringUtils5.isNotEmpty(videoDefinition.getUrl())) {
					cardOverlayModel.tts.url = videoDefinition.getUrl();
					isTtsShow = true;
				} else {
					isTtsShow = false;
				}
			} else {
				isTtsShow = false;
			}
			mBtnVoice.setVisibility(isTtsShow ? VISIBLE : GONE);
			if (isTtsShow) {
				mBtnVoice.setData("201", cardOverlayModel, mObserver);
			}
		} else {
			mBtnVoice.setVisibility(GONE);
		}

		// With no video mark the view is hidden at once. Otherwise binding is posted, and it reads
		// whatever item is stored when it runs.
		ArticleItem content = (ArticleItem) articleItem.getContent();
		if (content.videoMark == null) {
			mTvVideoMark.setVisibility(GONE);
		} else {
			post(this::updateVideoMarkUi);
		}
		// Status is 1 while the content is playing and 0 otherwise.
		mPlayStatusView.setStatus(content.isPlaying
				? 1
				: 0
		);

	}

	/**
	 * Only the voice button is cleared; the other views keep their content until the next bind.
	 */
	public void unbind() {

		mBtnVoice.clear();
	}

	public void updateReadStatus(@NonNull FeedItem item) {
		mTvTitle.setRead(item.isExposeFlagSet());
	}


}
