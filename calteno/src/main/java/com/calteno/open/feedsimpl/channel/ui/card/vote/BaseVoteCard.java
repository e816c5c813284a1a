/*
 * Provides a base for vote cards that tells a quick rebind of the same item after unbind (a
 * restore) apart from a new bind, and submits votes through a short-lived VoteCardModel. unbind
 * opens a 50 ms restore-check window and schedules the model's teardown 50 ms later. If save then
 * receives the very object already in mAbstractCardData, the next bind cancels that teardown and
 * skips bindData, so the current views and model stay as they are. doVoteSubmit drops repeat
 * clicks, empty selections and offline submits, then creates a fresh model and votes with the
 * card's data.
 */
package com.calteno.open.feedsimpl.channel.ui.card.vote;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.VoteCardHelper;
import unnamed.FeedCardUtils;
import unnamed.FeedItemWrapper;
import unnamed.ThreadManager;
import unnamed.FeedItem;
import unnamed.StringResources8;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.CacheEntry2;
import unnamed.ResHelper;
import unnamed.ArticleItem2;

/**
 * 投票卡片基类
 */

public abstract class BaseVoteCard extends AbsCommonCard implements VoteCardModel.OnVoteCallback {

    /**
     * unbind 后在该时间内检查 save 的数据是否与原数据相同，以判断是否为恢复
     */
    private static final int RESTORE_CHECK_TIME_THRESHOLD = 50;// ms
    /**
     * True from unbind until the delayed reset runs; only while it is true does save recompute
     * mFromRestore.
     */
    private boolean mNeedsCheckRestore;
    /**
     * Set by save during the check window and read by bind to skip bindData; unbind clears it
     * before opening a new window.
     */
    private boolean mFromRestore;
    /**
     * Created only in ensureVoteCardModel and nulled by DestroyVoteCardModelTask, so it is null
     * until the first submit and after teardown.
     */
    public VoteCardModel mVoteCardModel;
    /**
     * Holds the delayed teardown posted by unbind so a restore bind can cancel it; immediate
     * teardowns are never stored here.
     */
    private DestroyVoteCardModelTask destroyVoteCardModelTask;

    public BaseVoteCard(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
        setCardClickable(false);
    }

    /**
     * Fills the views from the item; bind calls it except on restore, and subclasses may call it
     * again themselves.
     */
    public abstract void bindData(int pos, FeedItemWrapper item);

    @Override
    public void save(FeedItemWrapper item) {
        // Compares references, not contents, so an equal but separate item object counts as a new
        // bind.
        if (mNeedsCheckRestore) {
            mFromRestore = mAbstractCardData == item;
            Logger4.log(getClass().getSimpleName(), "fromRestore = " + mFromRestore);
        }
        super.save(item);
    }

    @Override
    public final void bind(int pos, FeedItemWrapper item) {
        // super.bind runs even on restore; only the subclass binding is skipped.
        super.bind(pos, item);
        Logger4.log(getClass().getSimpleName(), "bind");
        if (mFromRestore) {
            // Cancelling the pending teardown keeps the existing model and its callbacks to this
            // card alive across the restore.
            removeDestroyVoteCardModelTask();
            Logger4.log(getClass().getSimpleName(), "bind for restore");
            return;
        }
        bindData(pos, item);
    }

    @Override
    public void unbind() {
        super.unbind();
        Logger4.log(getClass().getSimpleName(), "unbind");
        // Order matters: the old restore result is cleared, the window opens, its reset is
        // scheduled, then the model teardown is scheduled with the same 50 ms delay.
        mFromRestore = false;
        mNeedsCheckRestore = true;
        resetCheckRestoreFlag();
        destroyVoteCardModel(false);
    }

    /**
     * Returns the plain vote title when there is no label; otherwise it works on a copy parsed
     * from content's serialized form, so the original item's title field is left unchanged.
     */
    public CharSequence buildTitle(@NonNull TextView textView,
                                   @NonNull ArticleItem2 content) {
        String title = VoteCardHelper.getVoteTitle(content);
        if (content.label == null) {
            return title;
        }
        ArticleItem2 temp = new ArticleItem2();
        temp.parseFrom(content.serializeTo());
        temp.title = title;
        return FeedCardUtils.buildCardTitleFromItem(textView, temp);
    }

    public void setOpMark(@NonNull OpMarkView opMarkView,
                          @NonNull ArticleItem2 content) {
        // OpMarkView 可能会复用，需要先解绑
        opMarkView.unbind();
        FeedCardUtils.bindOpMark(opMarkView, content.op_mark_v2);
    }

    public void doVoteSubmit(List<CacheEntry2> list) {
        // Tracking runs before any check, so clicks rejected below are still reported.
        trackVoteSubmitClick();
        //正在请求时点击特殊处理
        if (mVoteCardModel != null &&
                mVoteCardModel.isSubmitting()) {
            Logger4.log(getClass().getSimpleName(), "doVote is loading");
            return;
        }
        // 没选投票选项提示
        if (CollectionUtils3.isCollectionEmpty(list)) {
            String tips = ResHelper.getString3(StringResources8.vote_select_none_toast);
            ToastManager.getInstance().showText(tips, 0);
            return;
        }
        // 网络异常提示
        if (!NetworkStatus.isNetworkConnected()) {
            String tips = ResHelper.getString3(StringResources8.network_invalidate_check_toast_tips);
            ToastManager.getInstance().showText(tips, 0);
            return;
        }
        // Every accepted submit gets a new model, and the card's data is cast to FeedItem for the
        // request.
        ensureVoteCardModel();
        mVoteCardModel.vote((FeedItem) getData(), list);
    }

    public void trackVoteSubmitClick() {
        IFeedsCardTracker tracker = TrackerManager.getInstance().getTracker(IFeedsCardTracker.class);
        FeedItemWrapper itemWrapper = getData();
        if (tracker != null && itemWrapper != null) {
            Map<String, String> ext = new HashMap<>();
            ext.put("element", "activity_submit_btn");
            tracker.trackCardClick(null, itemWrapper, ext);
        }
    }

    /**
     * The immediate path tears down synchronously on the calling thread; the delayed path keeps
     * the task so removeDestroyVoteCardModelTask can cancel it.
     */
    private void destroyVoteCardModel(boolean immediately) {
        if (immediately) {
            new DestroyVoteCardModelTask().run();
        } else {
            destroyVoteCardModelTask = new DestroyVoteCardModelTask();
            ThreadManager.postToDelayed(2, destroyVoteCardModelTask, 50L);
        }
    }

    private void ensureVoteCardModel() {
        // Clears the old model's callbacks before the field is replaced.
        destroyVoteCardModel(true);
        mVoteCardModel = new VoteCardModel();
        // Registers this card as the OnVoteCallback, so results arrive in the subclass's
        // onVoteCallback.
        mVoteCardModel.setCallbacks(mObserver, this);
    }

    private void removeDestroyVoteCardModelTask() {
        if (destroyVoteCardModelTask != null) {
            ThreadManager.cancelTask(destroyVoteCardModelTask);
            destroyVoteCardModelTask = null;
        }
    }

    private void resetCheckRestoreFlag() {
        ThreadManager.postToDelayed(2, new Runnable() {
            @Override
            public void run() {
                mNeedsCheckRestore = false;
            }
        }, RESTORE_CHECK_TIME_THRESHOLD);
    }

    /**
     * Reads mVoteCardModel when it runs, not when it is posted, and clears callbacks before
     * dropping the reference.
     */
    public class DestroyVoteCardModelTask implements Runnable {

        @Override
        public void run() {
            if (mVoteCardModel != null) {
                mVoteCardModel.clearCallbacks();
            }
            mVoteCardModel = null;
        }
    }

}
