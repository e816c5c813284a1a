/*
 * Shows a vote with several options. onCreate builds the MultiVoteView, sends its submit to
 * doVoteSubmit and styles titles. bindData fills the view from the item's ArticleItem2 according
 * to the vote status. onVoteCallback gets the model's result and either rebinds the whole card or
 * refreshes results in place.
 */
package com.calteno.open.feedsimpl.channel.ui.card.vote;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.vote.multi.MultiVoteView;
import com.calteno.open.feedsimpl.channel.widget.vote.multi.list.CMultiPolylineLayout;
import com.calteno.open.feedsimpl.service.dataservice.vote.VoteStatusCode;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.List;

import unnamed.VoteCardHelper;
import unnamed.ViewIds9;
import unnamed.FeedItemWrapper;
import unnamed.VoteReporter;
import unnamed.FeedItem;
import unnamed.CountFormatter;
import unnamed.StringUtils5;
import unnamed.FontLoader;
import unnamed.CacheEntry2;
import unnamed.ResHelper;
import unnamed.CardType;
import unnamed.AbstractListHandler;
import unnamed.ArticleItem2;

public class MultiVoteCard140 extends BaseVoteCard {

    /**
     * Created in onCreate; bindData and onVoteCallback rely on onCreate having run first.
     */
    private MultiVoteView mVoteView;

    public MultiVoteCard140(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bindData(int pos, FeedItemWrapper item) {
        // Assumes the wrapper is a FeedItem holding an ArticleItem2; any other type throws
        // ClassCastException.
        ArticleItem2 content = (ArticleItem2) ((FeedItem) item).getContent();
        String backgroundUrl = VoteCardHelper.getBackgroundUrl(content);
        boolean hasBackground = !StringUtils5.isEmpty(backgroundUrl);
        int status = VoteCardHelper.getVoteStatus(content);
        // Options are built for the current status, and their count sizes the view config below.
        List<CacheEntry2> options = VoteCardHelper.buildVoteOptions(content,
                status);
        mVoteView.initWithConfig(VoteCardHelper
                .createVoteItem(content, hasBackground, options.size()));
        mVoteView.setTitle(buildTitle(mVoteView.getTitleTextView(), content));
        // The value from getVoteId, held as participateCount, decides the participation line:
        // above 0 shows the formatted number and description; 0 or less passes nulls instead of
        // skipping the call, so an earlier bind's values are replaced.
        long participateCount = VoteCardHelper.getVoteId(content);
        //参与人数大于0时显示参与信息
        if (participateCount > 0) {
            mVoteView.setParticipateInfo(CountFormatter
                    .format(participateCount), VoteCardHelper.getParticipationDesc(content));
        } else {
            mVoteView.setParticipateInfo(null, null);
        }
        mVoteView.setSubmitText(VoteCardHelper.getSubmitButtonText(content));
        mVoteView.setStatusDesc(VoteCardHelper.getStatusDesc(content));
        // Status 3 takes the finish path with submittability worked out from content and options;
        // every other status goes to setVoteInfo.
        if (status == 3) {
            boolean submittable = VoteCardHelper.isSubmittable(content, options);
            mVoteView.finish(false, submittable, options);
        } else {
            mVoteView.setVoteInfo(status, options);
        }
        //有背景图时加载背景
        if (hasBackground) {
            // The same hasBackground flag that shaped the config chooses between a Glide load of
            // the URL and the int overload with 0.
            mVoteView.getTitleView().loadBgImage(new BgImageLoader(this, backgroundUrl));
        } else {
            mVoteView.getTitleView().loadBgImage(0);
        }
        setOpMark(mVoteView.getOpMarkView(), content);
    }


    @Override
    public int getCardType() {
        return CardType.MULTI_VOTE_140;
    }

    @Override
    public void onCreate(final Context context) {
        mVoteView = new MultiVoteView(context);
        // 16 dp is turned into pixels and applied left and right only.
        int h_padding = ResHelper.dpToPxInt(16.0F);
        mVoteView.setPadding(h_padding, 0, h_padding, 0);
        addChildView(mVoteView);

        // Selections go through doVoteSubmit, so its in-progress, empty and network checks apply
        // to every submit.
        mVoteView.setOnVoteListener(new AbstractListHandler() {
            @Override
            public void processList(@Nullable List<CacheEntry2> selectIds) {
                doVoteSubmit(selectIds);
            }
        });
        // Any Throwable from the view lookup, cast or styling is passed to AssertUtil.reportFatal
        // instead of propagating out of this catch.
        try {
            TextView titleTv = (TextView) mVoteView.getTitleView().findViewById(ViewIds9.title_tv);
            FeedsTextStyle.applyTextStyle(titleTv, "feed_normal_title");
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }

        CMultiPolylineLayout list = (CMultiPolylineLayout) mVoteView.findViewById(ViewIds9.vote_list);

        // Option rows are set up as the RecyclerView attaches them, so the regular typeface is
        // applied to each row as it appears; rows without the title id are skipped.
        list.getRecyclerView().addOnChildAttachStateChangeListener(
                new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                TextView titleTextView = (TextView) view.findViewById(ViewIds9.title);
                if (titleTextView != null) {
                    titleTextView.setTypeface(FontLoader.getRegularTypeface());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

    }

    @Override
    public void onVoteCallback(@VoteStatusCode int status, @NonNull FeedItem data) {
        switch (status) {
            case 1073741823:
            case 20005:
            case 20006:
                bindData(data.getPosition(), data);
                VoteReporter.reportVoteClick(data);
                break;
            default://其余状态：刷新投票结果
                ArticleItem2 lastData = (ArticleItem2) data.getContent();
                List<CacheEntry2> newData = VoteCardHelper
                        .buildVoteOptions(lastData, 3);
                mVoteView.setTitle(buildTitle(mVoteView.getTitleTextView(), lastData));
                long participateCount = VoteCardHelper.getVoteId(lastData);
                //参与人数大于0时显示参与信息
                if (participateCount > 0) {
                    mVoteView.setParticipateInfo(CountFormatter
                            .format(participateCount), VoteCardHelper.getParticipationDesc(lastData));
                } else {
                    mVoteView.setParticipateInfo(null, null);
                }
                // Only code 20002 also replaces the status description.
                if (status == 20002) {
                    mVoteView.setStatusDesc(VoteCardHelper.getStatusDesc(lastData));
                }
                // With 4 options shown and 4 returned, one of them selected, resetList is false
                // and onError true; if 5 came back, resetList is true and onError false.
                boolean resetList = mVoteView.getVoteData().size() != newData.size();
                boolean onError = VoteCardHelper.hasSelectedOption(newData)
                        && !resetList;
                boolean submittable = VoteCardHelper.isSubmittable(lastData, newData);
                mVoteView.finish(onError, submittable, newData);
                mVoteView.setSubmitText(VoteCardHelper.getSubmitButtonText(lastData));
                break;
        }
    }

}
