/*
 * Keeps the anchor tab's list of FeedItem2 in step with the view model's full image-text list.
 * Four triggers call calculateDataSetDiff on the main thread: a new item event, a history load
 * result, a message change, and the page being shown. That method numbers the request, cancels any
 * pending one, computes a DiffUtil result on the IO scheduler and hands it back to the main
 * thread. onDataSetDiffComplete applies only the latest-numbered result, and only while the page
 * is shown. A scroll-to-top request from a cancelled computation is carried into the next one
 * until a result is applied.
 */
package com.calteno.open.live.fragment;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.live.utils.AnchorMessagesDiffCallback;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import unnamed.AnchorPureVideoItemBinder;
import unnamed.AnchorTextDocRecommendItem;
import unnamed.CollectionUtils3;
import unnamed.BaseListTipsGenerator;
import unnamed.DiffResultHolder;
import unnamed.FeedItem2;
import unnamed.FourPictureCardItem;
import unnamed.GiftItemBinder;
import unnamed.AnchorImageItemBinder;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.NoticeItemBinder;
import io.reactivex.rxjava3.core.Observable;
import unnamed.OrderItemBinder;
import unnamed.PureTextItemBinder;
import unnamed.RxSchedulers;
import unnamed.ThreadManager;
import unnamed.ThreePictureItemBinder;
import unnamed.TrackerLogger2;

/**
 * 直播间主播房间.
 */
public class AnchorRoomFragment extends BaseLiveListFragment {
    /**
     * Gates only the paging request at the end of handleDataLoad, so that request happens at most
     * once per instance; the empty-list refresh in handleDataLoad does not depend on this flag.
     */
    private boolean mNeedLoadHistoryData = true;
    /**
     * The history observer clears this on every event and sets it again only for LOADING;
     * handleDataLoad checks it so it does not start a second refresh while one is in flight.
     */
    private boolean mLoadingHistoryData = false;

    /**
     * 下拉刷新提示文案生成器.
     */
    @NonNull
    private final IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator();

    /**
     * 主播重新计算数据集耗时任务.
     */
    @Nullable
    private Disposable mUpdateDataListDisposable;

    /**
     * 上一次是否要调整到顶部.
     */
    private boolean mLastAutoScrollToTop;

    /**
     * 最新的计算seqNo.
     */
    private long mLatestCalculateDiffSeqNo;

    /**
     * 创建实例.
     *
     * @return Anchor room fragment
     */
    public static AnchorRoomFragment newInstance() {
        return new AnchorRoomFragment();
    }

    /**
     * 添加到Adapter.
     *
     * @param event image text event data
     */
    private void addItemToAdapter(@NonNull RvItemEvent<FeedItem2> event) {
        // A new item always asks for a scroll to top; the event's own contents are not read, and
        // the whole view model list is diffed against what the adapter shows.
        calculateDataSetDiff(mAdapter.getDatas(), getViewModel().getFullImgTxtList(),
            true);
    }

    /**
     * 主线程中计算新老数据的差异.
     *
     * @param oldList 老数据集
     * @param newList 新数据集
     */
    @UiThread
    private void calculateDataSetDiff(@NonNull List<FeedItem2> oldList, @NonNull List<FeedItem2> newList) {
        // Not forced, but it still scrolls to top if an earlier request that was never applied had
        // asked for it.
        calculateDataSetDiff(oldList, newList, false);
    }

    /**
     * 数据加载处理.
     */
    private void handleDataLoad() {
        // With data already in the view model only the display is re-diffed; with none, a history
        // refresh is requested unless one is loading.
        if (!CollectionUtils3.isCollectionEmpty(getViewModel().getFullImgTxtList())) {
            calculateDataSetDiff(mAdapter.getDatas(), getViewModel().getFullImgTxtList());
        } else {
            mNeedLoadHistoryData = false;
            if (!mLoadingHistoryData) {
                loadMore(null);
            }
        }

        // Only the first call that found data still sees the flag set here.
        if (mNeedLoadHistoryData) {
            mNeedLoadHistoryData = false;
            // The adapter still holds its old contents because the diff above is applied later.
            // The last item is passed only so loadMore takes its paging branch; its contents are
            // not read.
            loadMore((FeedItem2) mAdapter.getData(mAdapter.getItemCount() - 1));
        }
    }

    /**
     * 数据计算完成，回到主线程更新界面显示.
     *
     * @param newList    最新数据
     * @param diffHolder 比较结果
     */
    private void onDataSetDiffComplete(@NonNull List<FeedItem2> newList, @NonNull DiffResultHolder diffHolder) {
        // Results arriving while the page is hidden are dropped; onPageShow runs handleDataLoad,
        // which diffs again.
        if (!isPageShow()) {
            TrackerLogger2.info("live", "live_anchor")
                .action("diff_update")
                .message("onDataSetDiffComplete: Page is not visible and does not need to be update.")
                .log();
            return;
        }

        // Example: requests 3 and 4 are started in turn; a result tagged 3 is dropped here because
        // the latest number is 4, so only the newest list reaches the adapter.
        if (diffHolder.seqNo != mLatestCalculateDiffSeqNo) {
            TrackerLogger2.info("live", "live_anchor")
                .action("diff_update")
                .message("onDataSetDiffComplete: Calculation result is out of date. resultSeqNo=" +
                    diffHolder.seqNo +
                    " latestCalculateDiffSeqNo=" +
                    mLatestCalculateDiffSeqNo)
                .log();
            return;
        }

        // The pending scroll request is consumed only once a current result is applied, so a
        // forced request that was superseded still takes effect through the later result.
        mLastAutoScrollToTop = false;
        for (FeedItem2 newItem : newList) {
            if (newItem != null) {
                newItem.isReady = false;
            }
        }

        // Scrolls only when requested and the first visible row is already position 0, so a user
        // who has scrolled down is not moved back up.
        boolean autoScrollToTop = diffHolder.autoScrollToTop
            && mLayoutManager.findFirstVisibleItemPosition() == 0;
        mAdapter.setDatas(newList, diffHolder.diffResult);
        if (autoScrollToTop) {
            mRecyclerView.scrollToPosition(0);
        }
        // An empty list switches to the no-content page, otherwise to content; both overrides
        // below may return early.
        if (CollectionUtils3.isCollectionEmpty(newList)) {
            showNoContentPage();
        } else {
            showContentPage();
        }

        TrackerLogger2.info("live", "live_anchor")
            .action("diff_update")
            .message("onDataSetDiffComplete:" +
                " DataSet update." +
                " seqNo=" +
                diffHolder.seqNo +
                " newSize=" +
                newList.size() +
                " autoScrollToTop=" +
                autoScrollToTop
            ).log();
    }

    @Override
    public void addItemBinder(@NonNull BaseAdapter adapter) {
        // The stat map is optional; when the key is absent, every binder receives null.
        Bundle bundle = ensureArguments();
        HashMap statMap = null;
        if (bundle.containsKey("key_stat")) {
            statMap = (HashMap) bundle.getSerializable("key_stat");
        }

        // The same map instance is passed to all nine binders.
        adapter
            .addItemBinder(new PureTextItemBinder(statMap))
            .addItemBinder(new AnchorPureVideoItemBinder(statMap))
            .addItemBinder(new AnchorImageItemBinder(statMap))
            .addItemBinder(new NoticeItemBinder(statMap))
            .addItemBinder(new ThreePictureItemBinder(statMap))
            .addItemBinder(new GiftItemBinder(statMap))
            .addItemBinder(new FourPictureCardItem(statMap))
            .addItemBinder(new OrderItemBinder(statMap))
            .addItemBinder(new AnchorTextDocRecommendItem(statMap));
    }

    @Override
    @NonNull
    public IPullToRefreshTipsGenerator getTipsGenerator() {
        return mTipsGenerator;
    }

    @Override
    public <Data> void handleLoadDataSuccess(@Nullable List<Data> newDatas) {
        // An empty page marks the footer as having no more data and records that, so the next
        // non-empty page resets it once before finishing normally.
        if (CollectionUtils3.isCollectionEmpty(newDatas)) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mNeedResetNoMoreData = true;
        } else {
            if (mNeedResetNoMoreData) {
                mRefreshLayout.resetNoMoreData();
                mNeedResetNoMoreData = false;
            }
            mRefreshLayout.finishLoadMore(true);
        }
        // In both cases the view model's full list is diffed, not newDatas alone.
        calculateDataSetDiff(mAdapter.getDatas(), getViewModel().getFullImgTxtList());
    }

    @Override
    public void loadMore(@Nullable Object loadParams) {
        // Only the runtime type matters: any FeedItem2 pages further, while anything else,
        // including null, triggers a refresh.
        if (loadParams instanceof FeedItem2) {
            getViewModel().loadMoreHistoryImgTxt();
        } else {
            getViewModel().refreshHistoryImgTxt();
        }
    }

    @Override
    public void observeLiveData() {
        getViewModel().getImgTxtData()
            .observe(getViewLifecycleOwner(), this::addItemToAdapter);

        getViewModel().getHistoryImgTxtData()
            .observe(getViewLifecycleOwner(), listEvent -> {
                mLoadingHistoryData = false;
                switch (listEvent.status) {
                    case LOADING:
                        mLoadingHistoryData = true;
                        showLoadingPage();
                        break;
                    case FAILURE:
                        handleLoadDataFailure();
                        break;
                    case SUCCESS:
                        handleLoadDataSuccess(listEvent.data == null ? null : listEvent.data.dataList);
                        break;
                }
            });

        getViewModel().getImgTxtMessageChangeData()
            .observe(getViewLifecycleOwner(), new Observer<FeedItem2>() {
                @Override
                public void onChanged(FeedItem2 feedItem) {
                    // A change to one message re-diffs the whole list; the changed item itself is
                    // not used.
                    calculateDataSetDiff(mAdapter.getDatas(), getViewModel().getFullImgTxtList());
                }
            });
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Each time the page is shown the list is re-diffed or history requested, which also
        // recovers results dropped while hidden.
        handleDataLoad();
    }

    @Override
    public int getMenuType() {
        // Passed to the base class for the background view and the restore check.
        return 2;
    }

    @Override
    public void showContentPage() {
        // Every applied diff result calls this; the base version does not run without a layout
        // delegate or while the state-page type is 0.
        if (mLayoutDelegate == null
            || mLayoutDelegate.getCurrentStatePageType() == 0) {
            return;
        }
        super.showContentPage();
    }

    @Override
    public void showNoContentPage() {
        // Same guard as showContentPage, but keyed on state-page type 2.
        if (mLayoutDelegate == null
            || mLayoutDelegate.getCurrentStatePageType() == 2) {
            return;
        }
        super.showNoContentPage();
    }

    /**
     * 在主线程中判断新老数据集之间的差异.
     *
     * @param oldList 老数据集
     * @param newList 新数据集
     * @param forceScrollToTop true，强制标记需要滚动到顶部
     */
    @UiThread
    private void calculateDataSetDiff(@NonNull List<FeedItem2> oldList, @NonNull List<FeedItem2> newList,
        boolean forceScrollToTop) {
        // 计算差异是耗时操作，在子线程中计算。此处要保证在主线程中执行
        AssertUtil.assertTrue(ThreadManager.isMainThread());

        // The pre-increment gives each request a new number, which the background task captures so
        // its result can later be matched against the latest number.
        long seqNo = ++mLatestCalculateDiffSeqNo;
        // A scroll request from a superseded call survives in mLastAutoScrollToTop and is ORed in
        // here. Example: a forced call followed by a plain call before the first finishes still
        // yields true.
        boolean autoScrollToTop = forceScrollToTop
            || mLastAutoScrollToTop;
        mLastAutoScrollToTop = autoScrollToTop;

        // The previous computation is cancelled so its result is not delivered; its doFinally
        // clears the field before the new subscription is stored below.
        if (mUpdateDataListDisposable != null && !mUpdateDataListDisposable.isDisposed()) {
            mUpdateDataListDisposable.dispose();
        }

        mUpdateDataListDisposable = Observable.create(new ObservableOnSubscribe<DiffResultHolder>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<DiffResultHolder> emitter)
                throws Throwable {
                long startTime = SystemClock.uptimeMillis();
                // Both lists are diffed on the IO thread as passed; newList is also what
                // onDataSetDiffComplete later hands to the adapter.
                DiffUtil.DiffResult diffResult = DiffUtil
                    .calculateDiff(new AnchorMessagesDiffCallback(oldList, newList));
                DiffResultHolder diffHolder = new DiffResultHolder(seqNo, diffResult, autoScrollToTop);
                emitter.onNext(diffHolder);
                emitter.onComplete();
                long costTime = SystemClock.uptimeMillis() - startTime;

                TrackerLogger2.info("live", "live_anchor")
                    .action("diff_update")
                    .message("calculateDataSetDiff:" +
                        " seqNo=" +
                        diffHolder.seqNo +
                        " oldSize=" +
                        oldList.size() +
                        " newSize=" +
                        newList.size() +
                        " cost=" +
                        costTime
                    ).log();
            }
        })
            .subscribeOn(RxSchedulers.getIo())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> mUpdateDataListDisposable = null)
            .to(bindUntilDestroy())
            .subscribe(new Consumer<DiffResultHolder>() {
                @Override
                public void accept(DiffResultHolder diffHolder) throws Throwable {
                    // Runs on the main thread because of observeOn, where the visibility and
                    // sequence checks are made.
                    onDataSetDiffComplete(newList, diffHolder);
                }
            });
    }
}
