/*
 * Lays out a feed item's title, video mark, description line and voice (TTS) button from a single
 * inflated layout. bind fills them from a FeedItem, deriving a CardOverlayModel that both gates
 * and feeds the voice button. unbind clears only the voice button, and updateReadStatus refreshes
 * only the title's read state. init runs in the constructor, so the views exist before any bind.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ArticleItem2;
import unnamed.CardOverlayModel;
import unnamed.DateUtils2;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.StringUtils5;
import unnamed.VideoDefinition;
import unnamed.VoiceReaderConfig;
import unnamed.ViewIds9;

public class VideoTextWidget76 extends ConstraintLayout {

    @NonNull
    private IObserver mObserver;
    private FeedItem mArticle;

    private TitleTextView mTvTitle;
    private TextView mTvVideoLength;
    private LianboTTSButton mVoiceBtn;
    private OpMarkView mTvVideoMark;

    public VideoTextWidget76(Context context, @NonNull IObserver observer) {
        super(context);
        mObserver = observer;
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views join this layout and the findViewById calls
        // below resolve directly.
        LayoutInflater.from(getContext()).inflate(LayoutRes7.feeds_style_type_76_card, this, true);
        mTvTitle = findViewById(ViewIds9.tv_title);
        mTvVideoMark = findViewById(ViewIds9.tv_video_mark);
        mTvVideoLength = findViewById(ViewIds9.tv_video_length);
        mVoiceBtn = findViewById(ViewIds9.btn_voice);

        FeedsTextStyle.applyTextStyle(mTvTitle, "feed_normal_title");
    }

    public void bind(@NonNull FeedItem article) {
        mArticle = article;
        mTvTitle.setText(FeedCardUtils.buildCardTitle(mTvTitle, article));
        mTvTitle.setRead(article.isExposeFlagSet());

        CardOverlayModel overlay = CardOverlayModel.fromItem(article);
        // The overlay's comment flag is turned off for status-two invalid ids before the overlay
        // can reach the voice button.
        if (FeedCardUtils.isStatusTwo(article.getInvalidId())) {
            overlay.readComment = false;
        }

        // The description line is shown only when the invalid id is exactly 30; it is hidden for
        // every other value.
        if (article.getInvalidId() == 30) {
            mTvVideoLength.setText(FeedCardUtils.getCardDescription(article));
            mTvVideoLength.setVisibility(View.VISIBLE);
        } else {
            mTvVideoLength.setVisibility(View.GONE);
        }
        if (VoiceReaderConfig.isVoiceReaderEnabled()) {
            // The voice button is shown only if the reader is enabled, ttsSwitch is 2, the overlay
            // has a tts object, and a default-quality video with a non-empty URL exists. That URL
            // is written into overlay.tts.url before setData, using source "201".
            boolean voiceEnable = ((ArticleItem2) mArticle.getContent()).ttsSwitch == 2 && overlay.tts != null;
            if (voiceEnable) {
                VideoDefinition urls = DateUtils2.findDefaultQuality(mArticle.getDefaultVideo2());
                if (urls != null && StringUtils5.isNotEmpty(urls.getUrl())) {
                    overlay.tts.url = urls.getUrl();
                    mVoiceBtn.setData("201", overlay, mObserver);
                } else {
                    voiceEnable = false;
                }
            }
            mVoiceBtn.setVisibility(voiceEnable ? View.VISIBLE : View.GONE);
        } else {
            mVoiceBtn.setVisibility(GONE);
        }

        // 视频角标
        FeedCardUtils.bindOpMark(mTvVideoMark, ((ArticleItem2) mArticle.getContent()).videoMark);
    }

    public void unbind() {
        // The title, mark and description keep their content until the next bind overwrites them.
        mVoiceBtn.clear();
    }

    public void updateReadStatus(@NonNull FeedItem article) {
        mTvTitle.setRead(article.isExposeFlagSet());
    }
}
