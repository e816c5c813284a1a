/*
 * Submits a user's vote on a feed item's article and writes the server's answer back into that
 * article. vote() chooses between voteAfterLogin(), which may run the login flow first, and
 * doVote() directly. doVote() sends the chosen option keys through VoteApi and handles the reply
 * asynchronously. A usable reply goes through updateVoteInfo() to the registered callback and
 * observer. The callback and observer are set by setCallbacks() and dropped by clearCallbacks(),
 * and submitting is true from the send until a reply arrives.
 */
package com.calteno.open.feedsimpl.channel.ui.card.vote;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.calteno.open.feedsimpl.service.dataservice.vote.VoteStatusCode;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.CacheEntry2;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedsCommonConfigProvider;
import unnamed.RecyclableBundle;
import unnamed.StringUtils;
import unnamed.VoteApi;
import unnamed.VoteCardHelper;
import unnamed.VoteInfo;
import unnamed.VoteProgress;
import unnamed.VoteResult;

public class VoteCardModel {

  public interface OnVoteCallback {
    void onVoteCallback(@VoteStatusCode int statusCode, @NonNull FeedItem feedItem);
  }

  /**
   * Set true when a request starts and reset only inside the reply handler.
   */
  public boolean submitting;
  public OnVoteCallback callback;
  public IObserver observer;

  public void setCallbacks(IObserver observer, OnVoteCallback callback) {
    this.callback = callback;
    this.observer = observer;
  }

  public void vote(@NonNull final FeedItem item, @NonNull final List<CacheEntry2> options) {
    // Votes that need a logged-in user go through the login flow first
    if (VoteCardHelper.isCheckEnabled(((ArticleItem2) item.getContent()))) {
      voteAfterLogin(item, options);
    } else {
      doVote(item, options);
    }

  }

  public final void voteAfterLogin(@NonNull final FeedItem item,
                                   @NonNull final List<CacheEntry2> options) {
    // With no account service available the method returns, so nothing is submitted and no
    // callback fires.
    final IAccountService accountService =
        ServiceManager.INSTANCE.getService(IAccountService.class);
    if (accountService == null) {
      return;
    }
    if (accountService.isLogined()) {
      doVote(item, options);
    } else {
      accountService.login(AppContextHolder.getContext()).subscribe(new Consumer<String>() {
        @Override
        public void accept(String token) throws Throwable {
          doVote(item, options);
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
          // A failed login reports 1073741823 only for single-choice votes; other styles get no
          // callback.
          if (callback != null
              && isSingleChoice(((ArticleItem) item.getContent()).activityInfo.voteInfo)) {
            callback.onVoteCallback(1073741823, item);
          }
        }
      });
    }

  }

  public final void doVote(@NonNull final FeedItem item, @NonNull final List<CacheEntry2> options) {

    submitting = true;
    ArticleItem article = (ArticleItem) item.getContent();

    // questionNumber comes from the first entry of voteList, so an empty list throws here before
    // any request is made.
    final int type = 2;
    final String voteId = article.id;
    final String questionNumber = article.activityInfo.voteInfo.voteList.get(0).questionNumber;
    List<String> voted = new ArrayList<>(options.size());
    // Option keys are sent in the order of the options list.
    for (CacheEntry2 option : options) {
      voted.add(option.getKey());
    }

    VoteApi.addVote(type, voteId, questionNumber, voted)
        .subscribe(new Consumer<Pair<VoteResult, RpcFailedException>>() {
      @Override
      public void accept(@NonNull Pair<VoteResult, RpcFailedException> result) throws Throwable {
        submitting = false;
        VoteResult data = result.first;

        // Stays 0 when the reply carries no exception, and that 0 is then checked against
        // SERVER_WHITE_LIST like any server code.
        int failedCode = 0;

        RpcFailedException e1 = result.second;
        if (e1 != null) {
          failedCode = e1.getFailedCode();
          String errorMsg = VoteApi.getErrorMessage(e1);
          // The API's own error text is preferred, with the configured generic request-error tip
          // as the fallback.
          if (!StringUtils.isEmpty(errorMsg)) {
            ToastManager.getInstance().showText(errorMsg, 0);
          } else {
            ToastManager.getInstance().showText(
                FeedsCommonConfigProvider.getInstance().getRequestErrorTips(), 0);
          }
        }

        // Without a callback the reply is not applied: updateVoteInfo is skipped, though the toast
        // above has already shown.
        if (callback == null) {
          return;
        }

        // A white-listed code applies any returned data before notifying. Any other code notifies
        // only single-choice votes, with 1073741823.
        if (VoteStatusCode.SERVER_WHITE_LIST.contains(failedCode)) {
          if (data != null) {
            updateVoteInfo(item, data, failedCode);
          }
          callback.onVoteCallback(failedCode, item);
        }else {
          if(isSingleChoice(((ArticleItem) item.getContent()).activityInfo.voteInfo)){
            callback.onVoteCallback(1073741823, item);
          }
        }

      }
    });

  }

  public boolean isSubmitting() {
    return this.submitting;
  }

  /**
   * Reads only the first question, so voteList must be non-empty. Example: voteStyle 2 with first
   * question type 1 gives true, and voteStyle 2 with type 0 gives false.
   */
  public final boolean isSingleChoice(@NonNull VoteInfo voteInfo){
    return voteInfo.voteStyle == 2
        && voteInfo.voteList.get(0).type == 1;
  }

  public final void updateVoteInfo(@NonNull FeedItem feedItem, @NonNull VoteResult result,
                                   @VoteStatusCode int failedCode) {
    ArticleItem article = (ArticleItem) feedItem.getContent();
    // The local list is replaced by just the first returned question, so result.questions must
    // hold at least one entry.
    article.activityInfo.voteInfo.voteList.clear();
    article.activityInfo.voteInfo.voteList.add(result.questions.get(0));
    article.activityInfo.voteInfo.voteCount = result.voteCount;

    // Progress is created on demand so that the fields below can always be written.
    if (article.activityInfo.progress == null) {
      article.activityInfo.progress = new VoteProgress();
    }

    if (VoteStatusCode.HAS_RESULT_WHITE_LIST.contains(failedCode)) {
      // ongoing is only ever cleared here, never set.
      article.activityInfo.progress.ongoing = false;
    }

    // The list from the result is assigned as is, so the progress and the result share it.
    article.activityInfo.progress.questions = result.myVoteOptionList;

    // Code 20002 moves the article to status 3, which the card renders as finished.
    if (failedCode == 20002) {
      article.activityInfo.status = 3;
    }

    if (observer != null) {
      // Event 24 carries the updated item to the observer, and the bundle is recycled once
      // dispatch returns.
      RecyclableBundle.obtain()
          .put(EventKeys.FEED_ITEM, feedItem)
          .dispatchEvent(24, observer)
          .recycle();
    }

  }

  public void clearCallbacks() {
    callback = null;
    observer = null;
  }

}
