/*
 * Shows a vertical list of recommended items for a portrait live screen, using a LiveViewModel
 * shared with the host activity. initView builds the adapter and subscribes to the view model's
 * recommend LiveData only when the arguments carry key_more_type 5. Each RequestEvent then
 * switches the layout between the loading, error, empty and content pages, and the adapter is fed
 * the sub-items of the first group whose item type is 6006. Item clicks either open a live room or
 * navigate by URL. Clicks and bind-time exposures are reported with parameter maps built the same
 * way. onRefreshData and retry ask the view model to reload, and onPageRemoving drops the
 * observer.
 */
package com.calteno.open.live.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.adapter.LivePortraitMoreListAdapter;
import com.calteno.open.live.adapter.OnRecommendItemClickListener;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;

import java.util.List;
import java.util.Map;

import unnamed.AppointStateUtil;
import unnamed.ArticleListResponse;
import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.DimenResources;
import unnamed.DisplayUtils3;
import unnamed.FeedsGroup;
import unnamed.LayoutRes9;
import unnamed.LiveRoomHelper;
import unnamed.ResHelper;
import unnamed.TitleBar;
import unnamed.ViewIds10;

public class LivePortraitMoreLiveFragment extends BaseLayoutFragment implements IFragmentNotify {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id, that method passes
     * its arguments to this field's ipc$dispatch and returns the result, skipping its own body;
     * every method and callback in this file opens with that check.
     */
    private static transient IpChange $ipChange;
    private static final String TAG = "LivePortraitMoreLiveFragment";
    private LivePortraitMoreListAdapter mMoreListAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Activity-scoped view model set in initView; it is null before initView runs, which is why
     * onRetryClick checks it.
     */
    private LiveViewModel mViewModel;

    @NonNull
    private FeedsDetailStat getFeedsDetailStat(@NonNull FeedsDetail feedsDetail) {
        if (AndroidInstantRuntime.support($ipChange, "46201")) {
            return (FeedsDetailStat) $ipChange.ipc$dispatch("46201", new Object[]{this, feedsDetail});
        }
        Map<String, String> report = LiveRoomHelper.buildReportParams(feedsDetail);
        report.put("set_id", "");
        report.put("set_type", "");
        report.put("ref_content_id", this.mViewModel.getStatInfo().get("content_id"));
        report.put("ref_content_type", this.mViewModel.getStatInfo().get("content_type"));
        FeedsDetailStat stat = new FeedsDetailStat();
        stat.addArgs(report);
        return stat;
    }

    @NonNull
    private Map<String, String> getTrackProperties(@NonNull FeedsDetail feedsDetail) {
        if (AndroidInstantRuntime.support($ipChange, "46207")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("46207", new Object[]{this, feedsDetail});
        }
        Map<String, String> report = LiveRoomHelper.buildReportParams(feedsDetail);
        report.put("set_id", "");
        report.put("set_type", "");
        report.put("ref_content_id", this.mViewModel.getStatInfo().get("content_id"));
        report.put("ref_content_type", this.mViewModel.getStatInfo().get("content_type"));
        return report;
    }

    /**
     * Attaches the adapter to mRecyclerView at the end, so it must run after initView has looked
     * up the RecyclerView.
     */
    private void initRecommendAdapter() {
        if (AndroidInstantRuntime.support($ipChange, "46209")) {
            $ipChange.ipc$dispatch("46209", new Object[]{this});
            return;
        }
        this.mMoreListAdapter = new LivePortraitMoreListAdapter();
        this.mMoreListAdapter.setItemClickListener(new OnRecommendItemClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onItemClick(@Nullable FeedsDetail feedsDetail, View view) {
                if (AndroidInstantRuntime.support($ipChange, "46193")) {
                    $ipChange.ipc$dispatch("46193", new Object[]{this, feedsDetail, view});
                } else if (feedsDetail != null) {
                    if (feedsDetail.isLiveItemType()) {
                        String bgUrl = feedsDetail.getThumbnail();
                        LiveRoomHelper.openLiveRoom(LivePortraitMoreLiveFragment.this.getActivity(), feedsDetail.getItemType(), feedsDetail.getId(), null, bgUrl, LivePortraitMoreLiveFragment.this.getFeedsDetailStat(feedsDetail));
                        AppointStateUtil.reportClick(LivePortraitMoreLiveFragment.this.getTrackProperties(feedsDetail));
                        return;
                    }
                    IFeedsSchemaNavigator schemaNavigator = ServiceManager.instance.getService(IFeedsSchemaNavigator.class);
                    if (schemaNavigator != null) {
                        schemaNavigator.navigateToUrl((Activity) view.getContext(), feedsDetail.url);
                    }
                }
            }

            @Override
            public void onItemBindData(@Nullable FeedsDetail feedsDetail) {
                if (AndroidInstantRuntime.support($ipChange, "46191")) {
                    $ipChange.ipc$dispatch("46191", new Object[]{this, feedsDetail});
                } else if (feedsDetail != null) {
                    AppointStateUtil.reportExposure(LivePortraitMoreLiveFragment.this.getTrackProperties(feedsDetail));
                }
            }
        });
        this.mRecyclerView.setAdapter(this.mMoreListAdapter);
    }

    /**
     * Creates the fragment without setting arguments, so unless a caller supplies key_more_type 5
     * before initView, neither the adapter nor the observer is set up.
     */
    public static LivePortraitMoreLiveFragment newInstance() {
        if (AndroidInstantRuntime.support($ipChange, "46220")) {
            return (LivePortraitMoreLiveFragment) $ipChange.ipc$dispatch("46220", new Object[0]);
        }
        return new LivePortraitMoreLiveFragment();
    }

    /**
     * This fragment is the lifecycle owner, so updates stop once it is destroyed; onPageRemoving
     * removes the observer earlier.
     */
    private void registerRecommendObservers() {
        if (AndroidInstantRuntime.support($ipChange, "46230")) {
            $ipChange.ipc$dispatch("46230", new Object[]{this});
        } else {
            this.mViewModel.getRecommendBeanLiveData().observe(this, event -> onRecommendDataChanged(event));
        }
    }

    /**
     * On SUCCESS, a null response, an empty article list or no matching group all end on the
     * no-content page. For example, with groups typed 7, 6006 and 6006, the loop skips the first,
     * uses the second and returns before reaching the third. Statuses other than SUCCESS, LOADING
     * and FAILURE leave the page as it is.
     */
    private void onRecommendDataChanged(RequestEvent event) {
        if (AndroidInstantRuntime.support($ipChange, "46216")) {
            $ipChange.ipc$dispatch("46216", new Object[]{this, event});
            return;
        }
        switch (event.status) {
            case SUCCESS:
                ArticleListResponse response = (ArticleListResponse) event.data;
                if (response != null) {
                    List<FeedsGroup> groups = response.getArticles();
                    if (!CollectionUtils3.isCollectionEmpty(groups)) {
                        // Only the group of item type 6006 is shown in this list
                        for (FeedsGroup group : groups) {
                            if (group.getItemType() == 6006) {
                                this.mMoreListAdapter.setItemType(group.getItemType());
                                this.mMoreListAdapter.setData(group.getSubItems());
                                showContentPage();
                                return;
                            }
                        }
                    }
                }
                showNoContentPage();
                return;
            case LOADING:
                showLoadingPage();
                return;
            case FAILURE:
                showErrorPage();
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout inflated by BaseLayoutFragment for this fragment.
        return AndroidInstantRuntime.support($ipChange, "46204") ? ((Integer) $ipChange.ipc$dispatch("46204", new Object[]{this})).intValue() : LayoutRes9.live_portrait_more_fragment;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "46211")) {
            $ipChange.ipc$dispatch("46211", new Object[]{this, view, savedInstanceState});
            return;
        }
        // Taken from the activity scope, so the stat info and recommend data come from the same
        // model the host activity uses.
        this.mViewModel = obtainActivityViewModel(LiveViewModel.class);
        this.mRefreshLayout = (SmartRefreshLayout) view.findViewById(ViewIds10.live_portrait_smart_refresh);
        // Pull-to-refresh, load-more and scroll-on-loaded are all switched off, leaving the
        // refresh layout as a plain container around the list.
        this.mRefreshLayout.setEnableRefresh(false);
        this.mRefreshLayout.setEnableLoadMore(false);
        this.mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        this.mRecyclerView = (RecyclerView) view.findViewById(ViewIds10.live_portrait_refresh_recycler);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item gaps are drawn in common_white_5_color and their height is computed per item by
        // getItemSpace; horizontal padding of h_feed_padding2 is then applied on both sides, with
        // no top or bottom padding.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ResHelper.getColor(ColorResources6.common_white_5_color), 8,
                (i, i1, i2) -> getItemSpace(i, i1, i2));
        int paddingWidth = ResHelper.getDimenAsInt(DimenResources.h_feed_padding2);
        itemDecoration.setPadding(paddingWidth, 0, paddingWidth, 0);
        this.mRecyclerView.addItemDecoration(itemDecoration);
        Bundle arguments = ensureArguments();
        // A missing key or any other value skips both steps, leaving the list without an adapter
        // or data.
        if (arguments.containsKey("key_more_type") && 5 == arguments.getInt("key_more_type")) {
            initRecommendAdapter();
            registerRecommendObservers();
        }
    }

    /**
     * Returns a 1 dp gap below items of view type 8 except the last item; other view types get 0.
     * For example, with 4 items of type 8, positions 0 to 2 get 1 dp and position 3 gets 0.
     * spanCount is ignored.
     */
    private int getItemSpace(int viewType, int position, int spanCount) {
        if (!AndroidInstantRuntime.support($ipChange, "46213")) {
            return (viewType == 8 && position < this.mRecyclerView.getAdapter().getItemCount() - 1) ? DisplayUtils3.dpToPxFromResources(1.0f) : 0;
        }
        return ((Integer) $ipChange.ipc$dispatch("46213", new Object[]{this, Integer.valueOf(viewType), Integer.valueOf(position), Integer.valueOf(spanCount)})).intValue();
    }

    @Override
    public void onPageRemoving() {
        if (AndroidInstantRuntime.support($ipChange, "46223")) {
            $ipChange.ipc$dispatch("46223", new Object[]{this});
            return;
        }
        // Stops recommend updates once the page is being removed, ahead of lifecycle teardown.
        this.mViewModel.getRecommendBeanLiveData().removeObservers(this);
    }

    @Override
    public void onRefreshBackGround() {
        if (AndroidInstantRuntime.support($ipChange, "46224")) {
            $ipChange.ipc$dispatch("46224", new Object[]{this});
        }
    }

    @Override
    public void onRefreshData(@Nullable Object obj, @Nullable Bundle bundle) {
        if (AndroidInstantRuntime.support($ipChange, "46226")) {
            $ipChange.ipc$dispatch("46226", new Object[]{this, obj, bundle});
            return;
        }
        this.mViewModel.loadRecommendData();
    }

    @Override
    public void onRetryClick(View v) {
        if (AndroidInstantRuntime.support($ipChange, "46227")) {
            $ipChange.ipc$dispatch("46227", new Object[]{this, v});
            return;
        }
        super.onRetryClick(v);
        LiveViewModel liveViewModel = this.mViewModel;
        if (liveViewModel != null) {
            showLoadingPage();
            liveViewModel.loadRecommendData();
        }
    }

    @Override
    public void showErrorPage() {
        if (AndroidInstantRuntime.support($ipChange, "46231")) {
            $ipChange.ipc$dispatch("46231", new Object[]{this});
            return;
        }
        this.mLayoutDelegate.getLayout().showErrorPage(LayoutRes9.live_portrait_more_error).setOnClickListener(this::onRetryClick);
    }

    @Override
    public void showLoadingPage() {
        if (AndroidInstantRuntime.support($ipChange, "46234")) {
            $ipChange.ipc$dispatch("46234", new Object[]{this});
            return;
        }
        this.mLayoutDelegate.getLayout().showLoadingPage(LayoutRes9.live_portrait_more_loading);
    }

    @Override
    public void showNoContentPage() {
        if (AndroidInstantRuntime.support($ipChange, "46237")) {
            $ipChange.ipc$dispatch("46237", new Object[]{this});
            return;
        }
        this.mLayoutDelegate.getLayout().showNoContentPage(LayoutRes9.live_portrait_more_no_content);
    }

    @Override
    @Nullable
    public TitleBar newTitleBar(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "46221")) {
            return (TitleBar) $ipChange.ipc$dispatch("46221", new Object[]{this, context});
        }
        return null;
    }
}
