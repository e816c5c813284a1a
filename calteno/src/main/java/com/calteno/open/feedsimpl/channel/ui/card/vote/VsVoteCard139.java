/*
 * Shows a head-to-head vote card built on one VsVoteView. onCreate() builds the view and must run
 * before bindData() or onVoteCallback() use mVoteView. bindData() fills the view from the article,
 * and taps on an option go to doVoteSubmit() in the base card. When a vote completes,
 * onVoteCallback() redraws the view in its finished state.
 */
package com.calteno.open.feedsimpl.channel.ui.card.vote;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.vote.vs.OnVsVoteListener;
import com.calteno.open.feedsimpl.channel.widget.vote.vs.VsVoteView;
import com.calteno.open.feedsimpl.service.dataservice.vote.VoteStatusCode;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CacheEntry2;
import unnamed.CardType;
import unnamed.CountFormatter;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;
import unnamed.VoteCardHelper;
import unnamed.ViewIds;

public class VsVoteCard139 extends BaseVoteCard {

  private VsVoteView mVoteView;

  public VsVoteCard139(@NonNull Context context, @Nullable IObserver observer) {
    super(context, observer);
  }

  @Override
  public void bindData(int i, FeedItemWrapper feedItem) {
    FeedItem item = (FeedItem) feedItem;
    ArticleItem2 article = (ArticleItem2) item.getContent();

    // Configures the view from the article before the title, counts and options are set on it.
    mVoteView.initWithConfig(VoteCardHelper.createVsVote(article));

    mVoteView.setTitle(buildTitle(mVoteView.getTitleView(), article));

    long uv = VoteCardHelper.getVoteId(article);
    // The formatted count and its description are shown only for a positive value from getVoteId.
    // Zero or less clears both with nulls.
    if (uv > 0) {
      String participations = CountFormatter.format(uv);
      mVoteView.setParticipateInfo(participations, VoteCardHelper.getParticipationDesc(article));
    } else {
      mVoteView.setParticipateInfo(null, null);
    }

    mVoteView.setStatusDesc(VoteCardHelper.getStatusDesc(article));

    final int status = VoteCardHelper.getVoteStatus(article);
    List<CacheEntry2> options = VoteCardHelper.buildVoteOptions(article, status);
    // Status 3 draws the final state with the options and the article's submittable flag. Any
    // other status draws the live vote controls.
    if (status == 3) {
      mVoteView.finish(false, VoteCardHelper.isSubmittable(article, options), options);
    } else {
      mVoteView.setVoteInfo(VoteCardHelper.getVoteStatus(article), options);
    }

    setOpMark(mVoteView.getOpMarkView(), article);

  }

  @Override
  public int getCardType() {
    return CardType.VS_VOTE;
  }

  @Override
  public void onCreate(Context context) {
    mVoteView = new VsVoteView(context);
    // 16dp of padding on the left and right only.
    final int padding = ResHelper.dpToPxInt(16.0F);
    mVoteView.setPadding(padding, 0, padding, 0);
    addChildView(mVoteView);

    mVoteView.setOnVoteListener(new OnVsVoteListener() {
      @Override
      public void onDoVote(@Nullable List<CacheEntry2> result) {
        doVoteSubmit(result);
      }
    });
    try {
      // A styling failure is reported but not rethrown, so the card is still created without the
      // style.
      FeedsTextStyle.applyTextStyle(((TextView) mVoteView.findViewById(ViewIds.title)),
          "feed_normal_title");
    } catch (Throwable e) {
      AssertUtil.reportFatal(e);
    }

  }

  @Override
  public void onVoteCallback(@VoteStatusCode int statusCode, @NonNull FeedItem feedItem) {
    ArticleItem2 article = (ArticleItem2) feedItem.getContent();
    // Options are always built for status 3, whatever status code arrived, because the card is
    // about to be shown finished.
    List<CacheEntry2> options = VoteCardHelper.buildVoteOptions(article, 3);
    mVoteView.setTitle(buildTitle(mVoteView.getTitleView(), article));

    long uv = VoteCardHelper.getVoteId(article);
    if (uv > 0) {
      String participations = CountFormatter.format(uv);
      mVoteView.setParticipateInfo(participations, VoteCardHelper.getParticipationDesc(article));
    } else {
      mVoteView.setParticipateInfo(null, null);
    }

    // The status text is refreshed only for code 20002, the case where updateVoteInfo set the
    // article to status 3.
    if (statusCode == 20002) {
      mVoteView.setStatusDesc(VoteCardHelper.getStatusDesc(article));
    }

    final boolean submittable = VoteCardHelper.isSubmittable(article, options);
    // Passes true here, unlike the false that bindData passes for an article that is already
    // finished.
    mVoteView.finish(true, submittable, options);
  }
}
